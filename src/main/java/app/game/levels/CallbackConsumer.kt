/*
 * Adapts a Kotlin lambda to an RxJava Consumer and ignores the lambda's result.
 */
package app.game.levels

import io.reactivex.functions.Consumer

class CallbackConsumer<T>(val callback: (T) -> Any?) : Consumer<T> {
    override fun accept(t: T) {
        callback.invoke(t)
    }
}
