/*
 * Wraps a Kotlin function as an RxJava Consumer and calls it with each accepted item.
 */
package app.game.ui

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: Function1<T, Unit>) : Consumer<T> {
    override fun accept(t: T) { function(t) }
}
