/*
 * Error callback that prints a non-null throwable's stack trace; instance is shared.
 */
package app.game.ui2

class StackTracePrinter : Function1<Throwable?, Unit> {
    override fun invoke(t: Throwable?) {
        t?.printStackTrace()
    }

    companion object {
        val instance = StackTracePrinter()
    }
}
