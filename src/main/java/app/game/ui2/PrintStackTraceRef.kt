/*
 * A function object that prints a Throwable's stack trace. It can be used wherever a (Throwable)
 * -> Unit is expected.
 */
package app.game.ui2

class PrintStackTraceRef : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
