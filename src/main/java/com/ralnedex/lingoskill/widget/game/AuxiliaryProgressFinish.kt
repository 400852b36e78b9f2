/*
 * Shows a row of finish-style progress cells and reveals one mark per correct answer with a
 * bounce. Setting max rebuilds the row, every constructor sets it to 6, and each setCorrect call
 * shows the leftmost mark still GONE.
 */
package com.ralnedex.lingoskill.widget.game

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.lingodeer.plus.R

public class AuxiliaryProgressFinish : LinearLayout {
    var max: Int = 0
        set(value) {
            // Clearing first makes each change of max rebuild the row and drop any marks already
            // shown; going from 6 to 4 leaves four fresh cells.
            removeAllViews()
            field = value
            for (i in 0 until value) {
                // With a null root the cell's own XML layout params are dropped, and addView gives
                // it LinearLayout defaults.
                val cell = LayoutInflater.from(context).inflate(R.layout.layout_auxiliary_progress_cell_finish, null, false)
                addView(cell)
            }
        }

    constructor(context: Context) : super(context) {
        max = 6
    }

    fun setCorrect() {
        for (i in 0 until max) {
            val parent = getChildAt(i) as FrameLayout
            // Child 1 of each cell is the mark; once all marks are visible, no cell matches and
            // the call does nothing.
            if (parent.getChildAt(1).visibility == View.GONE) {
                parent.getChildAt(1).visibility = View.VISIBLE
                // Scales from 0 up to 1.4 and back to 1 over 600 ms, so the mark overshoots before
                // it settles.
                val animator = ObjectAnimator.ofPropertyValuesHolder(
                        parent.getChildAt(1),
                        PropertyValuesHolder.ofFloat("scaleX", 0f, 1.4f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 0f, 1.4f, 1f))
                        .setDuration(600)
                animator.interpolator = BounceInterpolator()
                animator.start()
                break
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        max = 6
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        max = 6
    }
}
