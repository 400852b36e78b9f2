package app.game.ui

import android.animation.ValueAnimator
import android.widget.TextView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.WordChooseGameFragment

/**
 * Counts the finish scene's box number up with the animator.
 */
class ValueUpdateListener(private val fragment: WordChooseGameFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.view?.findViewById<TextView>(R.id.tv_finish_box_count)?.text = animation.animatedValue.toString()
    }
}
