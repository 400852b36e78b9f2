/*
 * A singleton function that prints a throwable's stack trace; FunctionConsumer can wrap it as an
 * error Consumer.
 */
package app.game.ui

object PrintStackTraceFunction : Function1<Throwable, Unit> {
    override operator fun invoke(throwable: Throwable): Unit = throwable.printStackTrace()
}
