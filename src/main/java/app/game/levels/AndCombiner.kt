package app.game.levels

import t.b.p.b

/**
 * Both arguments must be Boolean values.
 */
class AndCombiner : b<Any, Any, Boolean> {
    override fun a(t1: Any, t2: Any): Boolean {
        // A non-Boolean argument makes the cast throw ClassCastException.
        return t1 as Boolean && t2 as Boolean
    }
}
