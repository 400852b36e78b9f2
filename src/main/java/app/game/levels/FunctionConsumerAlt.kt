package app.game.levels

import io.reactivex.functions.Consumer

// Kotlin function wrapper that bridges a Kotlin function to io.reactivex.functions.Consumer<Any>.
public class FunctionConsumerAlt : Consumer<Any> {
    private var function: Function1<Any, Unit>? = null

    public constructor(p0: Function1<Any, Unit>) {
        this.function = p0
    }

    public override fun accept(p0: Any): Unit {
        // The constructor always sets function, so each accepted item reaches it.
        this.function!!.invoke(p0)
        return@accept Unit
    }
}
