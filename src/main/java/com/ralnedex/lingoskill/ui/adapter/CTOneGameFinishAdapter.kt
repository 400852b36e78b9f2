/*
 * Builds the result list shown after the CTOne game. Each row shows a question sentence and an
 * answer sentence as word bricks, their translations, a right/wrong dot and two audio buttons.
 * Construction records mission progress for the game and sorts the passed question list in place
 * by finishSortIndex, so rows appear in that order. convert calls layoutSentence once for the
 * question and once for the answer, then hands this adapter, the audio view and the question to
 * each audio click listener.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout
import com.tencent.mmkv.MMKV
import app.game.ui2.CTOneAnswerAudioClickListener
import app.game.ui2.CTOneAudioClickListener
import cn.lingodeer.plus.R
import java.util.Collections

class CTOneGameFinishAdapter(
    layoutResId: Int,
    questions: List<GameCTOne>?,
    val audioPlayer: AudioPlayback
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, questions) {

    var ivIcon: ImageView? = null

    init {
        // Runs once per adapter instance, before any row is bound.
        progressMission(GAME.GAME_CTONE)

        // Null and one-item lists are skipped because they have nothing to reorder. The list is
        // sorted in place, so it must be mutable, and it is the same list the base adapter
        // displays.
        if (questions != null && questions.size > 1) {
            // Sorts ascending, so entries with finishSortIndex 0 (the ones convert marks wrong)
            // come before those with 1, 2 and so on.
            Collections.sort(questions, FinishSortComparator())
        }
    }

    /**
     * Fills the given FlexboxLayout with one brick per word, read-only and in the primary colour.
     * Margin, click and colour settings are all applied before init() is called.
     */
    fun layoutSentence(
        words: List<Word>,
        flexboxLayout: FlexboxLayout
    ) {
        val baseSentenceLayout =
            object : BaseSentenceLayout(mContext, null, words, flexboxLayout) {
                // No word gets a per-word audio path, and clicks on the bricks are disabled below.
                override fun genWordAudioPath(word: Word): String {
                    return ""
                }

                override fun setText(
                    word: Word,
                    tv_top: TextView,
                    tv_middle: TextView,
                    tv_bottom: TextView
                ) {
                    // Only the top and middle text views are used, and the bottom one is removed
                    // from layout. Words of type 2 are drawn yellow on both lines.
                    tv_bottom.visibility = View.GONE
                    GameUtil.setJPBrickDisplay(tv_top, tv_middle, word)

                    if (word.wordType == 2) {
                        tv_top.setTextColor(Color.parseColor("#FFD63E"))
                        tv_middle.setTextColor(Color.parseColor("#FFD63E"))
                    }
                }

            }
        // && binds tighter than ||, so the margin is 4 when the phone language is not Asian, or
        // when keyLanguage is 0 and cn_display is 2. For example, an Asian phone with keyLanguage
        // 1 gets 0.
        if (!PhoneUtil.isAsianLan() ||
            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L
            && MMKV.defaultMMKV().decodeInt("cn_display") == 2
        ) {
            baseSentenceLayout.rightMargin = 4
        } else {
            baseSentenceLayout.rightMargin = 0
        }
        baseSentenceLayout.disableClick(true)
        baseSentenceLayout.setTextColor(
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary)
        )
        baseSentenceLayout.init()
    }

    /**
     * Binds one GameCTOne; any other item type makes the cast throw ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        item as GameCTOne

        // The getView results are force-unwrapped, so the row layout must contain flex_sentence
        // and flex_answer.
        layoutSentence(
            item.questionSent.words,
            helper.getView(R.id.flex_sentence)!!
        )

        layoutSentence(
            item.answerSent.words,
            helper.getView(R.id.flex_answer)!!
        )

        helper.setText(
            R.id.tv_trans,
            item.qTrans
        )
        helper.setText(R.id.tv_answer_trans, item.aTrans)

        // A finish sort index of 0 marks a wrongly answered question
        helper.getView<View>(R.id.view_point)
            .setBackgroundResource(
                if (item.finishSortIndex == 0L)
                    R.drawable.ic_word_status_wrong
                else
                    if (arrayOf(1L, 2L).contains(
                            MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)
                        )
                    )
                        R.drawable.ic_word_status_correct_jk
                    else
                        R.drawable.ic_word_status_correct
            )

        // Rows are recycled, so the audio button's background animation is reset before a listener
        // for this question is attached.
        val audioView = helper.getView<ImageView>(R.id.iv_audio)
        val convertView = audioView.background
        AnimationUtil.resetAnim(convertView)
        audioView.setOnClickListener(
            CTOneAudioClickListener(
                this,
                audioView,
                item
            )
        )

        // The answer's audio button gets the same reset and its own listener, separate from the
        // question's.
        val audioAnswerView = helper.getView<ImageView>(R.id.iv_audio_answer)
        val convertViewAnswer = audioAnswerView.background
        AnimationUtil.resetAnim(convertViewAnswer)
        audioAnswerView.setOnClickListener(
            CTOneAnswerAudioClickListener(
                this,
                audioAnswerView,
                item
            )
        )
    }

}
