/*
 * Prints a Throwable's stack trace, then passes its message to the login callback, or a fixed
 * fallback text when the message is null.
 */
package app.game.levels

import io.reactivex.functions.Consumer

class ErrorMessageConsumer(private val callback: AccountViewModel.LoginCallback) : Consumer<Throwable> { override fun accept(t: Throwable) {
        t.printStackTrace()
        callback.onError(t.message ?: "Error Info is Null!")
    } }
