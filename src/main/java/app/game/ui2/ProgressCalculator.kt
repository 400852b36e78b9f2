/*
 * Sums the progress of every verb group and returns the total as a Float boxed as Any. Float is
 * the type ProgressConsumer casts its input to.
 */
package app.game.ui2

import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.tencent.mmkv.MMKV
import java.util.concurrent.Callable
import app.verb.quiz.VerbProgress
import app.verb.quiz.VerbQuiz
import app.verb.quiz.getVerbProgress
import app.verb.quiz.KrVerbQuiz

class ProgressCalculator (private val groups: MutableList<GameVerbGroup>, private val owner: MainSectionListConsumer)
    : Callable<Any> {
    override fun call(): Any {
        var progress = 0f
        for (verbGroup in groups) {
            // The language is reread from MMKV for each group. The values 1, 2 and 3 each pick
            // their own progress function. Any other value, including the -1 default, falls
            // through to getVerbProgress.
            val language = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            progress += if (language == 1L) {
                VerbQuiz.getGroupProgress(verbGroup)
            } else if (language == 2L) {
                KrVerbQuiz.getLevelProgress(verbGroup)
            } else if (language == 3L) {
                VerbProgress.getLevelProgress(owner.adapter.mContext, verbGroup)
            } else {
                getVerbProgress(verbGroup)
            }
        }
        return progress
    }
}
