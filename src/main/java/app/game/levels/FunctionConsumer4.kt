/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards each item.
 */
package app.game.levels

import io.reactivex.functions.Consumer

class FunctionConsumer4<T : Any>(private val action: (T) -> Unit) : Consumer<T> { override fun accept(t: T) = action(t) }
