package app.game.levels

import io.reactivex.functions.Consumer

 /**
  * Adapts a Kotlin function to an RxJava Consumer for use in subscribe.
  */
 class InvokeConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
            override fun accept(t: T) {
                function(t)
            }
        }
