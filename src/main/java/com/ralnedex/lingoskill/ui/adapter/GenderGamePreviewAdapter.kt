/*
 * Binds one gender-game sentence per row for preview. Each bind first passes the item to
 * GameGenderHelper.loadFullObject, then reads its steamWords and trans. Its words are laid out in
 * a FlexboxLayout through GenderPreviewSentenceLayout, with clicks disabled and every text color
 * set to colorPrimary. Tapping the whole row goes to a GenderPreviewAudioClickListener, and a
 * donut shows the item's correct rate.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.graphics.Color
import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.game.ui2.GenderPreviewAudioClickListener
import app.game.ui2.GenderPreviewSentenceLayout

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameGenderHelper
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.widget.DonutProgress
import com.tencent.mmkv.MMKV

class GenderGamePreviewAdapter(layoutResId: Int, data: MutableList<GameGender>, val audioPlayback: AudioPlayback) : BaseQuickAdapter<GameGender, BaseViewHolder>(layoutResId, data) {
    /**
     * Public and shared by all rows; this adapter is handed to each row's sentence layout and
     * click listener, which can reach it and audioPlayback.
     */
    var audioView: ImageView? = null
    override fun convert(helper: BaseViewHolder, item: GameGender) {
        GameGenderHelper.loadFullObject(item)

        val flexBoxLayout = helper.getView<FlexboxLayout>(R.id.flex_sentence)
        // The same steamWords list and flexbox are passed in two argument positions.
        val sentenceLayout = GenderPreviewSentenceLayout(this, item.steamWords, flexBoxLayout, mContext, null, item.steamWords, flexBoxLayout)
        if (PhoneUtil.isAsianLan() && (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L || MMKV.defaultMMKV().decodeInt("cn_display") != 2)) {
            sentenceLayout.setRightMargin(0)
        } else {
            sentenceLayout.setRightMargin(0)
        }
        sentenceLayout.disableClick(true)
        sentenceLayout.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary),
                ContextCompat.getColor(mContext, R.color.colorPrimary),
                ContextCompat.getColor(mContext, R.color.colorPrimary))
        // init runs last, after margin, click and color settings are in place.
        sentenceLayout.init()

        helper.setText(R.id.tv_trans, item.trans)
        val ivAudio = helper.getView<ImageView>(R.id.iv_audio)
        // The row's own click listener is replaced on every bind, so a recycled row plays the
        // audio of its current item.
        helper.itemView.setOnClickListener(GenderPreviewAudioClickListener(this, ivAudio, item))

        val pbMember = helper.getView<DonutProgress>(R.id.pb_member)
        pbMember.finishedStrokeColor = Color.parseColor("#7ED321")

        // Backgrounds are set on every bind.
        helper.itemView.setBackgroundResource(R.drawable.bg_gender_game_preview_item)
        helper.setBackgroundRes(R.id.view_back, R.drawable.bg_word_listen_preview_item_back)

        // correctRate is scaled to a percentage, so 0.75 shows as 75.
        pbMember.progress = item.correctRate * 100
    }


}
