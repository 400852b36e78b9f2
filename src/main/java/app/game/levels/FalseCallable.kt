/*
 * Callable that always returns false, boxed as Any.
 */
package app.game.levels

import java.util.concurrent.Callable

class FalseCallable : Callable<Any> {
  override fun call(): Any {
    return false
  }
}
