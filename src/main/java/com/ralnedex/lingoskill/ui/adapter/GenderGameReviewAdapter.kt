/*
 * Binds one gender-game sentence per row for review. Each bind first passes the item to
 * GameGenderHelper.loadFullObject, then lays out its steamWords through GenderReviewSentenceLayout
 * with clicks disabled and colorPrimary text. It then sets the translation, routes a tap on the
 * row to GenderReviewAudioClickListener and shows the correct rate on a green donut.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.graphics.Color
import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.game.ui2.GenderReviewAudioClickListener
import app.game.ui2.GenderReviewSentenceLayout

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

class GenderGameReviewAdapter(layoutResId: Int, data: MutableList<GameGender>, val audioPlayback: AudioPlayback) : BaseQuickAdapter<GameGender, BaseViewHolder>(layoutResId, data) {
    /**
     * Public and shared by all rows; the adapter itself is passed to each row's sentence layout
     * and click listener.
     */
    var audioView: ImageView? = null
    override fun convert(helper: BaseViewHolder, item: GameGender) {
        GameGenderHelper.loadFullObject(item)

        val flexBoxLayout = helper.getView<FlexboxLayout>(R.id.flex_sentence)
        // The same steamWords list and flexbox are passed in two argument positions.
        val sentenceLayout = GenderReviewSentenceLayout(this, item.steamWords, flexBoxLayout, mContext, null, item.steamWords, flexBoxLayout)
        if (PhoneUtil.isAsianLan() && (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L || MMKV.defaultMMKV().decodeInt("cn_display") != 2)) {
            sentenceLayout.setRightMargin(0)
        } else {
            sentenceLayout.setRightMargin(0)
        }
        sentenceLayout.disableClick(true)
        sentenceLayout.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary),
                ContextCompat.getColor(mContext, R.color.colorPrimary),
                ContextCompat.getColor(mContext, R.color.colorPrimary))
        // init comes after the margin, click and color settings.
        sentenceLayout.init()

        helper.setText(R.id.tv_trans, item.trans)
        val ivAudio = helper.getView<ImageView>(R.id.iv_audio)
        // A new listener is set on every bind, so a recycled row always refers to its current
        // item.
        helper.itemView.setOnClickListener(GenderReviewAudioClickListener(this, ivAudio, item))

        val pbMember = helper.getView<DonutProgress>(R.id.pb_member)
        pbMember.finishedStrokeColor = Color.parseColor("#7ED321")

        // A rate of 0.4 is drawn as 40 on the donut.
        pbMember.progress = item.correctRate * 100
    }
}
