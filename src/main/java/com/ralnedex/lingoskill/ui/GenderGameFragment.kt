/*
 * Runs a fill-in-the-blank quiz: each question shows a sentence built from word bricks with one
 * empty slot, and the player taps one of two option panels (three in review) to fill it. After the
 * root is laid out, resetQuestionViews resets the shared WordGameViewModel and calls showNext,
 * which picks the next GameGender, binds the sentence and options, and wires their clicks to
 * onAnswerChecked. onAnswerChecked scores the answer, plays its audio, animates the panels and
 * schedules showNext again on a timer. The loop runs until showNext or its observer calls endGame,
 * which clears the board and after two seconds shows a level-up screen or the result sheet from
 * showResult. Every Rx timer is added to disposable.
 */
package com.ralnedex.lingoskill.ui

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.levels.WordGameViewModel
import app.game.ui.BaseGameFragment
import app.game.ui.NavigateBackOnClickListener
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.GenderRepository
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.GameGenderDao
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.GenderGameFinishAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameGenderHelper
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.dpToPx
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.GenderProgressBar
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.wasabeef.blurry.Blurry
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * All game state (index, counts, XP, word list, current question) lives in the activity-scoped
 * WordGameViewModel. The fragment itself keeps only view references and the audio player.
 */
class GenderGameFragment : BaseGameFragment() {

    /**
     * The brick that stands for the blank in the current sentence. showNext sets it, and
     * onAnswerChecked reads the Word in its tag to reveal the answer. If a sentence has several
     * blank bricks, the last one built is kept.
     */
    private var emptyWordView: View? = null
    /**
     * Option panels in display order. Panel i is bound to optionsWords[i] in showNext, so the size
     * of this list (2 or 3) decides how many options are used.
     */
    private val optionLayouts = ArrayList<LinearLayout>()

    private lateinit var player: AudioPlayback

    private lateinit var viewModel: WordGameViewModel

    /**
     * Spaces put into the blank brick so it keeps a visible width before the answer is revealed.
     */
    private val emptyWordText = "      "
    /**
     * Correct answers needed to finish a non-review level. It is 8 when keyLanguage is stored as
     * 0, otherwise 10, including when the key is missing and decodes to -1. It is read once, when
     * the fragment is constructed.
     */
    private val questionCount = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) 8 else 10

    /**
     * player is lateinit, so this depends on onViewCreated having run for this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player.destroy()
        requireView().findViewById<GenderProgressBar>(R.id.exm_bg).destroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_gender_game, container, false)

    }

    /**
     * Creates the player and fetches the view model. The game itself starts only in the posted
     * block, once the root has a size.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        player = AudioPlayback(requireContext())
        // Keyed to the activity, so the same instance is shared with the activity and survives
        // recreation of this fragment. It throws when the fragment is not attached.
        viewModel = activity?.let { ViewModelProvider(it).get(WordGameViewModel::class.java) }
                ?: throw Exception("Invalid Activity!")

        // Options are collected after the root's first layout pass. resetQuestionViews calls
        // showNext, which binds them, and endGame later uses their laid-out y and height. The
        // third option exists only in review; elsewhere its view is hidden.
        view.findViewById<ConstraintLayout>(R.id.rl_root).post {
            optionLayouts.clear()
            optionLayouts.add(requireView().findViewById(R.id.btn_option_1))
            optionLayouts.add(requireView().findViewById(R.id.btn_option_2))
            if (viewModel.isReview) optionLayouts.add(requireView().findViewById(R.id.btn_option_3))
            else requireView().findViewById<View>(R.id.btn_option_3).visibility = View.GONE
            resetQuestionViews()
        }

        //top left & right btns
        view.findViewById<ImageView>(R.id.iv_quit).setOnClickListener {
            // Quitting finishes the whole activity rather than popping this fragment.
            requireActivity().finish()
        }
        view.findViewById<ImageView>(R.id.iv_settings).setOnClickListener { }
        // The settings icon is shown only when keyLanguage is 0.
        view.findViewById<ImageView>(R.id.iv_settings)
                .visibility = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) View.VISIBLE else View.GONE
        // Shows the XP already held by the view model, as "+N".
        view.findViewById<TextView>(R.id.tv_xp).apply {
            text = buildString {
                append('+')
                append(viewModel.xp)
            }
        }
    }

    /**
     * Called once per question from an option click; the click disables every option first, so a
     * second tap can't score again. It reveals the blank, plays the sentence audio, updates counts
     * and lives, and slides the top panels down. Then it schedules the progress animation (correct
     * answers only) and the next showNext.
     */
    private fun onAnswerChecked(isCorrect: Boolean) {
        // The blank brick's tag holds the Word for that slot (set in showNext). It is drawn into
        // tv_top and tv_middle, and the underline is hidden.
        emptyWordView?.let { empty ->
            empty.findViewById<TextView>(R.id.tv_top).apply {
                val currentWord = empty.tag as Word

                GameUtil.setJPBrickDisplay(this, empty.findViewById(R.id.tv_middle), currentWord)

                empty.findViewById<View>(R.id.view_btm_line).visibility = View.GONE

            }
        }


        requireView().findViewById<TextView>(R.id.tv_trans).visibility = View.VISIBLE
        // An empty path means there is no audio. duration then stays 0, so both timers below fall
        // back to their minimum delays.
        val url = viewModel.getAudioFilePath()
        val duration: Long = if (url.isNotEmpty()) {
            // The value is used as milliseconds to stretch the timers below, so the next question
            // waits for the clip to finish.
            val duration = PhoneUtil.getSoundDuration(url, 1f)
            player.play(url)
            duration
        } else {
            0L
        }

        if (isCorrect) {
            // The translation fades in 300 ms after the answer, at the start of the slide-down
            // that begins at the same delay below.
            Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        requireView().findViewById<TextView>(R.id.tv_trans).apply {
                            alpha = 0f
                            animate().alpha(1f).setDuration(300L).start()
                        }
                    }
                    .addTo(disposable)
            // A right answer counts towards the level's questions and earns one XP.
            viewModel.skipCount++
            viewModel.xp++
            viewModel.recordAnswer(true, viewModel.curWordOptions)
            // Persists the single XP point for this game type, alongside the in-memory
            // viewModel.xp shown in tv_xp.
            GameUtil.addXP(1L, GAME.GAME_GENDER)
            requireView().findViewById<TextView>(R.id.tv_xp).text = "+${viewModel.xp}"

        } else {
            // A wrong answer turns the top panel to the wrong background, resets cScore to 0,
            // counts an error and removes one life. Four errors end a non-review game at the next
            // showNext; in review, the observer there checks it.
            requireView().findViewById<FrameLayout>(R.id.fl_top)
                    .setBackgroundResource(R.drawable.bg_gender_game_top_wrong)
            viewModel.cScore = 0
            viewModel.errorCount++
            viewModel.recordAnswer(false, viewModel.curWordOptions)

            requireView().findViewById<WordGameLife>(R.id.game_life).removeOneLife()
        }

        // The review bar counts questions answered, right or wrong. currentIndex is 0-based, so
        // the first answer shows 1.
        if (viewModel.isReview) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = viewModel.currentIndex + 1
        }

        // Both top views slide 120 dp down after 300 ms. showNext puts their translation back to 0
        // for the next question.
        requireView().findViewById<TextView>(R.id.tv_trans).animate()
                .translationYBy(120.dpToPx(requireContext()))
                .setDuration(300)
                .setStartDelay(300L)
                .start()

        // Same slide as the translation, so the sentence panel and its translation move together.
        requireView().findViewById<FrameLayout>(R.id.fl_top).animate()
                .translationYBy(120.dpToPx(requireContext()))
                .setDuration(300)
                .setStartDelay(300L)
                .start()

        // The next question comes after max(duration + 600, 2000) ms. For example, a 1800 ms clip
        // gives 2400 ms, and no audio gives 2000 ms.
        var triggerDelay = 0L
        if (isCorrect) {
            // The progress bar moves after max(300 + duration, 600) ms: a 1200 ms clip gives 1500
            // ms. It is given skipCount, so only correct answers advance it.
            Observable.timer((300L + duration).coerceAtLeast(600L), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        requireView().findViewById<GenderProgressBar>(R.id.exm_bg).animateProgress(viewModel.skipCount)
                    }
                    .addTo(disposable)
        }

        // the delay is read here, before the timer above has fired
        Observable.timer((duration + triggerDelay + 600L).coerceAtLeast(2000L), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showNext() }
                .addTo(disposable)

    }


    /**
     * Ends the game or advances to the next question. The end checks use counts from the previous
     * answer, and the index is raised before the word list is read. The question (or null when
     * there is none) is put into a fresh MutableLiveData before observing. Observing with
     * viewLifecycleOwner then delivers that value once the view is active, so all binding happens
     * in the observer.
     */
    fun showNext() {
        // skipCount rises only on correct answers. With questionCount 10, ten right answers end
        // the level as a success even after three mistakes.
        if (!viewModel.isReview && viewModel.skipCount >= questionCount) {
            endGame(true)
            return
        }
        if (!viewModel.isReview) {
            // Outside review, a fourth error ends the game as a failure, with requireExam left
            // true.
            if (viewModel.errorCount >= 4) {
                endGame(false)
                return
            }
        }
        viewModel.currentIndex++


        val liveData = MutableLiveData<GameGender?>()

        viewModel.words.size
        //load
        if (viewModel.words == null) {

            // Locked levels load a fixed list for sessionId and set hasMoreWords to false. Review
            // copies the current group's list; if there is no group, words stays unset. Other
            // games call loadWords.
            if (viewModel.isLocked || viewModel.isReview) {

                if (viewModel.isLocked) {
                    val words = ArrayList(GenderRepository.byLevel(viewModel.sessionId))
                    viewModel.hasMoreWords = false
                    viewModel.words = words
                } else {
                    viewModel.currentGroup?.let {
                        viewModel.words = ArrayList<GameGender>(it.list)
                    }
                }
            } else {
                viewModel.loadWords()
            }

        }

        // Labelled block, so return@select leaves only this block; the observer below still runs
        // with whatever value was published.
        run select@{
            // Past the end of the list: review and locked games publish null, which the observer
            // turns into a successful end. Other games load more words; if hasMoreWords is then
            // true, they also publish null and end.
            if (viewModel.currentIndex >= viewModel.words.size) {
                if (viewModel.isReview || viewModel.isLocked) {
                    liveData.value = null
                    return@select
                }
                viewModel.loadWords()
                if (viewModel.hasMoreWords) {
                    liveData.value = null
                    return@select
                }
            }
            // Still past the end after loading. The account is logged if it is not "unlogin_user",
            // and null is published. Here hasMoreWords is false and the game is neither locked nor
            // review, so the observer takes neither branch.
            if (viewModel.currentIndex >= viewModel.words.size) {

                if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user") {
                    Log.e("GenderGameFragment", "Invalid state AuxiliaryGame " + MMKV.defaultMMKV().decodeString("uid", null))

                }
                liveData.value = null

            } else {
                // The question at currentIndex.
                liveData.value = viewModel.words[viewModel.currentIndex]
                // curWordOptions holds the current question; the click handler and onAnswerChecked
                // compare against its answerWord and record it.
                liveData.value?.let { viewModel.curWordOptions = it }
            }
        }

        // Binds one question: the sentence bricks into flex_top and one option word per panel. A
        // null value ends the game in the cases noted on the else branch.
        liveData.observe(viewLifecycleOwner, Observer<GameGender?> { gg ->

            var i = 4

            // Review ends on its fourth error here, as a failure, without the level check in
            // endGame.
            if (viewModel.isReview && viewModel.errorCount >= 4) {
                endGame(false, false)
                return@Observer
            }

            if (gg != null) {
                // Undoes the slide-down and the wrong background left by onAnswerChecked.
                with (requireView().findViewById<FrameLayout>(R.id.fl_top)) {
                    translationX = 0f
                    translationY = 0f
                    setBackgroundResource(R.drawable.bg_gender_game_top_normal)
                }
                with (requireView().findViewById<TextView>(R.id.tv_trans)) {
                    translationX = 0f
                    translationY = 0f
                    text = gg.trans
                    visibility = View.INVISIBLE
                }

                // Re-enables the panels disabled by the last click and clears any leftover
                // animation state.
                optionLayouts.forEach {
                    it.setBackgroundResource(R.drawable.bg_gender_game_option_normal)
                    it.isEnabled = true
                    it.translationX = 0f
                    it.translationY = 0f
                    it.scaleX = 1f
                    it.scaleY = 1f
                    it.alpha = 1f
                }

                requireView().findViewById<FlexboxLayout>(R.id.flex_top).run {
                    removeAllViews()
                    // Called before steamWords, optionsWords and answerWord are read, so the
                    // bricks and options use the loaded object.
                    GameGenderHelper.loadFullObject(gg)
                    // Outside review only the first two options are shown: the answer is moved to one of them.
                    if (!viewModel.isReview) Collections.swap(gg.optionsWords, gg.optionsWords.indexOf(gg.answerWord), RndUtil.producePositive(2))
                    // i is the gap in dp between bricks. It stays 4 only when keyLanguage is 0 and
                    // cn_display is 2; otherwise it is 0.
                    if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L || MMKV.defaultMMKV().decodeInt("cn_display") != 2) {
                        i = 0
                    }
                    for (w in gg.steamWords) {
                        val viewElement: View
                        // wordType 2 marks the blank slot. It uses the empty brick layout showing
                        // emptyWordText and becomes emptyWordView.
                        if (w.wordType == 2) {

                            viewElement = LayoutInflater.from(requireContext()).inflate(R.layout.item_word_framlayout_empty,
                                    this,
                                    false)
                            viewElement.findViewById<TextView>(R.id.tv_top).visibility = View.GONE
                            viewElement.findViewById<ImageView>(R.id.iv_btm_arch).visibility = View.GONE
                            viewElement.findViewById<TextView>(R.id.tv_middle).text = emptyWordText

                            emptyWordView = viewElement

                        } else {

                            // Any other brick shows its word with the two-line brick display; the
                            // bottom arch is hidden.
                            viewElement = LayoutInflater.from(requireContext()).inflate(R.layout.item_word_framlayout,
                                    this,
                                    false)


                            viewElement.findViewById<ImageView>(R.id.iv_btm_arch).visibility = View.GONE
                            GameUtil.setJPBrickDisplay(viewElement.findViewById(R.id.tv_top), viewElement.findViewById(R.id.tv_middle), w)

                        }

                        val thisIndex = gg.steamWords.indexOf(w)
                        val mWords = gg.steamWords
                        // no gap before a following word that attaches to this one
                        val margin = if ((w.wordType == 1 && w.word != "_____")
                                || thisIndex + 1 >= mWords.size || mWords[thisIndex + 1].wordType != 1
                                || mWords[thisIndex + 1].word == "_____" || mWords[thisIndex + 1].word == " ") {
                            // The right margin is i dp. When keyLanguage is 5, words ending in an
                            // apostrophe, "-t-" and "-" get no gap. When keyLanguage is 4, "¿" and
                            // "¡" get none, so the next word sits against them.
                            var gap = i.dpToPx(requireContext()).toInt()
                            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L) {
                                if (w.word.endsWith("'") || w.word == "-t-" || w.word == "-") {
                                    gap = 0
                                }
                            } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 4L && (w.word == "¿" || w.word == "¡")) {
                                gap = 0
                            }
                            gap
                        } else {
                            // No gap when this word is not a wordType 1 placeholder-free word and
                            // the next word is wordType 1 and not "_____" or " ".
                            0
                        }

                        viewElement.layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .apply {
                                    rightMargin = margin
                                }
                        // The tag lets onAnswerChecked read the blank's Word back from
                        // emptyWordView.
                        viewElement.tag = w
                        addView(viewElement)
                    }
                }
                // optionsWords needs at least as many entries as there are panels. Each panel's
                // first child is the top line and its second is the word or translation line.
                for ((index, optsLayout) in optionLayouts.withIndex()) {
                    val wordOption: Word = gg.optionsWords[index]
                    val optionTop = optsLayout.getChildAt(0) as TextView
                    val optionTrans = optsLayout.getChildAt(1) as TextView
                    // With keyLanguage 0, options use the two-line brick display; otherwise the
                    // top line is hidden and only the word is shown.
                    if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
                        GameUtil.setJPBrickDisplay(optionTop, optionTrans, wordOption)

                    } else {
                        optionTop.visibility = View.GONE
                        optionTrans.text = wordOption.word

                    }

                    // The click compares word strings, not objects, so any option whose text
                    // equals the answer's text counts as correct.
                    optsLayout.setTag(wordOption)
                    optsLayout.setOnClickListener {
                        // Disables every panel before checking, so only one answer is scored per
                        // question.
                        optionLayouts.forEach { it.isEnabled = false }
                        onAnswerChecked((optsLayout.tag as Word).word == viewModel.curWordOptions.answerWord.word)
                    }
                }


            } else if (viewModel.hasMoreWords || viewModel.isLocked || viewModel.isReview) {
                // A missing question while more words exist, or in a locked or review game, ends
                // as a success without the level check.
                this.endGame(true, false)

            }
        })
    }

    /**
     * Starts a fresh round: it restores views moved by endGame, refills three lives, resets the
     * view model and shows the first question. The progress maximum is set after showNext because
     * in review the word list is first loaded inside showNext.
     */
    fun resetQuestionViews() {

        requireView().findViewById<ImageView>(R.id.iv_quit).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_quit).isEnabled = true

        requireView().findViewById<FrameLayout>(R.id.fl_top).translationY = 0f

        optionLayouts.forEach {
            it.translationY = 0f
        }

        requireView().findViewById<GenderProgressBar>(R.id.exm_bg).translationY = 0f

        requireView().findViewById<ImageView>(R.id.iv_finish_success_deer).visibility = View.GONE

        // Three lives are shown. A non-review game ends on its fourth error, checked in showNext.
        requireView().findViewById<WordGameLife>(R.id.game_life).init(3)
        viewModel.resetState()
        showNext()


        // The review bar's maximum is the group's word count. Otherwise the maximum is
        // questionCount, matching the skipCount later given to animateProgress.
        if (viewModel.isReview) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).apply {
                max = viewModel.words.size
                visibility = View.VISIBLE
                progress = 0
            }

            requireView().findViewById<GenderProgressBar>(R.id.exm_bg).setMax(viewModel.words.size)

        } else {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            requireView().findViewById<GenderProgressBar>(R.id.exm_bg).setMax(questionCount)
        }
        requireView().findViewById<TextView>(R.id.tv_xp).apply {
            text = buildString {
                append('+')
                append(viewModel.xp)
            }
        }

    }

    /**
     * Plays the end sound, clears the board and shows the next screen after 2000 ms. requireExam
     * is true only when called from showNext's count checks. In that case checkHighestLevel
     * decides hasMoreWords, which can also turn a failed run into the success animation and the
     * level-up screen.
     */
    fun endGame(finishSuccess: Boolean, requireExam: Boolean = true) {
        player.stop()

        if (requireExam) {

            // May also unlock the next level as a side effect; see checkHighestLevel.
            viewModel.hasMoreWords = checkHighestLevel()

        }


        // Hides and disables quit so the end sequence can't be interrupted.
        requireView().findViewById<ImageView>(R.id.iv_quit).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_quit).isEnabled = false

        // Moves the panel up by its y plus its height. For example, y 40 and height 200 move it
        // 240 px, so its bottom edge reaches the top of the screen.
        requireView().findViewById<FrameLayout>(R.id.fl_top).animate()
                .translationYBy(-requireView().findViewById<FrameLayout>(R.id.fl_top).y - requireView().findViewById<FrameLayout>(R.id.fl_top).height)
                .setDuration(300)
                .start()
        requireView().findViewById<TextView>(R.id.tv_trans).animate()
                .translationYBy(-requireView().findViewById<TextView>(R.id.tv_trans).y - requireView().findViewById<TextView>(R.id.tv_trans).height)
                .setDuration(300)
                .start()

        // Each option leaves upward the same way, using its own laid-out position.
        optionLayouts.forEach {
            it.animate()
                    .translationYBy(-it.y - it.height)
                    .setDuration(300)
                    .start()
        }


        // The success path slides the progress bar down by the root's height minus its y, then
        // brings the finish image in from below.
        if (finishSuccess || viewModel.hasMoreWords) {
            player.play(R.raw.game_auxiliary_finish_success)

            requireView().findViewById<GenderProgressBar>(R.id.exm_bg).animate().translationYBy(requireView().findViewById<ConstraintLayout>(R.id.rl_root).height - requireView().findViewById<GenderProgressBar>(R.id.exm_bg).y).setDuration(500).start()


            // The image is moved below the root while invisible. After 600 ms it is shown and
            // slides back to its laid-out place over 400 ms.
            requireView().findViewById<ImageView>(R.id.iv_finish_success_deer).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.iv_finish_success_deer).animate()
                    .translationYBy(requireView().findViewById<ConstraintLayout>(R.id.rl_root).height - requireView().findViewById<ImageView>(R.id.iv_finish_success_deer).y)
                    .setDuration(300)
                    .start()

            Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                this@GenderGameFragment.requireView().findViewById<ImageView>(R.id.iv_finish_success_deer).visibility = View.VISIBLE
                this@GenderGameFragment.requireView().findViewById<ImageView>(R.id.iv_finish_success_deer).animate()
                        .translationY(0f)
                        .setDuration(400)
                        .start()
            }.addTo(disposable)

        } else {
            player.play(R.raw.gender_game_finish_fail)
            // The failure path plays its own sound and lets the progress bar run its own failure
            // effect.
            requireView().findViewById<GenderProgressBar>(R.id.exm_bg).beginTaller()
        }

        val disposableTimer = Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (viewModel.isReview) {
                showResult(finishSuccess)

            } else {
                // The level-up screen appears only for unlocked, non-locked games where the level
                // was completed; every other case gets the result sheet.
                if (viewModel.hasMoreWords && !viewModel.isLocked) {
                    // A new AudioPlayback is given to the level-up screen, separate from player.
                    GameUtil.showLevelUp(requireView().findViewById<ConstraintLayout>(R.id.rl_root), this.requireContext(), GAME.GAME_GENDER, viewModel.xp, 1f, AudioPlayback(requireContext()), genderAnswer = viewModel.finishedWords)
                } else {
                    showResult(finishSuccess)

                }
            }
        }
        disposableTimer.addTo(disposable)
    }

    /**
     * Returns whether the player's current level is complete. Status rows are matched by an id
     * prefix of language code and game type. A level counts as complete when it has at least as
     * many status rows as catalog entries and none has correctCount 0 or below. When complete, the
     * stored level is raised by one; for example, level 3 with 12 entries and 12 answered rows
     * becomes level 4.
     */
    private fun checkHighestLevel(): Boolean {
        val wordStatusList = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
                .where(GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_GENDER}-%"))
                .orderDesc(GameWordStatusDao.Properties.Level)
                .list()
        // The player's current stored level for this game, not the highest level in the catalog.
        val maxLevel = GameUtil.getLevel(GAME.GAME_GENDER)
        val originList = GameDbHelper.newInstance().daoSession.gameGenderDao.queryBuilder()
                .where(GameGenderDao.Properties.LevelIndex.eq(maxLevel))
                .list()
        val currentList = wordStatusList.filter {
            it.level == maxLevel
        }
        val unfinished = currentList.filter {
            it.correctCount <= 0
        }

        // Both parts are needed. Rows alone could all be correct while some catalog words at this
        // level are still unanswered.
        val flage = currentList.size >= originList.size && unfinished.isEmpty()
        if (flage) {
            // The highest levelIndex in the catalog, read from the first row of a descending query
            // limited to one.
            val highestLevel = GameDbHelper.newInstance().daoSession.gameGenderDao.queryBuilder()
                    .orderDesc(GameGenderDao.Properties.LevelIndex).limit(1)
                    .list()[0].levelIndex
            if (maxLevel <= highestLevel) {
                GameUtil.updateLevel(maxLevel + 1, GAME.GAME_GENDER)
            }
        }
        return flage
    }

    /**
     * Shows the end screen. Locked sessions with a nonzero sessionId may show a new-record screen
     * instead and return early. Review gets a pass or fail sheet, and a pass marks the group's
     * words as learned and raises the level. Other games get a sheet with counts, XP and a star
     * prompt. Every sheet lists finishedWords and slides up over the blurred board.
     */
    private fun showResult(finishSuccess: Boolean) {

        if (viewModel.isLocked && viewModel.sessionId != 0L) {
            val currentGroup = viewModel.currentGroup
            // a new record is shown when the average correct rate passes the group's current rate band
            val record: Pair<Boolean, Float> = if (currentGroup != null) {
                var rateSum = 0f
                for (gender in currentGroup.list) {
                    val wordStatusKey = "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_GENDER}-${gender.wordId}"
                    val wordStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(wordStatusKey)
                    if (wordStatus != null) {
                        // Entries are split on ';' with empty pieces dropped, and an entry ending
                        // in "1" counts as correct. For example, "a1;b0;" gives two entries and a
                        // rate of 0.5 for that word.
                        val results = wordStatus.lastThreeResult.split(";").filter { it.isNotEmpty() }
                        if (results.isNotEmpty()) {
                            var correct = 0L
                            for (result in results) {
                                if (result.endsWith("1")) {
                                    correct += 1L
                                }
                            }
                            rateSum += correct.toFloat() / results.size
                        }
                    }
                }
                /**
                 * Words without a status row or without entries add 0 but still count in the
                 * divisor. For example, rates 1 and 0.5 plus one unplayed word give 1.5 / 3 = 0.5.
                 */
                val rate = rateSum / currentGroup.list.size
                /**
                 * The stored rate picks a band, and a record needs to beat that band's upper edge.
                 * From 0, any positive rate counts; up to 0.4, it needs over 0.4; up to 0.84, it
                 * needs over 0.84; above that, there is no record. For example, stored 0.3 and new
                 * 0.5 is a record.
                 */
                when {
                    currentGroup.correctRate == 0f -> Pair(rate > 0f, rate)
                    currentGroup.correctRate <= 0.4f -> Pair(rate > 0.4f, rate)
                    currentGroup.correctRate <= 0.84f -> Pair(rate > 0.84f, rate)
                    else -> Pair(false, rate)
                }
            } else {
                Pair(false, 0f)
            }
            if (record.first) {
                GameUtil.showNewRecord(requireView().findViewById<ConstraintLayout>(R.id.rl_root), requireContext(), GAME.GAME_GENDER,
                        viewModel.xp, record.second, disposable, player, genderAnswer = viewModel.finishedWords)
                return
            }
        }

        // The board is blurred before the sheet is added, so the sheet is added after the blurred
        // layer and stays sharp.
        Blurry.with(context).radius(15).sampling(2).onto(requireView().findViewById<ConstraintLayout>(R.id.rl_root))

        val finishView = if (viewModel.isReview) LayoutInflater.from(requireContext())
                .inflate(R.layout.include_word_game_test_out_finish,
                        requireView().findViewById<ConstraintLayout>(R.id.rl_root),
                        false)
        else LayoutInflater.from(requireContext()).inflate(R.layout.include_word_listen_game_finish_list, requireView().findViewById<ConstraintLayout>(R.id.rl_root), false)
        // Review fails on four or more errors. A pass records every word in the group's levels
        // that has no correct status as correct. It then raises the stored level to one above the
        // group's highest level, starting from at least 1.
        if (viewModel.isReview) {
            if (viewModel.errorCount >= 4) {
                finishView.findViewById<TextView>(R.id.tv_prompt).text = getString(R.string.test_out_not_finish_title)
                finishView.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_failed)
            } else {
                finishView.findViewById<TextView>(R.id.tv_prompt).text = getString(R.string.test_out_finish_title)
                finishView.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_passed)
                val currentGroup = viewModel.currentGroup
                if (currentGroup != null) {
                    var maxLevel = 1L
                    currentGroup.levelList.forEach { glevel ->
                        if (glevel.level > maxLevel) {
                            maxLevel = glevel.level
                        }
                        glevel.list.forEach { gender ->
                            val wordStatusKey = "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_GENDER}-${gender.wordId}"
                            val wordStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(wordStatusKey)
                            if (wordStatus == null || wordStatus.correctCount < 1) {
                                GenderRepository.record(gender.wordId, true, gender.levelIndex, true)
                            }
                        }
                    }
                    val theLevel = GameUtil.getLevel(GAME.GAME_GENDER)
                    // The level only goes up. For example, a stored level of 5 with a group
                    // maximum of 3 leaves it at 5, and a stored level of 2 becomes 4, also stored
                    // as the enter level.
                    if (theLevel < maxLevel + 1) {
                        GameUtil.updateLevel(maxLevel + 1, GAME.GAME_GENDER)
                        MMKV.defaultMMKV().encode("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_GENDER}-ENTER-LEVEL", maxLevel + 1)
                    }
                }
            }
        } else {
            // The title uses sessionId as the level number.
            finishView.findViewById<TextView>(R.id.tv_finish_title).text = "${getString(R.string.gender_game_title)} LV ${viewModel.sessionId}"
            // Correct and wrong totals count finishedWords whose finishSortIndex is 1 and 0
            // respectively.
            finishView.findViewById<TextView>(R.id.tv_finish_correct_count).text = viewModel.finishedWords.filter {
                it.finishSortIndex == 1L
            }
                    .size.toString()
            finishView.findViewById<TextView>(R.id.tv_finish_wrong_count).text = viewModel.finishedWords.filter {
                it.finishSortIndex == 0L
            }
                    .size.toString()
            finishView.findViewById<TextView>(R.id.tv_finish_xp).text = "+${viewModel.xp}"

            finishView.findViewById<TextView>(R.id.tv_finish_correct_count).setCompoundDrawablesWithIntrinsicBounds(
                    if (arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))) R.drawable.ic_word_status_correct_jk else R.drawable.ic_game_finish_correct,
                    0,
                    0,
                    0)

            if (finishSuccess) {
                // The prompt string is looked up by name. With 0 or 1 errors it uses a five-star
                // prompt, with 2 a four-star prompt, otherwise a three-star prompt, followed by a
                // number from RndUtil.producePositive(1, 5).
                val index = RndUtil.producePositive(1, 5)
                val promptResId = resources.getIdentifier(when (viewModel.errorCount) {
                    0, 1 -> "star_five_prompt_"
                    2 -> "star_four_prompt_"
                    else -> "star_three_prompt_"
                } + index, "string", requireActivity().packageName)
                finishView.findViewById<TextView>(R.id.tv_title).text = getString(promptResId)
                finishView.findViewById<TextView>(R.id.tv_lost).visibility = View.GONE
            } else {
                finishView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.oops)
                finishView.findViewById<TextView>(R.id.tv_lost).visibility = View.VISIBLE
            }
        }

        finishView.findViewById<Button>(R.id.btn_quit)
                .setBackgroundResource(R.drawable.bg_gender_game_finish_btn)
        finishView.findViewById<Button>(R.id.btn_keep_going)
                .setBackgroundResource(R.drawable.bg_gender_game_finish_btn)

        // Quit removes the sheet and finishes the activity; keep going uses the shared
        // NavigateBackOnClickListener.
        finishView.findViewById<Button>(R.id.btn_quit).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.rl_root).removeView(finishView)
            requireActivity().finish()
        }
        finishView.findViewById<Button>(R.id.btn_keep_going).setOnClickListener(NavigateBackOnClickListener)
        // Lists every finished word with its sentence; the adapter shares player for playback.
        with (finishView.findViewById<RecyclerView>(R.id.recycler_view)) {
            layoutManager = LinearLayoutManager(this@GenderGameFragment.context)
            adapter = GenderGameFinishAdapter(R.layout.item_word_listen_finish_game_item_gender_sentence,
                    viewModel.finishedWords,
                    player)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // 8 dp of space below each row.
                    outRect.bottom = 8.dpToPx(requireContext()).toInt()
                }
            })
        }

        // The sheet is added one root-height below its place while invisible, then slides up to 0
        // over 300 ms.
        finishView.visibility = View.INVISIBLE
        finishView.translationY = requireView().findViewById<ConstraintLayout>(R.id.rl_root).height.toFloat()
        requireView().findViewById<ConstraintLayout>(R.id.rl_root).addView(finishView)
        finishView.visibility = View.VISIBLE
        finishView.animate().translationY(0f).setDuration(300L).start()

    }

}
