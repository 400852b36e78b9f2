/*
 * Runs when a finishRound timer fires and picks the end screen. Test-out mode always goes to
 * showResult; otherwise, when finishRound found the level finished (hasMore) and the game is not
 * in review, GameUtil.showLevelUp is shown with rate 1.0 and the answered list, and every other
 * case goes to showResult.
 */
package com.ralnedex.lingoskill.ui

import androidx.constraintlayout.widget.ConstraintLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import io.reactivex.functions.Consumer

class FinishDelayAction(val kind: Int, val fragment: CTThreeGameFragment, val isMistakeOver: Boolean) : Consumer<Long> {
    override fun accept(it: Long) {
        // Both kinds route the same way; finishRound passes 0 after its 2000 ms timer and 1 after
        // its 4300 ms timer, and any other value throws IllegalStateException.
        return  when (kind) {
            0 -> {
                it.run {
                    if (fragment.viewModel.isCompleted)
                        fragment.showResult(isMistakeOver)
                    else if (fragment.viewModel.hasMore && !fragment.viewModel.isReview) {

                        GameUtil.showLevelUp(fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root),
                                fragment.requireContext(), GAME.GAME_CTTHREE,
                                fragment.viewModel.currentIndex, 1.0f, fragment.player, fragment.listPlayer,
                                ctThreeAnswer = fragment.viewModel.answered)

                    } else fragment.showResult(isMistakeOver)
                }
            }
            1 -> {
                it.run {
                    if (fragment.viewModel.isCompleted)
                        fragment.showResult(isMistakeOver)
                    else if (fragment.viewModel.hasMore && !fragment.viewModel.isReview) {

                        GameUtil.showLevelUp(fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root),
                                fragment.requireContext(), GAME.GAME_CTTHREE,
                                fragment.viewModel.currentIndex, 1.0f, fragment.player, fragment.listPlayer,
                                ctThreeAnswer = fragment.viewModel.answered)

                    } else fragment.showResult(isMistakeOver)
                }
            }
            else -> throw IllegalStateException()
        }
    }
}
