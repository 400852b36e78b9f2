package com.ralnedex.lingoskill.ui

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref

class WordChooseGameFragment {

    /**
     * Reads element on every frame, so a replaced text view is picked up. The animated Float is
     * truncated to whole pixels.
     */
    private class HeightUpdateListener(private val textView: Ref.ObjectRef<AppCompatTextView>) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            textView.element.layoutParams?.apply {
                height = (animation.animatedValue as Float).toInt()
            }
            textView.element.requestLayout()
        }

    }
}
