package app.game.ui

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava error Consumer, passing each item on unchanged.
 */
class LambdaCheckConsumerB(val function: (t: Throwable) -> Unit)
    : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        function.invoke(t)
    }
}
