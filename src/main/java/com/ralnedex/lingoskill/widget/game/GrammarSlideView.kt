package com.ralnedex.lingoskill.widget.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ralnedex.lingoskill.unity.DimenUtil

/**
 * The stroke through a key word of a grammar card (a word too many, or the wrong word): a red line
 * across the middle of the word cell.
 */
class GrammarSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFE53935.toInt()
        strokeWidth = DimenUtil.dpToPx(2, context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
    }
}
