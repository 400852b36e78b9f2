/*
 * Runs the sentence game in one fragment. onViewCreated wires the four option views and calls
 * resetViews, which prepares the view model and calls showSentence. Each tap goes through
 * onOptionClicked, which records the answer, reveals the blanks and schedules either the continue
 * button or, once the lives are gone, finishGame. showNextSentenceOf moves curIndex on and draws
 * the next sentence, and showSentence itself calls finishGame when the list runs out. The view
 * model, shared through the activity, holds the index, counts and answered list. The fragment's
 * answered, paused and finished flags decide which taps and moves are let through.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.levels.SentenceQuizViewModel
import app.game.ui.BaseGameFragment
import app.game.ui.SentenceContinueButtonConsumer
import app.game.ui.FinishItemDecoration
import app.game.ui.FinishQuitClickListener
import app.game.ui.NavigateBackOnClickListener
import app.game.ui.SentenceGameClickListener
import app.game.ui.SentenceMenuClickListener
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.SentenceRepository
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameSentence
import com.ralnedex.lingoskill.`object`.GameSentenceLevelGroup
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.SentenceGameFinishAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.dp
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.wasabeef.blurry.Blurry
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sentence game: a sentence is shown with its blank and its translation, and the player picks the
 * words of the blank among four options. A round plays the level's sentences (those last answered
 * wrong come back) until the level is cleared or the three lives are gone; a review plays one
 * level's sentences once, a test-out the sentences of its levels.
 */
class SentenceGameFragment : BaseGameFragment() {

    /**
     * Taken from the activity's ViewModelProvider, so it outlives this view and is shared with
     * whatever else uses that activity. isCompleted marks a test-out here and isReview a review.
     */
    lateinit var viewModel: SentenceQuizViewModel
    lateinit var player: AudioPlayback
    /**
     * The four option views in layout order. View i shows optionsList[i], and its tag holds that
     * Word, which onOptionClicked reads back.
     */
    private val optionViews = ArrayList<TextView>()
    /**
     * The cells of the current sentence whose word has type 2. They are filled with their words
     * when the answer comes, and each showSentence builds the list again.
     */
    private val blankViews = ArrayList<View>()
    /** Set once the sentence on screen is answered; the next one clears it. */
    private var answered = false
    /**
     * Blocks answers and moves to the next sentence. resumeGame only clears it and replays
     * nothing, so a move refused while paused must be asked for again.
     */
    private var paused = false
    /**
     * Atomic so that the compareAndSet in finishGame lets only the first ending path run.
     * resetViews clears it for the next round.
     */
    private val finished = AtomicBoolean(false)

    /** The sentence panel's click after a right answer: moves on at once. */
    class RoundHandler(val fragment: SentenceGameFragment)

    /** Shows the continue button after an answer. */
    class ContinueHolder(val fragment: SentenceGameFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sentence_game, container, false)

    /**
     * Must run before anything reads viewModel or player. The click listeners are set once here,
     * while the tags they read change with every sentence.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(SentenceQuizViewModel::class.java)
        player = AudioPlayback(requireContext())
        // Cleared first so the list stays at four entries if the view is created again for the
        // same fragment.
        optionViews.clear()
        arrayOf(R.id.tv_option_1, R.id.tv_option_2, R.id.tv_option_3, R.id.tv_option_4).forEach { id ->
            val option = view.findViewById<TextView>(id)
            option.setOnClickListener { onOptionClicked(option) }
            optionViews.add(option)
        }
        view.findViewById<View>(R.id.iv_quit).setOnClickListener(SentenceMenuClickListener(this))
        resetViews()
    }

    /** Starts the round again: counters, lives and the sentences to play. */
    fun resetViews() {
        // Clears the flags first so the first sentence of the new round can be answered.
        val vm = viewModel
        finished.set(false)
        paused = false
        answered = false
        // In a test-out, the round's list is every sentence of every level in the group, flattened
        // in level order. Other modes let the view model reload their own sentences.
        if (vm.isCompleted) {
            vm.resetState()
            vm.words = vm.levelGroup?.levelList.orEmpty().flatMap { it.list.orEmpty() }.toMutableList()
        } else {
            vm.reloadSentences()
        }
        // Every mode gets the same three lives, and onOptionClicked ends the round when wrongCount
        // reaches LIVES.
        requireView().findViewById<WordGameLife>(R.id.game_life).init(LIVES)
        requireView().findViewById<ProgressBar>(R.id.progress_bar).apply {
            // Only a test-out shows progress, one step per answer. For example, two levels of 10
            // sentences give max 20.
            visibility = if (vm.isCompleted) View.VISIBLE else View.GONE
            max = vm.words.size
            progress = 0
        }
        // The XP label shows rightCount because each right answer adds exactly one XP.
        requireView().findViewById<TextView>(R.id.tv_xp).text = "+${vm.rightCount}"
        showSentence()
    }

    /**
     * Stops the sound as well as the flag, so a sentence's audio does not go on behind the menu.
     */
    override fun pauseGame() {
        paused = true
        player.pause()
    }

    /**
     * Only lifts the gate. A sentence answered before the pause still waits for its continue click
     * or panel tap.
     */
    override fun resumeGame() {
        paused = false
    }

    override fun onPause() {
        super.onPause()
        pauseGame()
    }

    override fun onResume() {
        super.onResume()
        // Not while the in-game menu is open: it resumes on its own.
        if (requireView().findViewById<View>(R.id.ll_resume) == null) resumeGame()
    }

    /**
     * The player is released before the view goes. A new view gets a new player in onViewCreated.
     */
    override fun onDestroyView() {
        player.destroy()
        super.onDestroyView()
    }

    /** The next sentence, once the one on screen is answered. */
    fun showNextSentenceOf() {
        // Refused until an answer is in, while paused, and after the end. The first call goes
        // through showSentence, which clears answered, so a second quick call returns here and
        // cannot skip a sentence.
        if (!answered || paused || finished.get()) return
        viewModel.curIndex++
        showSentence()
    }

    /**
     * Draws vm.words[curIndex], or ends the round when the index has passed the list.
     */
    private fun showSentence() {
        val vm = viewModel
        // The continue row and the panel click are reset first, so nothing left from the last
        // answer can move past the new sentence.
        requireView().findViewById<LinearLayout>(R.id.ll_continue).apply {
            visibility = View.GONE
            isEnabled = false
        }
        requireView().findViewById<View>(R.id.ll_sentence).setOnClickListener(null)
        // A level round asks again for what is left of the level; a review or test-out has its list.
        if (vm.curIndex >= vm.words.size && !vm.isReview && !vm.isCompleted) vm.loadSentences()
        // If nothing is left even after a reload, or a review or test-out has used up its list,
        // the round ends as not lost on lives.
        if (vm.curIndex >= vm.words.size) {
            finishGame(false)
            return
        }
        val sentence = vm.words[vm.curIndex]
        GameSentence.loadFullObject(sentence)
        vm.curWordOptions = sentence
        vm.curPosition = vm.curIndex
        // Opens answering for the new sentence.
        answered = false

        val flex = requireView().findViewById<FlexboxLayout>(R.id.flex_sentence)
        flex.removeAllViews()
        blankViews.clear()
        // One cell per stem word. A type-2 word is part of the blank and shows BLANK until the
        // answer. Any other word shows its text, with zhuyin above it only in Asian-language mode
        // and only when the zhuyin differs from the word.
        sentence.stemList.forEach { word ->
            val cell = LayoutInflater.from(requireContext()).inflate(R.layout.item_word_framlayout, flex, false)
            val top = cell.findViewById<TextView>(R.id.tv_top)
            top.visibility = if (PhoneUtil.isAsianLan()) View.VISIBLE else View.GONE
            if (word.wordType == 2) {
                cell.findViewById<TextView>(R.id.tv_middle).text = BLANK
                cell.setBackgroundResource(R.drawable.bg_sentence_game_blank)
                blankViews.add(cell)
            } else {
                if (word.zhuyin != word.word) top.text = word.zhuyin
                cell.findViewById<TextView>(R.id.tv_middle).text = word.word
            }
            // The tag keeps the Word, so onOptionClicked can put the blank's real text into the
            // cell after the answer.
            cell.tag = word
            (cell.layoutParams as FlexboxLayout.LayoutParams).rightMargin = if (PhoneUtil.isAsianLan()) 0 else 4.dp(requireContext()).toInt()
            flex.addView(cell)
        }
        requireView().findViewById<TextView>(R.id.tv_trans).text = sentence.trans
        // With fewer than four options, the rest are hidden but keep their place and are disabled.
        // For example, three options leave the fourth view invisible.
        optionViews.forEachIndexed { i, tv ->
            val option = sentence.optionsList.getOrNull(i)
            tv.visibility = if (option == null) View.INVISIBLE else View.VISIBLE
            tv.tag = option
            tv.isEnabled = option != null
            // Resets the background left by the last answer's colors.
            tv.setBackgroundResource(R.drawable.bg_sentence_game_option)
            // the words of several blanks are kept joined by '#'
            tv.text = option?.word?.replace("#", " ")
        }
    }

    /**
     * Ignores a tap on an empty slot through the tag check, then checks the gates. After that,
     * every path ends by scheduling either finishGame or the continue button.
     */
    private fun onOptionClicked(tv: TextView) {
        val vm = viewModel
        val option = tv.tag as? Word ?: return
        if (answered || paused || finished.get()) return
        // Set before anything else, so a second tap during the delays below is refused.
        answered = true
        val sentence = vm.curWordOptions
        // The right option is the only one of word type 2: the blank's own words.
        val correct = option.wordType == 2
        optionViews.forEach { it.isEnabled = false }
        // A test-out records its sentences only when it is passed.
        if (!vm.isCompleted) SentenceRepository.record(sentence.id, correct, sentence.levelIndex, vm.isReview)
        // Marks the sentence right (1) or wrong (0) for the counts and list of the finish panel.
        sentence.finishSortIndex = if (correct) 1L else 0L
        // A sentence already in lastEight is not added a second time, but doCount below counts
        // every answer.
        if (!vm.lastEight.contains(sentence)) vm.lastEight.add(sentence)
        vm.doCount++
        blankViews.forEach {
            it.findViewById<TextView>(R.id.tv_middle).text = (it.tag as Word).word
            it.setBackgroundResource(if (correct) R.drawable.bg_sentence_game_option_correct else R.drawable.bg_sentence_game_option_wrong)
        }
        if (correct) {
            vm.rightCount++
            GameUtil.addXP(1L, GAME.GAME_SENTENCE)
            requireView().findViewById<TextView>(R.id.tv_xp).text = "+${vm.rightCount}"
            tv.setBackgroundResource(R.drawable.bg_sentence_game_option_correct)
            // Plays the view model's audio path for the sentence when it gives one, and the click
            // sound otherwise.
            val audioPath = vm.getAudioPath()
            if (audioPath.isNotEmpty()) player.play(audioPath) else player.play(R.raw.game_choose_click)
            // Only after a right answer does a tap on the sentence move on at once. showSentence
            // removes this listener again.
            requireView().findViewById<View>(R.id.ll_sentence).setOnClickListener(SentenceGameClickListener(RoundHandler(this)))
        } else {
            vm.wrongCount++
            tv.setBackgroundResource(R.drawable.bg_sentence_game_option_wrong)
            // Also marks the right option. firstOrNull simply skips this if no option has type 2.
            optionViews.firstOrNull { (it.tag as? Word)?.wordType == 2 }?.setBackgroundResource(R.drawable.bg_sentence_game_option_correct)
            requireView().findViewById<WordGameLife>(R.id.game_life).removeOneLife()
            player.play(R.raw.game_choose_wrong)
        }
        if (vm.isCompleted) requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = vm.doCount
        // The third wrong answer (3 >= LIVES) ends the round after 800 ms so the colors can be
        // seen, and the continue button is then never scheduled.
        if (!correct && vm.wrongCount >= LIVES) {
            Observable.timer(800L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { finishGame(true) }
                .addTo(disposable)
            return
        }
        // Otherwise the continue step comes 600 ms later. Both timers are added to disposable so
        // they are disposed together with it.
        Observable.timer(600L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SentenceContinueButtonConsumer<GameSentence>(ContinueHolder(this)))
            .addTo(disposable)
    }

    /**
     * Ends the round once. A level round that cleared its level shows the level-up, a review that
     * beats its stars the new record, a test-out its verdict, anything else the finish panel.
     */
    fun finishGame(isLifeOut: Boolean) {
        // Lets the ending run once, even if the list end and the last life come together.
        // resetViews arms it again.
        if (!finished.compareAndSet(false, true)) return
        val vm = viewModel
        optionViews.forEach { it.isEnabled = false }
        requireView().findViewById<LinearLayout>(R.id.ll_continue).visibility = View.GONE
        val root = requireView().findViewById<ConstraintLayout>(R.id.rl_root)
        // Share of right answers. For example, 7 right of 10 gives 0.7, and no answers give 0
        // rather than a division by zero.
        val score = if (vm.doCount == 0) 0f else vm.rightCount.toFloat() / vm.doCount
        if (vm.isCompleted) {
            // A test-out that ran through its list counts as passed and is recorded. One that
            // ended on lives shows as failed and records nothing.
            if (!isLifeOut) vm.levelGroup?.let { passTestOut(it) }
            showPanel(root, !isLifeOut)
            return
        }
        if (!vm.isReview && vm.isLoading) {
            GameUtil.showLevelUp(root, requireContext(), GAME.GAME_SENTENCE, vm.rightCount, score, player, sentenceAnswer = vm.lastEight)
            return
        }
        // Only a review that did not run out of lives can set a record. The rate comes from the
        // stored results, not this round's counts.
        val record = if (vm.isReview && !isLifeOut) newRecordRate(vm.levelGroup) else null
        if (record != null) {
            GameUtil.showNewRecord(root, requireContext(), GAME.GAME_SENTENCE, vm.rightCount, record, disposable, player, sentenceAnswer = vm.lastEight)
            return
        }
        // Any other ending shows the finish panel with counts.
        showPanel(root, null)
    }

    /** A review is a new record when the level's rate passes the star threshold above its stored rate. */
    private fun newRecordRate(group: GameSentenceLevelGroup?): Float? {
        val list = group?.list
        if (list.isNullOrEmpty()) return null
        // Each sentence's rate is the share of its stored last results that contain "1", or 0 when
        // it has none. The level's rate is their mean. For example, "1;0;1" gives 2/3, and
        // sentences at 2/3 and 0 give 1/3.
        val rate = list.map { sentence ->
            val results = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                .load("${PhoneUtil.getKeyLanguage()}-${GAME.GAME_SENTENCE}-${sentence.id}")
                ?.lastThreeResult?.split(";")?.filter { it.isNotEmpty() }.orEmpty()
            if (results.isEmpty()) 0f else results.count { it.contains("1") }.toFloat() / results.size
        }.sum() / list.size
        // The stored rate chooses the threshold to beat: from 0, any rate above 0; up to 0.4,
        // above 0.4; up to 0.84, above 0.84; beyond that, no record. For example, stored 0.3 and
        // new 0.5 is a record, but stored 0.5 and new 0.8 is not.
        val isRecord = when {
            group.correctRate == 0f -> rate > 0f
            group.correctRate <= 0.4f -> rate > 0.4f
            group.correctRate <= 0.84f -> rate > 0.84f
            else -> false
        }
        return if (isRecord) rate else null
    }

    /** A passed test-out counts the sentences of its levels as learned and opens the level after them. */
    private fun passTestOut(group: GameSentenceLevelGroup) {
        val levels = group.levelList.orEmpty()
        // An empty level list returns before anything is recorded.
        val maxLevel = levels.maxOfOrNull { it.level } ?: return
        // Every sentence of every level is recorded as right, with the last flag true.
        levels.flatMap { it.list.orEmpty() }.forEach { SentenceRepository.record(it.id, true, it.levelIndex, true) }
        // Only ever raises the level. For example, levels 3 to 5 set level 6 unless 6 or more is
        // stored already, and the ENTER-LEVEL key moves with it.
        if (GameUtil.getLevel(GAME.GAME_SENTENCE) < maxLevel + 1) {
            GameUtil.updateLevel(maxLevel + 1, GAME.GAME_SENTENCE)
            MMKV.defaultMMKV().encode("${PhoneUtil.getKeyLanguage()}-${GAME.GAME_SENTENCE}-ENTER-LEVEL", maxLevel + 1)
        }
    }

    /** The finish panel over the blurred game: a test-out's verdict, or the round's XP, counts and sentences. */
    private fun showPanel(root: ViewGroup, testOutPassed: Boolean?) {
        val vm = viewModel
        // Blurs the game under the panel before the panel is added.
        Blurry.with(requireContext()).radius(15).sampling(2).onto(root)
        val panel: View
        // A non-null testOutPassed shows only the verdict and its icon.
        if (testOutPassed != null) {
            panel = layoutInflater.inflate(R.layout.include_word_game_test_out_finish, root, false)
            panel.findViewById<TextView>(R.id.tv_prompt).text =
                getString(if (testOutPassed) R.string.test_out_finish_title else R.string.test_out_not_finish_title)
            panel.findViewById<ImageView>(R.id.iv_prompt_icon)
                .setImageResource(if (testOutPassed) R.drawable.ic_test_out_passed else R.drawable.ic_test_out_failed)
        } else {
            panel = layoutInflater.inflate(R.layout.include_word_listen_game_finish_list, root, false)
            panel.findViewById<TextView>(R.id.tv_finish_xp).text = "+${vm.rightCount}"
            // The title shows the view model's level id.
            panel.findViewById<TextView>(R.id.tv_finish_title).text = "${getString(R.string.acquisition)} LV ${vm.levelId}"
            panel.findViewById<TextView>(R.id.tv_finish_correct_count).text = vm.lastEight.count { it.finishSortIndex == 1L }.toString()
            panel.findViewById<TextView>(R.id.tv_finish_wrong_count).text = vm.lastEight.count { it.finishSortIndex == 0L }.toString()
            panel.findViewById<TextView>(R.id.tv_lost).visibility = View.GONE
            // The prompt string is looked up by name: the star key chosen by wrongCount, plus the
            // number from RndUtil.producePositive(1, 5).
            val promptKey = when (vm.wrongCount) {
                0, 1 -> "star_five_prompt_"
                2 -> "star_four_prompt_"
                else -> "star_three_prompt_"
            } + RndUtil.producePositive(1, 5)
            panel.findViewById<TextView>(R.id.tv_title).text =
                getString(resources.getIdentifier(promptKey, "string", requireContext().packageName))
        }
        panel.findViewById<Button>(R.id.btn_quit).setBackgroundResource(R.drawable.bg_sentence_game_finish_btn)
        panel.findViewById<Button>(R.id.btn_keep_going).setBackgroundResource(R.drawable.bg_sentence_game_finish_btn)
        panel.findViewById<Button>(R.id.btn_quit).setOnClickListener(FinishQuitClickListener(this, panel))
        panel.findViewById<Button>(R.id.btn_keep_going).setOnClickListener(NavigateBackOnClickListener)
        panel.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter gets a copy of lastEight, so later changes to the view model's list do
            // not reach it.
            adapter = SentenceGameFinishAdapter(R.layout.item_auxiliary_finish_game_item, ArrayList(vm.lastEight), player)
            addItemDecoration(FinishItemDecoration(this@SentenceGameFragment))
        }
        // Starts one root height below the screen and slides up over 300 ms.
        panel.translationY = root.height.toFloat()
        root.addView(panel)
        panel.animate().translationY(0f).setDuration(300).start()
    }

    companion object {
        const val LIVES = 3
        const val BLANK = "_____"

        /**
         * Entry point for callers that hold the fragment; it passes through the same gates as the
         * member.
         */
        fun showNextSentenceOf(fragment: SentenceGameFragment) = fragment.showNextSentenceOf()
    }
}
