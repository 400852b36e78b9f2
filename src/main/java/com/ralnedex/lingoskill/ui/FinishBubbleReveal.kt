package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.LinearLayout
import cn.lingodeer.plus.R
import io.reactivex.functions.Consumer

/**
 * Plays the finish sound. Each bubble's alpha is zeroed before its fade-in is posted, so
 * the fade starts from invisible. The container is shown last.
 */
class FinishBubbleReveal(val fragment: CTThreeGameFragment) : Consumer<Long> {
    override fun accept(it: Long) {
        fragment.player.play(R.raw.ctthree_game_finish)
        for(i in 0 until fragment.requireView().findViewById<LinearLayout>(R.id.flex_bubble_finish).childCount) {
            fragment.requireView().findViewById<LinearLayout>(R.id.flex_bubble_finish).getChildAt(i).apply {
                alpha = 0f
                post { animate().alpha(1f).setDuration(300).start() }
            }
        }

        fragment.requireView().findViewById<LinearLayout>(R.id.flex_bubble_finish)
                .visibility = View.VISIBLE
    }
}
