package app.game.ui

import io.reactivex.functions.Consumer

class DisposeConsumer(val owner: VerbGameView) : Consumer<Long> {
    override fun accept(unused: Long) {
        // The next question is asked before owner.disposable is disposed.
        owner.callback.onNext()
        owner.disposable.dispose()
    }
}
