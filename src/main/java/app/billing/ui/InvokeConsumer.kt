/*
 * A public RxJava Consumer that forwards every item it receives to the given lambda.
 */
package app.billing.ui

import io.reactivex.functions.Consumer

class InvokeConsumer(private val callback: (t: Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        callback.invoke(t)
    }
}
