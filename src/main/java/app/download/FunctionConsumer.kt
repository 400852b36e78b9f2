/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each value.
 */
package app.download

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(val mapper: (T) -> Unit) : Consumer<T> {
    override fun accept(it: T) {
        mapper(it)
    }
}
