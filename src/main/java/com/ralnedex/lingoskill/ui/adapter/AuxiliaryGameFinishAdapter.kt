/*
 * Shows the rows of a finished auxiliary game. The constructor reports progress for GAME_AUXILIARY
 * and reorders the rows, and convert then binds one row at a time. Each row draws its stem list
 * through an AuxiliarySentenceLayout inside the row's FlexboxLayout, with clicks disabled and all
 * three text colours set to colorPrimary. It also shows the translation and a status dot, and
 * passes row taps to AuxiliaryAudioClickListener along with this adapter and the audio icon.
 * Spacing and icon choice are read from the default MMKV store on every bind.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.game.ui2.AuxiliaryAudioClickListener
import app.game.ui2.AuxiliarySentenceLayout
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.tencent.mmkv.MMKV
import java.util.Collections

class AuxiliaryGameFinishAdapter(layoutResId: Int, data: MutableList<GameAuxiliary>?, val audioPlayback: AudioPlayback) : BaseQuickAdapter<GameAuxiliary, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts null and is not assigned anywhere in this class.
     */
    var audioIcon: ImageView? = null

    init {
        progressMission(GAME.GAME_AUXILIARY)
        if (data != null && data.size > 1) {
            // compareBy orders by finishSortIndex ascending and puts a null index ahead of any
            // number; Collections.sort then reorders the passed list in place.
            val cp = compareBy<GameAuxiliary> { it.finishSortIndex }
            if (data.size > 1) {
                Collections.sort(data, cp)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameAuxiliary) {
        val flexSentence = helper.getView<FlexboxLayout>(R.id.flex_sentence)
        val sentenceLayout = AuxiliarySentenceLayout(this, item, flexSentence, mContext, null, item.stemList, flexSentence)
        // Asian-language sentences are laid out without a gap between words
        if (PhoneUtil.isAsianLan() && (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L || MMKV.defaultMMKV().decodeInt("cn_display") != 2)) {
            sentenceLayout.rightMargin = 0
        } else {
            // This branch is reached when isAsianLan() is false, or when keyLanguage is 0 and
            // cn_display is 2, so those two settings keep a gap of 4 even for an Asian language.
            sentenceLayout.rightMargin = 4
        }
        sentenceLayout.disableClick(true)
        sentenceLayout.setTextColor(
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary))
        sentenceLayout.init()
        helper.setText(R.id.tv_trans, item.trans)
        helper.getView<View>(R.id.view_point)
                .setBackgroundResource(
                        when {
                            // Only a finishSortIndex of exactly 0 picks the wrong icon; null or
                            // any other value, e.g. 3, picks a correct icon, and the _jk variant
                            // is used when locateLanguage is 1 or 2 (3 when unset, which gives the
                            // plain icon).
                            null == (item.finishSortIndex) -> {
                                false
                            }
                            (item.finishSortIndex) == 0L -> {
                                true
                            }
                            else -> {
                                false
                            }
                        }.let {
                            if (it) R.drawable.ic_word_status_wrong
                            else if (arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))) R.drawable.ic_word_status_correct_jk
                            else R.drawable.ic_word_status_correct
                        }
                )
        // In this adapter library setGone(id, true) makes the view visible, so the audio icon is
        // always shown here.
        helper.setGone(R.id.iv_audio, true)
        val ivAudio = helper.getView<ImageView>(R.id.iv_audio)
        // Stops any animation left on the icon's background by an earlier bind of this recycled
        // row view.
        AnimationUtil.stopAnimation(ivAudio.background)

        helper.itemView.setOnClickListener(AuxiliaryAudioClickListener(this, ivAudio, item))
    }
}
