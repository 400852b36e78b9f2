/*
 * Runs a phrase-building game, timed except in test-out mode: each round shows a phrase's
 * translation, a row of empty slots for its pieces and a shuffled set of pieces mixed with
 * distractors, and the player taps pieces to fill the slots in order. nextQuestion takes the next
 * phrase from the activity-scoped PhraseGameViewModel and emits it through a LiveData that
 * PhraseLoadObserver turns into slot and option views; chooseBrick checks each tap and flyOption
 * animates the piece into its slot before handing over to BrickPlaceAction. Bricks stack into a
 * wall whose rows alternate between eleven pieces (half bricks at both ends) and ten whole ones,
 * tracked by rowCount and brickIndexInRow. An Rx interval counts the time down, paused and resumed
 * through the isPaused, isSkipped and isStarted flags, and finishGame, guarded by finishing,
 * updates the stored level, animates the wall and then shows a level-up, new-record or finish
 * panel.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
import android.app.Dialog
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lingodeer.plus.R
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.GameDbHelper
import app.verb.quiz.getPhrasesByLevel
import app.verb.quiz.recordPhraseAnswer
import app.game.ui.BaseGameFragment
import app.game.ui.BrickChoiceClickListener
import app.game.ui.BrickFallRunnable
import app.game.ui.BrickPlaceAction
import app.game.ui.FinishItemDecoration
import app.game.ui.FinishQuitClickListener
import app.game.ui.GameMenuClickListener
import app.game.ui.NavigateBackOnClickListener
import app.game.levels.PhraseGameViewModel
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.GamePhraseDao
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.BrickGameFinishAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.BrickGameWrongProgress
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV
import com.ralnedex.lingoskill.unity.DimenUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import jp.wasabeef.blurry.Blurry
import kotlin.jvm.internal.Ref
import kotlin.math.min

class BrickGameFragment : BaseGameFragment() {
    /**
     * Scoped to the host activity, so its counters, phrase list and flags outlive this view and
     * are shared with anything else that asks the same activity for a PhraseGameViewModel; it is
     * assigned in onViewCreated, before the first startTimer or nextQuestion call reads it.
     */
    lateinit var viewModel: PhraseGameViewModel
    lateinit var player: AudioPlayback
    /**
     * The running countdown subscription; only startTimer assigns it and it disposes the previous
     * one first, so at most one countdown ticks at a time.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Width of a whole brick, one tenth of the wall as measured by sizeBricks; the first and last
     * bricks of an eleven-brick row take half of it. Both widths stay 0 until the posted
     * sizeBricks runs after layout.
     */
    private var brickWidthWide = 0
    /**
     * Width of each of the ten bricks in an odd row; sizeBricks gives it the same value as
     * brickWidthWide.
     */
    private var brickWidthNarrow = 0
    /**
     * Number of rows added on top of the wall; an even value means the top row holds eleven bricks
     * with half bricks at the ends, an odd value ten whole bricks. resetLayout does not reset it,
     * so the wall keeps growing across rounds.
     */
    private var rowCount = 0
    /**
     * How many bricks the top row already holds; reaching 11 (even row) or 10 (odd row) marks the
     * row full, so the next brick starts a new row.
     */
    private var brickIndexInRow = 0
    var loadDisposable: Disposable? = null
    /**
     * The script-settings dialog opened from iv_settings; onResume checks it so the game is not
     * resumed behind an open dialog.
     */
    private var dialog: Dialog? = null
    /**
     * Set by the first finishGame call of a round so later calls return early; resetLayout clears
     * it.
     */
    val finishing = AtomicBoolean(false)
    /**
     * Shown in both lines of an empty slot so an unfilled slot keeps a visible width before its
     * piece arrives.
     */
    val blankText = "             "

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the pending timers added to disposable (piece flights, wall and finish
        // animations) so none of them calls requireView after the view is gone.
        disposable.dispose()
    }

    /**
     * Undoes pauseGame: the countdown restarts only if the game was paused, time is left and
     * isStarted is false; while isStarted is true the next nextQuestion call starts the timer
     * instead. A question requested during the pause (isSkipped) is loaded now.
     */
    private fun resumeIfPaused() {
        if (viewModel.isPaused) {
            if (viewModel.wordLimit != 0) {
                if (!viewModel.isStarted.get()) {
                    startTimer()
                }
            }
        }
        // Cleared before nextQuestion below, which would otherwise just set isSkipped again and
        // return.
        viewModel.isPaused = false
        if (viewModel.isSkipped.get()) {
            viewModel.isSkipped.set(false)
            nextQuestion()
        }
    }

    /**
     * Starts a one-second countdown from viewModel.roundLimit; stopTimer stores the seconds left
     * back into roundLimit, so a paused game continues where it stopped. Test-out games have no
     * clock.
     */
    private fun startTimer() {
        if (viewModel.isTestOut) return
        requireView().findViewById<ImageView>(R.id.iv_clock)
            .setImageResource(R.drawable.ic_game_time)
        // Disposing the previous subscription first keeps repeated calls, such as onViewCreated
        // followed by nextQuestion, from running two countdowns.
        timerDisposable?.dispose()
        timerDisposable =
            Observable.interval(1, TimeUnit.SECONDS).take(viewModel.roundLimit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(aLong: Long) {
                        // aLong counts ticks from 0, so with roundLimit 60 the first tick, one
                        // second in, gives 59 and the sixtieth and last gives 0; take(roundLimit)
                        // stops the stream there.
                        viewModel.wordLimit = (viewModel.roundLimit - aLong - 1).toInt()
                        val min = viewModel.wordLimit / 60
                        val sec = viewModel.wordLimit % 60
                        // Pads the seconds to two digits: 65 seconds left shows 1:05, 59 shows
                        // 0:59.
                        if (sec < 10) {
                            requireView().findViewById<TextView>(R.id.tv_time).text = "$min:0$sec"
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_time).text = "$min:$sec"
                        }
                        // For the last five seconds the remaining count is also shown in
                        // tv_last_time.
                        if (viewModel.wordLimit <= 5) {
                            requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_last_time).text =
                                viewModel.wordLimit.toString()
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.GONE
                        }
                        // Time running out ends the round with wrongTime true, which lets
                        // finishGame check whether the level is finished; this is skipped while
                        // isStarted is still true.
                        if (viewModel.wordLimit == 0 && !viewModel.isStarted.get()) {
                            finishGame(true)
                        }
                    }
                })
    }

    /**
     * Advances to the next phrase and hands it, or null when there is none, to PhraseLoadObserver,
     * which either builds the question views or ends the round.
     */
    @SuppressLint("SetTextI18n")
    fun nextQuestion() {
        // Called while paused, the request is only recorded; resumeIfPaused replays it.
        if (viewModel.isPaused) {
            viewModel.isSkipped.set(true)
            return
        }
        // isStarted set means the countdown is to be started by the next question; clearing it
        // here leaves later questions on the running timer.
        if (viewModel.isStarted.get()) {
            startTimer()
            viewModel.isStarted.set(false)
        }

        // Time already at zero ends the round before another phrase is loaded.
        if (viewModel.wordLimit == 0) {
            finishGame(true)
            return
        }
        viewModel.apply {
            // currentIndex is advanced before the bounds checks below, so from here on it names
            // the phrase being shown.
            currentIndex++
            val observable = MutableLiveData<GamePhrase?>()
            // The phrase list is built on the first question: from the view model's loadPhrases in
            // normal play, or from currentLevelGroup in practice and test-out modes.
            if (phrases == null) {
                if (!isPracticeMode && !isTestOut) {
                    loadPhrases()
                } else {
                    currentLevelGroup?.let { gamePhraseLevelGroup ->
                        if (gamePhraseLevelGroup.isReview) {
                            // A review group replays the phrases of its level as returned by
                            // getPhrasesByLevel.
                            phrases =
                                getPhrasesByLevel(gamePhraseLevelGroup.level)
                        } else {
                            // Otherwise up to four random phrases are taken from each sub-group
                            // and the whole set is shuffled; sub-groups of 6 and 3 phrases give 4
                            // + 3 = 7 questions.
                            val wordsGyms = ArrayList<GamePhrase>()
                            for (phraseGroup in gamePhraseLevelGroup.levelList!!) {
                                wordsGyms.addAll(phraseGroup.list!!.shuffled().subList(0, min(4, phraseGroup.list!!.size)))
                            }
                            wordsGyms.shuffle()
                            phrases = wordsGyms
                        }
                    }
                }
            }
            run loading@{
                // Past the end of the list, practice and test-out rounds are over; normal play
                // asks loadPhrases for more, and a completed level ends instead.
                if (currentIndex >= phrases!!.size) {
                    if (isTestOut || isPracticeMode) {
                        observable.value = null
                        return@loading
                    }
                    loadPhrases()
                    if (isCompleted) {
                        observable.value = null
                        return@loading
                    }
                }
                // Still past the end after loading means no phrase is available; null is emitted
                // so the observer can decide whether to finish, and the state is logged only for
                // accounts whose accountType is not the unlogin_user default.
                if (currentIndex >= phrases!!.size) {
                    if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user") {
                        Log.e(
                            "BrickGameFragment",
                            "Invalid state WordChoose " + MMKV.defaultMMKV().decodeString("uid", null)
                        )
                    }
                    observable.value = null
                } else {
                    // The shown phrase becomes currentPhrase and is added to phraseBuffer, which
                    // later feeds the finish list and counts; a phrase shown twice is kept there
                    // once.
                    val phrase = phrases!![currentIndex]
                    observable.value = phrase
                    phrase.phrase
                    observable.value?.let { currentPhrase = it }
                    if (!phraseBuffer.contains(phrase)) {
                        phraseBuffer.add(phrase)
                    }
                }
            }
            // A fresh LiveData is created per call and already holds its value, so the observer
            // receives that value once the view lifecycle is active; nothing else ever sets it.
            observable.observe(viewLifecycleOwner, PhraseLoadObserver(this@BrickGameFragment))
        }
    }

    /**
     * Flags the game as paused, freezes the countdown at its remaining seconds and pauses audio;
     * also called from onPause and before the settings dialog opens.
     */
    override fun pauseGame() {
        viewModel.isPaused = true
        stopTimer()
        player.pause()
    }

    /**
     * Freezes the countdown: the clock icon switches to the pause image and, if the subscription
     * is still live, the seconds left become the new roundLimit before it is disposed. Stopped
     * with 42 seconds left, the next startTimer counts 41, 40 … 0.
     */
    fun stopTimer() {
        if (viewModel.isTestOut) return
        timerDisposable?.apply {
            requireView().findViewById<ImageView>(R.id.iv_clock)
                .setImageResource(R.drawable.ic_game_time_pause)
            // A disposed subscription (finished countdown or earlier stop) leaves the saved
            // roundLimit unchanged.
            if (!isDisposed) {
                viewModel.roundLimit = viewModel.wordLimit.toLong()
                dispose()
            }
        }
    }

    /**
     * Wires the header buttons, gets the view model, sets up either lives and a progress bar
     * (test-out) or the clock (other modes), then starts the first question. The wall is sized in
     * a posted task because its width is only known after layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_quit).setOnClickListener(GameMenuClickListener(this))
        val lan =
            MMKV.defaultMMKV().decodeLong("keyLanguage", -1)
        // the brick script settings (Chinese and Japanese courses): the game waits while they are open
        requireView().findViewById<ImageView>(R.id.iv_settings).setOnClickListener {
            pauseGame()
            // keyLanguage 1 opens the Japanese brick settings, any other value the Chinese ones;
            // the button is shown only for 0 and 1. The game stays paused until the dialog is
            // dismissed.
            dialog = if (lan == 1L) GameUtil.showJPBrickSetting(requireContext()) else GameUtil.showCNBrickSetting(requireContext())
            dialog?.setOnDismissListener { resumeIfPaused() }
        }
        if (lan == 1L || lan == 0L) {
            requireView().findViewById<ImageView>(R.id.iv_settings).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_settings).visibility = View.GONE
        }
        player = AudioPlayback(requireContext())

        // Fails at once when the fragment has no activity, since the view model is shared through
        // the activity.
        viewModel = activity?.run {
            ViewModelProviders.of(this).get(PhraseGameViewModel::class.java)
        } ?: throw Exception("Invalid Activity!")
        requireView().findViewById<TextView>(R.id.tv_time).text = "1:00"
        // Test-out rounds have four lives and a progress bar sized to testPhrases instead of a
        // clock.
        if (viewModel.isTestOut) {
            requireView().findViewById<WordGameLife>(R.id.game_life).init(4)
            requireView().findViewById<LinearLayout>(R.id.game_life).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_clock).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).max =
                viewModel.testPhrases().size
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
        } else {
            requireView().findViewById<LinearLayout>(R.id.game_life).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent).post { sizeBricks() }
        // startTimer runs before nextQuestion, which may start it again; the second call replaces
        // the first subscription.
        startTimer()
        nextQuestion()
        requireView().findViewById<TextView>(R.id.tv_xp).text = "+${viewModel.correctCount}"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_brick_game, container, false)
    }

    /**
     * Leaving the screen pauses the countdown and audio; onResume decides whether to continue.
     */
    override fun onPause() {
        super.onPause()
        pauseGame()
    }

    override fun resumeGame() = resumeIfPaused()

    /**
     * Restarting resets views and view-model state and begins a new round; the wall stays as
     * built.
     */
    override fun restartGame() = resetLayout()

    /**
     * Ten bricks make a row of the wall, so a brick is a tenth of its width (the half bricks at
     * the ends of the wide rows are half of that).
     */
    private fun sizeBricks() {
        // Returns quietly when the view is gone, since the task is posted and may run late. A 1080
        // px wall gives 108 px bricks and 54 px end halves.
        val wall = view?.findViewById<LinearLayout>(R.id.ll_btm_brick_parent) ?: return
        brickWidthWide = wall.width / 10
        brickWidthNarrow = wall.width / 10
    }

    /**
     * A tapped brick flies to the first slot not yet taken when it is that slot's piece. A wrong
     * brick costs one of the marks of wrong_progress; with none left the phrase counts as wrong and
     * its remaining pieces are put in place.
     */
    fun chooseBrick(option: LinearLayout, slots: ArrayList<LinearLayout>, word: Word, options: ArrayList<LinearLayout>) {
        // Only the first unfilled slot can accept a piece, so the phrase is built left to right;
        // with every slot filled the tap is ignored.
        val slot = slots.firstOrNull { !it.isActivated } ?: return
        // Slot tags may hold ■ inside a piece while option words have it turned into a space, so
        // the slot text is converted the same way before comparing.
        if ((slot.tag as Word).word.replace("■", " ") == word.word) {
            // Marking the slot and disabling the option at once, before the 300 ms flight ends,
            // keeps a quick second tap from targeting this slot or reusing the piece.
            slot.isActivated = true
            option.isEnabled = false
            flyOption(slot, option, word, slots, true)
            return
        }
        // reduceIndex below 0 means the marks are used up.
        val marks = requireView().findViewById<BrickGameWrongProgress>(R.id.wrong_progress)
        marks.reduceOne()
        if (marks.reduceIndex < 0) {
            // Each remaining slot gets the first still-enabled option with its word, and that
            // option is disabled at once, so two slots with the same word take two different
            // options. isFirstStep false tells BrickPlaceAction these pieces were placed for the
            // player.
            slots.filter { !it.isActivated }.forEach { rest ->
                val piece = options.first { it.isEnabled && (it.tag as Word).word == (rest.tag as Word).word.replace("■", " ") }
                rest.isActivated = true
                piece.isEnabled = false
                flyOption(rest, piece, piece.tag as Word, slots, false)
            }
            // Leftover distractors are disabled so nothing more can be tapped for this phrase.
            options.forEach { it.isEnabled = false }
        }
    }

    /**
     * Resumes only when no ll_resume view is in the root and the settings dialog is not showing;
     * otherwise the game stays paused, and an open dialog's dismiss listener resumes it later.
     */
    override fun onResume() {
        super.onResume()
        if (requireView().findViewById<ConstraintLayout>(R.id.rl_root).findViewById<View>(R.id.ll_resume) == null) {
            if (dialog?.isShowing != true) {
                resumeIfPaused()
            }
        }
    }

    /**
     * With wrongTime true it first checks whether the current level is finished and raises the
     * stored level, then plays the finish sound, slides the question views off the top, completes
     * the wall and after four seconds shows the next screen. Repeat calls return right after
     * hiding the quit button.
     */
    @SuppressLint("SetTextI18n")
    fun finishGame(wrongTime: Boolean) {
        requireView().findViewById<ImageView>(R.id.iv_quit).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_quit).isEnabled = false
        if (finishing.get()) return
        finishing.set(true)
        if (wrongTime) {
            // Status rows for phrases of the current course language are found by the id prefix
            // "<language code>-<GAME_PHRASE>-", the same key shape showFinishView uses.
            val phraseLearned = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
                .where(
                    GameWordStatusDao.Properties.Id.like(
                        "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-%"
                    )
                ).orderDesc(GameWordStatusDao.Properties.Level).list()
            val meLevel = GameUtil.getLevel(GAME.GAME_PHRASE)
            val levelPhrases: List<GamePhrase> = GameDbHelper.newInstance()
                .daoSession.gamePhraseDao.queryBuilder().where(
                    GamePhraseDao.Properties.LevelIndex.eq(
                        meLevel
                    )
                ).list()

            val levelLearned = phraseLearned.filter { it.level == meLevel }
            // The level counts as finished when it has at least as many status rows as phrases and
            // none has lastStatus 0 or below: 12 phrases with 12 positive rows pass, while 11 rows
            // or one row at 0 fail.
            val isLevelFinished = levelLearned.size >= levelPhrases.size && levelLearned.none { it.lastStatus <= 0 }
            if (isLevelFinished) {
                // The phrase with the highest levelIndex gives the last level; the stored level is
                // raised by one only when the current level is at most that levelIndex.
                val gameWordStatus = GameDbHelper.newInstance()
                    .daoSession.gamePhraseDao.queryBuilder()
                    .orderDesc(GamePhraseDao.Properties.LevelIndex)
                    .limit(1).list()[0]
                if (meLevel <= gameWordStatus.levelIndex) {
                    meLevel.plus(1).run {
                        GameUtil.updateLevel(this, GAME.GAME_PHRASE)
                    }
                }
            }

            // isCompleted decides at the four-second mark whether the level-up screen is shown.
            viewModel.isCompleted = isLevelFinished
        }
        player.play(R.raw.brick_finish)

        // Each view moves up by its own y plus its height, which puts its bottom edge at the top
        // of its parent.
        requireView().findViewById<TextView>(R.id.tv_trans).animate()
            .translationYBy(-requireView().findViewById<TextView>(R.id.tv_trans).y - requireView().findViewById<TextView>(R.id.tv_trans).height)
        requireView().findViewById<FrameLayout>(R.id.fl_top).animate()
            .translationYBy(-requireView().findViewById<FrameLayout>(R.id.fl_top).y - requireView().findViewById<FrameLayout>(R.id.fl_top).height)
        requireView().findViewById<FlexboxLayout>(R.id.flex_question_options).animate()
            .translationYBy(-requireView().findViewById<FlexboxLayout>(R.id.flex_question_options).y - requireView().findViewById<FlexboxLayout>(R.id.flex_question_options).height)
        // The top row is filled to its full count with plain bricks, and a new full row of the
        // other kind is added above it to drop in; a top row that is already full gets neither.
        for (view in arrayOf(
            requireView().findViewById<BrickGameWrongProgress>(R.id.wrong_progress),
            requireView().findViewById<TextView>(R.id.tv_last_time)
        )) {
            view.visibility = View.GONE
        }
        (requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent).getChildAt(0) as FlexboxLayout).run {
            // Even row: eleven bricks, half width at positions 0 and 10, so the widths add up to
            // the wall: with 108 px bricks, 9 × 108 + 2 × 54 = 1080.
            if (rowCount % 2 == 0) {
                if (childCount < 11) {
                    for (index in childCount until 11) {
                        val brick = View(requireContext())
                        brick.setBackgroundResource(R.drawable.bg_brick_game_brick_pre)
                        val lay = FlexboxLayout.LayoutParams(
                            if (brickIndexInRow != 0 && brickIndexInRow != 10) brickWidthWide else brickWidthWide / 2,
                            DimenUtil.dpToPx(16, requireContext()).toInt()
                        )
                        brick.layoutParams = lay
                        addView(brick)
                        brickIndexInRow++
                    }
                    val flexView =
                        LayoutInflater.from(requireContext())
                            .inflate(
                                R.layout.include_brick_flex_parent,
                                requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent),
                                false
                            ) as FlexboxLayout
                    requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent)
                        .addView(flexView, 0)
                    // The new row flips the parity, so its bricks are the ten whole ones;
                    // brickIndexInRow ends at 10, which makes layoutBricks start another row next
                    // time.
                    rowCount++
                    brickIndexInRow = 0
                    for (index in 0 until 10) {
                        val brick = View(requireContext())
                        brick.setBackgroundResource(R.drawable.bg_brick_game_brick_pre)
                        val lay = FlexboxLayout.LayoutParams(
                            brickWidthNarrow,
                            DimenUtil.dpToPx(16, requireContext()).toInt()
                        )
                        brick.layoutParams = lay
                        // The new bricks stay invisible and shifted up by the screen y read right
                        // after adding them, until the one-second task below shows them and
                        // animates them back to 0.
                        brick.visibility = View.INVISIBLE
                        flexView.addView(brick)
                        brick.run {
                            val l = IntArray(2)
                            this.getLocationOnScreen(l)
                            brick.animate().translationYBy(-l[1].toFloat()).start()
                        }
                        brickIndexInRow++
                    }
                }
            } else {
                // Odd row: the same steps with ten whole bricks, followed by an eleven-brick row
                // whose ends are half width.
                if (childCount < 10) {
                    for (index in childCount until 10) {
                        val brick = View(requireContext())
                        brick.setBackgroundResource(R.drawable.bg_brick_game_brick_pre)
                        val lay = FlexboxLayout.LayoutParams(
                            brickWidthNarrow,
                            DimenUtil.dpToPx(16, requireContext()).toInt()
                        )
                        brick.layoutParams = lay
                        addView(brick)
                        brickIndexInRow++
                    }
                    val flexView =
                        LayoutInflater.from(requireContext())
                            .inflate(
                                R.layout.include_brick_flex_parent,
                                requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent),
                                false
                            ) as FlexboxLayout
                    requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent).addView(flexView, 0)
                    rowCount++
                    brickIndexInRow = 0
                    for (index in 0 until 11) {
                        val brick = View(requireContext())
                        brick.setBackgroundResource(R.drawable.bg_brick_game_brick_pre)
                        val lay = FlexboxLayout.LayoutParams(
                            if (brickIndexInRow != 0 && brickIndexInRow != 10) brickWidthWide else brickWidthWide / 2,
                            DimenUtil.dpToPx(16, requireContext()).toInt()
                        )
                        brick.layoutParams = lay
                        brick.visibility = View.INVISIBLE
                        flexView.addView(brick)
                        brick.run {
                            val l = IntArray(2)
                            this.getLocationOnScreen(l)
                            brick.animate().translationYBy(-l[1].toFloat()).start()
                        }
                        brickIndexInRow++
                    }
                }
            }
        }
        // Posted so the wall animates after the new rows are in the hierarchy.
        requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent).post {
            requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent).animate().translationY(0f)
                .setStartDelay(100).setDuration(800).start()
        }
        // At one second the bricks of the top row appear and fall into place, each with a duration
        // from RndUtil.producePositive(600, 900).
        Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent).getChildAt(0) as FlexboxLayout).run {
                    for (i in 0 until childCount) {
                        (getChildAt(i)).run {
                            visibility = View.VISIBLE
                            animate().setDuration(RndUtil.producePositive(600, 900).toLong())
                                .translationY(0F).start()
                        }
                    }
                }
            }).addTo(disposable)
        // At 1.9 s the car, deer and flag, hidden until now, are shown in a posted step.
        Observable.timer(1900L, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    requireView().findViewById<ImageView>(R.id.iv_finish_car).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_finish_deer).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_finish_flag).visibility = View.INVISIBLE
                    // the car, the deer and the flag come up on the finished wall
                    for (view in arrayOf(
                        requireView().findViewById<ImageView>(R.id.iv_finish_car),
                        requireView().findViewById<ImageView>(R.id.iv_finish_deer),
                        requireView().findViewById<ImageView>(R.id.iv_finish_flag)
                    )) {
                        view.post { view.visibility = View.VISIBLE }
                    }
                }
            }).addTo(disposable)
        // At four seconds test-out rounds get the finish panel, a finished level outside practice
        // gets the level-up screen, and everything else gets the finish panel, which in practice
        // mode may turn into a new-record screen.
        Observable.timer(4000L, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (viewModel.isTestOut) {
                    showFinishView()
                } else if (viewModel.isCompleted && !viewModel.isPracticeMode) {
                    GameUtil.showLevelUp(
                        requireView().findViewById(R.id.rl_root),
                        requireContext(),
                        GAME.GAME_PHRASE,
                        viewModel.correctCount,
                        1f,
                        AudioPlayback(requireContext()),
                        null,
                        null,
                        null,
                        null,
                        viewModel.phraseBuffer
                    )
                } else {
                    showFinishView()
                }
            }).addTo(disposable)
    }

    /**
     * Adds one brick to the wall, starting a new top row when the current one is full. The brick
     * is added invisible and BrickFallRunnable is posted on it, so the runnable runs later on the
     * main thread rather than inside this call.
     */
    private fun layoutBricks() {
        var flexboxLayout =
            requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent).getChildAt(0) as FlexboxLayout
        // Shared with the fly runnable, which reads the brick once it has been laid out
        val notLayout = Ref.ObjectRef<View?>()
        notLayout.element = null
        // A row is full at 10 bricks when rowCount is odd and at 11 when it is even; the new row
        // goes to index 0 of the vertical LinearLayout, so the wall grows upward and getChildAt(0)
        // is always the top row.
        if (rowCount % 2 != 0 && brickIndexInRow == 10 ||
            rowCount % 2 == 0 && brickIndexInRow == 11
        ) {
            val flexView =
                LayoutInflater.from(requireContext())
                    .inflate(
                        R.layout.include_brick_flex_parent,
                        requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent),
                        false
                    ) as FlexboxLayout
            requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent).addView(flexView, 0)
            rowCount++
            brickIndexInRow = 0
            flexboxLayout = flexView
        }
        if (rowCount % 2 == 0) {
            if (brickIndexInRow < 11) {
                val brick = View(requireContext())
                brick.setBackgroundResource(R.drawable.bg_brick_game_brick_add)
                // With rowCount 2 and brickIndexInRow 10 this is the closing half brick, width
                // brickWidthWide / 2; the index becomes 11 and the next call starts row 3 with
                // whole bricks.
                val lay = FlexboxLayout.LayoutParams(
                    if (brickIndexInRow != 0 && brickIndexInRow != 10) brickWidthWide else brickWidthWide / 2,
                    DimenUtil.dpToPx(16, requireContext()).toInt()
                )
                brick.layoutParams = lay
                notLayout.element = brick
                brick.visibility = View.INVISIBLE
                flexboxLayout.addView(notLayout.element)
                brickIndexInRow++
            }
        } else {
            if (brickIndexInRow < 10) {
                val brick = View(requireContext())
                brick.setBackgroundResource(R.drawable.bg_brick_game_brick_add)
                val lay = FlexboxLayout.LayoutParams(
                    brickWidthNarrow,
                    DimenUtil.dpToPx(16, requireContext()).toInt()
                )
                brick.layoutParams = lay
                notLayout.element = brick
                brick.visibility = View.INVISIBLE
                flexboxLayout.addView(notLayout.element)
                brickIndexInRow++
            }
        }
        notLayout.element?.post(BrickFallRunnable(this, notLayout))
    }

    /**
     * Starts a new round on the same wall: puts back the header and question views, hides the
     * finish figures, rebuilds lives or progress as onViewCreated does, resets the view model and
     * starts the clock and first question.
     */
    @SuppressLint("SetTextI18n")
    private fun resetLayout() {
        requireView().findViewById<ImageView>(R.id.iv_quit).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_quit).isEnabled = true
        requireView().findViewById<ImageView>(R.id.iv_finish_car).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_finish_deer).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_finish_flag).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_trans).translationY = 0f
        requireView().findViewById<FrameLayout>(R.id.fl_top).translationY = 0f
        requireView().findViewById<FlexboxLayout>(R.id.flex_question_options).translationY = 0f
        requireView().findViewById<LinearLayout>(R.id.ll_btm_brick_parent).post { sizeBricks() }
        if (viewModel.isTestOut) {
            requireView().findViewById<WordGameLife>(R.id.game_life).init(4)
            requireView().findViewById<LinearLayout>(R.id.game_life).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_clock).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).max =
                viewModel.testPhrases().size
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
        } else {
            requireView().findViewById<LinearLayout>(R.id.game_life).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
        finishing.set(false)
        viewModel.isPaused = false
        // resetState runs before tv_xp is refreshed, so the counter shows the reset correctCount.
        viewModel.resetState()
        requireView().findViewById<TextView>(R.id.tv_last_time).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_xp).text = "+${viewModel.correctCount}"
        requireView().findViewById<TextView>(R.id.tv_time).text = "1:00"
        startTimer()
        nextQuestion()
        finishing.set(false)
    }

    /**
     * Moves the option's centre onto the slot's centre while shrinking it to nothing over 300 ms,
     * then after 300 ms runs BrickPlaceAction on the main thread to put the piece in the slot.
     */
    fun flyOption(
        slot: LinearLayout,
        option: LinearLayout,
        word: Word,
        slotLayouts: ArrayList<LinearLayout>,
        isFirstStep: Boolean
    ) {
        val slotLoc = intArrayOf(0, 0)
        val optionLoc = intArrayOf(0, 0)
        slot.getLocationOnScreen(slotLoc)
        option.getLocationOnScreen(optionLoc)
        // Both points are screen coordinates, so the difference is a translation: a slot at x 100,
        // width 80 (centre 140) and an option at x 300, width 60 (centre 330) give −190 px.
        val targetX = slotLoc[0] + slot.width / 2 - optionLoc[0] - option.width / 2
        val targetY = slotLoc[1] + slot.height / 2 - optionLoc[1] - option.height / 2
        option.animate().translationXBy(targetX.toFloat()).translationYBy(targetY.toFloat())
            .scaleX(0f).scaleY(0f).setDuration(300).start()
        // Added to disposable so the placement is cancelled when the view is destroyed.
        Observable.timer(300L, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BrickPlaceAction<Long>(this, slot, word, slotLayouts, isFirstStep))
            .addTo(disposable)
    }

    /**
     * The view may already be gone when this is called; then no brick is added.
     */
    fun postAddBrick() {
        view?.findViewById<LinearLayout>(R.id.ll_btm_brick_parent)?.post { layoutBricks() }
    }

    /**
     * In practice mode with a non-zero currentMode it first checks for a new best correct rate and
     * shows the new-record screen instead. Otherwise it blurs the root and slides up a finish
     * panel: for test-out a pass or fail panel, for other modes XP, counts and the list of phrases
     * played.
     */
    @SuppressLint("SetTextI18n")
    private fun showFinishView() {
        if (viewModel.isPracticeMode && viewModel.currentMode != 0L) {
            val levelGroup = viewModel.currentLevelGroup
            val newRecord: Pair<Boolean, Float> = if (levelGroup != null) {
                // The rate is the mean over the group's phrases of the share of their
                // lastThreeResult entries containing 1; a phrase with no status row counts as 0.
                // "1;0;1" and a missing row give (2/3 + 0) / 2 ≈ 0.33.
                var rateSum = 0f
                for (gamePhrase in levelGroup.list!!) {
                    val key =
                        "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-${gamePhrase.id}"
                    val gameWordStatus =
                        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(key)
                    if (gameWordStatus != null) {
                        val results = gameWordStatus.lastThreeResult.split(";").filter { it.isNotEmpty() }
                        if (results.isNotEmpty()) {
                            rateSum += results.count { it.contains("1") }.toFloat() / results.size
                        }
                    }
                }
                val rate = rateSum / levelGroup.list!!.size
                levelGroup.correctRate
                // A record means passing the next threshold above the stored correctRate: above 0
                // when it is 0, above 0.4 when it is at most 0.4, above 0.84 when it is at most
                // 0.84, and never beyond that. 0.33 beats a stored 0 but not a stored 0.3.
                when {
                    levelGroup.correctRate == 0f -> Pair(rate > 0f, rate)
                    levelGroup.correctRate <= 0.4f -> Pair(rate > 0.4f, rate)
                    levelGroup.correctRate <= 0.84f -> Pair(rate > 0.84f, rate)
                    else -> Pair(false, rate)
                }
            } else {
                Pair(false, 0f)
            }
            if (newRecord.first) {
                GameUtil.showNewRecord(
                    requireView().findViewById(R.id.rl_root),
                    requireContext(),
                    GAME.GAME_PHRASE,
                    viewModel.correctCount,
                    newRecord.second,
                    disposable,
                    player,
                    null,
                    null,
                    null,
                    null,
                    viewModel.phraseBuffer
                )
                // A record screen replaces the finish panel entirely.
                return
            }
        }

        val finRoot = requireView().findViewById<ConstraintLayout>(R.id.rl_root)
        // Blurs the current game screen before the panel is added on top.
        Blurry.with(requireContext()).radius(15).sampling(2).onto(finRoot)
        val v1: View
        if (viewModel.isTestOut) {
            v1 =
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.include_word_game_test_out_finish,
                    finRoot,
                    false
                )
        } else {
            v1 =
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.include_word_listen_game_finish_list,
                    finRoot,
                    false
                )
        }

        if (viewModel.isTestOut) {
            // sessionIndex 5 or more counts as a failed test-out, the same value
            // PhraseLoadObserver uses to end it.
            if (viewModel.sessionIndex >= 5) {
                v1.findViewById<TextView>(R.id.tv_prompt).text =
                    getString(R.string.test_out_not_finish_title)
                v1.findViewById<ImageView>(R.id.iv_prompt_icon)
                    .setImageResource(R.drawable.ic_test_out_failed)
            } else {
                v1.findViewById<TextView>(R.id.tv_prompt).text =
                    getString(R.string.test_out_finish_title)
                v1.findViewById<ImageView>(R.id.iv_prompt_icon)
                    .setImageResource(R.drawable.ic_test_out_passed)
                // A passed test-out marks each phrase of every level in the group as answered
                // correctly if it has no status row or no correct answer yet, and raises the
                // stored level to one above the highest level in the group.
                viewModel.currentLevelGroup?.let { currentGroup ->
                    var maxLvl = 1L
                    currentGroup.levelList!!.forEach { levelGroup ->
                        if (levelGroup.level > maxLvl) {
                            maxLvl = levelGroup.level
                        }
                        levelGroup.list!!.forEach { gamePhrase ->
                            val key =
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-${gamePhrase.id}"
                            val gameWordStatus =
                                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                                    key
                                )
                            // Phrases that already have a correct answer keep their records.
                            if (gameWordStatus == null || gameWordStatus.correctCount < 1L) {
                                recordPhraseAnswer(
                                    gamePhrase.id,
                                    true,
                                    gamePhrase.levelIndex,
                                    true
                                )
                            }
                        }
                    }
                    // The level is only raised here, never lowered: with levels up to 3 the stored
                    // level becomes 4 unless it is already 4 or more, and the same value is saved
                    // under the ENTER-LEVEL key. maxLvl starts at 1, so the target is at least 2.
                    if (GameUtil.getLevel(GAME.GAME_PHRASE) < maxLvl + 1) {
                        GameUtil.updateLevel(maxLvl + 1, GAME.GAME_PHRASE)
                        val key =
                            "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-ENTER-LEVEL"
                        MMKV.defaultMMKV().encode(key, maxLvl + 1)
                    }
                }
            }
        } else {
            v1.findViewById<TextView>(R.id.tv_finish_xp).text = "+${viewModel.correctCount}"
            v1.findViewById<TextView>(R.id.tv_finish_title).text =
                "${getString(R.string.brick_game_title)} LV ${viewModel.currentMode}"
            // finishSortIndex 1 and 0 split phraseBuffer into correct and wrong counts; other
            // values are counted in neither.
            v1.findViewById<TextView>(R.id.tv_finish_correct_count).text =
                viewModel.phraseBuffer.filter {
                    it.finishSortIndex == 1L
                }.size.toString()
            v1.findViewById<TextView>(R.id.tv_finish_wrong_count).text =
                viewModel.phraseBuffer.filter {
                    it.finishSortIndex == 0L
                }.size.toString()
            v1.findViewById<LinearLayout>(R.id.ll_xp_level).visibility = View.VISIBLE
            v1.findViewById<TextView>(R.id.tv_lost).visibility = View.GONE
            // locateLanguage 1 or 2 selects the alternative correct icon; the default 3 and other
            // values use the standard one.
            v1.findViewById<TextView>(R.id.tv_finish_correct_count).setCompoundDrawablesWithIntrinsicBounds(
                if (arrayOf(
                        1L,
                        2L
                    ).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))
                ) R.drawable.ic_word_status_correct_jk else R.drawable.ic_game_finish_correct,
                0, 0, 0
            )
            // The title string is looked up by name: sessionIndex 0 or 1 picks the five-star set,
            // 2 the four-star set and any other value the three-star set, so sessionIndex 2 with
            // index 3 gives star_four_prompt_3.
            val index = RndUtil.producePositive(1, 5)
            val promptSource = resources.getIdentifier(
                "${when (viewModel.sessionIndex) {
                    0, 1 -> "star_five_prompt_"
                    2 -> "star_four_prompt_"
                    else -> "star_three_prompt_"
                }}$index", "string", requireActivity().packageName
            )
            v1.findViewById<TextView>(R.id.tv_title).text = getString(promptSource)
        }
        v1.findViewById<Button>(R.id.btn_quit).setBackgroundResource(R.drawable.bg_brick_game_finish_btn)
        v1.findViewById<Button>(R.id.btn_keep_going).setBackgroundResource(R.drawable.bg_brick_game_finish_btn)
        v1.findViewById<Button>(R.id.btn_quit).setOnClickListener(
            FinishQuitClickListener(
                this,
                v1
            )
        )
        v1.findViewById<Button>(R.id.btn_keep_going).setOnClickListener(NavigateBackOnClickListener)

        v1.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter =
                BrickGameFinishAdapter(
                    R.layout.item_auxiliary_finish_game_item,
                    viewModel.phraseBuffer,
                    player
                )
            addItemDecoration(FinishItemDecoration(this@BrickGameFragment))
        }
        // The panel starts one root height below its place and then slides up over 300 ms.
        v1.visibility = View.INVISIBLE
        v1.translationY = finRoot.height.toFloat()

        finRoot.addView(v1)
        v1.visibility = View.VISIBLE
        v1.animate().translationY(0f).setDuration(300).start()
    }

    /**
     * Receives each nextQuestion result. A phrase resets the question area and builds the slots
     * and shuffled options; null ends practice, test-out or completed rounds and is ignored
     * otherwise.
     */
    class PhraseLoadObserver(
        val fragment: BrickGameFragment
    ) : Observer<GamePhrase?> {
        override fun onChanged(t: GamePhrase?) {
            // A test-out round ends as soon as sessionIndex reaches 5, whatever was delivered.
            if (fragment.viewModel.isTestOut && fragment.viewModel.sessionIndex >= 5) {
                fragment.stopTimer()
                fragment.finishGame(false)
                return
            }
            // The wrong-mark bar, header frame and option area are restored, since finishGame and
            // earlier rounds may have moved or hidden them.
            if (t != null) {
                (fragment.requireView().findViewById<BrickGameWrongProgress>(R.id.wrong_progress)).run {
                    alpha = 1f
                    visibility = View.VISIBLE
                    init()
                }
                (fragment.requireView().findViewById<FrameLayout>(R.id.fl_top)).run {
                    setBackgroundResource(R.drawable.bg_brick_game_top_normal)
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f
                    visibility = View.VISIBLE
                }
                fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).removeAllViews()
                (fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_question_options)).run {
                    removeAllViews()
                    alpha = 1f
                    translationY = 0f
                }
                fragment.requireView().findViewById<TextView>(R.id.tv_trans).run {
                    alpha = 1f
                    text = t.trans
                }
                // Pieces are separated by /. For non-Asian languages a ■ piece is inserted between
                // pieces for the gap between words: "I/am/here" becomes I, ■, am, ■, here.
                // Readings are split the same way so index i of each list matches.
                val list = if (PhoneUtil.isAsianLan()) {
                    t.phrase.split("/")
                } else {
                    t.phrase.replace("/", "/■/").split("/")
                }
                val listZhuyin = if (PhoneUtil.isAsianLan()) {
                    t.phraseZhuyin.split("/")
                } else {
                    t.phraseZhuyin.replace("/", "/■/").split("/")
                }
                val zhuyinWords = ArrayList<Word>()
                (0 until list.size).forEach {
                    zhuyinWords.add(Word().apply {
                        word = list[it]
                        // A reading list shorter than the phrase leaves the extra pieces with an
                        // empty reading.
                        if (listZhuyin.size > it) {
                            zhuyin = listZhuyin[it]
                        } else {
                            zhuyin = ""
                        }
                    })
                }
                val slotLayouts = ArrayList<LinearLayout>()
                zhuyinWords.forEach { word ->
                    val flexTopLayout =
                        LayoutInflater.from(fragment.requireContext())
                            .inflate(
                                R.layout.item_brick_game_top,
                                fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_question_options),
                                false
                            ) as LinearLayout
                    val zhuyinTv = flexTopLayout.findViewById<TextView>(R.id.tv_zhuyin)
                    val wordTv = flexTopLayout.findViewById<TextView>(R.id.tv_char)
                    // Only real pieces become slots: each gets the underline, shows blankText and
                    // carries its Word as tag for chooseBrick; space and ■ pieces are drawn as a
                    // plain space and take no piece.
                    if (word.word != " " && word.word != "■") {
                        flexTopLayout.setBackgroundResource(R.drawable.bg_verb_game_under_line)
                        GameUtil.setJPBrickDisplay(
                            zhuyinTv,
                            wordTv,
                            Word().apply {
                                zhuyin = fragment.blankText
                                this.word = fragment.blankText
                            })
                        flexTopLayout.tag = word
                        slotLayouts.add(flexTopLayout)
                    } else {
                        GameUtil.setJPBrickDisplay(
                            zhuyinTv,
                            wordTv,
                            Word().apply {
                                zhuyin = " "
                                this.word = " "
                            })
                    }
                    fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).addView(flexTopLayout)
                }
                // Options are the distractors followed by the phrase's own pieces without the ■
                // separators, with any ■ inside a piece turned into a space to match chooseBrick's
                // comparison. Readings are collected in the same order, so they pair with the
                // right option only when interferenceZhuyin has as many pieces as interference.
                val options = ArrayList<String>()
                val optionsZhuyin = ArrayList<String>()
                options.addAll(t.interference.split("/").map {
                    it.replace("■", " ", false)
                })
                optionsZhuyin.addAll(t.interferenceZhuyin.split("/").map {
                    it.replace("■", " ", false)
                })
                options.addAll(list.filter { it != "■" }.map {
                    it.replace("■", " ", false)
                })
                optionsZhuyin.addAll(listZhuyin.filter { it != "■" }.map {
                    it.replace("■", " ", false)
                })
                val correctWords = ArrayList<Word>()
                (0 until options.size).forEach {
                    correctWords.add(Word().apply {
                        word = options[it]
                        if (optionsZhuyin.size > it) {
                            zhuyin = optionsZhuyin[it]
                        } else {
                            zhuyin = ""
                        }
                    })
                }
                // Shuffled after pairing, so each option keeps its own reading.
                correctWords.shuffle()
                val flexLayouts = ArrayList<LinearLayout>()
                correctWords.forEach { word ->
                    val flexLayout =
                        LayoutInflater.from(fragment.requireContext())
                            .inflate(
                                R.layout.item_brick_game_option,
                                fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_question_options),
                                false
                            ) as LinearLayout
                    val zhuyinTv = flexLayout.findViewById<TextView>(R.id.tv_zhuyin)
                    val wordTv = flexLayout.findViewById<TextView>(R.id.tv_char)
                    flexLayout.tag = word
                    GameUtil.setJPBrickDisplay(zhuyinTv, wordTv, word)
                    flexLayouts.add(flexLayout)
                    fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_question_options)
                        .addView(flexLayout)
                    // Each option's listener is given this observer, the slots and the whole
                    // option list, matching the arguments of chooseBrick.
                    flexLayout.setOnClickListener(
                        BrickChoiceClickListener(
                            this,
                            flexLayout,
                            slotLayouts,
                            word,
                            flexLayouts
                        )
                    )
                }
            } else {
                // With no phrase left, the round ends only in these modes; in normal play with an
                // unfinished level nothing happens and the previous question stays on screen.
                if (fragment.viewModel.isCompleted || fragment.viewModel.isPracticeMode
                    || fragment.viewModel.isTestOut
                ) {
                    fragment.stopTimer()
                    fragment.finishGame(false)
                }
            }
        }
    }
}
