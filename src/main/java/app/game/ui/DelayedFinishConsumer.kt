package app.game.ui

import com.ralnedex.lingoskill.ui.WordChooseGameFragment
import io.reactivex.functions.Consumer

/**
 * After the word-choose finish scene: shows the result panel.
 */
class DelayedFinishConsumer(private val fragment: WordChooseGameFragment) : Consumer<Long> {
    override fun accept(t: Long) {
        WordChooseGameFragment.showResultScreen(fragment)
    }
}
