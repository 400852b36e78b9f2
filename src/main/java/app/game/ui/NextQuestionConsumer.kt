package app.game.ui

import com.ralnedex.lingoskill.ui.WordChooseGameFragment
import io.reactivex.functions.Consumer

/**
 * When the answer feedback is over: the next word-choose question.
 */
class NextQuestionConsumer(private val fragment: WordChooseGameFragment) : Consumer<Long> {
    override fun accept(t: Long) {
        fragment.loadNextQuestion()
    }
}
