/*
 * Adapts a Kotlin function to an RxJava Consumer, ignoring its result.
 */
package app.game.levels

import io.reactivex.functions.Consumer

class FunctionConsumer constructor(
    private val function: (Any) -> Any
) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
