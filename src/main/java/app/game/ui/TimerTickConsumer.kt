package app.game.ui

import com.ralnedex.lingoskill.ui.WordChooseGameFragment
import io.reactivex.functions.Consumer

class TimerTickConsumer<T>(private val outer: WordChooseGameFragment.CountdownTick) : Consumer<T> {
    override fun accept(t: T) {
        // While paused, time-up is deferred by flagging pendingResume instead of ending the round.
        if (WordChooseGameFragment.getViewModel(outer.fragment).isPaused) {
            outer.fragment.pendingResume.set(true)
        } else {
            outer.fragment.onTimeUp()
        }
    }
}
