/*
 * Shows the rows of a finished brick phrase game. The constructor reports progress for GAME_PHRASE
 * and sorts the rows by finishSortIndex. On each bind the phrase is fully loaded and its stem list
 * is drawn through a BrickPhraseSentenceLayout with clicks disabled and colorPrimary text. The row
 * also gets its translation and a wrong or correct status dot, and row taps go to
 * BrickPhraseAudioClickListener. The audio icon is shown only for the listed keyLanguage values.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.game.ui2.BrickPhraseAudioClickListener
import app.game.ui2.BrickPhraseSentenceLayout
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.tencent.mmkv.MMKV
import java.util.Collections

class BrickGameFinishAdapter(layoutResId: Int, data: MutableList<GamePhrase>?, val audioPlayback: AudioPlayback) : BaseQuickAdapter<GamePhrase, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts null and is not assigned anywhere in this class.
     */
    var audioIcon: ImageView? = null

    init {
        progressMission(GAME.GAME_PHRASE)
        if (data != null && data.size > 1) {
            // A null finishSortIndex sorts ahead of any number, and the passed list is reordered
            // in place.
            val cp = compareBy<GamePhrase> { it.finishSortIndex }
            if (data.size > 1) {
                Collections.sort(data, cp)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: GamePhrase) {
        // Runs before stemList and trans are read below.
        GamePhrase.loadFullObject(item)
        val flexSentence = helper.getView<FlexboxLayout>(R.id.flex_sentence)
        val sentenceLayout = BrickPhraseSentenceLayout(this, item, flexSentence, mContext, null, item.stemList, flexSentence)
        // Asian-language sentences are laid out without a gap between words
        if (PhoneUtil.isAsianLan() && (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L || MMKV.defaultMMKV().decodeInt("cn_display") != 2)) {
            sentenceLayout.rightMargin = 0
        } else {
            // This branch is taken when isAsianLan() is false, or when keyLanguage is 0 and
            // cn_display is 2.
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
                            // Only an index of exactly 0 selects the wrong icon. Null or any other
                            // value selects a correct icon, which uses the _jk variant when
                            // locateLanguage is 1 or 2 (3 when unset).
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
        val ivAudio = helper.getView<ImageView>(R.id.iv_audio)
        // Clears an animation a recycled row may still carry from an earlier bind.
        AnimationUtil.stopAnimation(ivAudio.background)

        helper.itemView.setOnClickListener(BrickPhraseAudioClickListener(this, ivAudio, item))
        // setGone(id, true) means visible here, so the icon shows only when keyLanguage is one of
        // 2, 1, 4, 5, 0, 6 or 3. The -1 default hides it when the value is unset.
        helper.setGone(R.id.iv_audio, arrayOf(2L, 1L, 4L, 5L, 0L, 6L, 3L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
    }
}
