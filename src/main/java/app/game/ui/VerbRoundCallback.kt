package app.game.ui

import android.widget.TextView
import app.res.id.ResourceIds
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.ui.VerbGameFragment

/**
 * What the verb game screen does with one question's answer (choose or spell): the clock stops
 * while the answer is shown, a right answer earns its XP and a bubble, a wrong one is recorded,
 * and the next question follows (after the resume when the screen is paused).
 */
class VerbRoundCallback(private val fragment: VerbGameFragment, option: VerbChooseOption) : VerbGameView.VerbGameCallback {
    override fun onAnswered() {
        fragment.pauseTimer()
    }

    override fun onCorrect() {
        fragment.viewModel.markCurrentAnswerCorrect()
        (fragment.findViewCached(ResourceIds.tv_xp) as TextView).text = "+${fragment.viewModel.totalCount}"
        fragment.spawnBubble()
    }

    override fun onWrong() {
        fragment.viewModel.markCurrentAnswerWrong()
    }

    override fun onNext() {
        if (fragment.view == null) return
        if (fragment.isResumed) fragment.nextQuestion() else fragment.viewModel.isFinished.set(true)
    }
}
