/*
 * Runs the word listen game. After the first layout, refreshGame starts the 60-second ride
 * (outside test-out) and calls loadNext. loadNext picks a word and up to three distractors, then
 * shows them once the word's audio file is on disk or downloaded, through onDownloadFinished.
 * onOptionClicked scores the tap, moves curIndex on and calls loadNext 1200 ms later. The round
 * ends through finishGame: when the ride's timer fires, when the list runs out, or on the fourth
 * wrong answer of a test-out. showResult then picks the ending 800 ms later. pauseGame and
 * resumeGame carry the ride's elapsed time and a deferred loadNext across pauses.
 */
package com.ralnedex.lingoskill.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.download.DownloadEntry
import app.game.levels.VocabularyQuizViewModel
import app.game.ui.BaseGameFragment
import app.game.ui.DisplayOptionClickListener
import app.game.ui.StarTwinkleRunnable
import app.game.ui.WordListenAnimCallback
import app.game.ui.WordListenAutoPlayConsumer
import app.game.ui.WordListenMenuClickListener
import app.verb.quiz.GameDbHelper
import app.verb.quiz.VocabularyCache
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.ralnedex.lingoskill.http.download.DlService
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.`object`.WordOptions
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Word listen game: the word is heard and the player picks it among four written words. A round
 * lasts while the deer rides to the castle; in test-out mode (isLocked) there is no ride, but four
 * lives and a progress bar instead.
 */
class WordListenGameFragment : BaseGameFragment() {

    /**
     * Shared through the activity. It holds the word list, the index, the counts, the mode flags
     * and the current WordOptions.
     */
    lateinit var viewModel: VocabularyQuizViewModel
    lateinit var player: AudioPlayback
    /**
     * The local file of the current word's sound, which the audio button replays.
     */
    var audioPath = ""
    /**
     * onResume reads it, so the game stays paused while the dialog is showing.
     */
    var displayOptionDialog: MaterialDialog? = null
    /** Set when options are on screen, so a changed display setting redraws them. */
    var shouldRefreshDisplay = false
    /**
     * Each layout's tag holds the GameVocabulary it shows. Tags are null while the next word's
     * options are pending, which blocks taps.
     */
    val optionLayouts = ArrayList<LinearLayout>()
    /** The words answered this round, marked right (1) or wrong (0) for the finish list. */
    private val answers = ArrayList<GameVocabulary>()
    private val downloadService = DlService()
    private var rideAnimator: ObjectAnimator? = null
    private var rideTimer: Disposable? = null
    /**
     * The ride's elapsed milliseconds, saved by pauseGame so startRide can continue from that
     * point.
     */
    private var rideTime = 0L
    private var paused = false
    /**
     * Set when the post-answer timer fires while paused, so resumeGame runs the deferred loadNext.
     */
    private var pendingNext = false
    /**
     * finishGame's compareAndSet lets the ending run once, and refreshGame clears it.
     */
    private val finished = AtomicBoolean(false)

    /** Ends the round when the ride is over. */
    class AutoPlayHandler(val fragment: WordListenGameFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_word_listen_game, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(VocabularyQuizViewModel::class.java)
        player = AudioPlayback(requireContext())
        optionLayouts.clear()
        // The listeners are set once here, while the tags they read change with every word.
        arrayOf(R.id.ll_option_1, R.id.ll_option_2, R.id.ll_option_3, R.id.ll_option_4).forEach { id ->
            val layout = view.findViewById<LinearLayout>(id)
            layout.setOnClickListener { onOptionClicked(layout) }
            optionLayouts.add(layout)
        }
        view.findViewById<View>(R.id.iv_quit).setOnClickListener(WordListenMenuClickListener(this))
        view.findViewById<View>(R.id.iv_settings).apply {
            setOnClickListener(DisplayOptionClickListener(this@WordListenGameFragment))
            // The display settings only matter for Asian-language display, so the button is hidden
            // otherwise.
            visibility = if (PhoneUtil.isAsianLan()) View.VISIBLE else View.GONE
        }
        view.findViewById<View>(R.id.iv_audio).setOnClickListener { player.play(audioPath) }
        // A test-out gets four lives and progress sized to its list; for example, 20 words give
        // max 20. Other modes hide both.
        if (viewModel.isLocked) {
            view.findViewById<WordGameLife>(R.id.game_life).init(4)
            view.findViewById<ProgressBar>(R.id.progress_bar).apply {
                visibility = View.VISIBLE
                max = viewModel.words.size
                progress = 0
            }
        } else {
            view.findViewById<WordGameLife>(R.id.game_life).visibility = View.GONE
            view.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
        // Resets the counts before the XP label reads rightCount.
        viewModel.resetState()
        view.findViewById<TextView>(R.id.tv_xp).text = "+${viewModel.rightCount}"
        // Waits for the first layout: the ride is measured from the deer to the castle.
        view.findViewById<RelativeLayout>(R.id.rl_root).post {
            // The view may be gone when the posted runnable runs, so it checks first.
            if (this.view != null) {
                StarTwinkleRunnable(this).run()
                refreshGame()
            }
        }
    }

    /** Starts a round: the ride (outside test-out) and the first word. */
    fun refreshGame() {
        finished.set(false)
        paused = false
        pendingNext = false
        answers.clear()
        // A test-out has no ride. Its round ends only on the list or the lives.
        if (!viewModel.isLocked) startRide(0L)
        loadNext()
    }

    /**
     * Animates the deer from 0 to castle.x minus its width over RIDE_TIME, then jumps to playTime,
     * and sets the timer for the time left. For example, a pause at 45 000 ms resumes there and
     * ends the ride 15 000 ms later.
     */
    private fun startRide(playTime: Long) {
        val deer = requireView().findViewById<ImageView>(R.id.iv_ride_deer)
        val castle = requireView().findViewById<ImageView>(R.id.iv_casle_btm)
        rideAnimator = ObjectAnimator.ofFloat(deer, View.TRANSLATION_X, 0f, castle.x - deer.width).setDuration(RIDE_TIME).apply {
            start()
            currentPlayTime = playTime
        }
        rideTimer = Observable.timer(RIDE_TIME - playTime, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WordListenAutoPlayConsumer(AutoPlayHandler(this)))
        rideTimer?.addTo(disposable)
    }

    /**
     * Stops the ride for good and resets rideTime to 0, unlike pauseGame, which keeps it.
     */
    fun cancelAnimator() {
        rideAnimator?.cancel()
        rideAnimator = null
        rideTimer?.dispose()
        rideTime = 0L
    }

    override fun pauseGame() {
        // A second call returns here, so the time saved by the first call is kept.
        if (paused) return
        paused = true
        // The elapsed time is read before cancel, while the animator still has it.
        rideAnimator?.let { rideTime = it.currentPlayTime }
        rideAnimator?.cancel()
        rideAnimator = null
        rideTimer?.dispose()
        player.pause()
    }

    /** The display option dialog pauses the game like the menu does. */
    fun pauseForOptions() {
        // Only true when all four layouts carry a word. While a word is loading, their tags are
        // null and there is nothing to redraw.
        shouldRefreshDisplay = optionLayouts.all { it.tag != null }
        pauseGame()
    }

    override fun resumeGame() {
        // Ignored when not paused or once the round is over, so a resume after finishGame does not
        // restart the ride.
        if (!paused || finished.get()) return
        paused = false
        if (!viewModel.isLocked) startRide(rideTime)
        if (pendingNext) {
            pendingNext = false
            loadNext()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseGame()
    }

    override fun onResume() {
        super.onResume()
        // Not while the in-game menu or the display dialog is open: they resume on their own.
        if (requireView().findViewById<View>(R.id.ll_resume) == null && displayOptionDialog?.isShowing != true) {
            resumeGame()
        }
    }

    override fun onDestroyView() {
        cancelAnimator()
        player.destroy()
        super.onDestroyView()
    }

    /** The next word: its options are built, then its sound is fetched when missing. */
    private fun loadNext() {
        val vm = viewModel
        if (finished.get()) return
        // A test-out ends on its fourth wrong answer here, when the next word is due, rather than
        // at the tap itself.
        if (vm.isLocked && vm.wrongCount >= 4) {
            finishGame(false, true)
            return
        }
        // A level round asks again for what is left of the level; a review or test-out has its list.
        if (vm.curIndex >= vm.words.size && !vm.isLocked && !vm.isPlaying && !vm.isCompleted) vm.loadWords()
        // With no word left after any reload, the round ends as neither timed out nor lost on
        // lives.
        if (vm.curIndex >= vm.words.size) {
            finishGame(false, false)
            return
        }
        val word = vm.words[vm.curIndex]
        val dao = GameDbHelper.getInstance().daoSession.gameVocabularyDao
        // Distractors come from the word's own level, then from any level, never the same word or text.
        val others = (dao.queryBuilder().where(GameVocabularyDao.Properties.CategoryThreeValue.eq(word.categoryThreeValue)).list().shuffled() +
                dao.queryBuilder().limit(40).list().shuffled())
            .filter { it.wordId != word.wordId && it.word != word.word }.distinctBy { it.word }
        // Up to three distractors plus the word, shuffled. If only two distractors survive the
        // filter, three options show and the fourth slot stays invisible.
        val options = WordOptions(word, (others.take(3) + word).shuffled())
        // onDownloadFinished compares against this object, so a late download for an earlier word
        // is dropped.
        vm.curWordOptions = options
        // Null tags make taps return at once until the options are drawn.
        optionLayouts.forEach { it.tag = null }
        val entry = DownloadEntry(DlResUtil.getGameWordAudioFileUrl(word.wordId), DlResUtil.getGameWordAudioFileName(word.wordId))
        // A file already on disk is shown at once, and only a missing one is downloaded.
        if (File(entry.fullPath).exists()) {
            onDownloadFinished(options, entry.fullPath)
        } else {
            downloadService.download(entry, WordListenAnimCallback(this, options, entry.fullPath), false)
        }
    }

    fun onDownloadFinished(options: WordOptions, text: String) {
        // The identity check drops results for any word but the current one, and nothing is drawn
        // once the view is gone or the round has ended.
        if (view == null || finished.get() || viewModel.curWordOptions !== options) return
        audioPath = text
        optionLayouts.forEachIndexed { i, layout ->
            val option = options.options.getOrNull(i)
            layout.visibility = if (option == null) View.INVISIBLE else View.VISIBLE
            layout.tag = option
            layout.isEnabled = option != null
            layout.setBackgroundResource(R.drawable.bg_word_listen_option)
            option ?: return@forEachIndexed
            val tvZhuyin = layout.findViewById<TextView>(R.id.tv_zhuyin)
            val tvWord = layout.findViewById<TextView>(R.id.tv_word)
            // Asian languages pass the option's zhuyin, word and luoma through a Word to the
            // shared display helper.
            if (PhoneUtil.isAsianLan()) {
                val word = Word()
                word.setZhuyin(option.zhuyin)
                word.word = option.word
                word.luoma = option.luoma
                GameUtil.setAsianDisplay(tvZhuyin, null, tvWord, word)
            } else {
                tvZhuyin.visibility = View.GONE
                tvWord.text = option.word
            }
        }
        // Answering opens only now that the options are drawn.
        viewModel.isAnswered = false
        // Not played while paused. The audio button can play it later.
        if (!paused) player.play(audioPath)
    }

    private fun onOptionClicked(layout: LinearLayout) {
        val vm = viewModel
        val chosen = layout.tag as? GameVocabulary ?: return
        if (vm.isAnswered || finished.get()) return
        vm.isAnswered = true
        val word = vm.curWordOptions.word
        // Right when the tapped word's id is the asked word's id.
        val correct = chosen.wordId == word.wordId
        optionLayouts.forEach { it.isEnabled = false }
        // A test-out records its words only when it is passed.
        if (!vm.isLocked) VocabularyCache.record(word.wordId, correct, word.categoryThreeValue, vm.isPlaying)
        // Marks the word right (1) or wrong (0) for the counts and list of the finish panel.
        word.finishSortIndex = if (correct) 1L else 0L
        if (!answers.contains(word)) answers.add(word)
        vm.doCount++
        if (correct) {
            vm.rightCount++
            GameUtil.addXP(1L, GAME.GAME_LISTEN)
            requireView().findViewById<TextView>(R.id.tv_xp).text = "+${vm.rightCount}"
            layout.setBackgroundResource(R.drawable.bg_word_listen_option_correct)
            player.play(R.raw.game_choose_click)
        } else {
            vm.wrongCount++
            layout.setBackgroundResource(R.drawable.bg_word_listen_option_wrong)
            optionLayouts.first { (it.tag as GameVocabulary).wordId == word.wordId }
                .setBackgroundResource(R.drawable.bg_word_listen_option_correct)
            // Only a test-out loses lives, while other modes count wrong answers without ending
            // early.
            if (vm.isLocked) requireView().findViewById<WordGameLife>(R.id.game_life).removeOneLife()
            player.play(R.raw.game_choose_wrong)
        }
        // In a test-out, progress is the number of answers so far.
        if (vm.isLocked) requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = vm.doCount
        // The index moves at the answer, so the loadNext 1200 ms later reads the next word. That
        // call waits for resume if the game is paused by then.
        vm.curIndex++
        Observable.timer(1200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (paused) pendingNext = true else loadNext() }
            .addTo(disposable)
    }

    /**
     * Ends the round once: on time up, when the words run out, or when the lives of a test-out run
     * out. A level round that has cleared its level shows the level-up, a review that beats its
     * stars the new record, anything else the finish panel.
     */
    fun finishGame(isTimeUp: Boolean, isLifeOut: Boolean) {
        // Runs the ending once, even if the timer and the list end come together.
        if (!finished.compareAndSet(false, true)) return
        val vm = viewModel
        cancelAnimator()
        optionLayouts.forEach { it.isEnabled = false }
        // When time runs out in a plain level round, VocabularyCache.next().first sets
        // isCompleted, which showResult uses to choose the level-up.
        if (isTimeUp && !vm.isLocked && !vm.isPlaying && !vm.isCompleted) vm.isCompleted = VocabularyCache.next().first
        requireView().findViewById<ImageView>(R.id.iv_casle_btm).setImageResource(R.drawable.ic_game_word_listen_btm_finish)
        requireView().findViewById<RelativeLayout>(R.id.rl_finish_frame).visibility = View.VISIBLE
        // The castle frame shows for 800 ms before the result.
        Observable.timer(800L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showResult(isLifeOut) }
            .addTo(disposable)
    }

    private fun showResult(isLifeOut: Boolean) {
        val vm = viewModel
        val root = requireView().findViewById<RelativeLayout>(R.id.rl_root)
        // Level-up for a plain level round that counts as completed, with the share of right
        // answers as its score (0 with no answers).
        if (!vm.isLocked && !vm.isPlaying && vm.isCompleted) {
            val score = if (vm.doCount == 0) 0f else vm.rightCount.toFloat() / vm.doCount
            GameUtil.showLevelUp(root, requireContext(), GAME.GAME_LISTEN, vm.rightCount, score, player, userAnswers = answers)
            return
        }
        // A record is only checked when isPlaying is set.
        val record = if (vm.isPlaying) WordGameFinish.newRecordRate(GAME.GAME_LISTEN, vm.levelGroup) else null
        if (record != null) {
            GameUtil.showNewRecord(root, requireContext(), GAME.GAME_LISTEN, vm.rightCount, record, disposable, player, userAnswers = answers)
            return
        }
        // A test-out is recorded as passed only when it did not end on lives, and only then is its
        // level opened.
        if (vm.isLocked && !isLifeOut) {
            vm.levelGroup?.let { WordGameFinish.passTestOut(GAME.GAME_LISTEN, it, VocabularyCache) { w -> w.categoryThreeValue } }
        }
        // testOutPassed stays null outside a test-out, so that panel shows the XP, the counts and
        // the answered words.
        WordGameFinish.showPanel(this, root, GAME.GAME_LISTEN, answers, vm.rightCount, vm.levelId, vm.wrongCount,
            if (vm.isLocked) !isLifeOut else null, player, R.drawable.bg_game_word_listen_finish_btn)
    }

    companion object {
        /** How long the deer rides to the castle. */
        const val RIDE_TIME = 60_000L
    }
}
