/*
 * Function object that prints the stack trace of any Throwable it receives.
 */
package app.download

object StackTracePrinter : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
