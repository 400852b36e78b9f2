/*
 * Handles the two buttons on the game review screen. Action 0 goes to the brick game through its
 * navigation action, and action 1 goes back up.
 */
package com.ralnedex.lingoskill.ui

import android.view.View

import androidx.navigation.findNavController

import cn.lingodeer.plus.R

class ReviewClickListener(private val action: Int) : View.OnClickListener {
    companion object {
        /**
         * These shared instances are the only ones the review fragment uses.
         */
        internal val reviewClickListener = ReviewClickListener(0)
        internal val closeClickListener = ReviewClickListener(1)
    }

    override fun onClick(v: View) {
        when (action) {
            0 -> v.findNavController().navigate(
                R.id.action_brickGameReviewFragment_to_brickGameFragment,
                null
            )
            1 -> v.findNavController().navigateUp()
            else -> throw NullPointerException()
        }
    }
}
