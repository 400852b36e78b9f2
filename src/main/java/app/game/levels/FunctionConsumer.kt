package app.game.levels

import t.b.p.c_2

class FunctionConsumer constructor(
    private val function: (Any) -> Any
) : c_2<Any> {
    override fun accept(t: Any) {
        // The function's return value is discarded; only its side effects matter.
        function(t)
    }
}
