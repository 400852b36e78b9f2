/*
 * Lets a ValueAnimator move a PointF along a quadratic Bézier curve bent by the control point
 * fixed at construction.
 */
package com.ralnedex.lingoskill.widget

import android.animation.TypeEvaluator
import android.graphics.PointF

class BezierEvaluator (private val mControlPoint:PointF): TypeEvaluator<PointF> {
    override fun evaluate(t:Float, StartPoint:PointF, EndPoint:PointF):PointF {
        return BezierUtil.CalculateBezierPointForQuadratic(t,StartPoint,mControlPoint,EndPoint)
    }
}
