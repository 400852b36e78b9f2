/*
 * Runs one round of a listening quiz: each step plays a word's audio prompt and shows three
 * sentence options, and at the end it slides the play area away and shows a level-up, new-record
 * or finish screen. All round state is kept in an activity-scoped CTOneWordsViewModel: the paused
 * and running flags, the remaining seconds in maxWords and batchSize, the current index and the
 * selected words. The fragment, its observer and the click listeners it builds all read and write
 * that same state. Control runs from onViewCreated to setupViews and then to showNextWord, which
 * hands each word to WordChangeObserver through a new LiveData. finishGame is guarded by
 * `finishing`, and resetGame clears that flag to start another round. pauseGame and refreshGame
 * bracket onPause and onResume and the settings dialog, and pendingNextWord holds back a word
 * requested while the game is paused.
 */
package com.ralnedex.lingoskill.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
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
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.verb.quiz.GameDbHelper
import app.verb.quiz.GameStatusReporter
import app.verb.quiz.LocalDataDatabase
import app.game.ui.BaseGameFragment
import app.game.ui.CTOneWordAudioConsumer
import app.game.ui.CTOneMenuClickListener
import app.game.ui.CTOneOptionClickListener
import app.game.ui.CTOneSentenceLayout
import app.game.ui.FinishItemDecoration
import app.game.levels.CTOneWordsViewModel

import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog

import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.`object`.GameCTOneDao
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.ui.adapter.CTOneGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.TimeUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import jp.wasabeef.blurry.Blurry

class CTOneGameFragment : BaseGameFragment() {
    
    /**
     * Created in onViewCreated. It is paused on every new word and on pause, and is handed to the
     * finish adapter and the level-up and record screens so they can play audio.
     */
    lateinit var player: AudioPlayback
    /**
     * Scoped to the activity, not to this fragment, so its state is shared with anything else in
     * the same activity that asks for this view model type.
     */
    lateinit var viewModel: CTOneWordsViewModel
    /**
     * The one live countdown subscription. startTimer disposes it before replacing it, so only one
     * interval ticks at a time.
     */
    private var timerDisposable: Disposable? = null
    /**
     * The display-options dialog. onResume checks whether it is showing, so that returning to the
     * app does not resume the game behind it.
     */
    private var dialog: MaterialDialog? = null
    /**
     * The three option frames, filled in order in setupViews. Frame i is bound to
     * word.optionSents[i], so every word needs at least three option sentences.
     */
    var optionLayouts: ArrayList<FrameLayout> = ArrayList()
    /**
     * Set once finishGame gets past its guard. It blocks a second finish and any scheduleStart,
     * and only resetGame clears it.
     */
    var finishing = AtomicBoolean(false)
    /**
     * resetGame removes each of these views from the root layout before clearing the list.
     */
    private val floatingViews = arrayListOf<ImageView>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ctone_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init player and ViewModel for this screen
        player = AudioPlayback(requireContext())
        // Throws when the fragment has no activity. Using the activity as the owner returns the
        // same view model instance for as long as that activity lives.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity!"))[CTOneWordsViewModel::class.java]

        // Posting to the root defers setup until the view is attached and onViewCreated has
        // returned, so the xp label below is already set when the first word is shown.
        requireView().findViewById<ConstraintLayout>(R.id.rl_root).post {
            setupViews()
        }

        requireView().findViewById<TextView>(R.id.tv_xp).text = "+${viewModel.xp}"
    }

    private fun setupViews() {
        // Start Timer
        startTimer()

        // Quit handling is delegated to CTOneMenuClickListener, which is given this fragment.
        requireView().findViewById<ImageView>(R.id.iv_quit).setOnClickListener(CTOneMenuClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_settings).setOnClickListener {
            // The game is paused before the dialog opens. Dismissing it calls refreshGame, which
            // restarts the timer and shows any word requested in the meantime.
            pauseGame()
            dialog = GameUtil.showDisplayOption(requireContext())
            dialog?.setOnDismissListener { refreshGame() }
        }
        // The settings icon is shown only when the stored keyLanguage is 0 or 1. A missing key
        // decodes as -1, which hides the icon.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) in arrayOf(1L, 0L)) {
            requireView().findViewById<ImageView>(R.id.iv_settings).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_settings).visibility = View.GONE
        }

        // Placeholder shown before the first tick. startTimer rewrites it every second from
        // maxWords.
        requireView().findViewById<TextView>(R.id.tv_time).text = "1:00"

        // In locked mode there is no clock: the round uses four lives and a progress bar sized to
        // the word count. words must already be non-null here, or the !! throws.
        if (viewModel.isLocked) {
            requireView().findViewById<WordGameLife>(R.id.game_life).init(4)
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_clock).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).max = viewModel.words!!.size
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
        } else {
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }

        // Clearing first keeps the list at exactly three frames if setupViews runs again.
        optionLayouts.clear()
        optionLayouts.add(requireView().findViewById(R.id.fl_option_1))
        optionLayouts.add(requireView().findViewById(R.id.fl_option_2))
        optionLayouts.add(requireView().findViewById(R.id.fl_option_3))

        showNextWord()
        floatingViews.clear()
    }

    /**
     * Restarts the countdown 600 ms later unless the round is already finishing. The subscription
     * is added to androidDisposable so it is cancelled together with the fragment's other timers.
     */
    private fun scheduleStart() {
        if (finishing.get()) return
        Observable.timer(600, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startTimer()
            }.addTo(androidDisposable)
    }

    override fun onResume() {
        super.onResume()
        // Resume is skipped while a view with id ll_resume is present under the root, or while the
        // settings dialog is showing.
        if (requireView().findViewById<ConstraintLayout>(R.id.rl_root)
                .findViewById<View>(R.id.ll_resume) == null) {
            val dialog = this.dialog
            if (dialog == null || !dialog.isShowing) {
                refreshGame()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pauseGame()
    }

    /**
     * The timer restarts only if the game was paused, time remains (maxWords is not 0) and
     * isRunning is false. The paused flag is cleared afterwards in every case.
     */
    fun refreshGame() {
        if (viewModel.isPaused && viewModel.maxWords != 0 && !viewModel.isRunning.get()) {
            startTimer()
        }
        viewModel.isPaused = false
        // a word requested while paused is shown now
        if (viewModel.pendingNextWord.get()) {
            viewModel.pendingNextWord.set(false)
            showNextWord()
        }
    }

    /**
     * Locked rounds have no countdown, so this returns at once. Otherwise batchSize is the
     * remaining seconds budget that this subscription counts down.
     */
    private fun startTimer() {
        if (viewModel.isLocked) return

        requireView().findViewById<ImageView>(R.id.iv_clock).setImageResource(R.drawable.ic_game_time)
        timerDisposable?.dispose()

        // The interval emits 0 to batchSize-1, one value per second on the computation scheduler,
        // and the handler runs on the main thread because it updates views.
        timerDisposable = Flowable.interval(1, TimeUnit.SECONDS)
            .take(viewModel.batchSize)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Remaining seconds after this tick. With batchSize 60 the first tick gives 59 and
                // the last tick (it = 59) gives 0. After pauseTimer saves 42 into batchSize, the
                // next run counts 41 down to 0.
                viewModel.maxWords = (viewModel.batchSize - it - 1).toInt()
                val minute: Int = viewModel.maxWords / 60
                val second: Int = viewModel.maxWords % 60

                // Seconds are zero-padded: 65 gives minute 1 and second 5, which shows as "1:05".
                if (second < 10) {
                    requireView().findViewById<TextView>(R.id.tv_time).text = "$minute:0$second"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_time).text = "$minute:$second"
                }

                // In the last five seconds a separate large countdown label is shown with the same
                // number.
                if (viewModel.maxWords <= 5) {
                    requireView().findViewById<TextView>(R.id.tv_last_time).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_last_time).text =
                        "${viewModel.maxWords}"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.GONE
                }
                // When time reaches 0 while isRunning is set, the finish is left to the next
                // showNextWord call, which checks maxWords == 0 itself.
                if (viewModel.maxWords == 0 && !viewModel.isRunning.get()) {
                    finishGame(true)
                }
            }
    }

    /**
     * Audio animation backgrounds are reset and playback is stopped first, so the previous word's
     * sound and animation do not carry over.
     */
    fun showNextWord() {
        AnimationUtil.resetViewBackground(requireView().findViewById<ImageView>(R.id.iv_audio).background)
        AnimationUtil.resetViewBackground(requireView().findViewById<ImageView>(R.id.iv_deer_ans).background)
        player.pause()

        // While paused, the word is only marked as pending. refreshGame calls this method again
        // once the game resumes.
        if (viewModel.isPaused) {
            viewModel.pendingNextWord.set(true)
            return
        } else {
            // If isRunning is set, the countdown is restarted from the current batchSize and the
            // flag is cleared before the time check below.
            if (viewModel.isRunning.get()) {
                startTimer()
                viewModel.isRunning.set(false)
            }
        }

        // Running out of time finishes with next = true, which evaluates level progress. In locked
        // mode, a correctCount of 5 or more ends the round with next = false, and showFinishScreen
        // shows the failed prompt for that same condition.
        if (viewModel.maxWords == 0) {
            finishGame(true)
            return
        } else if (viewModel.isLocked) {
            if (viewModel.correctCount >= 5) {
                pauseTimer()
                finishGame(false)
                return
            }
        }

        // The index is incremented before lookup, so a starting value of -1 makes the first call
        // read element 0.
        viewModel.currentLevelIndex += 1

        // A new LiveData is made on every call and gets its value before observe() is called, so
        // the observer receives exactly this one value once the view lifecycle is active.
        val wordLiveData = MutableLiveData<GameCTOne?>()

        // Words are loaded lazily, depending on the mode: normal play calls loadWords; review mode
        // loads the start level's list and turns off hasMore; locked mode copies the current
        // group's list. If there is no current group, words stays null.
        if (viewModel.words == null) {
            when {
                !viewModel.isReviewMode && !viewModel.isLocked -> {
                    viewModel.loadWords()
                }
                viewModel.isReviewMode -> {
                    val list = GameStatusReporter.byLevel(viewModel.startLevel)
                    viewModel.hasMore = false
                    viewModel.words = list.toMutableList()
                }
                else -> {
                    viewModel.currentGroup?.list?.let {
                        viewModel.words = ArrayList(it)
                    }
                }
            }
        }

        run {
            // Past the end of the list, locked and review rounds publish null, and the observer
            // finishes the game. Normal play calls loadWords again: if hasMore is then set, it
            // publishes null and finishes; otherwise it falls through, and a longer list makes the
            // index valid again.
            if (viewModel.currentLevelIndex >= viewModel.words!!.size) {
                if (viewModel.isLocked || viewModel.isReviewMode) {
                    wordLiveData.value = null
                    return@run
                }
                viewModel.loadWords()
                if (viewModel.hasMore) {
                    wordLiveData.value = null
                    return@run
                }
            }

            when {
                // Still past the end: null is published. With hasMore false and neither review nor
                // locked mode, the observer does nothing, and the round waits for the timer.
                viewModel.currentLevelIndex >= viewModel.words!!.size -> {
                    if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user") {
                        "Invalid state AuxiliaryGame ${MMKV.defaultMMKV().decodeString("uid", null)}"
                    }
                    wordLiveData.value = null
                }
                else -> {
                    // loadFullObject fills the word before it is published. The word also becomes
                    // currentWord and is added to selectedWords once, which feeds the finish list
                    // and the level-up screen.
                    val word = viewModel.words!![viewModel.currentLevelIndex]
                    GameCTOne.loadFullObject(word)
                    wordLiveData.value = word
                    wordLiveData.value?.let {
                        viewModel.currentWord = it
                    }

                    if (!viewModel.selectedWords.contains(word)) {
                        viewModel.selectedWords.add(word)
                    }
                    "getCurWord finish ${viewModel.currentWord.id}"
                }
            }
        }

        wordLiveData.observe(viewLifecycleOwner, WordChangeObserver(this))
    }

    /**
     * Static nested class holding an explicit fragment reference. On null it finishes only in the
     * hasMore, review or locked cases; on a word it resets the answer UI, queues the audio and
     * rebinds all three options.
     */
    class WordChangeObserver(val fragment: CTOneGameFragment) : Observer<GameCTOne?> {
        override fun onChanged(word: GameCTOne?) {
            if (word == null) {
                if (fragment.viewModel.hasMore || fragment.viewModel.isReviewMode || fragment.viewModel.isLocked) {
                    fragment.pauseTimer()
                    fragment.finishGame(false)
                }
            } else {
                fragment.requireView().findViewById<TextView>(R.id.tv_correct_info).visibility = View.INVISIBLE
                fragment.requireView().findViewById<ImageView>(R.id.iv_option_correct).visibility = View.GONE
                fragment.requireView().findViewById<ConstraintLayout>(R.id.const_ask).isEnabled = true
                fragment.requireView().findViewById<ImageView>(R.id.iv_audio).setBackgroundResource(R.drawable.ic_game_word_audio_white)
                fragment.player.setCompletionListener { AnimationUtil.resetAnim(fragment.view?.findViewById<ImageView>(R.id.iv_audio)?.background) }

                // fall back to an empty path when the audio file is not downloaded
                var audioPath = DirUtil.getCurDataDir() +
                        DlResUtil.getGameCTOneAudioFileName(fragment.viewModel.currentWord.id)
                if (!File(audioPath).exists()) {
                    audioPath = ""
                }
                // Autoplays the prompt 500 ms after the word is shown. The subscription is tied to
                // androidDisposable, so it is dropped when that composite is disposed.
                Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CTOneWordAudioConsumer(audioPath, this, word))
                    .addTo(fragment.androidDisposable)
                // Tapping the prompt replays the same path through a fresh consumer, so the replay
                // behaves like the autoplay.
                fragment.requireView().findViewById<ConstraintLayout>(R.id.const_ask)
                    .setOnClickListener { CTOneWordAudioConsumer<View>(audioPath, this, word).accept(it) }
                // Duration is measured at speed 1f. An empty path is still passed through when the
                // file is absent.
                val soundDuration = PhoneUtil.getSoundDuration(audioPath, 1f)
                fragment.requireView().findViewById<TextView>(R.id.tv_duration).text =
                    TimeUtil.formatSoundDuration(soundDuration)

                // Each frame's background, visibility, enabled state and translation are reset, so
                // any offset or disabled state left from the previous word is cleared before
                // rebinding.
                fragment.optionLayouts.forEachIndexed { index, optionLayout ->
                    optionLayout.setBackgroundResource(R.drawable.bg_ctone_game_btm_option)
                    optionLayout.visibility = View.VISIBLE
                    optionLayout.isEnabled = true
                    optionLayout.translationX = 0f
                    optionLayout.translationY = 0f
                    // The frame's tag holds its Sentence, and the same sentence is passed to the
                    // click listener.
                    val sentence = word.optionSents[index] as Sentence
                    optionLayout.tag = sentence
                    // The frame's first child must be a FlexboxLayout, or the cast throws. The
                    // sentence's word views are laid out in it.
                    val flexboxLayout = optionLayout.getChildAt(0) as FlexboxLayout
                    val sentenceLayout = CTOneSentenceLayout(
                        sentence, flexboxLayout, fragment.requireContext(), null,
                        sentence.words, flexboxLayout, this, word
                    )
                    // Individual word clicks are turned off, so only the whole frame's listener
                    // below reacts to a tap.
                    sentenceLayout.disableClick(true)
                    sentenceLayout.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.color_white),
                        ContextCompat.getColor(fragment.requireContext(), R.color.color_white),
                        ContextCompat.getColor(fragment.requireContext(), R.color.color_white)
                    )
                    // Word views get no right margin when isAsianLan() is true and either the
                    // stored keyLanguage is not 0 or cn_display is not 2. All other cases get a
                    // margin of 4.
                    if (PhoneUtil.isAsianLan() &&
                        (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L ||
                                MMKV.defaultMMKV().decodeInt("cn_display") != 2)) {
                        sentenceLayout.setRightMargin(0)
                    } else {
                        sentenceLayout.setRightMargin(4)
                    }
                    sentenceLayout.init()
                    optionLayout.setOnClickListener(CTOneOptionClickListener(sentence, optionLayout, this, word))
                }
            }
        }
    }

    /**
     * Sets the paused flag that showNextWord and refreshGame check, then stops both the countdown
     * and the audio.
     */
    override fun pauseGame() {
        viewModel.isPaused = true
        pauseTimer()
        player.pause()
    }

    /**
     * Does nothing in locked mode. Otherwise it swaps in the pause icon and, if the subscription
     * is still live, stores the remaining seconds into batchSize before disposing, so the next
     * startTimer continues from there.
     */
    fun pauseTimer() {
        if (viewModel.isLocked) return

        timerDisposable?.let {
            requireView().findViewById<ImageView>(R.id.iv_clock)
                .setImageResource(R.drawable.ic_game_time_pause)

            if (!it.isDisposed) {
                viewModel.batchSize = viewModel.maxWords.toLong()
                it.dispose()
            }
        }
    }

    /**
     * The quit icon is hidden and disabled on every call, even a repeated one. Only the sound, the
     * level check and the screen change sit behind the finishing guard.
     */
    fun finishGame(next: Boolean) {
        requireView().findViewById<ImageView>(R.id.iv_quit).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_quit).isEnabled = false
        if (finishing.get()) return
        player.play(R.raw.ctone_game_finish)
        finishing.set(true)

        // With next = true, this level's statuses are matched against its words. The language code
        // from keyLanguage and GAME_CTONE prefix each status id, and the results are ordered by
        // level, highest first.
        if (next) {
            val ql = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder().where(
                GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CTONE}-%")
            ).orderDesc(GameWordStatusDao.Properties.Level).list()

            val levelName = GameUtil.getLevel(GAME.GAME_CTONE)
            val gameCTOnes = GameDbHelper.newInstance().daoSession.gameCTOneDao.queryBuilder().where(GameCTOneDao.Properties.LevelName.eq(levelName)).list()
            // Only statuses whose level equals the current level are kept, and a null level never
            // matches. correctCount here is the list of those statuses with correctCount <= 0.
            val existingGameWordStatuses = ql.filter { levelName == it.level?.toLong() }
            val correctCount = existingGameWordStatuses.filter { it.correctCount <= 0 }
            // The level advances only when every word in the level has a status and none of them
            // has correctCount <= 0. For example, 20 words with 20 statuses all at 1 or more move
            // level 3 to 4, while a single 0 blocks the move.
            if (existingGameWordStatuses.size >= gameCTOnes.size) {
                if (correctCount.isEmpty()) {
                    // Only moves up if the current level does not exceed the highest LevelName in
                    // the table. The query reads the first row, so it expects the table to be
                    // non-empty.
                    if (levelName <= GameDbHelper.newInstance().daoSession.gameCTOneDao.queryBuilder().orderDesc(GameCTOneDao.Properties.LevelName).limit(1).list()[0].levelName) {
                        GameUtil.updateLevel(levelName + 1, GAME.GAME_CTONE)
                    }
                }
            }

            // hasMore mirrors the advance condition, which makes the level-up screen follow
            // instead of the finish list.
            viewModel.hasMore = correctCount.isEmpty() && existingGameWordStatuses.size >= gameCTOnes.size
        }

        requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE

        // Each play-area view slides up by its y plus its height, so its bottom edge ends at the
        // parent's top. A view at y = 200 with height 100 moves by -300.
        arrayOf(requireView().findViewById<ImageView>(R.id.iv_deer_ask), requireView().findViewById<ImageView>(R.id.iv_top_arc), requireView().findViewById<ConstraintLayout>(R.id.const_ask), requireView().findViewById<NestedScrollView>(R.id.scroll_option), requireView().findViewById<ImageView>(R.id.iv_btm_arc), requireView().findViewById<ImageView>(R.id.iv_deer_ans)).forEach {
            it.animate().translationYBy(-it.y - it.height)
        }

        // Congratulations appears only for a level-up outside review mode. Locked rounds get an
        // empty title, and all other cases show the time-is-up text.
        if (viewModel.hasMore && !viewModel.isReviewMode) {
            requireView().findViewById<TextView>(R.id.tv_finish_title).text = getString(R.string.congratulations)
        } else {
            if (viewModel.isLocked) {
                requireView().findViewById<TextView>(R.id.tv_finish_title).text = ""
            } else {
                requireView().findViewById<TextView>(R.id.tv_finish_title).text = getString(R.string.time_is_up)
            }
        }

        // The title is made invisible and set to alpha 0 before being shown, so it becomes visible
        // fully transparent and then fades in over 300 ms.
        requireView().findViewById<TextView>(R.id.tv_finish_title).let {
            it.visibility = View.INVISIBLE
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.animate().alpha(1f).setDuration(300).start()
        }

        val ivFirework = requireView().findViewById<ImageView>(R.id.iv_firework)
        ivFirework.visibility = View.INVISIBLE
        ivFirework.alpha = 0f
        ivFirework.visibility = View.VISIBLE
        // The alpha pulses between 0.6 and 1. A repeatCount of 4 with REVERSE gives 5 passes of
        // 600 ms, or 3000 ms in total.
        val animatorFirework = ObjectAnimator.ofFloat(ivFirework, View.ALPHA, 0.6f, 1f)
        animatorFirework.duration = 600
        animatorFirework.repeatCount = 4
        animatorFirework.repeatMode = ValueAnimator.REVERSE
        animatorFirework.start()
        // After 2400 ms, locked rounds go to the finish screen, a level-up outside review mode
        // shows the level-up screen with the selected words, and everything else shows the finish
        // screen.
        Observable.timer(2400, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (viewModel.isLocked) {
                showFinishScreen(this)
            } else if (viewModel.hasMore && !viewModel.isReviewMode) {
                GameUtil.showLevelUp(
                    requireView().findViewById<ConstraintLayout>(R.id.rl_root), requireContext(), GAME.GAME_CTONE,
                    viewModel.xp, 1f, player, ctOneAnswer = viewModel.selectedWords
                )
            } else {
                showFinishScreen(this)
            }
        }.addTo(androidDisposable)
    }

    /**
     * In review mode the group's average recent accuracy is computed first. If that beats the
     * group's stored threshold, the new-record screen replaces the finish list.
     */
    private fun showFinishScreen(fragment: CTOneGameFragment) {
        if (fragment.viewModel.isReviewMode) {
            val entry = fragment.viewModel.currentGroup?.let {
                val correctCount = it.list.map { gameWord ->
                    val status =
                        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CTONE}-${gameWord.id}")
                    val correctRate = if (status == null) {
                        0f
                    } else {
                        // lastThreeResult is split on ";" and empty entries are dropped. A word's
                        // rate is the share of entries containing "1", so "1;0;1" gives 2/3.
                        val lastThreeResult = status.lastThreeResult.split(";").filter { res -> res.isNotEmpty() }
                        if (lastThreeResult.isEmpty()) {
                            0f
                        } else {
                            (lastThreeResult.filter { res -> res.contains("1") }.size.toFloat() / lastThreeResult.size)
                        }
                    }
                    correctRate
                }.sum()
                // Mean rate over the group. Rates of 0.67 and 1.0 give about 0.83. An empty list
                // gives NaN, which fails every comparison below, so it is never a record.
                val percentage = correctCount / it.list.size
                // a new record needs a rate above the threshold the group already reached
                val isRecord = if (it.correctRate == 0f) {
                    percentage > 0f
                } else if (it.correctRate <= 0.4f) {
                    percentage > 0.4f
                } else if (it.correctRate <= 0.84f) {
                    percentage > 0.84f
                } else {
                    false
                }
                isRecord to percentage
            } ?: run {
                false to 0f
            }

            // A record shows the new-record screen, passing the percentage, and returns before the
            // finish list is built.
            if (entry.first) {
                GameUtil.showNewRecord(
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root), fragment.requireContext(), GAME.GAME_CTONE,
                    fragment.viewModel.xp, entry.second, fragment.androidDisposable, fragment.player,
                    ctOneAnswer = fragment.viewModel.selectedWords
                )
                return
            }
        }

        // The root is blurred first, so the finish view added afterwards sits above the blurred
        // overlay.
        Blurry.with(fragment.context).radius(15).sampling(2)
            .onto(fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root))
        // Locked rounds use the test-out layout and the others use the listen-game finish list.
        // Both are inflated with the root's layout params but not attached until addView below.
        val finishView =
            if (fragment.viewModel.isLocked) LayoutInflater.from(fragment.requireContext()).inflate(
                R.layout.include_word_game_test_out_finish, fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root), false
            )
            else LayoutInflater.from(fragment.requireContext()).inflate(
                R.layout.include_word_listen_game_finish_list, fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root), false
            )
        if (fragment.viewModel.isLocked) {
            // 5 or more in correctCount shows the failed prompt. Otherwise the test-out passes and
            // every word in the group's levels is credited.
            if (fragment.viewModel.correctCount >= 5) {
                finishView.findViewById<TextView>(R.id.tv_prompt).text = fragment.getString(R.string.test_out_not_finish_title)
                finishView.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_failed)
            } else {
                finishView.findViewById<TextView>(R.id.tv_prompt).text = fragment.getString(R.string.test_out_finish_title)
                finishView.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_passed)
                (fragment.viewModel.currentGroup?.let {
                    // max starts at 1, so an empty levelList still yields level 1.
                    var max = 1L
                    it.levelList.forEach { checkGroup ->
                        if (checkGroup.level > max) {
                            max = checkGroup.level
                        }
                        checkGroup.list.forEach { gameWord ->
                            val status =
                                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CTONE}-${gameWord.id}")
                            // Each word with no status, or with correctCount below 1, is recorded
                            // as correct, and words already answered correctly are left alone.
                            if (status == null || status.correctCount < 1L) {
                                GameStatusReporter.record(gameWord.id, true, gameWord.levelName, true)
                            }
                        }
                    }
                    max
                })?.let { level ->
                    val pLevel = GameUtil.getLevel(GAME.GAME_CTONE)
                    // For levels 2, 3 and 5, max is 5. A stored level of 4 then becomes 6, and 6
                    // is also written under the ENTER-LEVEL key. A stored level of 6 or more is
                    // left as it is.
                    if (pLevel < level + 1) {
                        GameUtil.updateLevel(level + 1, GAME.GAME_CTONE)
                        "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CTONE}-ENTER-LEVEL".let {
                            MMKV.defaultMMKV().encode(it, level + 1)
                        }
                    }
                }
            }
        } else {
            finishView.findViewById<TextView>(R.id.tv_finish_xp).text = "+${fragment.viewModel.xp}"
            finishView.findViewById<TextView>(R.id.tv_finish_title).text = "${fragment.getString(R.string.ctone_game_title)} LV ${fragment.viewModel.startLevel}"
            // Words with finishSortIndex 1 count as correct and those with 0 as wrong. Any other
            // value is counted in neither.
            finishView.findViewById<TextView>(R.id.tv_finish_correct_count).text = "${fragment.viewModel.selectedWords.filter { it.finishSortIndex == 1L }.size}"
            finishView.findViewById<TextView>(R.id.tv_finish_wrong_count).text = "${fragment.viewModel.selectedWords.filter { it.finishSortIndex == 0L }.size}"

            finishView.findViewById<LinearLayout>(R.id.ll_xp_level).visibility = View.VISIBLE
            finishView.findViewById<TextView>(R.id.tv_lost).visibility = View.GONE
            // A stored locateLanguage of 1 or 2 picks the alternate correct icon. The key defaults
            // to 3 when missing.
            finishView.findViewById<TextView>(R.id.tv_finish_correct_count).setCompoundDrawablesWithIntrinsicBounds(
                if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) in arrayOf(1L, 2L)) R.drawable.ic_word_status_correct_jk
                else R.drawable.ic_game_finish_correct, 0, 0, 0
            )

            val randomInt = RndUtil.producePositive(1, 5)
            // The string resource name is built from correctCount and the random suffix. A
            // correctCount of 2 with suffix 3 looks up "star_four_prompt_3", and 3 or more uses
            // the star_three names.
            finishView.findViewById<TextView>(R.id.tv_title).text = fragment.getString(
                fragment.resources.getIdentifier(
                    when (fragment.viewModel.correctCount) {
                        0, 1 -> {
                            "star_five_prompt_"
                        }
                        2 -> {
                            "star_four_prompt_"
                        }
                        else -> {
                            "star_three_prompt_"
                        }
                    } + randomInt, "string", fragment.requireActivity().packageName
                )
            )
        }

        finishView.findViewById<Button>(R.id.btn_quit).setBackgroundResource(R.drawable.bg_ctone_game_finish_btn)
        finishView.findViewById<Button>(R.id.btn_keep_going).setBackgroundResource(R.drawable.bg_ctone_game_finish_btn)
        // Quit closes the whole activity, not just this fragment.
        finishView.findViewById<Button>(R.id.btn_quit).setOnClickListener {
            fragment.requireActivity().finish()
        }
        finishView.findViewById<Button>(R.id.btn_keep_going).setOnClickListener { }

        // Lists every selected word in the order it was shown, with the shared player for
        // replaying audio.
        finishView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(fragment.requireContext())
        finishView.findViewById<RecyclerView>(R.id.recycler_view).adapter =
            CTOneGameFinishAdapter(R.layout.item_ctone_game_finish_item, fragment.viewModel.selectedWords, fragment.player)
        finishView.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(FinishItemDecoration(fragment))

        // slide the finish view up from below the root
        finishView.visibility = View.INVISIBLE
        // Offsetting by the root's full height before addView keeps the first frame off-screen.
        // With a root height of 1800 px, it starts 1800 px down and moves to 0 over 300 ms.
        finishView.translationY = fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root).height.toFloat()
        fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_root).addView(finishView)
        finishView.visibility = View.VISIBLE
        finishView.animate().translationY(0f).setDuration(300).start()
    }

    /**
     * Undoes what finishGame changed, reloads words, clears finishing and starts a new round.
     * finishing is cleared before showNextWord so that the new round can finish normally.
     */
    fun resetGame() {
        floatingViews.forEach {
            requireView().findViewById<ConstraintLayout>(R.id.rl_root).removeView(it)
        }
        floatingViews.clear()
        requireView().findViewById<ImageView>(R.id.iv_quit).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_quit).isEnabled = true
        // Cancels any slide-out still running and puts the six play-area views back at their
        // layout positions.
        arrayOf(requireView().findViewById<ImageView>(R.id.iv_deer_ask), requireView().findViewById<ImageView>(R.id.iv_top_arc), requireView().findViewById<ConstraintLayout>(R.id.const_ask), requireView().findViewById<NestedScrollView>(R.id.scroll_option), requireView().findViewById<ImageView>(R.id.iv_btm_arc), requireView().findViewById<ImageView>(R.id.iv_deer_ans)).forEach {
            it.animate().cancel()
            it.translationY = 0f
        }

        requireView().findViewById<TextView>(R.id.tv_time).text = "1:00"

        // Repeats setupViews' mode layout, and also makes the clock text visible again, since
        // finishGame hid it. words must be non-null for the locked branch.
        if (viewModel.isLocked) {
            requireView().findViewById<WordGameLife>(R.id.game_life).init(4)
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_clock).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).max = viewModel.words!!.size
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
        } else {
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
        }

        // Words are reloaded before finishing is cleared and before the timer and first word
        // start, so the new round starts with the reloaded words.
        viewModel.reloadWords()
        finishing.set(false)
        requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_xp).text = "+${viewModel.xp}"

        startTimer()
        showNextWord()
    }
}
