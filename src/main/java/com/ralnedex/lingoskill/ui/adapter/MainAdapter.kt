/*
 * Binds each section row of the main game screen: a title plus a horizontal RecyclerView that gets
 * a new MainSectionAdapter over the section's games on every bind and is scrolled to the game last
 * stored for that section.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.ui2.SectionScrollRunnable
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameItemSection
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref

class MainAdapter(
    layoutResId: Int,
    data: List<GameItemSection>,
    val parentView: View,
    val fragmentManager: FragmentActivity
) : BaseQuickAdapter<GameItemSection, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: GameItemSection) {
        holder.setText(R.id.tv_section_title, item.sectionHeader)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_section)
        // The key combines the current keyLanguage and the section type, e.g. keyLanguage 2 and
        // sectionType 1 read "2-section-1"; -1 means nothing is stored.
        val type = MMKV.defaultMMKV().decodeLong(MMKV.defaultMMKV().decodeLong("keyLanguage", -1).toString() + "-section-" + item.sectionType, -1)
        // The adapter and layout manager are attached while the arguments are evaluated, before
        // the runnable is posted, so it runs on an already wired list; the last matching game wins
        // and no match keeps index 0.
        recyclerView.post(SectionScrollRunnable(run {
            // Position of the stored game type within this section, 0 if none is stored
            var index = 0
            if (type != -1L)
                for ((i, gameItem) in item.sectionList.withIndex())
                    if (gameItem.type.toLong() == type) {
                        index = i
                    }
            Ref.IntRef().apply { element = index }
        }, recyclerView, item, MainSectionAdapter(R.layout.item_main_section_item, item.sectionList, fragmentManager, item.sectionType, parentView).apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = this
        }))
    }
}
