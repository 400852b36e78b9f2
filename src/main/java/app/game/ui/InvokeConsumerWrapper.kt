/*
 * Lets a plain Kotlin lambda serve as an RxJava Consumer by forwarding every item.
 */
package app.game.ui

import io.reactivex.functions.Consumer

class InvokeConsumerWrapper(private val callback: (Any?) -> Unit) : Consumer<Any> {
  override fun accept(t: Any?) {
    callback.invoke(t)
  }
}
