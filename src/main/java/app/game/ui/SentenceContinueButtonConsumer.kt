/*
 * Shows the continue control of the sentence game when its timer fires. ll_continue is enabled and
 * made visible, and iv_continue's background animation starts. A click on ll_continue then goes
 * through SentenceContinueClickListener to the fragment's showNextSentenceOf.
 */
package app.game.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralnedex.lingoskill.unity.ArgHelper
import app.res.id.ResourceIds
import com.ralnedex.lingoskill.ui.SentenceGameFragment
import com.ralnedex.lingoskill.unity.AnimationUtil
import io.reactivex.functions.Consumer

class SentenceContinueButtonConsumer<T>(
        val holder: SentenceGameFragment.ContinueHolder
) : Consumer<Long> {
    /**
     * ll_continue is looked up again for each step; the click listener is attached only after the
     * control is enabled and visible.
     */
    override fun accept(l: Long) {
        (holder.fragment.findCachedViewById(ResourceIds.ll_continue) as LinearLayout).isEnabled = true
        (holder.fragment.findCachedViewById(ResourceIds.ll_continue) as LinearLayout).visibility = View.VISIBLE
        ArgHelper.startBackgroundAnimation(
                holder.fragment.findCachedViewById(ResourceIds.iv_continue) as ImageView?,
                "iv_continue",
                "iv_continue.background",
                AnimationUtil

        )
        (holder.fragment.findCachedViewById(ResourceIds.ll_continue) as LinearLayout).setOnClickListener(
                SentenceContinueClickListener(this)
        )
    }
}
