/*
 * Wraps a function as an RxJava Consumer; any result is discarded.
 */
package app.game.levels

import io.reactivex.functions.Consumer

class LambdaConsumer2(val function: (Any) -> Any?) :
    Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
