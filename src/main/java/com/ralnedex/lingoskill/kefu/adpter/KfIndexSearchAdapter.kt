/*
 * Binds help-center search results to rows. It puts the part of each title before the first "###"
 * into tv_title and hands row taps to KfIndexSearchClickListener with the adapter, the item and
 * the holder.
 */
package com.ralnedex.lingoskill.kefu.adpter

import app.kefu.ui.KfIndexSearchClickListener

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kf5.sdk.helpcenter.entity.HelpCenterItem

class KfIndexSearchAdapter(layoutResId: Int, data: MutableList<HelpCenterItem>?) :
        BaseQuickAdapter<HelpCenterItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: HelpCenterItem?) {
        val helpCenterItem = item as HelpCenterItem?
        if (helpCenterItem != null) {
            val title = helpCenterItem.title.split("###")
            helper!!.setText(R.id.tv_title, title[0])
            helper.itemView.setOnClickListener(KfIndexSearchClickListener(this, helpCenterItem, helper))
        }
    }
}
