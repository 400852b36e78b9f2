/*
 * Evaluates points on quadratic and cubic Bézier curves for a parameter t, plus a point on the
 * segment from the control point to the end point.
 */
package com.ralnedex.lingoskill.widget

import android.graphics.PointF

object BezierUtil {

    /**
     * 二阶贝塞尔曲线
     */
    fun CalculateBezierPointForQuadratic(t:Float, pS:PointF, pC:PointF, pE:PointF):PointF {
        val pt = PointF()

        val temp = 1- t
        // The weights (1-t)², 2t(1-t) and t² sum to 1; t=0.5 with start (0,0), control (10,20) and
        // end (20,0) gives (10,10).
        pt.x = temp * temp * pS.x + 2 * t * temp * pC.x + t * t * pE.x
        pt.y = temp * temp * pS.y + 2 * t * temp * pC.y + t * t * pE.y

        return pt
    }

    /**
     * 二阶贝塞尔曲线的切线方向点（控制点与终点之间的线性插值）
     */
    fun CalculateBezierAngelForQuadratic(t:Float, pS:PointF, pC:PointF, pE:PointF):PointF {
        val pt = PointF()

        val temp = 1- t
        // This is a linear blend of control and end: t=0 returns the control point and t=1 returns
        // the end point.
        pt.x = temp * pC.x + t * pE.x
        pt.y = temp * pC.y + t * pE.y

        return pt
    }

    /**
     * 三阶贝塞尔曲线
     */
    fun CalculateBezierPointForCubic(t:Float, pS:PointF
                                     , pC1:PointF
                                     , pC2:PointF
                                     , pE:PointF):PointF {
        val pt = PointF()
        val temp = 1- t
        // The cubic weights (1-t)³, 3t(1-t)², 3t²(1-t) and t³ give the start at t=0 and the end at
        // t=1.
        pt.x = (temp * temp * temp * pS.x + 3 * t * temp * temp * pC1.x + 3 * t * t * temp * pC2.x + t * t * t * pE.x)
        pt.y = (temp * temp * temp * pS.y + 3 * t * temp * temp * pC1.y + 3 * t * t * temp * pC2.y + t * t * t * pE.y)
        return pt
    }
}
