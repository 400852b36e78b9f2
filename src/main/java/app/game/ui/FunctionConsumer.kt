package app.game.ui

import t.b.p.c_2

/**
 * Lets a plain Kotlin function be passed wherever c_2 is expected.
 */
class FunctionConsumer<T>(private val function: Function1<T, Unit>) : c_2<T> {
    override fun accept(t: T) { function(t) }
}
