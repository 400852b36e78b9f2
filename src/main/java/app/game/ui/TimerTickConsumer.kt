/*
 * On each timer tick, sets pendingResume while the view model reports playing; otherwise ends the
 * round through onTimeUp.
 */
package app.game.ui

import com.ralnedex.lingoskill.ui.WordChooseGameFragment
import io.reactivex.functions.Consumer

class TimerTickConsumer<T>(private val fragment: WordChooseGameFragment) : Consumer<T> {
    override fun accept(t: T) {
        if (fragment.viewModel.isPlaying) {
            fragment.pendingResume.set(true)
        } else {
            fragment.onTimeUp()
        }
    }
}
