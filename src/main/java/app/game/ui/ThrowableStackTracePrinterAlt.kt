/*
 * Error callback that prints the throwable's stack trace and does nothing else.
 */
package app.game.ui

object ThrowableStackTracePrinterAlt: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }

}
