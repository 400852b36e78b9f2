/*
 * Timer callback that hides the verb views and then schedules VerbGameView's rect refresh.
 */
package app.game.ui

import io.reactivex.functions.Consumer

class ReloadAfterDownloadConsumer(val view: VerbGameView): Consumer<Long> {
    override fun accept(it: Long) {
        view.hideVerbViews()
        VerbGameView.scheduleRectRefresh(view)
    }
}
