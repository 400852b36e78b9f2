/*
 * Timer callback that reveals the continue button. It enables and shows ll_continue, animates the
 * iv_continue background, and attaches a ContinueClickListener holding this consumer. All views
 * come from the host fragment's cache, so the repeated ll_continue lookups return the same view.
 */
package app.game.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.AnimationUtil
import io.reactivex.functions.Consumer

class ContinueButtonConsumer(val host: ContinueButtonTimer): Consumer<Long> {
    override fun accept(it: Long) {
        val ll_continue = host.fragment.findCachedView(R.id.ll_continue) as LinearLayout
        ll_continue.isEnabled = true
        val ll_continue1 = host.fragment.findCachedView(R.id.ll_continue) as LinearLayout
        ll_continue1.visibility = View.VISIBLE
        val iv_continue = host.fragment.findCachedView(R.id.iv_continue) as ImageView
        AnimationUtil.animateBackground(iv_continue.background)
        (host.fragment.findCachedView(R.id.ll_continue) as LinearLayout).setOnClickListener(ContinueClickListener(this))
    }
}
