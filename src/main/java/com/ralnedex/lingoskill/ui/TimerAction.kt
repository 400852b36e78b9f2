/*
 * Runs the step that follows endRound's timers: a test-out, or a normal round without more to
 * come, gets showFinishScreen, while a normal round with hasMore set gets the level-up overlay.
 */
package com.ralnedex.lingoskill.ui

import androidx.constraintlayout.widget.ConstraintLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import io.reactivex.functions.Consumer

private val CTTwoGameFragment.rl_root get() = requireView().findViewById<ConstraintLayout>(R.id.rl_root)

/**
 * Modes 0 and 1 act the same; any other mode throws.
 */
class TimerAction(private val mode: Int, private val fragment: CTTwoGameFragment, private val withStars: Boolean) : Consumer<Long> {
    override fun accept(data: Long) {
        when (mode) {
            0, 1 -> {
                val vm = fragment.viewModel
                if (vm.isFinished) {
                    fragment.showFinishScreen(withStars)
                } else if (vm.hasMore && !vm.isReviewMode) {
                    GameUtil.showLevelUp(
                            fragment.rl_root,
                            fragment.requireContext(),
                            GAME.GAME_CTTWO,
                            vm.selectedIndex,
                            1f,
                            fragment.player,
                            ctTwoAnswer = vm.selectedWords
                    )
                } else {
                    fragment.showFinishScreen(withStars)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
