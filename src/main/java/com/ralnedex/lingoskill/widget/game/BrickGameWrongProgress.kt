/*
 * Shows a fixed count of brick icons, one per allowed wrong answer, and takes one away per
 * mistake. initViews builds each slot as a grey icon under an active one and points reduceIndex at
 * the last slot. Each reduceOne call then animates the active icon at reduceIndex away and moves
 * the index one slot left.
 */
package com.ralnedex.lingoskill.widget.game

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout

class BrickGameWrongProgress : FlexboxLayout {
    /**
     * The slot that the next reduceOne will remove; it can be read from outside but only changes
     * inside this class.
     */
    var reduceIndex: Int = 0
        private set
    private var max = 3
    private val activeDrawable = R.drawable.ic_brick_wrong_icon_active
    private val greyDrawable = R.drawable.ic_brick_wrong_icon_grey

    /**
     * Unlike the other constructors, this one does not call init, so the view starts with no slots
     * and reduceIndex stays 0.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Calling this again rebuilds all slots and resets reduceIndex, so every icon is shown again.
     */
    fun init() {
        initViews()
    }

    fun initViews() {
        this.removeAllViews()
        for (i in 0 until max) {
            val frameLayout = FrameLayout(context)
            val imageView = ImageView(context)
            imageView.setImageResource(greyDrawable)
            frameLayout.addView(imageView)
            val imageView2 = ImageView(context)
            imageView2.setImageResource(activeDrawable)
            // Added second, so it draws over the grey icon and is child 1; hiding it reveals the
            // grey one beneath.
            frameLayout.addView(imageView2)
            frameLayout.layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.addView(frameLayout)
            // Lets the active icon stay visible while it slides below the slot's bounds.
            frameLayout.clipChildren = false
            frameLayout.requestLayout()
        }
        // With 3 slots this gives 2, so icons are removed from right to left.
        reduceIndex = this.childCount - 1
    }

    // Slides the active icon at reduceIndex down while fading it out, then hides it.
    fun reduceOne() {
        // After three calls reduceIndex is -1, so a fourth call throws, as does any call when
        // there are no slots.
        if (this.childCount < 1 || reduceIndex < 0 || reduceIndex >= this.childCount) {
            throw IllegalArgumentException()
        }
        val frameLayout = this.getChildAt(reduceIndex) as FrameLayout
        val brickIv = frameLayout.getChildAt(1) as ImageView
        ViewCompat.animate(brickIv).run {
            // Uses the icon's laid-out height; before layout this is 0 and the icon only fades.
            translationY(brickIv.height * 2.0F)
            alpha(0.0F)
            setDuration(300L)
            setListener(object : ViewPropertyAnimatorListenerAdapter() {
                override fun onAnimationEnd(view: View?) {
                    super.onAnimationEnd(view)
                    // INVISIBLE keeps the slot's space, so the row does not shift.
                    brickIv.visibility = View.INVISIBLE
                }
            })
            start()
        }
        // The index moves at once, not when the animation ends, so quick repeated calls each
        // target a new slot.
        reduceIndex--
    }
}
