/*
 * Reveals the finish title and firework on the fragment reached through owner.owner. Each view is
 * set invisible and transparent before being made visible, so it starts from alpha 0. The title
 * then fades in over 300 ms, while the firework pulses in alpha.
 */
package app.game.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lingodeer.plus.R
import io.reactivex.functions.Consumer

class FinishAnimationConsumer2<T> constructor(
  val owner: DeerAnimationConsumer) : Consumer<T>
{
  override fun accept(t: T)
  {
    val tvFinishTitle = owner.owner.fragment.findCachedViewById(R.id.tv_finish_title) as TextView
    tvFinishTitle.visibility = View.INVISIBLE
    tvFinishTitle.alpha = 0f
    tvFinishTitle.visibility = View.VISIBLE
    tvFinishTitle.animate()
      .alpha(1f)
      .setDuration(300)
      .start()
    val ivFirework = owner.owner.fragment.findCachedViewById(R.id.iv_firework) as ImageView
    ivFirework.visibility = View.INVISIBLE
    ivFirework.alpha = 0f
    ivFirework.visibility = View.VISIBLE
    // The pulse starts at 0.6, so the firework jumps from 0 to 0.6 when the animator begins.
    val alpha1: ObjectAnimator = ObjectAnimator.ofFloat(ivFirework, View.ALPHA, 0.6f, 1f)
    alpha1.duration = 600
    // Four reversed repeats give five 600 ms passes, 3000 ms in all, ending at alpha 1.
    alpha1.repeatCount = 4
    alpha1.repeatMode = ValueAnimator.REVERSE
    alpha1.start()
  }
}
