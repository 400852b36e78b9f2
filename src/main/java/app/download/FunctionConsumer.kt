package app.download

import t.b.p.c_2

/**
 * Adapts a Kotlin function to the consumer interface, passing each value through.
 */
class FunctionConsumer<T>(val mapper: (T) -> Unit) : c_2<T> {
    override fun accept(it: T) {
        mapper(it)
    }
}
