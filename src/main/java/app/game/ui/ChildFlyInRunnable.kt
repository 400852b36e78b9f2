/*
 * Animates one child of the finish bubble layout. It calls t.b.g.a with a value from
 * RndUtil.producePositive(400, 2000) in milliseconds and passes a c_2 callback; the result is
 * added to the fragment's disposables. The callback sets alpha to 0.4. It then fades the child
 * 0.4→1→0 while sliding translationY from childView.y to childView.y plus the container's height
 * minus the child's height. For example, with y 100, container height 800 and child height 50, the
 * slide runs from 100 to 850.
 */
package app.game.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.CTThreeGameFragment
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import t.b.p.c_2
import java.util.concurrent.TimeUnit

class ChildFlyInRunnable(private val owner: CTThreeGameFragment.FinishBubbleReveal, private val childView: View) : Runnable {
    override fun run() {
        // Picked once per run() from RndUtil.producePositive(1200, 2000), before the callback, so
        // the animation uses this value.
        val duration = RndUtil.producePositive(1200, 2000).toLong()
        t.b.g.a(RndUtil.producePositive(400, 2000).toLong(), TimeUnit.MILLISECONDS, t.b.t.a.b_3)
            .a(t.b.n.a.a.a())
            .a(c_2<Long> {
                childView.alpha = 0.4f
                ObjectAnimator.ofPropertyValuesHolder(
                    childView,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0.4f, 1f, 0f),
                    PropertyValuesHolder.ofFloat(
                        View.TRANSLATION_Y,
                        childView.y,
                        childView.y + (owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.flex_bubble_finish).height - childView.height)
                    )
                ).apply {
                    // "this." targets the animator's property; the bare name resolves to the local
                    // val picked above.
                    this.duration = duration
                    interpolator = DecelerateInterpolator()
                }.start()
            }).also { it.addTo(owner.fragment.disposables) }
    }
}
