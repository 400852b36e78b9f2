/*
 * Keeps horizontal drags inside this RecyclerView. On press it forbids the parent from
 * intercepting. On each move it compares the change since the previous event, keeping that ban
 * when horizontal travel is at least the vertical travel and lifting it otherwise.
 */
package com.ralnedex.lingoskill.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * <pre>
 * description   :横向滑动的RecyclerView
</pre> *
 */

class HorizontalRecyclerView : RecyclerView{

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):super(context, attrs
        , defStyle)


    private var lastX=0
    private var lastY=0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Raw screen coordinates are used so that the list's own scrolling does not alter the
        // deltas.
        val x=ev.rawX.toInt()
        val y=ev.rawY.toInt()
        when(ev.action){
            MotionEvent.ACTION_MOVE->{
                val deltaX=x-lastX
                val deltaY=y-lastY

                // A tie, such as a diagonal move of 5px by 5px, counts as horizontal.
                if(abs(deltaX)+0>= abs(deltaY)+0){
                    parent.requestDisallowInterceptTouchEvent(true)
                }else{
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                lastX=x
                lastY=y
            }
            MotionEvent.ACTION_DOWN->{
                lastX=x
                lastY=y
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)

    }
}
