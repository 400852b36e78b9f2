/*
 * Lists languages under group headers. Type 0 rows use the group header layout and get no binding
 * here, while type 1 rows show a LanguageItem's two icons, name and selection background. The
 * highlight state comes from MMKV, and the last highlighted row's view is kept in selectedItemView
 * for the click listener.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.view.View
import app.game.ui2.LanguageItemClickListener

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralnedex.lingoskill.`object`.LanguageItem
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.ResUtil
import com.tencent.mmkv.MMKV

class ChooseLanguageAdapter(data: MutableList<MultiItemEntity>?)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    var selectedItemView: View? = null

    init {
        addItemType(0, R.layout.item_explore_more_group)
        addItemType(1, R.layout.item_choose_language_2)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (item.itemType == 1) {
            item as LanguageItem
            // Both icons are looked up by a drawable name made of a fixed prefix and the language
            // code of the item's keyLanguage.
            val resIdSmall = ResUtil.getResByDrawableName(
                    "ic_left_draw_lan_${PhoneUtil.getKeyLanguageCode(item.keyLanguage)}")
            val resId = ResUtil.getResByDrawableName(
                    "ic_language_item_${PhoneUtil.getKeyLanguageCode(item.keyLanguage)}")
            helper.setImageResource(R.id.iv_lan_small, resIdSmall)
            helper.setImageResource(R.id.iv_lan_main, resId)
            helper.setText(R.id.tv_language_name, item.name)
            val locate = MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)
            // A row is highlighted only if its locate is non-null and equals the stored
            // locateLanguage (default 3), and its keyLanguage equals the stored keyLanguage
            // (default -1). A match also records the row in selectedItemView.
            when {
                item.locate == null || locate != item.locate ->
                    helper.itemView.setBackgroundResource(R.drawable.bg_language_item)
                MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == item.keyLanguage -> {
                    helper.itemView.setBackgroundResource(R.drawable.bg_language_item_selected)
                    selectedItemView = helper.itemView
                }
                else -> helper.itemView.setBackgroundResource(R.drawable.bg_language_item)
            }
            // Tapping moves the highlight from the last selected view to this row and opens
            // LanguageSwitchActivity, which stores the choice.
            helper.itemView.setOnClickListener(LanguageItemClickListener(this, helper, item))
        }
    }
}
