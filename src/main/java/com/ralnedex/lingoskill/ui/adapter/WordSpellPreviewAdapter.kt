/*
 * Previews the words of a word game round. Each row shows the word, the translation, optional
 * romanization set through GameUtil.setAsianDisplay, an audio tap handler and a donut ring for the
 * word's correct rate. gameType picks the row backgrounds for the spell, choose and listen games.
 * Romanization follows the same keyLanguage and '#' split rules as the other word game adapters.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.graphics.Color
import android.widget.ImageView

import app.game.ui2.WordSpellPreviewAudioClickListener
import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.DonutProgress
import com.tencent.mmkv.MMKV

class WordSpellPreviewAdapter(layoutResId: Int, list: MutableList<GameVocabulary>,
                              val audioPlayback: AudioPlayback, val gameType: Long)
    : BaseQuickAdapter<GameVocabulary, BaseViewHolder>(layoutResId, list) {

    var audioIcon: ImageView? =null

    override fun convert(helper: BaseViewHolder, vocabulary: GameVocabulary) {
        helper.setText(R.id.tv_word, vocabulary.word)
        helper.setText(R.id.tv_trans, vocabulary.trans)
        if (PhoneUtil.isAsianLan()) {
            helper.setText(R.id.tv_zhuyin, vocabulary.zhuyin)
            // keyLanguage 1 shows the part of luoma after '#', with underscores turned to spaces,
            // but only when there are exactly two parts; other languages hide the luoma view.
            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
                val temp = vocabulary.luoma
                val split = temp.split("#")
                if (split.size == 2) {
                    helper.setText(R.id.tv_luoma, split[1].replace("_", " "))
                }
                helper.setGone(R.id.tv_luoma, true)
            } else {
                helper.setGone(R.id.tv_luoma, false)
            }
            val word = Word()
            word.zhuyin = vocabulary.zhuyin
            word.word = vocabulary.word
            word.luoma = vocabulary.luoma

            GameUtil.setAsianDisplay(helper.getView(R.id.tv_zhuyin), helper.getView(R.id.tv_luoma),
                    helper.getView(R.id.tv_word), word)
        }
        val ivAudio = helper.getView<ImageView>(R.id.iv_audio)
        helper.itemView.setOnClickListener(WordSpellPreviewAudioClickListener(this, ivAudio, vocabulary))

        val pb = helper.getView<DonutProgress>(R.id.pb_member)
        pb.finishedStrokeColor = Color.parseColor("#7ED321")
        // With no else branch, any other game type keeps whatever backgrounds the reused row
        // already had.
        when (gameType) {
            GAME.GAME_SPELL -> {
                helper.itemView.setBackgroundResource(R.drawable.bg_word_spell_preview_item)
                helper.setBackgroundRes(R.id.view_back, R.drawable.bg_word_spell_preview_item_back)
            }
            GAME.GAME_CHOOSE ->{
                helper.itemView.setBackgroundResource(R.drawable.bg_word_choose_preview_item)
                helper.setBackgroundRes(R.id.view_back, R.drawable.bg_word_choose_preview_item_back)
            }
            GAME.GAME_LISTEN -> {
                helper.itemView.setBackgroundResource(R.drawable.bg_word_listen_preview_item)
                helper.setBackgroundRes(R.id.view_back, R.drawable.bg_word_listen_preview_item_back)
            }
        }
        // correctRate is scaled by 100 for the ring, so 0.75 gives 75.
        pb.progress = vocabulary.correctRate * 100
    }
}
