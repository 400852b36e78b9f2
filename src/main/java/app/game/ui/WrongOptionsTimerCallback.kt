package app.game.ui

import com.ralnedex.lingoskill.ui.CTTwoGameFragment
import io.reactivex.functions.Consumer

/**
 * After the wrong options of a CT two question have faded: a right answer moves the progress car
 * on (ProgressBarConsumer), then the answer slides up under the question.
 */
class WrongOptionsTimerCallback(val fragment: CTTwoGameFragment, private val isCorrect: Boolean) : Consumer<Long> {
    override fun accept(t: Long) {
        if (isCorrect) {
            ProgressBarConsumer(this).accept(t)
        }
        fragment.animateCorrectOptions()
    }
}
