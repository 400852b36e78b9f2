/*
 * Does nothing unless the fragment's root layout is found. It scales the target back to full size
 * over 400 ms, then starts an endless pulse that shrinks it to 80% and back.
 */
package app.game.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.id.ResourceIds
import com.ralnedex.lingoskill.ui.VerbGameFragment
import com.ralnedex.lingoskill.unity.RndUtil

class PulseAnimStarter(private val animTarget: ImageView, private val fragment: VerbGameFragment) :
    Runnable {

    private val view get() = fragment.findViewCached(ResourceIds.rl_root) as ConstraintLayout?

    override fun run() {
        view?.let {
            animTarget.animate().scaleX(1f).scaleY(1f).setDuration(400).start()
            val pulse1 = ObjectAnimator.ofPropertyValuesHolder(animTarget,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f))
            // The 400 ms delay matches the scale-up above, so the pulse starts once the target is
            // at full size.
            pulse1.startDelay = 400
            pulse1.duration = RndUtil.producePositive(2200, 3000).toLong()
            pulse1.repeatCount = ValueAnimator.INFINITE
            // REVERSE makes each repeat run from 0.8 back to 1, giving a smooth in-and-out pulse.
            pulse1.repeatMode = ValueAnimator.REVERSE
            pulse1.start()
            // The animator never ends by itself, so it is kept in fragment.animators.
            fragment.animators.add(pulse1)
        }
    }
}
