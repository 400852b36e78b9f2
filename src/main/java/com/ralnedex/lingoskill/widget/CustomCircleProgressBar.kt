/*
 * Draws a circular progress indicator: a thin full circle in insideColor under a thicker arc in
 * outsideColor, whose sweep is progress/maxProgress of 360 degrees. Every constructor reads the
 * styled attributes into the fields through init. init also creates the single Paint that onDraw
 * reconfigures for each of the two strokes. The synchronized setters validate their input, clamp
 * progress to maxProgress and schedule a redraw. onMeasure sizes the view to the ring's diameter
 * plus the stroke width unless the parent fixes a size.
 */
package com.ralnedex.lingoskill.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat


import com.ralnedex.lingoskill.unity.DimenUtil

import cn.lingodeer.plus.R

class CustomCircleProgressBar : View{
    var outsideColor: Int = 0
    var insideColor: Int = 0
    private var progress: Float = 0f
    private var maxProgress: Int = 0

    var progressWidth: Float = 0.toFloat()
    var outsideRadius: Float = 0.toFloat()
    /**
     * Holds the raw direction code 0–3 read from attributes; the default 1 maps to the top.
     */
    private var direction: Int = 1
    private lateinit var paint: Paint
    private var animator: ValueAnimator? = null

    /**
     * Degrees follow Canvas arc angles: 0 is the 3 o'clock position and angles grow clockwise, so
     * TOP at 270 starts the arc at 12 o'clock.
     */
    enum class DirectionEnum private constructor(val direction: Int, val degree: Float) {

        LEFT(0, 180f),
        TOP(1, 270f),
        RIGHT(2, 0f),
        BOTTOM(3, 90f);

        fun equalsDescription(description: Int): Boolean {
            return this.direction == description
        }

        companion object {

            /**
             * Any code outside 0–3 falls back to RIGHT, so the arc then starts at 0 degrees.
             */
            private fun getDirection(direction: Int): DirectionEnum {
                for (de in DirectionEnum.values()) {
                    if (de.equalsDescription(direction)) {
                        return de
                    }
                }
                return RIGHT
            }

            fun getDegree(direction: Int): Float {
                return getDirection(direction).degree
            }
        }
    }

    constructor(context: Context) : this(context, null)

    /**
     * The TypedArray obtained here is recycled inside init, so it must not be used after init
     * returns.
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        val array = context.theme
                .obtainStyledAttributes(
                        set,
                        R.styleable.CustomCircleProgressBar,
                        0,
                        0)

        init(array)
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        val array = context.theme
                .obtainStyledAttributes(
                        set,
                        R.styleable.CustomCircleProgressBar,
                        defStyleAttr,
                        0)
        init(array)
    }

    private val progressText: String
        private get() = (progress / maxProgress * 100).toInt().toString() + "%"

    @Synchronized
    fun getMaxProgress(): Int {
        return maxProgress
    }

    /**
     * Zero is accepted; only negative values throw.
     */
    @Synchronized
    fun setMaxProgress(max: Int) {
        if(max<0){
            throw IllegalArgumentException("maxProgress should not be less than 0")
        }
        maxProgress = max
    }

    @Synchronized
    fun getProgress(): Float {
        return progress
    }

    /**
     * Values above maxProgress are clamped: with max 100, p 150 stores 100. postInvalidate lets
     * this be called from a non-UI thread.
     */
    @Synchronized
    fun setProgress(p: Int) {
        if(p<0){
            throw IllegalArgumentException("progress should not be less than 0")
        }
        progress = (if(p>maxProgress) maxProgress else p).toFloat()
        postInvalidate()
    }

    /**
     * The defaults are a 90dp radius, a 6dp stroke, max 100, direction 1 and progress 0; every
     * read happens before recycle.
     */
    private fun init(array: TypedArray) {
        outsideColor = array.getColor(R.styleable.CustomCircleProgressBar_outsideColor, ContextCompat.getColor(context, R.color.colorAccent))
        outsideRadius = array.getDimension(R.styleable.CustomCircleProgressBar_outsideRadius, DimenUtil.dpToPx(90, context))
        insideColor = array.getColor(R.styleable.CustomCircleProgressBar_insideColor, Color.parseColor("#78F6FF"))
        progressWidth = array.getDimension(R.styleable.CustomCircleProgressBar_progressWidth, DimenUtil.dpToPx(6, context))
        progress = array.getFloat(R.styleable.CustomCircleProgressBar_progress, 0f)
        maxProgress = array.getInt(R.styleable.CustomCircleProgressBar_maxProgress, 100)
        direction = array.getInt(R.styleable.CustomCircleProgressBar_direction, 1)
        array.recycle()
        paint = Paint()
    }

    private fun startAnim(mProgress: Float) {
        val valueAnimator = ValueAnimator.ofFloat(0f, mProgress)
        valueAnimator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            postInvalidate()
        }
        valueAnimator.startDelay = 500
        valueAnimator.duration = 2000
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.start()
        animator= valueAnimator
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The centre uses width for both coordinates, so the ring sits at (width/2, width/2) and
        // is vertically centred only when height equals width.
        val center = width / 2

        //inside circle
        paint.color = insideColor
        paint.style = Paint.Style.STROKE
        // The inner circle has half the arc's stroke width at the same radius, so the arc covers
        // it fully wherever the arc is drawn.
        paint.strokeWidth= progressWidth*0.5f
        paint.isAntiAlias = true
        canvas.drawCircle(center.toFloat(), center.toFloat(), outsideRadius, paint)

        //outside circle
        paint.strokeWidth = progressWidth
        paint.color = outsideColor
        val rectF = RectF(center - outsideRadius, center - outsideRadius, center + outsideRadius, center + outsideRadius)//扇形绘制的圆的外切矩形
        val start = DirectionEnum.getDegree(direction)//起点弧度
        // For example, progress 25 of 100 gives 90 degrees; starting from TOP (270), the arc runs
        // clockwise to 3 o'clock.
        val sweep = progress / maxProgress * 360//扫过弧度
        canvas.drawArc(rectF, start, sweep, false, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expectWidth: Int
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        // For AT_MOST and UNSPECIFIED, the size is the diameter plus one stroke width, truncated
        // to Int; with the defaults that is 2×90dp + 6dp = 186dp in pixels. Width and height are
        // decided independently.
        expectWidth = if (widthSpecMode == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            (2 * outsideRadius + progressWidth).toInt()
        }
        var expectHeight: Int
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        expectHeight = if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            (2 * outsideRadius + progressWidth).toInt()
        }
        setMeasuredDimension(expectWidth, expectHeight)
    }



}
