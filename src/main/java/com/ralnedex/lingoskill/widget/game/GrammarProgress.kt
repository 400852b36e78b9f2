package com.ralnedex.lingoskill.widget.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ralnedex.lingoskill.unity.DimenUtil

/**
 * The step bar of a grammar round: max segments in a row, the first progress of them filled.
 * A round passes at 6 right answers, so max starts at 6.
 */
class GrammarProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var max = 6
    private var progress = 0
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFC107.toInt() }
    private val gap = DimenUtil.dpToPx(4, context)
    private val cell = RectF()

    fun setMax(max: Int) {
        this.max = max
        progress = Math.min(progress, max)
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = Math.max(0, Math.min(progress, max))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (max <= 0) return
        val width = (this.width - gap * (max - 1)) / max
        val radius = height / 2f
        for (i in 0 until max) {
            cell.set(i * (width + gap), 0f, i * (width + gap) + width, height.toFloat())
            canvas.drawRoundRect(cell, radius, radius, if (i < progress) donePaint else emptyPaint)
        }
    }
}
