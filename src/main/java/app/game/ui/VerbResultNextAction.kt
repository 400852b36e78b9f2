package app.game.ui

import io.reactivex.functions.Consumer

/**
 * The last step after a wrong spelling: the question's views shrink away and the next question
 * follows, as after a right one.
 */
class VerbResultNextAction(private val step: VerbResultHideConsumer<*>) : Consumer<Long> {
    override fun accept(t: Long) {
        step.owner.hideVerbViews()
        VerbGameView.scheduleRectRefresh(step.owner)
    }
}
