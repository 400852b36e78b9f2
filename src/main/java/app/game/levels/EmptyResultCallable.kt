/*
 * A shared Callable that does no work and always returns false.
 */
package app.game.levels

import java.util.concurrent.Callable

object EmptyResultCallable: Callable<Boolean> {
            override fun call(): Boolean = false
        }
