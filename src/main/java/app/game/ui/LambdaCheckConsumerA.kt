/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each item to it unchanged.
 */
package app.game.ui

import io.reactivex.functions.Consumer

class LambdaCheckConsumerA(val function: (t: Any) -> Unit)
    : Consumer<Any> {

    override fun accept(t: Any) {
        function.invoke(t)
    }
}
