/*
 * Function object that prints a Throwable's stack trace and returns Unit.
 */
package app.game.levels

class PrintStackTraceFunction : Function1<Throwable, Unit> {
  override operator fun invoke(e: Throwable) {
    e.printStackTrace()
  }
}
