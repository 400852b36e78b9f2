package app.game.ui

import io.reactivex.functions.Consumer

class ReloadAfterDownloadConsumer(val listener: VerbGameView.LoadCallback.ReloadAction): Consumer<Long> {
    override fun accept(it: Long) {
        // Verb views are hidden before the rect refresh is scheduled.
        listener.parent.view.hideVerbViews()
        VerbGameView.scheduleRectRefresh(listener.parent.view)
    }
}
