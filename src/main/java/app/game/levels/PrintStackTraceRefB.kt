/*
 * Error callback that prints the throwable's stack trace to standard error.
 */
package app.game.levels

object PrintStackTraceRefB : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
  }
}
