package app.game.ui

import io.reactivex.functions.Consumer

/**
 * The last step after a wrong choice: the question's views shrink away and the next question
 * follows.
 */
class ObserverTarget(private val step: VerbChooseResultHideConsumer<*>) : Consumer<Long> {
    override fun accept(t: Long) {
        step.parent.next()
    }
}
