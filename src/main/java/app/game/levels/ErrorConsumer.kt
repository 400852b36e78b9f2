/*
 * Rx error consumer that prints the stack trace, then sends the message, or a fixed fallback text
 * when it is null, to callback.onError.
 */
package app.game.levels

import app.game.levels.AccountViewModel.LoginCallback as ErrorCallback
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val callback: ErrorCallback) :
    Consumer<Throwable> {
    override fun accept(th: Throwable) {
        th.printStackTrace()
        val message = th.message ?: "Error Info is Null!"
        callback.onError(message)
    }
}
