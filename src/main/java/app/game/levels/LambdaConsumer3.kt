/*
 * RxJava Consumer that forwards each item to a function and drops the result.
 */
package app.game.levels

import io.reactivex.functions.Consumer

class LambdaConsumer3(val function: (Any) -> Any?) :
    Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
