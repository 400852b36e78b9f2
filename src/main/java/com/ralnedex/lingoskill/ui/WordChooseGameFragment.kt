/*
 * Runs the timed word-choose game: each question shows a word, plays its audio, slides a box
 * across the screen and offers three translations on buttons. Question order, counters, the time
 * budget and the pause marker live in the activity-scoped WordPracticeViewModel, while this
 * fragment owns the animators, the RxJava countdown and the audio player. Control loops from
 * loadNextQuestion through an option click into onAnswerSelected and a delay timer, then back to
 * loadNextQuestion. The loop ends when time runs out, the words run out, or, in the isFinished
 * mode, five wrong answers are reached. finishGame then plays the closing scene and hands off to
 * DelayedFinishConsumer, and showResultScreen builds the end panel. Pause and resume carry state
 * through playTime, wordTimeLimit and pendingResume.
 */
package com.ralnedex.lingoskill.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.getVocabulariesByLevel
import app.verb.quiz.recordAnswer
import app.game.ui.BaseGameFragment
import app.game.ui.DelayedFinishConsumer
import app.game.ui.GameMenuClickListener
import app.game.ui.NavigateBackOnClickListener
import app.game.ui.NextQuestionConsumer
import app.game.ui.OptionClickListener
import app.game.ui.FinishQuitClickListener
import app.game.ui.SettingsClickListener
import app.game.ui.FinishItemDecoration
import app.game.ui.TimerTickConsumer
import app.game.ui.ValueUpdateListener
import app.game.ui.WordChooseAnimListener
import app.game.levels.WordPracticeViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.`object`.WordOptions
import com.ralnedex.lingoskill.ui.adapter.WordListenGameFinishAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.dp
import com.ralnedex.lingoskill.unity.screenWidth
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import jp.wasabeef.blurry.Blurry

class WordChooseGameFragment : BaseGameFragment() {

    /**
     * Slides iv_move_box for the current question; it is rebuilt for each question and cancelled
     * before a new one is created.
     */
    private var moveAnimator: ObjectAnimator? = null
    /**
     * Play position captured on pause, so resume continues the slide from the same point instead
     * of restarting it.
     */
    private var playTime = 0L
    /**
     * The current one-second ticker; startCountdown disposes any previous one first, so at most
     * one runs.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Views faded out together by finishGame and restored to full alpha by restartGame.
     */
    private val animatedViews = ArrayList<View>()
    /**
     * The three answer buttons in order; button j shows curWordOptions.options[j], so options
     * needs at least three entries.
     */
    val optionViews = ArrayList<AppCompatTextView>()
    lateinit var viewModel: WordPracticeViewModel
    var dialog: Dialog? = null
    lateinit var player: AudioPlayback
    /**
     * Guards finishGame so the level update and closing scene run once per game; restartGame
     * clears it.
     */
    private val finished = AtomicBoolean(false)
    /**
     * Set when an answer's delay ends while the game is paused, so resumeGame loads the question
     * that was held back.
     */
    val pendingResume = AtomicBoolean(false)

    override fun onPause() {
        super.onPause()
        pauseGame()
    }

    /**
     * vm.isPlaying is set to true here as the paused marker; resumeGame and the answer timer in
     * onAnswerSelected both read it that way.
     */
    override fun pauseGame() {
        playTime = moveAnimator?.currentPlayTime ?: 0L
        // Unlike cancelMoveAnimator, the animator is kept so resumeGame can restart it; its
        // listeners are removed so cancelling does not reach WordChooseAnimListener.
        moveAnimator?.removeAllListeners()
        moveAnimator?.cancel()
        viewModel.isPlaying = true
        stopCountdown()
        player.pause()
    }

    override fun onResume() {
        super.onResume()

        // Do not resume while the pause overlay or a dialog is shown
        if (requireView().findViewById<ConstraintLayout>(R.id.rl_root).findViewById<View>(R.id.ll_resume) == null && dialog?.isShowing != true) {
            resumeGame()
        }
    }

    override fun resumeGame() {
        // Re-adds the listener that pauseGame removed before starting again from the saved play
        // time.
        moveAnimator?.setCurrentPlayTime(playTime)
        moveAnimator?.addListener(WordChooseAnimListener(this))
        moveAnimator?.start()
        val vm = viewModel
        // The countdown restarts only if this resume follows a pause, time is left and no answer
        // feedback is running. During feedback, loadNextQuestion restarts it instead.
        if (vm.isPlaying && vm.timeLimit != 0 && !vm.isAudioPlaying.get()) {
            startCountdown()
        }
        vm.isPlaying = false
        if (pendingResume.get()) {
            pendingResume.set(false)
            loadNextQuestion()
        }
    }

    /**
     * Counts down from vm.wordTimeLimit seconds with one tick per second, writing the remaining
     * seconds to vm.timeLimit and the clock labels; take(wordTimeLimit) ends the stream after the
     * tick that reaches 0.
     */
    fun startCountdown() {
        val vm = viewModel
        // The isFinished mode has no clock, so no ticker is started.
        if (vm.isFinished) return
        requireView().findViewById<ImageView>(R.id.iv_clock).setImageResource(R.drawable.ic_game_time)
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .take(vm.wordTimeLimit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Tick indexes start at 0. With wordTimeLimit 60, tick 0 gives 59 (shown as 0:59),
                // tick 54 gives 5 (shown as 0:05 and in the large tv_last_time digit) and tick 59
                // gives 0.
                viewModel.timeLimit = (viewModel.wordTimeLimit - it - 1).toInt()
                val minutes = viewModel.timeLimit / 60
                val seconds = viewModel.timeLimit % 60
                // Pads the seconds to two digits, for example 65 s shows as 1:05.
                if (seconds < 10) {
                    requireView().findViewById<TextView>(R.id.tv_time).text = "$minutes:0$seconds"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_time).text = "$minutes:$seconds"
                }
                if (viewModel.timeLimit <= 5) {
                    requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_last_time).text = viewModel.timeLimit.toString()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.GONE
                }
                // Reaching 0 during answer feedback does not end the game here; loadNextQuestion
                // ends it once the feedback delay completes.
                if (viewModel.timeLimit == 0 && !viewModel.isAudioPlaying.get()) {
                    finishGame(true)
                }
            }
    }

    /**
     * The clock has run out while answer feedback was showing: the round ends as passed.
     */
    fun onTimeUp() {
        if (viewModel.timeLimit == 0) finishGame(true)
    }

    /**
     * Freezes the clock and stores the remaining seconds in wordTimeLimit, so the next
     * startCountdown resumes from there. For example, stopping at 42 makes the next run show 41,
     * 40 and so on. The pause icon is set whenever a ticker object exists, even a completed one.
     */
    fun stopCountdown() {
        val vm = viewModel
        // No ticker runs in the isFinished mode, so there is nothing to stop.
        if (vm.isFinished) return
        countdownDisposable?.let {
            requireView().findViewById<ImageView>(R.id.iv_clock).setImageResource(R.drawable.ic_game_time_pause)
            if (!it.isDisposed) {
                vm.wordTimeLimit = vm.timeLimit.toLong()
                it.dispose()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared first because the same fragment instance can get a new view; without clearing,
        // the lists would hold views from the old one.
        optionViews.clear()
        animatedViews.clear()
        optionViews.add(requireView().findViewById(R.id.tv_option_1))
        optionViews.add(requireView().findViewById(R.id.tv_option_2))
        optionViews.add(requireView().findViewById(R.id.tv_option_3))
        animatedViews.add(requireView().findViewById(R.id.iv_move_line))
        animatedViews.add(requireView().findViewById(R.id.tv_trans))
        animatedViews.add(requireView().findViewById(R.id.tv_pos))
        animatedViews.add(requireView().findViewById(R.id.tv_zhuyin))
        animatedViews.add(requireView().findViewById(R.id.tv_luoma))
        animatedViews.add(requireView().findViewById(R.id.tv_option_1))
        animatedViews.add(requireView().findViewById(R.id.tv_option_2))
        animatedViews.add(requireView().findViewById(R.id.tv_option_3))
        animatedViews.add(requireView().findViewById(R.id.iv_move_box))
        animatedViews.add(requireView().findViewById(R.id.iv_right_house))
        animatedViews.add(requireView().findViewById(R.id.iv_right_house_2))
        animatedViews.add(requireView().findViewById(R.id.view_board))

        requireView().findViewById<ImageView>(R.id.iv_quit).setOnClickListener(GameMenuClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_settings).setOnClickListener(SettingsClickListener(this))
        // The settings icon shows only when PhoneUtil.isAsianLan() is true, and is hidden even
        // then when keyLanguage is 1 and locateLanguage is 9 or 0. The same condition later
        // switches tv_trans to show zhuyin.
        if(PhoneUtil.isAsianLan()){
            if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L
                && arrayOf(9L, 0L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))){
                requireView().findViewById<ImageView>(R.id.iv_settings).visibility = View.GONE
            }else{
                requireView().findViewById<ImageView>(R.id.iv_settings).visibility = View.VISIBLE
            }
        }else{
            requireView().findViewById<ImageView>(R.id.iv_settings).visibility = View.GONE
        }
        player = AudioPlayback(requireContext())
        // Throws when the fragment is not attached to an activity.
        viewModel = activity?.let { ViewModelProviders.of(it).get(WordPracticeViewModel::class.java) }
            ?: throw Exception("Invalid Activity!")
        // Placeholder until the first tick one second later rewrites the label from wordTimeLimit.
        requireView().findViewById<TextView>(R.id.tv_time).text = "1:00"
        // Deferred with post until the root has been laid out, because the slide distance and box
        // positions read view widths. The null check skips the start if the view is already gone.
        requireView().findViewById<ConstraintLayout>(R.id.rl_root).post {
            if(view?.findViewById<ConstraintLayout>(R.id.rl_root) != null){
                startCountdown()
                loadNextQuestion()
            }
        }

        val vm = viewModel
        // The isFinished mode initialises game_life with 4, hides the clock and uses a progress
        // bar with one step per word. vm.words must already be set here, or !! throws.
        if (vm.isFinished) {
            requireView().findViewById<WordGameLife>(R.id.game_life).init(4)
            requireView().findViewById<ImageView>(R.id.iv_clock).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).max = vm.words!!.size
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
        } else {
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_xp).text = "+${vm.correctCount}"
    }

    /**
     * Puts the same view back into a fresh round. It repeats the mode setup from onViewCreated,
     * clears finished and the pause marker, resets the view model, and restores the views the
     * finish sequence faded, moved or hid before starting again.
     */
    override fun restartGame() {
        val vm = viewModel
        if (vm.isFinished) {
            requireView().findViewById<WordGameLife>(R.id.game_life).init(4)
            requireView().findViewById<ImageView>(R.id.iv_clock).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).max = vm.words!!.size
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
        } else {
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
        finished.set(false)
        vm.isPlaying = false
        vm.reset()
        animatedViews.forEach {
            it.alpha = 1f
        }
        requireView().findViewById<ImageView>(R.id.iv_right_deer).apply {
            setImageResource(R.drawable.ic_game_word_choose_right_deer)
            translationX = 0f
            alpha = 1f
        }
        requireView().findViewById<ImageView>(R.id.iv_hill_small).apply {
            visibility = View.VISIBLE
            alpha = 1f
        }
        requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_finish_box_count).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_finish_house).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_finish_deer).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_correct_count).apply {
            visibility = View.VISIBLE
            text = ""
        }
        // Written after vm.reset, so it shows whatever reset leaves in correctCount.
        requireView().findViewById<TextView>(R.id.tv_xp).text = "+${vm.correctCount}"
        requireView().findViewById<TextView>(R.id.tv_time).text = "1:00"
        startCountdown()
        loadNextQuestion()
    }

    /**
     * Removes the listeners before cancelling so the cancel and end callbacks never reach
     * WordChooseAnimListener. Nulling the field makes later pause and resume calls do nothing
     * until a new question builds an animator.
     */
    fun cancelMoveAnimator() {
        moveAnimator?.removeAllListeners()
        moveAnimator?.cancel()
        moveAnimator = null
    }

    /**
     * Moves curIndex forward and makes sure vm.words is filled. It then builds three options for
     * the word at that index and pushes them through a new LiveData. The observer resets the
     * scene, starts the slide and audio, and fills the labels and buttons. A null value means
     * there is no question and, depending on the mode, ends the game.
     */
    fun loadNextQuestion() {
        val vm = viewModel
        // Runs after answer feedback while isAudioPlaying is still set: the countdown paused in
        // onAnswerSelected restarts and the flag clears.
        if (vm.isAudioPlaying.get()) {
            startCountdown()
            vm.isAudioPlaying.set(false)
        }
        // Time ran out during the feedback delay, so the round ends as passed instead of showing
        // another word.
        if (vm.timeLimit == 0) {
            finishGame(true)
            return
        }
        // Advanced before the lookup below; an index past the end of words is treated as the end
        // of the list.
        vm.curIndex += 1
        // A new LiveData for each question, observed at the end of this method. Its value is
        // already set by then, so the observer fires as soon as the view lifecycle is at least
        // started.
        val optionsLiveData = MutableLiveData<WordOptions?>()
        val words = vm.words
        if (words == null) {
            // In unit or isFinished mode with no words yet, the list comes from curLevelGroup. A
            // review group loads every vocabulary of its level. Otherwise the first 4 words of
            // each sub-level in stored order are taken and shuffled, for example sub-levels of 6,
            // 2 and 5 words give 4 + 2 + 4 = 10.
            if (vm.isLoadingMore || vm.isFinished) {
                vm.curLevelGroup?.let {
                    if (it.isReview) {
                        vm.words = getVocabulariesByLevel(it.level)
                    } else {
                        val mList = ArrayList<GameVocabulary>()
                        it.levelList.forEach { word ->
                            mList.addAll(word.list.toList().subList(0, Math.min(4, word.list.size)))
                        }
                        mList.shuffle()
                        vm.words = mList
                    }
                }
            } else {
                vm.loadWords()
            }
        }
        run loadOptions@{
            // Past the end, unit and isFinished modes have a fixed list and emit null. Other modes
            // call loadWords, and if hasNextPage is then set, null is emitted and the observer
            // turns it into finishGame(false).
            if (vm.curIndex >= vm.words!!.size) {
                if (vm.isFinished || vm.isLoadingMore) {
                    optionsLiveData.value = null
                    return@loadOptions
                }
                vm.loadWords()
                if (vm.hasNextPage) {
                    optionsLiveData.value = null
                    return@loadOptions
                }
            }
            // Still past the end after loading, so null is emitted.
            if (vm.curIndex >= vm.words!!.size) {
                if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user") {
                    "Invalid state WordChoose " + MMKV.defaultMMKV().decodeString("uid", null)
                }
                optionsLiveData.value = null
            } else {
                val vocabulary = vm.words!![vm.curIndex]
                val targetKey = "cur word ${vocabulary.word} ; id: ${vocabulary.wordId}"
                val options = ArrayList<GameVocabulary>()
                options.add(vocabulary)

                // Distractors share the target's CategoryTwoValue and exclude the target itself
                // and any word with the same translation, so no wrong option reads exactly like
                // the answer.
                val categoryTwoValue = vocabulary.categoryTwoValue
                // Candidate distractors from the same category
                var options1 = GameDbHelper.newInstance().daoSession.gameVocabularyDao.queryBuilder()
                    .where(GameVocabularyDao.Properties.CategoryTwoValue.eq(categoryTwoValue))
                    .list()
                    .filter { it.wordId != vocabulary.wordId }
                    .filter { it.trans != vocabulary.trans }
                    .toList().toMutableList()
                // Only for keyLanguage 6: vm.wordIdGroups holds ';'-separated id strings, and
                // every id in the first group whose text contains the target's id is dropped too.
                // For example, group "12;13;14" for target 13 removes 12 and 14.
                if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 6L){
                    var targetGroup: String? = null
                    val dd = vm.wordIdGroups
                    for(value in dd){
                        if(value.contains(vocabulary.wordId.toString())){
                            targetGroup = value
                            break
                        }
                    }
                    targetGroup?.let { group ->
                        if(group.isNotEmpty()){
                            // Words of the same group must not appear as distractors
                            val wordIdList = group.split(";")
                            options1 = options1.filter {
                                !wordIdList.contains(it.wordId.toString())
                            }.toMutableList()
                        }
                    }
                }

                // Up to two distractors with the same part of speech as the target come first, in
                // query order. Each is also removed from options1 so it cannot be picked twice.
                val testPos = vocabulary.pos
                val options0 = options1.filter {
                    it.pos == testPos
                }.toList().toMutableList()
                val size0 = options0.size
                val size1 = options1.size
                try {
                    if (options0.isNotEmpty()) {
                        options.add(options0[0])
                        options1.remove(options0[0])
                        options0.remove(options0[0])
                    }
                    if (options0.isNotEmpty()) {
                        options.add(options0[0])
                        options1.remove(options0[0])
                        options0.remove(options0[0])
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Fills up to three options from the remaining distractors in query order, but
                // only if enough remain to reach three. For example, with one same-pos match (2
                // options) and at least one left in options1, options1[0] is added.
                if (options.size < 3 && options1.size >= 3 - options.size) {
                    for (j in 0 until 3 - options.size) {
                        options.add(options1[j])
                    }
                }
                // Shuffled so the answer's position varies; the observer maps options 0 to 2 onto
                // the three buttons.
                options.shuffle()
                optionsLiveData.value = WordOptions(vocabulary, options)
                optionsLiveData.value.toString()
                // Kept in vm.curWordOptions, which the observer and onAnswerSelected read instead
                // of this LiveData.
                optionsLiveData.value?.let {
                    vm.curWordOptions = it
                }
                // Each asked word is collected once for the result list; onAnswerSelected later
                // sets finishSortIndex on these same objects to 1 or 0.
                if (!vm.selectedWords.contains(vocabulary)) {
                    vm.selectedWords.add(vocabulary)
                }
            }
        }

        optionsLiveData.observe(viewLifecycleOwner, Observer {
            val vm0 = viewModel
            // In the isFinished mode, five or more wrong answers end the game as not passed before
            // another question appears.
            if(vm0.isFinished && vm0.lessonStep >= 5){
                stopCountdown()
                finishGame(false)
            }else if (it != null) {
                // Resets the deer, boxes and board that the previous answer's animations moved,
                // faded or showed.
                requireView().findViewById<ImageView>(R.id.iv_right_deer).apply {
                    translationX = 0f
                    setImageResource(R.drawable.ic_game_word_choose_right_deer)
                }
                requireView().findViewById<ImageView>(R.id.iv_drop_box).apply {
                    alpha = 1f
                    translationY = 0f
                    translationX = 0f
                    visibility = View.GONE
                }
                requireView().findViewById<ImageView>(R.id.iv_empty_box).apply {
                    alpha = 1f
                    translationX = 0f
                    visibility = View.GONE
                }
                requireView().findViewById<View>(R.id.view_board).apply {
                    translationY = 0f
                    visibility = View.GONE
                }
                requireView().findViewById<ImageView>(R.id.iv_move_box).apply {
                    alpha = 1f
                    translationY = 0f
                    translationX = 0f
                    setImageResource(R.drawable.ic_game_word_choose_move_box)
                    visibility = View.VISIBLE
                }
                // Cancels any slide left from the previous question, without its listener firing,
                // before the new animator is built.
                cancelMoveAnimator()
                requireView().findViewById<ImageView>(R.id.iv_move_box).animation
                // The slide waits for the word's audio duration and then runs for 4 s. It travels
                // 63% of the screen width plus 8 dp plus half the box width; for example, a 1080
                // px screen at density 3 with a 120 px box gives 680.4 + 24 + 60 = 764.4 px.
                val delay = PhoneUtil.getSoundDuration(vm0.curAudioPath, 1.0f)
                moveAnimator = ObjectAnimator.ofPropertyValuesHolder(requireView().findViewById<ImageView>(R.id.iv_move_box),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, requireContext().screenWidth * 0.63f + 8.dp(requireContext()) + requireView().findViewById<ImageView>(R.id.iv_move_box).width / 2))
                    .setDuration(4000)
                moveAnimator?.startDelay = delay
                moveAnimator?.addListener(WordChooseAnimListener(this))
                // Audio and the delayed animator are started together, so the box starts moving
                // when the pronunciation ends.
                player.play(vm0.curAudioPath)
                moveAnimator?.start()

                if(vm0.curWordOptions.word.pos.isNotEmpty()){
                    requireView().findViewById<TextView>(R.id.tv_pos).text = vm0.curWordOptions.word.pos
                }else{
                    requireView().findViewById<TextView>(R.id.tv_pos).text = ""
                }
                requireView().findViewById<TextView>(R.id.tv_zhuyin).text = ""
                requireView().findViewById<TextView>(R.id.tv_luoma).text = ""
                // Reading aids when isAsianLan is true. For keyLanguage 1, tv_luoma shows the part
                // of luoma after '#' with underscores as spaces (for example "x#ka_ta" shows "ka
                // ta"), and zhuyin shows only when it differs from the word. Other languages in
                // this branch always show zhuyin and hide luoma; the else branch hides both.
                if(PhoneUtil.isAsianLan()){
                    if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L){
                        requireView().findViewById<TextView>(R.id.tv_luoma).visibility = View.VISIBLE
                        val testChars = it.word.luoma.split("#")
                        if (testChars.size == 2) {
                            requireView().findViewById<TextView>(R.id.tv_luoma).text = testChars[1].replace("_"," ")
                        }
                        if(it.word.zhuyin != it.word.word){
                            requireView().findViewById<TextView>(R.id.tv_zhuyin).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_zhuyin).text = it.word.zhuyin
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_zhuyin).visibility = View.GONE
                        }
                    }else{
                        requireView().findViewById<TextView>(R.id.tv_zhuyin).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_zhuyin).text = it.word.zhuyin
                        requireView().findViewById<TextView>(R.id.tv_luoma).visibility = View.GONE
                    }
                }else{
                    requireView().findViewById<TextView>(R.id.tv_luoma).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_zhuyin).visibility = View.GONE
                }
                // This block can override the one above. For keyLanguage 1 with locateLanguage 9
                // or 0, tv_trans shows zhuyin and both aids are hidden. Otherwise
                // GameUtil.setAsianDisplay sets all three views from a Word copy, which is also
                // stored as tv_trans's tag.
                if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L
                    && arrayOf(9L, 0L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))){
                    requireView().findViewById<TextView>(R.id.tv_trans).text = viewModel.curWordOptions.word.zhuyin
                }else{
                    requireView().findViewById<TextView>(R.id.tv_trans).text = viewModel.curWordOptions.word.word
                }
                if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L
                    && arrayOf(9L, 0L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))){
                    requireView().findViewById<TextView>(R.id.tv_zhuyin).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_luoma)?.visibility = View.GONE
                }else{
                    val word = Word().apply{
                        this.zhuyin = it.word.zhuyin
                        this.word = it.word.word
                        this.luoma = it.word.luoma
                    }
                    requireView().findViewById<TextView>(R.id.tv_trans).tag = word
                    GameUtil.setAsianDisplay(requireView().findViewById<TextView>(R.id.tv_zhuyin),
                        requireView().findViewById<TextView>(R.id.tv_luoma),
                        requireView().findViewById<TextView>(R.id.tv_trans),
                        word)
                }
                // Each button keeps its option as its tag, which onAnswerSelected compares by
                // wordId to find the correct button. The height goes back to 62 dp because the
                // previous answer grew the correct button to 84 dp.
                for ((j, tvOption) in optionViews.withIndex()) {
                    val option = viewModel.curWordOptions.options[j]
                    tvOption.layoutParams.height = 62.dp(tvOption.context).toInt()
                    tvOption.isEnabled = true
                    tvOption.text = option.trans
                    tvOption.tag = option
                    tvOption.alpha = 1f
                    tvOption.translationY = 0f
                    tvOption.setBackgroundResource(R.drawable.bg_game_word_choose_option_btn)
                    tvOption.setOnClickListener(OptionClickListener(tvOption, this))
                }
            } else if (vm0.hasNextPage || vm0.isLoadingMore || vm0.isFinished) {
                stopCountdown()
                finishGame(false)
            }
        })
    }

    /**
     * disposable collects the answer and finish timers, so disposing it keeps them from touching a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelMoveAnimator()
        disposable.dispose()
    }

    /**
     * Ends the round once. It disables the options, freezes the clock and, when passed, checks
     * whether the stored level is cleared. Then it plays the closing scene: the deer turns and
     * leaves, the clouds slide in at 800 ms while the scene fades, at 1600 ms the finish house and
     * counts appear and the clouds leave, and 3000 ms later DelayedFinishConsumer runs.
     */
    fun finishGame(passed: Boolean) {
        if (finished.get()) return
        optionViews.forEach {
            it.isEnabled = false
        }
        stopCountdown()

        if (passed) {
            val vm = viewModel
            // Status ids start with "<language code>-<GAME_CHOOSE>-"; only rows whose level equals
            // the stored level are counted below.
            val statuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
                .where(GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CHOOSE}-%"))
                .orderDesc(GameWordStatusDao.Properties.Level)
                .list()
            val level = GameUtil.getLevel(GAME.GAME_CHOOSE)
            val words = GameDbHelper.newInstance().daoSession.gameVocabularyDao.queryBuilder()
                .where(GameVocabularyDao.Properties.CategoryTwoValue.eq(level)).list()
            val levelStatuses = statuses.filter {
                it.level != null && it.level == level
            }
            val unlearned = levelStatuses.filter { it.correctCount <= 0L }
            // The level counts as cleared when every word of it has been answered correctly
            val levelCleared = levelStatuses.size >= words.size && unlearned.isEmpty()
            if (levelCleared) {
                // The vocabulary table must not be empty here, since its first row is read
                // directly. The level is raised while it does not exceed the highest
                // CategoryTwoValue, so with a top value of 30, level 30 still moves to 31.
                val vo = GameDbHelper.newInstance().daoSession.gameVocabularyDao.queryBuilder().orderDesc(GameVocabularyDao.Properties.CategoryTwoValue).limit(1).list()[0]
                if (level <= vo.categoryTwoValue)
                GameUtil.updateLevel(level + 1, GAME.GAME_CHOOSE)
            }
            // hasNextPage takes the cleared result, whether true or false.
            vm.hasNextPage = levelCleared
        }

        finished.set(true)
        requireView().findViewById<TextView>(R.id.tv_correct_count).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_board).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.GONE
        cancelMoveAnimator()
        requireView().findViewById<ImageView>(R.id.iv_right_deer).apply {
            setImageResource(R.drawable.ic_game_word_choose_right_deer_rotate)
            animate().translationXBy(36.dp(context)).setDuration(400).start()
            animate().alpha(0f).setStartDelay(400).setDuration(200).start()
        }
        // Each cloud starts just off-screen and slides in by exactly its own width: the left one
        // from x = -667 dp along the bottom, the right one from the root's right edge at the top.
        val leftCloud = ImageView(requireContext())
        leftCloud.setImageResource(R.drawable.ic_game_word_choose_cloud_1)
        requireView().findViewById<ConstraintLayout>(R.id.rl_root).addView(leftCloud)
        leftCloud.layoutParams.width = 667.dp(leftCloud.context).toInt()
        leftCloud.layoutParams.height = 501.dp(leftCloud.context).toInt()
        leftCloud.x = -667.dp(leftCloud.context)
        leftCloud.y = requireView().findViewById<ViewGroup>(R.id.rl_root).height - 501.dp(leftCloud.context)
        leftCloud.animate().translationXBy(667.dp(leftCloud.context)).setStartDelay(800).setDuration(400).start()
        val rightCloud = ImageView(requireContext())
        rightCloud.setImageResource(R.drawable.ic_game_word_choose_cloud_2)
        requireView().findViewById<ConstraintLayout>(R.id.rl_root).addView(rightCloud)
        rightCloud.layoutParams.width = 641.dp(rightCloud.context).toInt()
        rightCloud.layoutParams.height = 392.dp(rightCloud.context).toInt()
        rightCloud.x = requireView().findViewById<ViewGroup>(R.id.rl_root).width.toFloat()
        rightCloud.y = 0f
        rightCloud.animate().translationXBy(-641.dp(rightCloud.context)).setDuration(400).setStartDelay(800).start()
        animatedViews.forEach {
            it.animate().setStartDelay(800).setDuration(300).alpha(0f).start()
        }
        player.play(R.raw.word_choose_game_finish)
        // Observed on the main thread and added to disposable, so it is dropped along with the
        // view.
        val disposable1 = Observable.timer(1600, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requireView().findViewById<ImageView>(R.id.iv_hill_small).animate().alpha(0f).setDuration(300).start()
                // Starts at 0. When errorCount is above 0, a 300 ms ValueAnimator from 0 to
                // errorCount drives ValueUpdateListener after 500 ms.
                requireView().findViewById<TextView>(R.id.tv_finish_box_count).text = "0"
                requireView().findViewById<LinearLayout>(R.id.ll_finish_box_count).apply {
                    visibility = View.VISIBLE
                    alpha = 0f
                    animate().alpha(1f).setDuration(200).setStartDelay(500).start()
                }
                requireView().findViewById<ImageView>(R.id.iv_finish_house).apply {
                    visibility = View.VISIBLE
                    alpha = 0f
                    animate().alpha(1f).setDuration(200).setStartDelay(500).start()
                }
                requireView().findViewById<ImageView>(R.id.iv_finish_deer).apply {
                    visibility = View.VISIBLE
                    alpha = 0f
                    animate().alpha(1f).setDuration(200).setStartDelay(500).start()
                }
                requireView().findViewById<ImageView>(R.id.iv_finish_house).setImageResource(R.drawable.ic_game_word_choose_finish_house)
                if (viewModel.errorCount > 0) {
                    requireView().findViewById<ImageView>(R.id.iv_finish_deer).setImageResource(R.drawable.ic_game_word_choose_finish_deer)
                    val animator = ValueAnimator.ofInt(0, viewModel.errorCount).setDuration(300)
                    animator.addUpdateListener(ValueUpdateListener(this))
                    animator.startDelay = 500
                    animator.start()
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_finish_deer).setImageResource(R.drawable.ic_game_word_choose_finish_deer_empty)
                }
                // The clouds slide back out by the same widths they came in.
                leftCloud.animate().translationXBy(-667.dp(requireContext())).setDuration(400).start()
                rightCloud.animate().translationXBy(641.dp(requireContext())).setDuration(400).start()

                // The final 3000 ms wait before DelayedFinishConsumer takes over from the finished
                // scene.
                val disposable2 = Observable.timer(3000, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DelayedFinishConsumer(this))
                disposable2.addTo(disposable)
            }
        disposable1.addTo(disposable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_word_choose_game, container, false)
    }

    /**
     * Handles one pick. It updates progress, freezes the clock with isAudioPlaying set, records
     * the answer, plays a click or error sound and runs the correct or wrong animation. It moves
     * the correct button under the word and grows it, then after 2000 ms (2500 ms when correct)
     * loads the next question, or sets pendingResume if the game is paused. When isDrop is true on
     * a wrong answer, the moving box itself falls and fades; otherwise the empty and drop boxes
     * take its place.
     */
    fun onAnswerSelected(view: AppCompatTextView, correct: Boolean, isDrop: Boolean) {
        val vm = viewModel
        if(vm.isFinished){
            // Progress counts answered words, for example answering index 0 sets 1 of words.size.
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = vm.curIndex + 1
        }
        // Marks feedback as in progress: the countdown will not end the game at 0 or restart on
        // resume until loadNextQuestion clears this flag.
        vm.isAudioPlaying.set(true)
        stopCountdown()
        // Starts as the clicked button and is replaced by whichever button's tagged option has the
        // target's wordId.
        var rightTv: AppCompatTextView = view
        val wrongTvList = ArrayList<AppCompatTextView>()
        optionViews.forEach {
            if ((it.tag as GameVocabulary).wordId == vm.curWordOptions.word.wordId) {
                rightTv = it
            } else {
                wrongTvList.add(it)
            }
            it.isEnabled = false
        }
        // Answers in the isFinished mode are not recorded one by one; showResultScreen records the
        // whole group on a pass.
        if (!vm.isFinished ) {
            recordAnswer(vm.curWordOptions.word.wordId, correct, vm.curWordOptions.word.categoryTwoValue, false)
        }
        cancelMoveAnimator()
        var delay = 2000L
        if (correct) {
            PhoneUtil.getSoundDuration(R.raw.game_choose_click, 1.0f)
            player.play(R.raw.game_choose_click)
        } else {
            PhoneUtil.getSoundDuration(R.raw.game_choose_wrong, 1.0f)
            player.play(R.raw.game_choose_wrong)
        }
        if (correct) {
            // These three counters rise on each correct answer, and a wrong answer sets wrongCount
            // back to 0, so wrongCount holds the current run of correct answers.
            vm.apply {
                correctCount++
                errorCount++
                wrongCount++
            }
            GameUtil.addXP(1L, GAME.GAME_CHOOSE)
            vm.selectedWords.forEach {
                if (it.wordId == vm.curWordOptions.word.wordId) {
                    it.finishSortIndex = 1L
                    "answer correct ${it.wordId}"
                }
            }
            val animator = ObjectAnimator.ofPropertyValuesHolder(requireView().findViewById<TextView>(R.id.tv_xp),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f, 1.0f)).setDuration(300)
            animator.start()
            requireView().findViewById<TextView>(R.id.tv_xp).text = "+${vm.correctCount}"
            rightTv.setBackgroundResource(R.drawable.bg_game_word_choose_option_btn_correct)
            requireView().findViewById<View>(R.id.view_board).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_board).animate().translationYBy(74.dp(requireContext())).setDuration(300).start()
            // translationXBy moves the box by the house's x minus its current translationX, so its
            // final translationX equals the house's x. For example, house x 900 and translation
            // 400 move it 500 more.
            val targetX = requireView().findViewById<ImageView>(R.id.iv_right_house).x - requireView().findViewById<ImageView>(R.id.iv_move_box).translationX
            requireView().findViewById<ImageView>(R.id.iv_move_box).clearAnimation()
            requireView().findViewById<ImageView>(R.id.iv_move_box).animate().translationXBy(targetX).setStartDelay(300).setDuration(1000).start()
            // Fires after the 300 ms delay plus the 1000 ms slide (1300 ms): the box shows empty,
            // the deer runs to the right edge, and 300 ms later TimerTickConsumer runs.
            val disposable1 = Observable.timer(1300, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    requireView().findViewById<ImageView>(R.id.iv_move_box)
                        .setImageResource(R.drawable.ic_game_word_choose_move_box_empty)
                    requireView().findViewById<ImageView>(R.id.iv_right_deer)
                        .setImageResource(R.drawable.ic_game_word_choose_right_deer_to_house)
                    requireView().findViewById<ImageView>(R.id.iv_right_deer).animate().translationXBy(
                        requireView().findViewById<ViewGroup>(R.id.rl_root).width.toFloat() - this.requireView().findViewById<ImageView>(R.id.iv_right_deer).x).setDuration(300).start()
                    val disposable2 = Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TimerTickConsumer(this))
                    disposable2.addTo(disposable)
                }
            disposable1.addTo(disposable)
            // The longer delay leaves room for the box delivery and deer run above.
            delay = 2500L
        } else {
            vm.apply {
                wrongCount = 0
                // lessonStep counts wrong answers; five or more end the isFinished mode.
                lessonStep++
            }
            vm.selectedWords.forEach {
                if (it.wordId == vm.curWordOptions.word.wordId) {
                    it.finishSortIndex = 0L
                    "answer wrong ${it.wordId}"
                }
            }
            view.setBackgroundResource(R.drawable.bg_game_word_choose_option_btn_wrong)
            requireView().findViewById<WordGameLife>(R.id.game_life).removeOneLife()
            if (!isDrop) {
                // Centres the drop box under the moving box: diffX is the box's translation minus
                // half its width, minus the drop box's centre x. For example, translation 500, box
                // width 100, drop x 40 and drop width 80 give 450 - 80 = 370.
                val targetX = requireView().findViewById<ImageView>(R.id.iv_move_box).translationX - requireView().findViewById<ImageView>(R.id.iv_move_box).width / 2f
                val diffX = targetX - (requireView().findViewById<ImageView>(R.id.iv_drop_box).width / 2f + requireView().findViewById<ImageView>(R.id.iv_drop_box).x)
                requireView().findViewById<ImageView>(R.id.iv_move_box).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.iv_empty_box).apply {
                    visibility = View.VISIBLE
                    translationX = diffX
                    animate().alpha(0f).setDuration(300).setStartDelay(600).start()
                }
                requireView().findViewById<ImageView>(R.id.iv_drop_box).let {
                    it.visibility = View.VISIBLE
                    it.translationX = diffX
                    it.animate().translationYBy(100.dp(it.context)).alpha(0f).setDuration(600).start()
                }
            } else {
                requireView().findViewById<ImageView>(R.id.iv_move_box).animate().translationYBy(100.dp(requireContext())).alpha(0f).setDuration(600).start()
            }
        }
        // The wrong buttons slide down 250 dp and fade out, leaving only the correct one visible.
        for (tv in wrongTvList) {
            tv.animate().translationYBy(250.dp(requireContext())).alpha(0f).setDuration(500).start()
        }
        // h moves the correct button to 56 dp below the bottom of tv_trans, measured from the
        // button's current y.
        val h = requireView().findViewById<TextView>(R.id.tv_trans).y + requireView().findViewById<TextView>(R.id.tv_trans).height + 56.dp(requireContext()) - rightTv.y
        rightTv.animate()?.translationYBy(h)?.setDuration(500)?.start()
        // Grows the correct button from 62 to 84 dp over 600 ms; the observer restores 62 dp on
        // the next question.
        val animator = ValueAnimator.ofFloat(62.dp(requireContext()), 84.dp(requireContext()))
        animator.duration = 600
        animator.addUpdateListener {
            rightTv.updateLayoutParams {
                height = (it.animatedValue as Float).toInt()
            }
        }
        animator.start()
        val disposable1 = Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val audioDuration = 0L
                if (audioDuration > delay) {
                    val disposable2 = Observable.timer(audioDuration - delay, TimeUnit.MILLISECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NextQuestionConsumer(this))
                    disposable2.addTo(disposable)
                } else if (viewModel.isPlaying) {
                    // Paused: load the next question once the game resumes
                    pendingResume.set(true)
                } else {
                    loadNextQuestion()
                }
            }
        disposable1.addTo(disposable)
    }

    /**
     * Sets the referenced view's height to each animated Float value, truncated to Int, then
     * requests layout so the new height takes effect.
     */
    private class HeightUpdateListener(private val textView: Ref.ObjectRef<AppCompatTextView>) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            textView.element.layoutParams?.apply {
                height = (animation.animatedValue as Float).toInt()
            }
            textView.element.requestLayout()
        }

    }

    companion object {

        @JvmStatic
        fun showResultScreen(fragment: WordChooseGameFragment) {
            val vm = fragment.viewModel
            if (vm.isLoadingMore && vm.currentLevel != 0L) {
                // Average recent accuracy over the group. Each word's lastThreeResult is split on
                // ';' and the share of entries containing "1" is added. Words with no status or no
                // entries add 0 but still count in the divisor. For example, 4 words with "1;1;0",
                // "1", none and "0;0" give (2/3 + 1 + 0 + 0) / 4 ≈ 0.42.
                val status = vm.curLevelGroup?.let {
                    var sum = 0.0f
                    for (vocabulary in it.list) {
                        val wordStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                            "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CHOOSE}-${vocabulary.wordId}"
                        )
                        if (wordStatus != null) {
                            val r = wordStatus.lastThreeResult.split(";").filter { result -> result.isNotEmpty() }
                            if (r.isNotEmpty()) {
                                var count = 0L
                                for (result in r) {
                                    if (result.contains("1")) {
                                        count += 1L
                                    }
                                }
                                sum = count.toFloat() / r.size + sum
                            }
                        }
                    }
                    val rate = sum / it.list.size
                    it.correctRate
                    // A record means passing the next threshold above the group's stored
                    // correctRate. At 0 any rate above 0 counts, up to 0.4 it needs above 0.4, up
                    // to 0.84 it needs above 0.84, and above 0.84 nothing counts. For example,
                    // stored 0.3 with rate 0.42 is a record.
                    if (it.correctRate == 0.0f) {
                        Pair(rate > 0.0f, rate)
                    } else if (it.correctRate <= 0.4f) {
                        Pair(rate > 0.4f, rate)
                    } else if (it.correctRate <= 0.84f) {
                        Pair(rate > 0.84f, rate)
                    } else {
                        Pair(false, rate)
                    }
                } ?: Pair(false, 0.0f)
                if (status.first) {
                    GameUtil.showNewRecord(
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root),
                        fragment.requireContext(), GAME.GAME_CHOOSE, vm.correctCount, status.second,
                        fragment.disposable, fragment.player, userAnswers = vm.selectedWords)
                    return
                }
            }
            // Blurs the game scene behind the panel with radius 15 and downsampling 2.
            Blurry.with(fragment.requireContext())
                .radius(15)
                .sampling(2)
                .onto(fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root))
            val view: View
            if (vm.isFinished) {
                view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.include_word_game_test_out_finish,
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root), false)
            } else {
                view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.include_word_listen_game_finish_list,
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root), false)
            }
            if (vm.isFinished) {

                // Five or more wrong answers fail the test-out. Otherwise every group word without
                // a correct answer yet is recorded as correct, and the stored level moves past the
                // highest sub-level.
                if (vm.lessonStep >= 5) {
                    view.findViewById<TextView>(R.id.tv_prompt).text = fragment.getString(R.string.test_out_not_finish_title)
                    view.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_failed)
                } else {
                    view.findViewById<TextView>(R.id.tv_prompt).text = fragment.getString(R.string.test_out_finish_title)
                    view.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_passed)
                    val levelGroup = vm.curLevelGroup
                    if (levelGroup != null) {
                        // maxLevel starts at 1, so the minimum target is level 2. For example,
                        // sub-levels 3, 4 and 5 with stored level 2 raise it to 6 and also store 6
                        // under the ENTER-LEVEL key, while a stored 7 is left as it is.
                        var maxLevel = 1L
                        for (g in levelGroup.levelList) {
                            if (g.level > maxLevel) maxLevel = g.level
                            for (word in g.list) {
                                val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                                    "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CHOOSE}-${word.wordId}"
                                )
                                if (status != null && status.correctCount >= 1L) {
                                    continue
                                }
                                // Words passed by the test-out count as learned
                                recordAnswer(word.wordId, true, word.categoryTwoValue, true)
                            }
                        }
                        val dataLevel = GameUtil.getLevel(GAME.GAME_CHOOSE)
                        if (dataLevel < maxLevel + 1) {
                            GameUtil.updateLevel(maxLevel + 1, GAME.GAME_CHOOSE)
                            MMKV.defaultMMKV().encode("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CHOOSE}-ENTER-LEVEL", maxLevel + 1)
                        }
                    }
                }
            } else {
                view.findViewById<TextView>(R.id.tv_finish_xp).text = "+${vm.correctCount}"
                view.findViewById<TextView>(R.id.tv_finish_title).text = "${fragment.getString(R.string.acquisition)} LV ${vm.currentLevel}"
                // Counts the selectedWords marked 1 (correct) and 0 (wrong); words whose
                // finishSortIndex is null or holds another value appear in neither count.
                view.findViewById<TextView>(R.id.tv_finish_correct_count).text = vm.selectedWords.filter { it.finishSortIndex != null && it.finishSortIndex == 1L }.size.toString()
                view.findViewById<TextView>(R.id.tv_finish_wrong_count).text = vm.selectedWords.filter { it.finishSortIndex != null && it.finishSortIndex == 0L }.size.toString()
                view.findViewById<LinearLayout>(R.id.ll_xp_level).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_lost).visibility = View.GONE
                // locateLanguage 1 or 2 picks the _jk icon; other values, including the default 3
                // when unset, use the standard one.
                val icon = if(arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))){
                    R.drawable.ic_word_status_correct_jk
                }else{
                    R.drawable.ic_game_finish_correct
                }
                view.findViewById<TextView>(R.id.tv_finish_correct_count).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                // The prompt key combines the wrong-answer count with a random suffix and is
                // resolved by name at runtime. For example, lessonStep 2 with a draw of 3 gives
                // star_four_prompt_3, so a string must exist for every possible draw.
                val promptKey = when (vm.lessonStep) {
                    0 -> "star_five_prompt_"
                    1 -> "star_five_prompt_"
                    2 -> "star_four_prompt_"
                    else -> "star_three_prompt_"
                } + RndUtil.producePositive(1, 5)
                view.findViewById<TextView>(R.id.tv_title).text = fragment.getString(fragment.resources.getIdentifier(promptKey, "string", fragment.requireActivity().packageName))
            }
            view.findViewById<Button>(R.id.btn_quit).setBackgroundResource(R.drawable.bg_game_word_choose_finish_btn)
            view.findViewById<Button>(R.id.btn_keep_going).setBackgroundResource(R.drawable.bg_game_word_choose_finish_btn)
            // The quit listener receives the panel as well as the fragment.
            view.findViewById<Button>(R.id.btn_quit).setOnClickListener(FinishQuitClickListener(fragment, view))
            view.findViewById<Button>(R.id.btn_keep_going).setOnClickListener(NavigateBackOnClickListener)
            view.findViewById<RecyclerView>(R.id.recycler_view).let {
                it.layoutManager = LinearLayoutManager(fragment.requireContext())
                if(PhoneUtil.isAsianLan()){
                    it.adapter = WordListenGameFinishAdapter(R.layout.item_word_listen_finish_game_item,
                        vm.selectedWords, fragment.player, GAME.GAME_CHOOSE)
                }else{
                    it.adapter = WordListenGameFinishAdapter(R.layout.item_word_listen_finish_game_item_en,
                        vm.selectedWords, fragment.player, GAME.GAME_CHOOSE)
                }
                it.addItemDecoration(FinishItemDecoration(fragment))
            }
            // Hidden and placed one root height below its resting position before it is added, so
            // its first frame does not appear in place; the animation then brings it up over 300
            // ms.
            view.visibility = View.INVISIBLE
            view.translationY = fragment.requireView().findViewById<ViewGroup>(R.id.rl_root).height.toFloat()
            // Slide the finish panel in from the bottom
            fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root).addView(view)
            view.visibility = View.VISIBLE
            view.animate().translationY(0.0f).setDuration(300).start()
        }
    }
}
