package app.game.ui

import androidx.constraintlayout.widget.ConstraintLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.GrammarGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import io.reactivex.functions.Consumer

class GrammarLevelUpConsumer(val fragment: GrammarGameFragment, val answer: Boolean): Consumer<Long> {
    /**
     * A played level whose sentences are all done (hasMore) shows the level-up panel; a practice
     * or test-out round, and a round that did not finish the level, show the finish view.
     */
    override fun accept(it: Long) {
        val viewModel = fragment.viewModel
        if (!viewModel.reviewMode && !viewModel.practiceMode && viewModel.hasMore) {
            GameUtil.showLevelUp(fragment.findCachedView(R.id.root_parent) as ConstraintLayout, fragment.requireContext(), GAME.GAME_GRAMMAR,
                    viewModel.correctCount, viewModel.rightAnswerCount.toFloat() / Math.max(1, viewModel.sentenceBuffer.size),
                    fragment.player, sentAnswer = viewModel.sentenceBuffer)
        } else {
            GrammarGameFragment.showFinishView(fragment, answer)
        }
    }
}
