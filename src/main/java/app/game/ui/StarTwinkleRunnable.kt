/*
 * Starts the word listen scene's ambient animations, but only when the fragment has a view
 * containing rl_star_parent. It starts background animations on the castle light and deer images.
 * Two sky stars twinkle in alpha forever. Every child of the star parent drifts diagonally and
 * shrinks, on a loop of random length.
 */
package app.game.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ralnedex.lingoskill.unity.ArgHelper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.WordListenGameFragment
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.RndUtil

class StarTwinkleRunnable(private val fragment: WordListenGameFragment) : Runnable {
    override fun run() {
        // This check is the only guard; the requireView calls below depend on the view being
        // present here.
        fragment.view?.findViewById<RelativeLayout>(R.id.rl_star_parent)?.let {
            ArgHelper.startBackgroundAnim(
                fragment.requireView().findViewById<ImageView>(R.id.iv_casle_light),
                "iv_casle_light", "iv_casle_light.background", AnimationUtil
            )
            ArgHelper.startBackgroundAnim(
                fragment.requireView().findViewById<ImageView>(R.id.iv_ride_deer),
                "iv_ride_deer", "iv_ride_deer.background", AnimationUtil
            )
            // Star 1 cycles 1→0.3→1 in 1400 ms and star 2 cycles 1→0.4→1 in 1200 ms. The different
            // periods keep the two stars out of step.
            ObjectAnimator.ofFloat(fragment.requireView().findViewById<ImageView>(R.id.iv_sky_star_1), "alpha", 1f, 0.3f, 1f)
                .setDuration(1400).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                }.start()
            ObjectAnimator.ofFloat(fragment.requireView().findViewById<ImageView>(R.id.iv_sky_star_2), "alpha", 1f, 0.4f, 1f)
                .setDuration(1200).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                }.start()
            repeat(fragment.requireView().findViewById<RelativeLayout>(R.id.rl_star_parent).childCount) { i ->
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_star_parent).getChildAt(i).let { v ->
                    val height = fragment.requireView().findViewById<RelativeLayout>(R.id.rl_star_parent).height
                    // This is the distance from the child's top to the bottom of the parent. With
                    // parent height 600 and child y 200 it is 400, so both translations run
                    // −400→0→400: the child crosses its layout spot diagonally from upper left to
                    // lower right while scaling from 1 to 0.
                    val y = height - v.y
                    val ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(
                        v,
                        PropertyValuesHolder.ofFloat("translationX", -y, 0f, y),
                        PropertyValuesHolder.ofFloat("translationY", -y, 0f, y),
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
                    ).apply {
                        // Each child gets its own duration of RndUtil.producePositive(16, 32)
                        // hundred milliseconds, for example 20 gives 2000 ms, so the stars loop
                        // out of step.
                        duration = RndUtil.producePositive(16, 32) * 100L
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                    }
                    // The decelerate curve spans the whole keyframe run, so each pass starts fast
                    // and slows toward its end.
                    ofPropertyValuesHolder.interpolator = DecelerateInterpolator()
                    ofPropertyValuesHolder.start()
                }
            }
        }
    }
}
