/*
 * Throwable handler that prints the stack trace and does nothing else.
 */
package app.game.levels

object StackTraceLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) : Unit{
        it.printStackTrace()
    }
}
