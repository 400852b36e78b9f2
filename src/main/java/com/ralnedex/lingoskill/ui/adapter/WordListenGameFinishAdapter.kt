/*
 * Shows the words of a finished word game. Each row has the translation, optional romanization for
 * Asian course languages, a right-or-wrong marker and an audio tap handler. Construction calls
 * progressMission with the game type and sorts the given list in place by finishSortIndex. convert
 * then fills each row, stores a Word built from the vocabulary on the word view's tag, and passes
 * the adapter and the audio icon to WordListenAudioClickListener.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.game.ui2.WordListenAudioClickListener
import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.tencent.mmkv.MMKV

import java.util.Collections

class WordListenGameFinishAdapter(layoutResId: Int, list: MutableList<GameVocabulary>?,
                                  val audioPlayback: AudioPlayback, val gameType: Long): BaseQuickAdapter<GameVocabulary, BaseViewHolder>(layoutResId, list) {

    var audioIcon: ImageView? =null

    init {
        progressMission(gameType)

        // Null or single-item lists are left as they are. Lower indexes come first, so a word with
        // index 0, which convert draws as wrong, comes before words with 1 or 2.
        if (list != null && list.size > 1) {
            Collections.sort(list, FinishSortIndexComparator())
        }
    }
    override fun convert(plugin: BaseViewHolder, vocabulary: GameVocabulary) {
        plugin.setText(R.id.tv_word, vocabulary.word)
        plugin.setText(R.id.tv_trans, vocabulary.trans)

        if (PhoneUtil.isAsianLan()) {
            plugin.setText(R.id.tv_zhuyin, vocabulary.zhuyin)
            // For keyLanguage 1, luoma holds two parts split by '#', and the second is shown with
            // underscores as spaces, so 'x#ab_cd' shows 'ab cd'; any other part count leaves the
            // text unchanged.
            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
                val temp = vocabulary.luoma
                val split = temp.split("#")
                if (split.size == 2) {
                    plugin.setText(R.id.tv_luoma, split[1].replace("_", " "))
                }
                plugin.setGone(R.id.tv_luoma, true)
            } else {
                plugin.setGone(R.id.tv_luoma, false)
            }
            val word = Word()
            word.zhuyin = vocabulary.zhuyin
            word.word = vocabulary.word
            word.luoma = vocabulary.luoma

            val tvWord = plugin.getView<TextView>(R.id.tv_word)
            tvWord.tag = word

            // For the spell game with keyLanguage 0 and cn_display 2, zhuyin is forced visible and
            // luoma hidden; otherwise GameUtil.setAsianDisplay decides from the Word, running
            // after the setGone calls above.
            if (GAME.GAME_SPELL == gameType && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L
                    && MMKV.defaultMMKV().decodeInt("cn_display") == 2) {
                val tvZhuyin = plugin.getView<TextView>(R.id.tv_zhuyin)
                tvZhuyin.visibility = View.VISIBLE
                val tvLuoma = plugin.getView<TextView>(R.id.tv_luoma)
                tvLuoma.visibility = View.GONE
            } else {
                GameUtil.setAsianDisplay(plugin.getView(R.id.tv_zhuyin), plugin.getView(R.id.tv_luoma), plugin.getView(R.id.tv_word), word)
            }
        }
        val viewPoint = plugin.getView<View>(R.id.view_point)
        when (vocabulary.finishSortIndex) {
            0L -> viewPoint.setBackgroundResource(R.drawable.ic_word_status_wrong)
            else -> if (arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))) {
                viewPoint.setBackgroundResource(R.drawable.ic_word_status_correct_jk)
            } else {
                viewPoint.setBackgroundResource(R.drawable.ic_word_status_correct)
            }
        }
        val ivAudio = plugin.getView<ImageView>(R.id.iv_audio)
        plugin.itemView.setOnClickListener(WordListenAudioClickListener(this, ivAudio, vocabulary))
    }

    internal class FinishSortIndexComparator : Comparator<GameVocabulary> {
        override fun compare(o1: GameVocabulary, o2: GameVocabulary): Int {
            return compareValues(o1.finishSortIndex, o2.finishSortIndex)
        } }
}
