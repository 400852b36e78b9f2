package app.game.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import cn.lingodeer.plus.R

/**
 * When a new brick has dropped back into the wall it takes the look of the bricks laid before it.
 */
class BrickFallAnimationListener(private val owner: BrickFallRunnable.BrickFallEndConsumer) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.view.setBackgroundResource(R.drawable.bg_brick_game_brick_pre)
    }
}
