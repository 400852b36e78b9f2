package com.ralnedex.lingoskill.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring progress: a grey full circle with an arc of progress/max of 360 degrees drawn over it in the
 * finished colour, starting at the top.
 */
class DonutProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()

    var max: Int = 100
        set(value) {
            if (value > 0) field = value
            invalidate()
        }
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, max.toFloat())
            invalidate()
        }
    @set:JvmName("updateFinishedStrokeColor")
    var finishedStrokeColor: Int = Color.rgb(66, 145, 241)
        set(value) {
            field = value
            invalidate()
        }

    fun setFinishedStrokeColor(color: Int) {
        finishedStrokeColor = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = minOf(width, height) / 10f
        paint.strokeWidth = stroke
        rect.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        paint.color = Color.rgb(221, 221, 221)
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = finishedStrokeColor
        canvas.drawArc(rect, -90f, progress / max * 360f, false, paint)
    }
}
