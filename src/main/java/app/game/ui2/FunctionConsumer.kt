/*
 * Adapts a Kotlin lambda to RxJava's error Consumer, forwarding each throwable unchanged.
 */
package app.game.ui2

import io.reactivex.functions.Consumer

class FunctionConsumer(val callback: (throwable: Throwable?) -> Unit) : Consumer<Throwable?> {

    override fun accept(t: Throwable?) = callback(t)
}
