/*
 * On every item, fades in the finish title and makes the firework image pulse. Each view is set to
 * invisible and given alpha 0 before it is shown, so the fade always starts from fully
 * transparent.
 */
package app.game.ui

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lingodeer.plus.R
import io.reactivex.functions.Consumer

class FinishAnimationConsumer<T>(private val owner: CTTwoTimerConsumer) : Consumer<T> {
    override fun accept(aLong: T) {
        (owner.fragment.requireView().findViewById(R.id.tv_finish_title) as TextView).let {
            it.visibility = View.INVISIBLE
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.animate().alpha(1f).setDuration(300).start()
        }
        (owner.fragment.requireView().findViewById(R.id.iv_firework) as ImageView).let {
            it.visibility = View.INVISIBLE
            it.alpha = 0f
            it.visibility = View.VISIBLE
            // The pulse runs 0.6→1 in 600 ms passes. repeatCount 4 gives 5 passes in REVERSE mode
            // (3 s in all), so it ends at alpha 1.
            ObjectAnimator.ofFloat(it, View.ALPHA, 0.6f, 1f).apply {
                duration = 600
                repeatCount = 4
                repeatMode = ObjectAnimator.REVERSE
            }.start()
        }
    }
}
