/*
 * Prints a throwable's stack trace, for use wherever a (Throwable) -> Unit callback is expected.
 */
package app.game.ui

object ThrowableStackTracePrinter2 : (Throwable) -> Unit {
    override fun invoke(o: Throwable) {
        o.printStackTrace()
    }
}
