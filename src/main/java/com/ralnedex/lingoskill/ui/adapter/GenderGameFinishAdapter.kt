/*
 * Lists each gender-game item after a round. Each row shows the item's sentence words in a flex
 * layout, its translation, a wrong or correct marker, and an audio click on the whole row. The
 * constructor calls progressMission for the gender game and sorts the given items by finish sort
 * index, so the rows appear in that order. convert loads each item's full object before reading
 * its words.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.game.ui2.GenderFinishAudioClickListener
import app.game.ui2.GenderFinishSentenceLayout

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameGenderHelper
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.tencent.mmkv.MMKV

import java.util.Collections
import java.util.Comparator

class GenderGameFinishAdapter(layoutResId: Int, data: List<GameGender>?, val audioPlayback: AudioPlayback)
    : BaseQuickAdapter<GameGender, BaseViewHolder>(layoutResId, data) {
    var audioIcon: ImageView? = null
    init {
        progressMission(GAME.GAME_GENDER)
        if (data != null) {
            val comparator = SortIndexComparator<GameGender>()
            if (data.size > 1)
                // The sort is in place and ascending by getFinishSortIndex, so items with index 0,
                // which get the wrong marker, come first. For example, indices 2, 0, 1 end up as
                // 0, 1, 2. A list of one item skips the sort, and a longer one must support
                // modification.
                Collections.sort(data, comparator)
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameGender) {
        // This is called before steamWords and getTrans are read from the item.
        GameGenderHelper.loadFullObject(item)
        val view = helper.getView<FlexboxLayout>(R.id.flex_sentence)
        val steamWords: List<Word> = item.steamWords
        val sentenceLayout = GenderFinishSentenceLayout(this, steamWords, view, mContext, null, steamWords, view)
        sentenceLayout.rightMargin = if (PhoneUtil.isAsianLan() && (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L || MMKV.defaultMMKV().decodeInt("cn_display") != 2)) 0 else 0
        // Word clicks are disabled and all three text colours are set to colorPrimary before
        // init() is called.
        sentenceLayout.disableClick(true)
        sentenceLayout.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary), ContextCompat.getColor(mContext, R.color.colorPrimary), ContextCompat.getColor(mContext, R.color.colorPrimary))
        sentenceLayout.init()

        helper.setText(R.id.tv_trans, item.getTrans())

        val pointView = helper.getView<View>(R.id.view_point)
        pointView.setBackgroundResource(when {
            // Index 0 shows the wrong marker. Otherwise a stored locateLanguage of 1 or 2 (default
            // 3) picks the _jk variant of the correct marker.
            item.getFinishSortIndex() == 0L -> R.drawable.ic_word_status_wrong
            arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)) -> R.drawable.ic_word_status_correct_jk
            else -> R.drawable.ic_word_status_correct
        })
        val audioIcon = helper.getView<ImageView>(R.id.iv_audio)
        // The listener gets this row's own audio icon view and the item it plays for.
        helper.itemView.setOnClickListener(GenderFinishAudioClickListener(this, audioIcon, item))
    }

    internal inner class SortIndexComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Each element is cast to GameGender, so this comparator only works on GameGender
            // lists despite its type parameter.
            val a = (o1 as GameGender).getFinishSortIndex()
            val b = (o2 as GameGender).getFinishSortIndex()
            return compareValues(a, b)
        }
    }
}
