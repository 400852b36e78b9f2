/*
 * Runs one round of a spelling game over the words in a WordSpellGameViewModel shared with the
 * activity. loadNext puts a WordSpellOption into spellOptions, and its observer, showQuestion,
 * builds the slots and the shuffled letter tiles, then plays the word's audio. Tile taps fill
 * slots through onLetterClicked, and filling the last slot calls judge, which scores the word,
 * advances position and calls loadNext again 1.5 seconds later. The paused, pendingNext and
 * finished flags carry that cycle across lifecycle pauses and the round's end, and restartGame
 * resets them with the view model before the first loadNext.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.game.levels.WordSpellGameViewModel
import app.game.ui.BaseGameFragment
import app.game.ui.WordSpellHintClickListener
import app.game.ui.WordSpellMenuClickListener
import app.verb.quiz.VocabularyRepository
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.WordSpellOption
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Word spell game: the word is heard and its meaning shown; the player puts its letters into the
 * slots in order, and the word is judged when the last slot is filled. The hint button takes the
 * last letter back. In test-out mode (isLoadingMore) there are four lives and a progress bar.
 */
class WordSpellGameFragment : BaseGameFragment() {

    lateinit var viewModel: WordSpellGameViewModel
    lateinit var player: AudioPlayback
    /**
     * True between pauseGame and resumeGame. While it is set, a new question does not play its
     * audio and the delayed next word is held back.
     */
    private var paused = false
    /**
     * Set when the 1.5-second timer after judge fires while paused, so resumeGame loads the
     * held-back word.
     */
    private var pendingNext = false
    /**
     * Once set by finishGame, loadNext and onLetterClicked do nothing until restartGame clears it.
     */
    private var finished = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_word_spell_game, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the activity, so the words, counters and position live
        // beyond this view.
        viewModel = ViewModelProvider(requireActivity()).get(WordSpellGameViewModel::class.java)
        player = AudioPlayback(requireContext())
        view.findViewById<View>(R.id.iv_quit).setOnClickListener(WordSpellMenuClickListener(this))
        view.findViewById<View>(R.id.iv_jian_hao).setOnClickListener(WordSpellHintClickListener(this))
        view.findViewById<View>(R.id.iv_audio).setOnClickListener { player.play(audioPath()) }
        // Created here when missing, so the observer below always has a LiveData to attach to.
        if (viewModel.spellOptions == null) viewModel.spellOptions = MutableLiveData()
        viewModel.spellOptions?.observe(viewLifecycleOwner, Observer { showQuestion(it) })
        // Posted so the first word loads after layout. The view check skips the restart if the
        // view is destroyed before the post runs.
        view.findViewById<View>(R.id.rl_root).post { if (this.view != null) restartGame(this) }
    }

    /**
     * Falls back to wordId 0 when no question has been set yet.
     */
    private fun audioPath() = DirUtil.getCurDataDir() + DlResUtil.getGameWordAudioFileName(viewModel.spellOptions?.value?.word?.wordId ?: 0L)

    override fun pauseGame() {
        paused = true
        player.pause()
    }

    override fun resumeGame() {
        // Returns early unless paused, so the onResume of a fresh start does not load a word
        // twice.
        if (!paused) return
        paused = false
        if (pendingNext) {
            pendingNext = false
            loadNext()
        }
    }

    override fun restartGame() = restartGame(this)

    override fun onPause() {
        super.onPause()
        pauseGame()
    }

    override fun onResume() {
        super.onResume()
        // Not while the in-game menu is open: it resumes on its own.
        if (requireView().findViewById<View>(R.id.ll_resume) == null) resumeGame()
    }

    override fun onDestroyView() {
        // Releases the MediaPlayer. AudioPlayback creates a new one on its next play.
        player.destroy()
        super.onDestroyView()
    }

    /** The next word of the round, or the end of it. */
    private fun loadNext() {
        val vm = viewModel
        if (finished) return
        // The fourth wrong answer in test-out mode ends the round as lost, matching the four lives
        // that restartGame sets up.
        if (vm.isLoadingMore && vm.wrongCount >= 4) return finishGame(true)
        // A level round asks again for what is left of the level; a review or test-out has its list.
        if (vm.position >= vm.words.size && !vm.isLoadingMore && !vm.isRefreshing && !vm.hasMore) vm.loadWords()
        // Still past the end after any reload, so the round finishes normally.
        if (vm.position >= vm.words.size) return finishGame(false)
        val word = vm.words[vm.position]
        // Only letter characters become tiles. For "ice-cream" that gives 8 shuffled tiles for 9
        // slots, because the hyphen's slot is prefilled.
        vm.spellOptions?.value = WordSpellOption(word, word.word.filter { isLetter(it) }.map { it.toString() }.shuffled())
    }

    /**
     * Anything other than whitespace, hyphen, apostrophe or period counts as a letter and gets an
     * empty slot to fill.
     */
    private fun isLetter(c: Char) = !c.isWhitespace() && c != '-' && c != '\'' && c != '.'

    /** One slot per character; spaces and marks stand filled in from the start. */
    private fun showQuestion(option: WordSpellOption) {
        // The observer can fire after the view is gone, and then nothing is drawn.
        val view = view ?: return
        view.findViewById<TextView>(R.id.tv_trans).text = option.word.trans
        val body = view.findViewById<FlexboxLayout>(R.id.flex_question_body)
        body.removeAllViews()
        option.word.word.forEach { c ->
            val slot = layoutInflater.inflate(R.layout.item_word_spell_char, body, false)
            // A mark's slot hides its underline. onLetterClicked uses that visibility to tell
            // fillable slots from fixed ones.
            if (!isLetter(c)) {
                slot.findViewById<View>(R.id.iv_bottom_line).visibility = View.INVISIBLE
                slot.findViewById<TextView>(R.id.tv_char).text = c.toString()
            }
            body.addView(slot)
        }
        val options = view.findViewById<FlexboxLayout>(R.id.flex_question_options)
        options.removeAllViews()
        option.letters.forEach { letter ->
            val tv = layoutInflater.inflate(R.layout.item_word_spell_option, options, false) as TextView
            tv.text = letter
            tv.setOnClickListener { onLetterClicked(tv) }
            options.addView(tv)
        }
        // -1 re-opens tile input, which judge closed by setting selectedIndex to the position.
        viewModel.selectedIndex = -1
        if (!paused) player.play(audioPath())
    }

    /** The letter goes to the first empty slot; the slot keeps the letter's view to give it back. */
    private fun onLetterClicked(letter: TextView) {
        // Ignores taps once the word is judged or the round is over.
        if (viewModel.selectedIndex != -1 || finished) return
        val body = requireView().findViewById<FlexboxLayout>(R.id.flex_question_body)
        val slots = (0 until body.childCount).map { body.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.iv_bottom_line).visibility == View.VISIBLE }
        // No empty slot left means nothing happens.
        val slot = slots.firstOrNull { it.findViewById<TextView>(R.id.tv_char).text.isEmpty() } ?: return
        slot.findViewById<TextView>(R.id.tv_char).text = letter.text
        // The tile is kept in the slot's tag; its view is greyed and disabled so it cannot be
        // placed twice.
        slot.tag = letter
        letter.isEnabled = false
        letter.alpha = 0.3f
        if (slots.all { it.findViewById<TextView>(R.id.tv_char).text.isNotEmpty() }) judge(body)
    }

    /** The word is right when the slots read it exactly. */
    private fun judge(body: FlexboxLayout) {
        val vm = viewModel
        val word = vm.spellOptions?.value?.word ?: return
        // Reads every slot, fixed marks included. For "don't" the slots d,o,n,',t join to "don't"
        // and are compared with the word as a whole.
        val typed = (0 until body.childCount).joinToString("") { body.getChildAt(it).findViewById<TextView>(R.id.tv_char).text }
        val correct = typed == word.word
        vm.selectedIndex = vm.position
        // A test-out records its words only when it is passed.
        if (!vm.isLoadingMore) VocabularyRepository.record(word.wordId, correct, word.categoryFourValue, vm.isRefreshing)
        // Marks the word 1 when right and 0 when wrong for the answers shown at the finish.
        word.finishSortIndex = if (correct) 1L else 0L
        // A word judged again in a restarted round is not listed twice.
        if (!vm.selectedWords.contains(word)) vm.selectedWords.add(word)
        if (correct) {
            vm.correctCount++
            vm.streakCount++
            GameUtil.addXP(1L, GAME.GAME_SPELL)
            requireView().findViewById<TextView>(R.id.tv_xp).text = "+${vm.correctCount}"
            player.play(R.raw.game_choose_click)
        } else {
            vm.wrongCount++
            vm.streakCount = 0
            // The right spelling is shown in the slots.
            word.word.forEachIndexed { i, c -> body.getChildAt(i).findViewById<TextView>(R.id.tv_char).text = c.toString() }
            if (vm.isLoadingMore) requireView().findViewById<WordGameLife>(R.id.game_life).removeOneLife()
            player.play(R.raw.game_choose_wrong)
        }
        // Advanced before the timer, so loadNext reads the following word.
        vm.position++
        if (vm.isLoadingMore) requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = vm.position
        Observable.timer(1500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (paused) pendingNext = true else loadNext() }
            .addTo(disposable)
    }

    /**
     * A level round that has cleared its level shows the level-up, a review that beats its stars
     * the new record, anything else the finish panel.
     */
    private fun finishGame(isLifeOut: Boolean) {
        // Set first, so any loadNext still pending from judge stops early.
        finished = true
        val vm = viewModel
        val root = requireView().findViewById<ConstraintLayout>(R.id.rl_root)
        val answers: MutableList<GameVocabulary> = vm.selectedWords
        // A level round whose level has more words shows the level-up instead of any panel below.
        if (!vm.isLoadingMore && !vm.isRefreshing && vm.hasMore) {
            // The share of words answered right: 8 right and 2 wrong gives 0.8. With no answers it
            // is 0 and no division is done.
            val score = if (answers.isEmpty()) 0f else vm.correctCount.toFloat() / (vm.correctCount + vm.wrongCount)
            GameUtil.showLevelUp(root, requireContext(), GAME.GAME_SPELL, vm.correctCount, score, player, userAnswers = answers)
            return
        }
        // Only a review round asks for a new record rate. A null rate falls through to the finish
        // panel.
        val record = if (vm.isRefreshing) WordGameFinish.newRecordRate(GAME.GAME_SPELL, vm.currentLevelGroup) else null
        if (record != null) {
            GameUtil.showNewRecord(root, requireContext(), GAME.GAME_SPELL, vm.correctCount, record, disposable, player, userAnswers = answers)
            return
        }
        // A test-out that ran to its end without losing four lives is recorded as passed.
        if (vm.isLoadingMore && !isLifeOut) {
            vm.currentLevelGroup?.let { WordGameFinish.passTestOut(GAME.GAME_SPELL, it, VocabularyRepository) { w -> w.categoryFourValue } }
        }
        WordGameFinish.showPanel(this, root, GAME.GAME_SPELL, answers, vm.correctCount, vm.requestId, vm.wrongCount,
            if (vm.isLoadingMore) !isLifeOut else null, player, R.drawable.bg_game_word_spell_finish_btn)
    }

    companion object {
        /** A new round over the same words: counters, lives and the first word. */
        @JvmStatic
        fun restartGame(fragment: WordSpellGameFragment) {
            val vm = fragment.viewModel
            val view = fragment.requireView()
            // Resets the view model before the flags and widgets below read its counters and
            // position.
            vm.resetState()
            fragment.finished = false
            fragment.paused = false
            fragment.pendingNext = false
            // Test-out mode shows four lives and a progress bar over all the words. Other rounds
            // hide both.
            if (vm.isLoadingMore) {
                view.findViewById<WordGameLife>(R.id.game_life).init(4)
                view.findViewById<ProgressBar>(R.id.progress_bar).apply {
                    visibility = View.VISIBLE
                    max = vm.words.size
                    progress = 0
                }
            } else {
                view.findViewById<WordGameLife>(R.id.game_life).visibility = View.GONE
                view.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }
            view.findViewById<TextView>(R.id.tv_xp).text = "+${vm.correctCount}"
            // Loads the first word, or finishes at once if there are none.
            fragment.loadNext()
        }
    }
}
