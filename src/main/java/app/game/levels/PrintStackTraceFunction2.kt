/*
 * A function object, usable as an error handler, that prints each throwable's stack trace.
 */
package app.game.levels

object PrintStackTraceFunction2 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
