/*
 * Function object that only prints a throwable's stack trace.
 */
package app.game.levels

object StackTracePrinter : Function1<Throwable, Unit> {
    override fun invoke(th: Throwable) {
        th.printStackTrace()
    }
}
