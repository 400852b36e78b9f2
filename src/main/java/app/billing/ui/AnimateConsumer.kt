package app.billing.ui

import androidx.cardview.widget.CardView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.AnimationUtil
import io.reactivex.functions.Consumer

/**
 * Fired once the "50% off" card has grown in: one pulse draws the eye to it.
 */
internal class AnimateConsumer(val fragment: SubscriptionUpFragment) : Consumer<Long> {
    override fun accept(t: Long) {
        val card = fragment.view?.findViewById<CardView>(R.id.card_50_off) ?: return
        AnimationUtil.startScaleAnim(card, 600L, floatArrayOf(1f, 1.1f, 1f), floatArrayOf(1f, 1.1f, 1f), null)
    }
}
