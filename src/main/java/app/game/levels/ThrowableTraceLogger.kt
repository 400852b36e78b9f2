/*
 * Kotlin function object that prints the given Throwable's stack trace.
 */
package app.game.levels

object ThrowableTraceLogger: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = p1.printStackTrace()
}
