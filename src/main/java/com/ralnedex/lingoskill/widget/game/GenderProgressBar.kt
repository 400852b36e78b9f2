/*
 * Draws a game progress bar: an arched hill with a gradient fill, a dashed quadratic Bezier guide
 * line, a solid line and a darker band over the part already travelled, and a ship bitmap tilted
 * to follow the curve. onMeasure sets the curve's start, control and end points from the width.
 * animateProgress runs a ValueAnimator along that curve, one second of play time per progress
 * step, and its listener writes the moving point and angle that onDraw reads. tallerOffset, raised
 * by beginTaller and cleared by beginSmaller, lifts the whole drawing by up to 120dp.
 */
package com.ralnedex.lingoskill.widget.game

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.ralnedex.lingoskill.unity.DimenUtil

import cn.lingodeer.plus.R

import com.ralnedex.lingoskill.widget.BezierEvaluator
import com.ralnedex.lingoskill.widget.BezierUtil

import kotlin.math.atan

class GenderProgressBar : View {
    /**
     * Steps already reached; one step is one second of animator play time, and this is stored only
     * when an animateProgress run reaches its target.
     */
    private var progress    : Int   = 0
    /**
     * Total steps; it sets the animator duration (6 steps give 6000 ms), but only when the
     * animator is built.
     */
    private var maxProgress : Int   = 6

    private var shader: Shader? = null
    private lateinit var mLinePaint : Paint
    private lateinit var mLinePaint2: Paint
    private lateinit var mBgPaint   : Paint
    private lateinit var mFgPaint   : Paint
    private var point1: PointF? = null
    private var point2: PointF? = null
    private var t = 0f
    private var anim: ValueAnimator? = null
    private var bitmap: Bitmap? = null

    /**
     * Ship position in view coordinates before the vertical translate; the listener truncates it
     * to whole pixels.
     */
    private var mMovePointX: Float = 0f
    private var mMovePointY: Float = 0f

    /**
     * Guide curve points, set in onMeasure and used by the animator and by both guide lines.
     */
    private var mStartPointX: Float = 0F
    private var mStartPointY: Float = 0F
    private var mControlPointX: Float = 0F
    private var mControlPointY: Float = 0F
    private var mEndPointX: Float = 0F
    private var mEndPointY: Float = 0F
    private var squal = 0.0

    /**
     * Upward shift in pixels, from 0 to 120dp; onDraw translates by 120dp minus this, so at 0
     * everything sits 120dp lower.
     */
    private var tallerOffset = 0f
    private var tallerAnimator: ValueAnimator? = null

    /**
     * Ship tilt in degrees, positive when the path rises to the right; the listener replaces it
     * only with non-NaN values.
     */
    private var mAngel = 18.4236

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Builds the paints once and loads the ship bitmap; if the bitmap is null, onDraw draws
     * nothing.
     */
    private fun init() {
        val context = context

        // 圆角背景
        mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#f6f6f6")
        }
        mBgPaint.style = Paint.Style.FILL

        mFgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#33000000")
        }
        mFgPaint.style = Paint.Style.FILL

        mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#B3FFFFFF")
        }
        mLinePaint.style = Paint.Style.STROKE
        // Dashes are 6dp long with 3dp gaps.
        mLinePaint.pathEffect = DashPathEffect(
            floatArrayOf(
                DimenUtil.dpToPx(6, context),
                DimenUtil.dpToPx(3, context)
            ), 0f
        )
        mLinePaint.strokeWidth = DimenUtil.dpToPx(1, context)

        mLinePaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FFFFFF")
        }
        mLinePaint2.style = Paint.Style.STROKE
        mLinePaint2.strokeWidth = DimenUtil.dpToPx(1.5, context)

        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.FILL
        }

        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.color_1Affffff)
            style = Paint.Style.FILL
        }

        bitmap = context.getDrawable(R.drawable.ic_gender_progress_ship)?.let {
            (it as BitmapDrawable).bitmap
        }
    }

    /**
     * Listeners are removed first so none is told about the cancel, and the null field makes
     * animateProgress build a fresh animator.
     */
    private fun destroyAnimation() {
        anim?.removeAllUpdateListeners()
        anim?.removeAllListeners()
        anim?.cancel()
        anim = null
    }

    /**
     * Each call makes a new linear 500 ms animator from 0 to 120dp that redraws on every frame.
     */
    private fun initTallerAnimation() {
        val context = context
        tallerAnimator = ValueAnimator.ofFloat(0f, DimenUtil.dpToPx(120, context)).apply {
            duration = 500L
            interpolator = LinearInterpolator()
            addUpdateListener {
                tallerOffset = it.animatedValue as Float
                invalidate()
            }
        }
    }

    private var path: Path? = null
    private var path2: Path? = null
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val context = context
        canvas.translate(0F, DimenUtil.dpToPx(120, context) -  tallerOffset)

        val bitmap = bitmap ?: return

        // Background hill: both side edges rise to 78dp and are joined by an arch whose control
        // point sits 10dp above the top at mid-width.
        path = (path ?: Path()).apply {
            reset()
            moveTo(0F, measuredHeight.toFloat())
            lineTo(0F, DimenUtil.dpToPx(78, context))
            quadTo((measuredWidth/2).toFloat(), -DimenUtil.dpToPx(10, context), measuredWidth.toFloat(),
                DimenUtil.dpToPx(78, context)
            )
            lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
            close()
        }
        //设置渐变
        if (shader == null) {
            // Built on the first draw only, so it keeps the size measured then; it fades from 32dp
            // down to the bottom.
            shader = LinearGradient(
                measuredWidth / 2f, DimenUtil.dpToPx(32, context), measuredWidth / 2f, measuredHeight.toFloat(),
                intArrayOf(Color.parseColor("#570096"), Color.parseColor("#00d355ff")),
                null, Shader.TileMode.REPEAT
            )
        }
        mBgPaint.shader = shader
        canvas.drawPath(path!!, mBgPaint)

        // 引导线
        path2 = (path2 ?: Path()).apply {
            reset()
            moveTo(mStartPointX, mStartPointY)
            quadTo(mControlPointX, mControlPointY, mEndPointX, mEndPointY)
        }
        canvas.drawPath(path2!!, mLinePaint)

        // path2 is reused for the travelled part of the guide, drawn over the dashes with the
        // solid paint.
        path2?.reset()

        path2?.moveTo(mStartPointX, mStartPointY)

        // With the control point at mid-width, the curve's x equals t times width, so mMovePointX
        // / width is the curve parameter t and (ax, ay) is the control point of the sub-curve up
        // to the ship. Example: width 1000, ship x 250 gives t 0.25 and ax = 0 + 500 × 0.25 = 125.
        val ax = mStartPointX - (mStartPointX - mControlPointX) / measuredWidth * mMovePointX
        val ay = mStartPointY - (mStartPointY - mControlPointY) / measuredWidth * mMovePointX

        path2?.quadTo(ax, ay, mMovePointX, mMovePointY)

        canvas.drawPath(path2!!, mLinePaint2)

        // 路径
        path?.reset()
        // Darker band: same left edge, then the travelled curve shifted 13dp down, closed straight
        // down at the ship's x.
        val tk = DimenUtil.dpToPx(13, context)
        path?.moveTo(0F, measuredHeight.toFloat())
        path?.lineTo(0F, DimenUtil.dpToPx(78, context))
        path?.quadTo(ax, ay + tk, mMovePointX, mMovePointY + tk)
        path?.lineTo(mMovePointX, measuredHeight.toFloat())
        path?.close()
        canvas.drawPath(path!!, mFgPaint)

        // The moving point lands a quarter across and three quarters down the bitmap; bitmap.width
        // / 4 is integer division.
        val zeroX = mMovePointX - bitmap.width / 4
        val zeroY = mMovePointY - bitmap.height * 3 / 4
        canvas.save()
        if (!mAngel.isNaN())
            // Positive degrees rotate clockwise, so the angle is negated to tip the ship up on a
            // rising slope, pivoting at the moving point.
            canvas.rotate(-mAngel.toFloat(), mMovePointX, mMovePointY)
        canvas.drawBitmap(bitmap, zeroX, zeroY, null)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val context = context

        val height = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)

        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

        mStartPointX = 0F
        mStartPointY = DimenUtil.dpToPx(65, context) // 两边垂直位置
        mControlPointX = (width / 2).toFloat()
        mControlPointY = DimenUtil.dpToPx(-23, context) // 弧顶位置
        mEndPointX = width.toFloat() // 右边零点横坐标
        mEndPointY = DimenUtil.dpToPx(65, context)  // 右边垂直位置

        // The ship's y is put on the curve start only while it is at the left edge; a ship that
        // has moved keeps its point through later measures.
        if (mMovePointX == 0F) {
            mMovePointX = 0F
            mMovePointY = mStartPointY
        }
    }

    /**
     * 设置进度
     */
    fun animateProgress(newProgress: Int) {

        // The evaluator and its endpoints are fixed when the animator is built, so later calls
        // reuse them until destroyAnimation clears the field.
        if (anim == null) {
            // 设置贝塞尔曲线控制点
            anim = ValueAnimator.ofObject(
                BezierEvaluator(
                    PointF(
                        mControlPointX,
                        mControlPointY
                    )
                ),
                PointF(
                    mStartPointX,
                    mStartPointY
                ),
                PointF(
                    mEndPointX,
                    mEndPointY
                )
            ).apply {
                duration = maxProgress * 1000L
                interpolator = LinearInterpolator()
            }
        }

        // Only one listener is kept, so each call replaces the previous target.
        anim?.removeAllUpdateListeners()
        anim?.addUpdateListener {
            // Once destroy has been called, every frame is ignored.
            if (destroy) return@addUpdateListener

            point1 = it.animatedValue as PointF
            t = it.animatedFraction
            point2 = BezierUtil.CalculateBezierAngelForQuadratic(
                t, PointF(
                    mStartPointX,
                    mStartPointY
                ), PointF(
                    mControlPointX,
                    mControlPointY
                ), PointF(
                    mEndPointX,
                    mEndPointY
                )
            )

            // point1 is truncated to whole pixels before being stored.
            mMovePointX = point1!!.x.toInt().toFloat()
            mMovePointY = point1!!.y.toInt().toFloat()

            // The y difference is flipped because screen y grows downward; atan keeps the angle
            // between -90 and 90 degrees.
            squal = atan(((point1!!.y - point2!!.y) / (point2!!.x - point1!!.x)).toDouble())

            // Zero differences in both coordinates make the ratio NaN, and atan of that is NaN. In that
            // case the previous angle is kept.
            if (!Math.toDegrees(squal).isNaN())
                mAngel = Math.toDegrees(squal)

            invalidate()

            // Stops at the first frame at or past newProgress seconds. Example: progress 2 and
            // newProgress 3 play from 2000 ms to about 3000 ms, which is fraction 1/3 to 1/2 when
            // maxProgress is 6.
            if (it.currentPlayTime >= newProgress * 1000L) {
                it.removeAllUpdateListeners()
                it.removeAllListeners()
                it.cancel()
                progress = newProgress
            }
        }
        // Seeks to the stored progress, so playback covers only the span from the last reached
        // step to newProgress.
        anim?.currentPlayTime = progress * 1000L
        anim?.start()
    }

    private var destroy = false
    /**
     * The flag is never cleared, so the view ignores animator frames from then on.
     */
    fun destroy() {
        destroy = true
        destroyAnimation()
    }

    /**
     * Goes through reset because the duration is read only when the animator is built.
     */
    fun setMax(max: Int) {
        maxProgress = max
        reset()
    }

    fun reset() {
        mMovePointX = 0F
        // Parks the ship 17dp above the bottom at the left edge; since x is 0, a later onMeasure
        // moves it onto the curve start.
        mMovePointY = height - DimenUtil.dpToPx(16, context) - DimenUtil.dpToPx(1, context)
        progress = 0
        destroyAnimation()

        beginSmaller()
    }

    /**
     * Returns a new PointF in view coordinates, without the translate applied in onDraw.
     */
    fun getCurrentPoint(): PointF {
        return PointF().apply {
            x = mMovePointX
            y = mMovePointY
        }
    }

    fun beginTaller() {
        tallerAnimator?.removeAllUpdateListeners()
        tallerAnimator?.cancel()
        // Starts from offset 0 every time, even if an earlier rise stopped partway.
        initTallerAnimation()

        tallerAnimator?.start()
    }

    fun beginSmaller() {
        tallerAnimator?.removeAllUpdateListeners()
        tallerAnimator?.cancel()
        // The offset drops to 0 at once, with no animation.
        tallerOffset = 0f
        invalidate()
    }
}
