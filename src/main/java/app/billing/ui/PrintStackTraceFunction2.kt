/*
 * A singleton function object that prints the stack trace of any throwable it receives.
 */
package app.billing.ui

internal object PrintStackTraceFunction2 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
