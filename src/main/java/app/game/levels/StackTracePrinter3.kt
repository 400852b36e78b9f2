/*
 * A shared error callback that prints the stack trace of each Throwable it receives.
 */
package app.game.levels

object StackTracePrinter3: (Throwable)->Unit {
            override fun invoke(p1: Throwable) {
                p1.printStackTrace()
            }
        }
