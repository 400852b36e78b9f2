/*
 * An RxJava Consumer that forwards each throwable to the wrapped error handler.
 */
package app.game.levels

import io.reactivex.functions.Consumer

class FunctionConsumerTwo( private val function: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        function(t)
    }
}
