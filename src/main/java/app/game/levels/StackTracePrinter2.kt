/*
 * Error callback that only prints the throwable's stack trace.
 */
package app.game.levels

object StackTracePrinter2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) : Unit{
        it.printStackTrace()
    }
}
