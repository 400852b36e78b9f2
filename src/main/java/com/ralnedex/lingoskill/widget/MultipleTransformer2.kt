/*
 * Scales and shifts ViewPager pages by their measured offset from the current scroll position, not
 * by the position argument. Pages within one page width grow toward full size and move toward the
 * centre. Pages further out stay at 0.9 scale, shifted 40dp inward.
 */
package com.ralnedex.lingoskill.widget

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.ralnedex.lingoskill.unity.DimenUtil

import kotlin.math.abs

class MultipleTransformer2(private val mViewPager:ViewPager) {

	init {
		// An adapter must already be set; every page is kept attached so that all of them can be
		// transformed.
		mViewPager.offscreenPageLimit= mViewPager.adapter!!.count
	}

	fun transformPage(view:View, position:Float) {
		// position  全部滑出：左 -1  ，右1  ，进来的0

		val width=mViewPager.measuredWidth-mViewPager.paddingLeft-mViewPager.paddingRight//当前view宽度
		// An offset of 0.5 means the page's left edge sits half a page width past the content
		// start; this gives scale 0.95 and a -20dp shift.
		val offsetValue=(view.left-(mViewPager.scrollX+mViewPager.paddingLeft)).toFloat()/width//位移的比率

		view.alpha=abs(abs(offsetValue)-1)+0.5f

		when {
			offsetValue<-1 -> {
				view.scaleX=0.9f
				view.scaleY=0.9f
				view.alpha=1.0f
				view.translationX=DimenUtil.dpToPx(40, mViewPager.context) //组件滑出

			}
			offsetValue<=1 -> {
				view.scaleX=0.9f+(1-abs(offsetValue))*(1-0.9f)
				view.scaleY=0.9f+(1-abs(offsetValue))*(1-0.9f)
				view.alpha=1.0f

				view.translationX=  //组件居中
					DimenUtil.dpToPx(-40, mViewPager.context)*offsetValue
			}
			else -> {
				//滑出
				view.scaleX=0.9f
				view.scaleY=0.9f
				view.alpha=1.0f
				view.translationX=DimenUtil.dpToPx(-40, mViewPager.context) //组件滑出

			}
		}

	}
}
