/*
 * Adapts a lambda to an RxJava Consumer and passes each received item straight to it.
 */
package app.billing.ui

import io.reactivex.functions.Consumer

internal class CallbackConsumer(private val callback: (t: Any) -> Unit) : Consumer<Any> {
    override fun accept(it: Any) {
        callback.invoke(it)
    }
}
