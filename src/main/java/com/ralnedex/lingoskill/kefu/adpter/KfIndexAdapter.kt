/*
 * Lays out each help-center category row by filling its right-hand flex layout with one tappable
 * text view per sub-item. BaseQuickAdapter calls convert for each row. Each tap goes to
 * KfIndexClickListener along with this adapter and the tapped sub-item.
 */
package com.ralnedex.lingoskill.kefu.adpter

import android.view.LayoutInflater
import android.widget.TextView

import app.kefu.ui.KfIndexClickListener

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.kf5.sdk.helpcenter.entity.HelpCenterItem

class KfIndexAdapter(layoutResId: Int, data: MutableList<HelpCenterItem>?) :
        BaseQuickAdapter<HelpCenterItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: HelpCenterItem?) {
        val helpCenterItem = item as HelpCenterItem
        val flexLayout = helper!!.getView<FlexboxLayout>(R.id.flex_right)


        // 子项数量取偶数
        val count = if (helpCenterItem.subItems.size % 2 == 0) {
            helpCenterItem.subItems.size
        } else {
            helpCenterItem.subItems.size - 1
        }

        // Rows are recycled, so the previous item's entries must be cleared before this item's are
        // added.
        flexLayout.removeAllViews()
        for (i in 0 until count) {
            val subItem = helpCenterItem.subItems[i] as HelpCenterItem
            val subView = LayoutInflater.from(mContext).inflate(R.layout.item_kf_item_right, flexLayout, false) as TextView

            // Shows the part of the title after the first "###"; the search adapter shows the part
            // before it.
            subView.text = subItem.title.split("###")[1]
            flexLayout.addView(subView)
            subView.setOnClickListener(KfIndexClickListener(this, subItem))
        }
    }
}
