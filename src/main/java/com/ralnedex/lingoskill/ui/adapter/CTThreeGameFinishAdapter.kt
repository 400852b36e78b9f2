/*
 * Builds the result list shown after the CTThree game. Each row shows a dialogue of
 * speaker-labelled sentences, a question sentence, an answer sentence, the combined translation, a
 * right/wrong dot and one audio button. Construction records mission progress and sorts the
 * question list in place by finishSortIndex. convert rebuilds the dialogue views on every bind,
 * calling layoutSentence for each sentence and for the question and answer. keyLanguage from MMKV
 * decides both the speaker label and whether a sentence is shown word by word or as a single
 * brick.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.PlaylistAudioPlayer
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout
import com.tencent.mmkv.MMKV
import app.game.ui2.CTThreeSentenceAudioClickListener
import cn.lingodeer.plus.R
import java.util.Collections

class CTThreeGameFinishAdapter(
    layoutResId: Int,
    questions: List<GameCTThreeQuestion>?,
    audioPlayer: AudioPlayback,
    val playlistPlayer: PlaylistAudioPlayer?
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, questions) {

    var ivIcon: ImageView? = null

    init {
        progressMission(GAME.GAME_CTTHREE)

        // Same in-place ascending sort as the CTOne adapter, skipped for null and one-item lists;
        // the list must be mutable.
        if (questions != null && questions.size > 1) {
            Collections.sort(questions, ThreeFinishSortComparator())
        }
    }

    /**
     * Same read-only brick layout as the CTOne adapter's, plus explicit text sizes 10, 16 and 10
     * applied before init().
     */
    fun layoutSentence(
        words: List<Word>,
        flexboxLayout: FlexboxLayout
    ) {
        val baseSentenceLayout =
            object : BaseSentenceLayout(mContext, null, words, flexboxLayout) {
                override fun genWordAudioPath(word: Word): String {
                    return ""
                }

                override fun setText(
                    word: Word,
                    tv_top: TextView,
                    tv_middle: TextView,
                    tv_bottom: TextView
                ) {
                    tv_bottom.visibility = View.GONE
                    GameUtil.setJPBrickDisplay(tv_top, tv_middle, word)

                    if (word.wordType == 2) {
                        tv_top.setTextColor(Color.parseColor("#FFD63E"))
                        tv_middle.setTextColor(Color.parseColor("#FFD63E"))
                    }
                }

            }
        // The margin is 4 when the phone language is not Asian, or when keyLanguage is 0 and
        // cn_display is 2 (&& is evaluated before ||); otherwise it is 0.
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
        baseSentenceLayout.setTextSize(10, 16, 10)
        baseSentenceLayout.init()
    }

    /**
     * Any item that is not a GameCTThreeQuestion makes the cast throw.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        item as GameCTThreeQuestion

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
        val parentView = helper.getView<LinearLayout>(R.id.ll_parent)
        // Rows are recycled, so sentence views left from an earlier bind are removed first;
        // otherwise each bind would append another copy.
        parentView.removeAllViews()
        // Collects one translation line per sentence, each ending in a newline, so the final text
        // has a trailing line break.
        var trans = ""
        item.sentences.forEach { itemSub ->
            val viewItem = LayoutInflater.from(mContext)
                .inflate(
                    R.layout.include_item_ctthree_game_finish_item,
                    null
                )
            // Speaker label shown in front of each sentence, by learning language
            val genderPrefix: String? =
                if (itemSub.gender.trim() == "男") {
                    // The label depends on keyLanguage: 2 and 5 have their own labels, 0 and 1
                    // share one, and every other value, including the -1 default, gets "M: " or
                    // "F: ". Any gender other than "男" after trimming takes the else branch.
                    when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                        2L -> "남: "
                        5L -> "H: "
                        1L, 0L -> "男: "
                        else -> "M: "
                    }
                } else {
                    when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                        2L -> "여: "
                        5L -> "F: "
                        1L, 0L -> "女: "
                        else -> "F: "
                    }
                }
            // For keyLanguage 0 or 1, the sentence keeps all its words and the label is added
            // below as a separate brick. For any other value, the row shows a single Word made of
            // the label and only the first word's text; for example, label "F: " and first word
            // "abc" give one brick "F: abc". The first word must exist, or get(0) throws.
            val words =
                if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L
                    || MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L
                ) {
                    itemSub.sentenceBody.words
                } else {
                    val word =
                        Word().apply {
                            this.word = "${genderPrefix}${itemSub.sentenceBody.words.get(0).word}"
                        }
                    listOf(word)
                }
            layoutSentence(
                words,
                viewItem.findViewById(R.id.flex_sentence)!!
            )

            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L
                || MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L
            ) {
                // The label brick is inserted at index 0 so it comes before the words. Its tv_top
                // is INVISIBLE rather than GONE, so it still takes up space.
                val preExerciceFrame = LayoutInflater.from(mContext)
                    .inflate(
                        R.layout.item_word_framlayout_normal,
                        null
                    )
                preExerciceFrame.findViewById<TextView>(R.id.tv_top).visibility = View.INVISIBLE
                preExerciceFrame.findViewById<TextView>(R.id.tv_middle).text = genderPrefix
                preExerciceFrame.findViewById<TextView>(R.id.tv_middle).textSize = 16f
                viewItem.findViewById<FlexboxLayout>(R.id.flex_sentence)
                    .addView(preExerciceFrame, 0)
            }

            parentView.addView(viewItem)
            // The translation prefix comes from the m and F string resources, not from the labels
            // above.
            trans += if (itemSub.gender.trim() == "男") {
                "${mContext.getString(R.string.m)}${itemSub.trans}\n"
            } else {
                "${mContext.getString(R.string.F)}${itemSub.trans}\n"
            }
        }

        val words = item.questionSent.words
        // Question and answer are laid out after the dialogue into flex_question and flex_answer,
        // which must exist because the views are force-unwrapped.
        layoutSentence(
            words,
            helper.getView(R.id.flex_question)!!
        )
        layoutSentence(
            item.answerSent.words,
            helper.getView(R.id.flex_answer)!!
        )

        helper.setText(
            R.id.tv_trans,
            trans
        )

        // Recycled rows get the audio button's background animation reset before a listener for
        // this question is attached.
        val audioView = helper.getView<ImageView>(R.id.iv_audio)
        val convertView = audioView.background
        AnimationUtil.resetAnim(convertView)
        audioView.setOnClickListener(
            CTThreeSentenceAudioClickListener(
                this,
                audioView,
                item
            )
        )
    }

}
