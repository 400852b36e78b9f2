/*
 * Binds each phrase in a brick game review list. It loads the full phrase and draws its stem list
 * through a non-clickable BrickSentenceLayout in colorPrimary. It also shows the translation and
 * fills a green DonutProgress ring from the correct rate. Row taps are handled by
 * BrickReviewAudioClickListener, and the audio icon appears only for the listed keyLanguage
 * values.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.game.ui2.BrickReviewAudioClickListener
import app.game.ui2.BrickSentenceLayout
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.widget.DonutProgress
import com.tencent.mmkv.MMKV

class BrickGameReviewAdapter(layoutResId: Int, data: List<GamePhrase>?, val audioPlayback: AudioPlayback, groupId: Long) : BaseQuickAdapter<GamePhrase, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts null and is not assigned anywhere in this class.
     */
    var audioIcon: ImageView? = null

    override fun convert(helper: BaseViewHolder, item: GamePhrase) {
        // Runs before stemList and trans are read below.
        GamePhrase.loadFullObject(item)
        val flexSentence = helper.getView<FlexboxLayout>(R.id.flex_sentence)
        val sentenceLayout = BrickSentenceLayout(this, item, flexSentence, mContext, "", item.stemList, flexSentence)
        // Asian-language sentences are laid out without a gap between words
        if (PhoneUtil.isAsianLan() && (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L || MMKV.defaultMMKV().decodeInt("cn_display") != 2)) {
            sentenceLayout.setRightMargin(0)
        } else {
            // This branch is used when isAsianLan() is false, or when keyLanguage is 0 and
            // cn_display is 2.
            sentenceLayout.setRightMargin(4)
        }
        sentenceLayout.disableClick(true)
        sentenceLayout.setTextColor(
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary))
        sentenceLayout.init()
        helper.setText(R.id.tv_trans, item.trans)
        val ivAudio = helper.getView<ImageView>(R.id.iv_audio)
        helper.itemView.setOnClickListener(BrickReviewAudioClickListener(this, ivAudio, item))
        val pbMember = helper.getView<DonutProgress>(R.id.pb_member)
        pbMember.finishedStrokeColor = Color.parseColor("#7ED321")

        // correctRate is scaled by 100, e.g. 0.4 fills the ring to 40.
        pbMember.progress = item.correctRate * 100

        // setGone(id, true) makes the icon visible, so it shows only when keyLanguage is 2, 1, 4,
        // 5, 0 or 3, and the -1 default hides it when the value is unset.
        helper.setGone(R.id.iv_audio, arrayOf(2L, 1L, 4L, 5L, 0L, 3L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
    }
}
