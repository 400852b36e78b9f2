/*
 * When accept runs, it shows ivStar and builds an animator object from q_2.a on it, passing 1f,
 * 1f, an AccelerateInterpolator and 200L, then calls b() last. Any GameUtilShowNewRecord11Listener
 * built from this instance is attached before that call, so the other constructor values reach it
 * through this.
 */
package com.ralnedex.lingoskill.unity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import q.i.l.q_2
import t.b.p.c_2

class GameUtilShowNewRecord11<T>(
    val ivStar: ImageView,
    val viewGroup: ViewGroup,
    val context: Context,
    val i: Int,
    val starCount: Int,
    val addXp: Int,
    val gameType: Long,
    val xp: Int,
    val tvCoin: TextView
) : c_2<Long> {
    override fun accept(aLong: Long) {
        ivStar.visibility = View.VISIBLE
        val animator = q_2.a(ivStar)
        animator.b(1f)
        animator.c(1f)
        animator.a(AccelerateInterpolator())
        animator.a(200L)
        val listener = GameUtilShowNewRecord11Listener(this)
        // The listener is only attached while the animated view is still referenced
        val view = animator.a.get()
        if (view != null) {
            animator.a(view, listener)
        }
        animator.b()
    }
}
