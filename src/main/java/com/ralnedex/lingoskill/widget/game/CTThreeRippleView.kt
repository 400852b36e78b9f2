package com.ralnedex.lingoskill.widget.game

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The CT three audio button while the dialogue plays: rings that widen and fade from the centre.
 * start() runs them, stop() clears them.
 */
class CTThreeRippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB300") }
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    fun start() {
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        fraction = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f
        // Two rings half a cycle apart.
        for (shift in floatArrayOf(0f, 0.5f)) {
            val f = (fraction + shift) % 1f
            paint.alpha = ((1f - f) * 255).toInt()
            canvas.drawCircle(width / 2f, height / 2f, radius * f, paint)
        }
    }
}
