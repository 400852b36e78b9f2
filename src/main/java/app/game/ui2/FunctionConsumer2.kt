/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it on each value and discarding the
 * result.
 */
package app.game.ui2

import io.reactivex.functions.Consumer

class FunctionConsumer2(private val function: (Any) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
    }

}
