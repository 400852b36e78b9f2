package app.game.ui2

import app.verb.quiz.VerbProgress
import app.verb.quiz.VerbQuiz
import app.verb.quiz.getVerbProgress
import app.verb.quiz.KrVerbQuiz
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.ui.adapter.VerGameIndexAdapter
import com.tencent.mmkv.MMKV
import java.util.concurrent.Callable

/**
 * Returns a group's progress from the helper for the current keyLanguage; any other value,
 * including unset -1, uses getVerbProgress.
 */
class VerbGroupScoreCallable(val adapter: VerGameIndexAdapter, val group: GameVerbGroup) : Callable<Float> {

    override fun call() = when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
        1L -> VerbQuiz.getGroupProgress(group)
        2L -> KrVerbQuiz.getLevelProgress(group)
        3L -> VerbProgress.getLevelProgress(adapter.mContext, group)
        else -> getVerbProgress(group)
    }
}
