/*
 * Lists words for a word spell review. Each row shows the word, the translation, optional
 * romanization, an audio tap handler that receives the adapter and the row's audio icon, and a
 * donut ring for the word's correct rate. Unlike the preview adapter, it sets no background per
 * game type.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.graphics.Color
import android.widget.ImageView

import app.game.ui2.WordSpellReviewAudioClickListener
import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.widget.DonutProgress
import com.tencent.mmkv.MMKV

class WordSpellReviewAdapter(
    layoutResId: Int, list: MutableList<GameVocabulary>,
    val audioPlayback: AudioPlayback, gameType: Long
) : BaseQuickAdapter<GameVocabulary, BaseViewHolder>(layoutResId, list) {
    var audioIcon: ImageView? = null

    override fun convert(holder: BaseViewHolder, vocabulary: GameVocabulary) {
        holder.setText(R.id.tv_word, vocabulary.word)
        holder.setText(R.id.tv_trans, vocabulary.trans)
        if (PhoneUtil.isAsianLan()) {
            holder.setText(R.id.tv_zhuyin, vocabulary.zhuyin)
            // keyLanguage 1 takes the text after '#' in luoma, with underscores as spaces, only
            // when there are exactly two parts; other languages hide the view.
            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
                val temp = vocabulary.luoma
                val split = temp.split("#")
                if (split.size == 2) {
                    holder.setText(R.id.tv_luoma, split[1].replace("_", " "))
                }
                holder.setGone(R.id.tv_luoma, true)
            } else {
                holder.setGone(R.id.tv_luoma, false)
            }
            val word = Word()
            word.zhuyin = vocabulary.zhuyin
            word.word = vocabulary.word
            word.luoma = vocabulary.luoma

            GameUtil.setAsianDisplay(
                holder.getView(R.id.tv_zhuyin), holder.getView(R.id.tv_luoma),
                holder.getView(R.id.tv_word), word
            )
        }
        val ivAudio = holder.getView<ImageView>(R.id.iv_audio)
        holder.itemView.setOnClickListener(
            WordSpellReviewAudioClickListener(
                this,
                ivAudio,
                vocabulary
            )
        )

        val pb = holder.getView<DonutProgress>(R.id.pb_member)
        pb.finishedStrokeColor = Color.parseColor("#7ED321")
        // The ring shows correctRate times 100, so 0.4 gives 40; the stroke color above is set
        // again on every bind because holders are reused.
        pb.progress = vocabulary.correctRate * 100
    }
}
