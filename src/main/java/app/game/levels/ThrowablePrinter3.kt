/*
 * Prints the stack trace of any Throwable it is invoked with.
 */
package app.game.levels

object ThrowablePrinter3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
