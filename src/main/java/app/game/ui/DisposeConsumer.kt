package app.game.ui

import io.reactivex.functions.Consumer

class DisposeConsumer(val owner: VerbGameView) : Consumer<Long> {
    override fun accept(unused: Long) {
        // The timeout is reported before owner.disposable is disposed.
        owner.callback.onTimeout()
        owner.disposable.dispose()
    }
}
