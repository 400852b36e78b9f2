/*
 * Casts both inputs to Boolean and returns their logical AND; a non-Boolean input throws
 * ClassCastException.
 */
package app.game.levels

import io.reactivex.functions.BiFunction

class AndCombiner : BiFunction<Any, Any, Boolean> {
    override fun apply(t1: Any, t2: Any): Boolean {
        return t1 as Boolean && t2 as Boolean
    }
}
