/*
 * Single function object that prints the stack trace of any Throwable it is given.
 */
package app.game.ui

object PrintStackTraceFunction2 : (Throwable) -> Unit {
    override fun invoke(p: Throwable) {
        p.printStackTrace()
    }
}
