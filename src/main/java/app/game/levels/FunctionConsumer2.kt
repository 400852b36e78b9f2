package app.game.levels

import io.reactivex.functions.Consumer

// Adapter class bridging a Kotlin function to io.reactivex.functions.Consumer — wraps a function to be used as an RxJava Consumer.
public class FunctionConsumer2 : Consumer<Any> {
    private var function: Function1<Any, Unit>? = null

    public constructor(p0: Function1<Any, Unit>) {
        this.function = p0
    }

    public override fun accept(p0: Any): Unit {
        // The constructor always sets function, so every accepted item is passed through to it.
        this.function!!.invoke(p0)
        return@accept Unit
    }
}
