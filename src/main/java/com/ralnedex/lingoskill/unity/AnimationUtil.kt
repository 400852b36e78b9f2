/*
 * Helpers for scaling views and for frame-by-frame AnimationDrawable backgrounds. The one-line
 * aliases all lead to startAnim or resetAnim, so a change in those two functions reaches every
 * caller of those alias names. resetAnim stops an animation on its first frame, while startAnim
 * only starts it.
 */
package com.ralnedex.lingoskill.unity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View

/**
 * The property names are given as strings and resolved by reflection at runtime, so a typo only
 * shows up when the animation runs.
 */
@SuppressLint("ObjectAnimatorBinding")
object AnimationUtil {

    /**
     * Both axes grow from 90% to full size together over 400 ms, and the set starts right away.
     * The set is returned so callers can cancel it or attach listeners.
     */
    fun doScale(view: View): AnimatorSet {
        val oaX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f)
        val oaY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f)
        val mAnimatorSet = AnimatorSet()
        mAnimatorSet.play(oaX).with(oaY)
        mAnimatorSet.duration = 400
        mAnimatorSet.start()
        return mAnimatorSet
    }

    /**
     * Any other drawable type, and null, is ignored. Selecting frame 0 before stopping leaves the
     * icon on its resting frame instead of wherever it stopped.
     */
    fun resetAnim(drawable: Drawable?) {
        if (drawable is AnimationDrawable) {
            drawable.selectDrawable(0)
            drawable.stop()
        }
    }

    fun startAnim(drawable: Drawable?) {
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    // The other names callers use for the same two things.
    fun start(drawable: Drawable?) = startAnim(drawable)

    fun animateBackground(drawable: Drawable?) = startAnim(drawable)

    fun startAnimationDrawable(drawable: Drawable?) = startAnim(drawable)

    fun stop(drawable: Drawable?) = resetAnim(drawable)

    fun stopAnim(drawable: Drawable?) = resetAnim(drawable)

    fun stopAnimation(drawable: Drawable?) = resetAnim(drawable)

    fun resetViewBackground(drawable: Drawable?) = resetAnim(drawable)

    /**
     * scaleX and scaleY are keyframe lists passed as varargs. For example, floatArrayOf(1f, 1.2f,
     * 1f) grows the view by 20% and brings it back within duration milliseconds.
     */
    fun startScaleAnim(view: View, duration: Long, scaleX: FloatArray,
                       scaleY: FloatArray, animatorListener: Animator.AnimatorListener?): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", *scaleX),
                PropertyValuesHolder.ofFloat("scaleY", *scaleY)
        )
                .setDuration(duration)
        // The listener is attached before start so that it also receives onAnimationStart.
        animatorListener?.also { objectAnimator.addListener(it) }
        objectAnimator.start()
        return objectAnimator
    }
}
