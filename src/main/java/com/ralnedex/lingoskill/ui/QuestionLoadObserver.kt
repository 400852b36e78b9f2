/*
 * Turns each value published by CTThreeGameFragment.loadNextQuestion into the question screen. In
 * test-out mode with mistakeCount >= 5 it ends the round first, whatever the value. A non-null
 * question resets the deer and bubble, builds the question layout and the three option layouts
 * from question.optionSents, and rebuilds and starts the audio playlist with this observer's
 * QuestionAudioListener. A null value ends the round without recording progress, but only when
 * hasMore, isReview or isCompleted is set, otherwise it does nothing.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.game.ui.CTThreeOptionClickListener
import app.game.ui.CTThreePlayClickListener
import app.game.ui.CTThreeSentenceLayout
import app.game.ui.CTThreeWordLayout
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.widget.game.CTThreeRippleView
import com.tencent.mmkv.MMKV

class QuestionLoadObserver(val fragment: CTThreeGameFragment) : Observer<GameCTThreeQuestion> {
    override fun onChanged(question: GameCTThreeQuestion?) {
        // This check comes before the question is read, so reaching the limit in test-out mode
        // ends the round even when a question arrives; finishRound records progress by default.
        if (fragment.viewModel.isCompleted && fragment.viewModel.mistakeCount >= 5) {
            fragment.finishRound(false)

        } else if (question != null) {
            fragment.requireView().findViewById<TextView>(R.id.tv_hint)
                    .visibility = View.VISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.iv_audio)
                    .visibility = View.GONE

            fragment.requireView().findViewById<ImageView>(R.id.iv_deer_left)
                    .translationX = 0f
            fragment.requireView().findViewById<ImageView>(R.id.iv_deer_right)
                    .translationX = 0f

            fragment.requireView().findViewById<ImageView>(R.id.iv_bubble)
                    .apply {
                        translationY = 0f
                        alpha = 1f
                        visibility = View.GONE
                    }

            fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_question).apply {
                // The word layout receives this observer and the question; word clicks are
                // disabled and all three text colors are colorPrimary. The layout is stored under
                // tag_sentencelayout so other code can reach it from the view.
                val questionLayout = CTThreeWordLayout(this, fragment.requireContext(), null, question.questionSent.words, this, this@QuestionLoadObserver, question)
                // A 4 px word margin is used unless the language is Asian, with the exception of
                // keyLanguage 0 combined with cn_display 2, which also gets 4.
                if (!PhoneUtil.isAsianLan() || (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L && MMKV.defaultMMKV().decodeInt("cn_display") == 2))
                    questionLayout.setRightMargin(4)
                else
                    questionLayout.setRightMargin(0)
                questionLayout.disableClick(true)
                questionLayout.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary), ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary), ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary))
                questionLayout.init()
                fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_question)
                        .setTag(R.id.tag_sentencelayout, questionLayout)

            }

            fragment.requireView().findViewById<CTThreeRippleView>(R.id.audio_view)
                    .apply {
                        start()
                        visibility = View.VISIBLE
                    }
            fragment.requireView().findViewById<TextView>(R.id.tv_hint)
                    .visibility = View.VISIBLE

            // Options are filled by position, so question.optionSents needs at least as many
            // entries as optionViews (three), otherwise IndexOutOfBoundsException is thrown.
            for ((optIdx, optView) in fragment.optionViews.withIndex()) {
                val optSent = question.optionSents[optIdx]

                optView.apply {
                    // Each option is reset to enabled, opaque, untranslated and normal background,
                    // undoing finishRound's slide and showAnswer's move; it stays GONE until
                    // restoreOptionsView shows it. The plain tag holds the Sentence that
                    // showAnswer reads.
                    visibility = View.GONE
                    setTag(optSent)
                    alpha = 1f
                    isEnabled = true
                    translationY = 0f
                    setBackgroundResource(R.drawable.bg_ctthree_game_option_normal)
                    // The option's first child must be a FlexboxLayout, or the cast throws
                    // ClassCastException.
                    getChildAt(0).let { child ->
                        child as FlexboxLayout
                        val optLayout = CTThreeSentenceLayout(optSent, child, fragment.requireContext(), null, optSent.words, child, this@QuestionLoadObserver, question)
                        if (!PhoneUtil.isAsianLan() || (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L && MMKV.defaultMMKV().decodeInt("cn_display") == 2))
                            optLayout.setRightMargin(4)
                        else
                            optLayout.setRightMargin(0)
                        optLayout.disableClick(true)
                        optLayout.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.second_black), ContextCompat.getColor(fragment.requireContext(), R.color.primary_black), ContextCompat.getColor(fragment.requireContext(), R.color.second_black))
                        optLayout.init()
                        setTag(R.id.tag_sentencelayout, optLayout)

                        setOnClickListener(CTThreeOptionClickListener(optSent, optView, this@QuestionLoadObserver, question))
                    }
                }
            }

            // Clearing first keeps the previous question's audio out of the new playlist, and the
            // listener is set before play so playback callbacks reach this question's
            // QuestionAudioListener.
            fragment.listPlayer.apply {
                clearPlayList()
            }

            fragment.listPlayer.setListener(QuestionAudioListener(this, question))
            fragment.viewModel.getAudioPaths().forEach { s ->
                fragment.listPlayer.addToPlayList(s)
            }

            fragment.listPlayer.play()

            AnimationUtil.startAnim(fragment.requireView().findViewById<ImageView>(R.id.iv_audio).background)

            fragment.requireView().findViewById<ImageView>(R.id.iv_audio)
                    .setOnClickListener(CTThreePlayClickListener(this, question))
        } else {
            // A null with none of these flags set leaves the screen as it is.
            if ((fragment.viewModel.hasMore || fragment.viewModel.isReview || fragment.viewModel.isCompleted)) {
                fragment.finishRound(true, false)
            }
        }
    }
}
