/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each item straight to it.
 */
package app.game.ui

import io.reactivex.functions.Consumer

class InvokeConsumer(private val callback: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(t: Any?) {
        callback(t)
    }
}
