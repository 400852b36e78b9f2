/*
 * When the bubble animation ends, it marks the progress widget correct and detaches itself from
 * the bubble's animator, so later iv_bubble animations don't call it again.
 */
package app.game.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.widget.game.CTThreeProgress

class BubbleAnimatorListener(val host: BubbleAnimationStarter): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        (host.parent.fragment.findCachedView(R.id.ctthree_pb) as CTThreeProgress).setCorrect()
        (host.parent.fragment.findCachedView(R.id.iv_bubble) as ImageView).animate().setListener(null)
    }
}
