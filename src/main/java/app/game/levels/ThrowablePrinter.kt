/*
 * Prints the stack trace of any throwable it is invoked with.
 */
package app.game.levels

object ThrowablePrinter : kotlin.jvm.functions.Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
