package app.game.ui

import androidx.constraintlayout.widget.ConstraintLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.GrammarGameFragment
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import io.reactivex.functions.Consumer

class GrammarLevelUpConsumer(val callback: GrammarGameFragment.NextQuestionCallback): Consumer<Long> {
    /**
     * A finished game proceeds directly. The level-up screen appears only while isLevelUpShown is
     * false, and proceed is not called in that branch.
     */
    override fun accept(it: Long) {
        if (GrammarGameFragment.getGameState(callback.fragment).isFinished) {
            GrammarGameFragment.proceed(callback.fragment, callback.answer)
        } else if (GrammarGameFragment.getGameState(callback.fragment).isLevelUp && !GrammarGameFragment.getGameState(callback.fragment).isLevelUpShown) {
            GameUtil.showLevelUp(callback.fragment.findCachedView(R.id.root_parent) as ConstraintLayout, callback.fragment.requireContext(), GAME.GAME_GRAMMAR, GrammarGameFragment.getGameState(callback.fragment).level, 1f, GrammarGameFragment.getCorrectRate(callback.fragment), levelInfo = GrammarGameFragment.getGameState(callback.fragment).levelInfo)
        } else {
            GrammarGameFragment.proceed(callback.fragment, callback.answer)
        }
    }
}
