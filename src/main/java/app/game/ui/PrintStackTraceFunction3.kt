/*
 * A stateless singleton handler that prints the stack trace of any throwable it receives.
 */
package app.game.ui

object PrintStackTraceFunction3 : Function1<Throwable, Unit>
{
  override fun invoke(throwable: Throwable) = throwable.printStackTrace()

}
