/*
 * Runs one round of a sentence-listening quiz in which each question shows a sentence, plays its
 * audio and offers three option views. onViewCreated binds the option views, creates the two audio
 * players and gets an activity-scoped view model, then posts loadNextQuestion. loadNextQuestion
 * advances viewModel.curPosition through viewModel.words and publishes the question, or null at
 * the end of the round, through a LiveData that QuestionLoadObserver turns into views and audio.
 * finishRound animates the board away and may record level progress, then schedules
 * FinishBubbleReveal and FinishDelayAction, which end in showResult or a level-up screen.
 * pauseGame and resumeGame use the view model flags isLoading, isReviewing and isFinished to hold
 * back a question load until the fragment is active again.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.verb.quiz.CTThreeGameRepository
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.game.ui.BaseGameFragment
import app.game.ui.CTThreeOptionClickListener
import app.game.ui.FinishItemDecoration
import app.game.ui.FinishQuitClickListener
import app.game.ui.GameMenuClickListener
import app.game.ui.NavigateBackOnClickListener
import app.game.levels.CtThreeQuizViewModel
import com.afollestad.materialdialogs.MaterialDialog
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestionDao
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.ui.adapter.CTThreeGameFinishAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.PlaylistAudioPlayer
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.dpToPx
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.CTThreeProgress
import com.ralnedex.lingoskill.widget.game.CTThreeRippleView
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.blurry.Blurry
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * All round state (word list, position, mistake counts, answered questions) lives in the view
 * model scoped to the activity, so it outlives this fragment's view while every view reference is
 * looked up again through requireView.
 */
class CTThreeGameFragment : BaseGameFragment() {

    /**
     * Plays single effect sounds such as the finish jingle, while listPlayer plays the question's
     * audio playlist; both are created in onViewCreated and destroyed in onDestroyView, so using
     * them before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var player: AudioPlayback
    lateinit var listPlayer: PlaylistAudioPlayer
    lateinit var viewModel: CtThreeQuizViewModel
    /**
     * Refilled in onViewCreated with the three option layouts in a fixed order;
     * QuestionLoadObserver reads question.optionSents by the same index, so this order decides
     * which option sentence goes into which view.
     */
    val optionViews = ArrayList<LinearLayout>()
    /**
     * Holds the display-options dialog opened from the settings icon; onResume checks it so that
     * returning to the fragment while the dialog is open does not resume the game, which the
     * dialog's dismiss listener does instead.
     */
    private var finishDialog: MaterialDialog? = null
    /**
     * loadNextQuestion ends the round when viewModel.errorCount equals this value and the game is
     * not in test-out mode.
     */
    private val questionCount = 5

    /**
     * The players are created once per view in onViewCreated, so releasing them here keeps exactly
     * one pair alive for each created view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player.destroy()
        listPlayer.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Resume is skipped while a view with id ll_resume is attached inside rl_root or the
        // settings dialog is showing; in the dialog case the dismiss listener set in onViewCreated
        // calls resumeGame.
        if (this.requireView().findViewById<ConstraintLayout>(R.id.rl_root).findViewById<View>(R.id.ll_resume) == null && finishDialog?.isShowing != true) {
            resumeGame()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseGame()
    }

    override fun pauseGame() {
        // isLoading is the flag loadNextQuestion checks; while it is true a load request is only
        // recorded in isReviewing and replayed by resumeGame.
        viewModel.isLoading = true
        player.pause()
        listPlayer.pause()
        requireView().findViewById<CTThreeRippleView>(R.id.audio_view)
                .stop()
    }

    override fun resumeGame() {
        viewModel.isLoading = false
        // resume reports whether playback actually continued, and the ripple animation restarts
        // only in that case.
        if (listPlayer.resume())
            requireView().findViewById<CTThreeRippleView>(R.id.audio_view)
                    .start()

        // isFinished is set outside this file; when it is set, the ripple is stopped and the
        // hidden options are brought back by restoreOptionsView.
        if (viewModel.isFinished) {
            viewModel.isFinished = false
            requireView().findViewById<CTThreeRippleView>(R.id.audio_view)
                    .stop()
            restoreOptionsView()
        }

        // Replays the question load that loadNextQuestion deferred while the game was paused.
        if (viewModel.isReviewing) {
            viewModel.isReviewing = false
            loadNextQuestion()
        }
    }

    /**
     * Each call advances to the next question and hands it, or null for the end of the round, to a
     * fresh QuestionLoadObserver; it exits early while paused and when a mistake limit is reached.
     */
    fun loadNextQuestion() {
        // While paused the request is only remembered; resumeGame sees isReviewing and calls this
        // method again.
        if (viewModel.isLoading) {
            viewModel.isReviewing = true
            return
        }
        player.pause()
        listPlayer.pause()

        // These limits apply only outside test-out mode: for example mistakeCount 4 ends the round
        // with finishRound(false, true); in test-out mode the limit is checked by
        // QuestionLoadObserver at mistakeCount >= 5.
        if (viewModel.errorCount == questionCount && !viewModel.isCompleted) {
            finishRound(true, true)
            return
        }
        if (viewModel.mistakeCount >= 4 && !viewModel.isCompleted) {
            finishRound(false, true)
            return
        }

        // The index is advanced before it is read, so between calls curPosition holds the index of
        // the question currently shown.
        viewModel.curPosition++
        val liveData = MutableLiveData<GameCTThreeQuestion>()

        // The word list is built lazily on the first load: review mode takes the whole level from
        // CTThreeGameRepository and sets hasMore false, test-out mode copies the level group's
        // list, and normal play calls reloadWords. Test-out mode therefore needs levelGroup set,
        // because words!! below is read unconditionally.
        if (viewModel.words == null) {

            if (viewModel.isReview || viewModel.isCompleted) {
                if (viewModel.isReview) {
                    val all = CTThreeGameRepository.byLevel(viewModel.levelId)
                    viewModel.hasMore = false
                    viewModel.words = all.toMutableList()

                } else if (viewModel.levelGroup != null) {
                    viewModel.words = ArrayList(viewModel.levelGroup!!.list)

                }
            } else {
                viewModel.reloadWords()
            }
        }

        // The labeled run lets return@loadQuestion leave only this block, so every path still
        // reaches the observe call at the end of the method.
        run loadQuestion@{
            // Past the end of the list, normal play asks reloadWords for more; if hasMore is then
            // true a null ends the round, otherwise the size check below runs again against the
            // reloaded list. Review and test-out modes simply post null.
            if (viewModel.curPosition >= viewModel.words!!.size) {
                if (!viewModel.isCompleted && !viewModel.isReview) {
                    viewModel.reloadWords()
                    if (viewModel.hasMore) {
                        liveData.value = null
                        return@loadQuestion
                    }
                } else {
                    liveData.value = null
                    return@loadQuestion
                }
            }

            // loadFullObject fills the question before it is published; the same object becomes
            // curWordOptions and is added to answered, which feeds the result list and the correct
            // and wrong counts in showResult.
            if (viewModel.curPosition < viewModel.words!!.size) {
                val question = viewModel.words!![viewModel.curPosition]
                // 单词返回结果
                GameCTThreeQuestion.loadFullObject(question)

                liveData.value = question
                liveData.value?.let {
                    viewModel.curWordOptions = it
                }
                // The contains check keeps answered free of duplicates when the same question is
                // loaded again.
                if (!viewModel.answered.contains(question))
                    viewModel.answered.add(question)
                ("getCurWord finish ${viewModel.curWordOptions.sentenceId}").apply {
                }

            } else {
                if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user")
                    "Invalid state AuxiliaryGame " + MMKV.defaultMMKV().decodeString("uid", null)
                // Reached when the index is still out of range after a reload; null makes
                // QuestionLoadObserver end the round if hasMore, isReview or isCompleted is set.
                liveData.value = null

            }
        }

        // The value is set before observing, and LiveData delivers its current value to a newly
        // active observer, so the question reaches QuestionLoadObserver as soon as the view
        // lifecycle is at least started. Each call uses a new LiveData, so earlier observers
        // receive nothing more.
        liveData.observe(viewLifecycleOwner, QuestionLoadObserver(this))


    }

    /**
     * Returns the board to its answering state: play icon shown, ripple hidden and stopped, hint
     * hidden and all three options visible again after QuestionLoadObserver left them GONE.
     */
    fun restoreOptionsView() {
        requireView().findViewById<ImageView>(R.id.iv_audio)
                .visibility = View.VISIBLE
        requireView().findViewById<CTThreeRippleView>(R.id.audio_view)
                .apply {
                    visibility = View.GONE
                    stop()
                }
        requireView().findViewById<TextView>(R.id.tv_hint)
                .visibility = View.GONE

        for (optView in optionViews) {
            optView.visibility = View.VISIBLE
        }
    }

    // Slides the correct option down below the question.
    fun showAnswer() {
        // The tag is the Sentence that QuestionLoadObserver set, so this must run only after a
        // question was loaded. The offset moves the option's top to 120dp below the question's
        // bottom: for example question y 100 and height 200, 120dp = 360px at density 3, option y
        // 1000 gives 360 + 300 - 1000 = -340, ending at y 660.
        for (optView in optionViews) {
            val sentence = optView.tag as Sentence
            if (sentence.isAnswer) {
                val flexQuestion = requireView().findViewById<FlexboxLayout>(R.id.flex_question)
                optView.animate()
                        .translationYBy(120.dpToPx(requireContext()) + (flexQuestion.y + flexQuestion.height) - optView.y)
                        .setDuration(600)
                        .start()
            }
        }
    }

    /**
     * Resets the header for the current mode, stops both players, reloads the word list and loads
     * the next question; test-out mode reads words!!.size here, so it needs the list already
     * built.
     */
    override fun restartGame() {
        requireView().findViewById<ImageView>(R.id.iv_quit)
                .visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_quit)
                .isEnabled = true

        if (viewModel.isCompleted) {
            requireView().findViewById<WordGameLife>(R.id.game_life)
                    .init(4)

            requireView().findViewById<WordGameLife>(R.id.game_life)
                    .visibility = View.VISIBLE

            requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    .apply {
                        visibility = View.VISIBLE
                        max = viewModel.words!!.size
                        progress = 0
                    }
        } else {
            requireView().findViewById<WordGameLife>(R.id.game_life)
                    .init(3)

            requireView().findViewById<WordGameLife>(R.id.game_life)
                    .visibility = View.VISIBLE

            requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    .visibility = View.GONE
        }
        requireView().findViewById<CTThreeProgress>(R.id.ctthree_pb)
                .max = 5

        player.stop()
        listPlayer.stop()
        viewModel.reloadWords()

        requireView().findViewById<TextView>(R.id.tv_xp)
                .text = "+" + viewModel.currentIndex

        loadNextQuestion()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_ctthree_game, container, false)

    /**
     * The order matters: option views, players and the view model are set up before anything reads
     * them, and the first question is posted to rl_root so it runs after this method and after
     * layout, when view positions used by showAnswer and finishRound are measured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        optionViews.apply {
            clear()
            add(requireView().findViewById(R.id.ll_option_1))
            add(requireView().findViewById(R.id.ll_option_2))
            add(requireView().findViewById(R.id.ll_option_3))
        }

        player = AudioPlayback(requireContext())
        listPlayer = PlaylistAudioPlayer(requireContext())

        // Scoped to the activity, so the fragment shares round state with the activity's other
        // users of CtThreeQuizViewModel; without an attached activity this throws
        // IllegalArgumentException.
        viewModel = activity?.run {
            ViewModelProviders.of(this).get(CtThreeQuizViewModel::class.java)
        } ?: throw IllegalArgumentException("Invalid Activity!")


        requireView().findViewById<ImageView>(R.id.iv_quit)
                .setOnClickListener(GameMenuClickListener(this))

        // The game is paused before the dialog opens and resumed only when it is dismissed;
        // storing the dialog lets onResume tell that it is still showing.
        requireView().findViewById<ImageView>(R.id.iv_settings)
                .setOnClickListener {
                    pauseGame()
                    finishDialog = GameUtil.showDisplayOption(requireContext())
                    finishDialog?.setOnDismissListener { resumeGame() }
                }

        // The settings icon is shown only for stored keyLanguage 0 or 1; an unset value decodes as
        // -1 and hides it.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L || MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
            requireView().findViewById<ImageView>(R.id.iv_settings)
                    .apply {
                        visibility = View.VISIBLE
                    }
        } else {
            requireView().findViewById<ImageView>(R.id.iv_settings)
                    .apply {
                        visibility = View.GONE
                    }
        }

        requireView().findViewById<ConstraintLayout>(R.id.rl_root).post {
            loadNextQuestion()
        }

        //update the UI state
        if (viewModel.isCompleted) {
            requireView().findViewById<WordGameLife>(R.id.game_life)
                    .init(4)

            requireView().findViewById<WordGameLife>(R.id.game_life)
                    .apply {
                        visibility = View.VISIBLE
                    }

            requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    .apply {
                        visibility = View.VISIBLE
                    }

            requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    .apply {
                        max = viewModel.words!!.size
                        progress = 0
                    }

            requireView().findViewById<CTThreeProgress>(R.id.ctthree_pb)
                    .apply {
                        visibility = View.GONE
                    }

        } else {
            requireView().findViewById<WordGameLife>(R.id.game_life)
                    .init(3)

            requireView().findViewById<WordGameLife>(R.id.game_life)
                    .apply {
                        visibility = View.VISIBLE
                    }

            requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    .visibility = View.GONE

            requireView().findViewById<CTThreeProgress>(R.id.ctthree_pb)
                    .apply {
                        visibility = View.VISIBLE
                    }
        }
        requireView().findViewById<CTThreeProgress>(R.id.ctthree_pb)
                .max = 5

        // The header shows viewModel.currentIndex with a plus sign, the same value shown on the
        // finish sheet.
        requireView().findViewById<TextView>(R.id.tv_xp)
                .run {
                    text = ("+" + viewModel.currentIndex).apply {
                    }
                }
    }

    @SuppressLint("SetTextI18n")
    fun finishRound(isMistakeOver: Boolean, recordProgress: Boolean = true) {
        requireView().findViewById<LinearLayout>(R.id.flex_bubble_finish)
                .visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_quit)
                .visibility = View.INVISIBLE

        requireView().findViewById<ImageView>(R.id.iv_quit)
                .isEnabled = false

        player.stop()

        //check next round is available
        if (recordProgress) {
            viewModel.apply {
                // Loads every status row whose id starts with the key language code and this
                // game's id, highest level first.
                val dao = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()

                dao.where(GameWordStatusDao.Properties.Id.like(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + GAME.GAME_CTTHREE + "-%"))
                dao.orderDesc(GameWordStatusDao.Properties.Level)
                val gameWordStatusList = dao.list()

                // gameId is the stored current level, and levelQuestions are all questions with
                // that level index.
                val gameId = GameUtil.getLevel(GAME.GAME_CTTHREE)
                val qWordStatusDb = GameDbHelper.newInstance().daoSession.gameCTThreeQuestionDao.queryBuilder()
                qWordStatusDb.where(GameCTThreeQuestionDao.Properties.LevelIndex.eq(gameId))
                val levelQuestions = qWordStatusDb.list()

                val levelStatusList = gameWordStatusList.filter { it.level == gameId }

                // The level counts as finished when it has at least as many status rows as
                // questions and none has correctCount <= 0; for example 10 questions with 10 rows
                // all at 1 or more finish it, while a single row at 0 does not. The max query
                // takes element 0, so it needs at least one question in the table.
                val isFinished = levelStatusList.size >= levelQuestions.size &&
                        levelStatusList.filter { it.correctCount <= 0 }.isEmpty()
                if (isFinished) {
                    val maxIndex = GameDbHelper.newInstance().daoSession.gameCTThreeQuestionDao.queryBuilder()
                            .orderDesc(GameCTThreeQuestionDao.Properties.LevelIndex).limit(1).list()[0].levelIndex
                    if (gameId <= maxIndex)
                        GameUtil.updateLevel(gameId + 1, GAME.GAME_CTTHREE)
                }
                // hasMore now means the level was just finished; FinishDelayAction reads it to
                // choose the level-up screen.
                this.hasMore = isFinished
            }

        }

        //move all views
        requireView().findViewById<ConstraintLayout>(R.id.const_btm)
                .animate()
                .translationYBy((-200).dpToPx(requireContext()).toFloat())
                .setDuration(400)
                .start()

        requireView().findViewById<LinearLayout>(R.id.flex_bubble_finish)
                .animate()
                .translationYBy((-200).dpToPx(requireContext()).toFloat())
                .setDuration(400)
                .start()

        // translationYBy(-y - height) moves each view until its bottom meets the parent's top, for
        // example y 300 and height 200 move it by -500, leaving its top at -200.
        listOf<View>(
                requireView().findViewById(R.id.flex_question),
                requireView().findViewById(R.id.audio_view),
                requireView().findViewById(R.id.tv_hint),
                requireView().findViewById(R.id.iv_audio)
        ).forEach {
            it.animate()
                    .translationYBy(-it.y - it.height)
                    .setDuration(300)
                    .start()
        }

        optionViews.forEach {
            it.animate()
                    .translationYBy(-it.y - it.height)
                    .setDuration(300)
                    .start()
        }

        // Timers run on the io scheduler and deliver on the main thread; the results are
        // registered in disposable so they can be disposed with the fragment's other
        // subscriptions.
        if (!isMistakeOver) {
            requireView().findViewById<ImageView>(R.id.iv_deer_left).setImageResource(R.drawable.ic_ctthree_game_deer_left_b)
            requireView().findViewById<ImageView>(R.id.iv_deer_right).setImageResource(R.drawable.ic_ctthree_game_deer_right_b)
            Observable.timer(2000, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FinishDelayAction(0, this, isMistakeOver))
                    .addTo(disposable)
        } else {

            // The bubbles are revealed at 300 ms and the result step runs at 4300 ms, leaving 4000
            // ms between the finish sound and the end screen.
            Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FinishBubbleReveal(this))
                    .addTo(disposable)


            Observable.timer(4300, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FinishDelayAction(1, this, isMistakeOver))
                    .addTo(disposable)
        }
    }

    /**
     * Builds a Pair whose first element says whether the new-record screen is shown and whose
     * second is the average rate passed to it; outside review mode, or without a level group, it
     * is (false, 0f).
     */
    fun showResult(mistakeOver: Boolean) {
        val dialog = if (viewModel.isReview) {
            val levelGroup = viewModel.levelGroup
            if (levelGroup != null) {
                var totalRate = 0f
                for (question in levelGroup.list) {
                    val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                            .load(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + GAME.GAME_CTTHREE + "-" + question.sentenceId)
                    if (status != null) {
                        // lastThreeResult is split on semicolons with empty pieces dropped:
                        // "1;0;1;" gives three results, two containing "1", so this question adds
                        // 2/3. Questions without a status or results add nothing but still count
                        // in the division below.
                        val results = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                        if (results.isNotEmpty()) {
                            var correct = 0L
                            for (result in results) {
                                if (result.contains("1")) {
                                    correct += 1L
                                }
                            }
                            totalRate = correct.toFloat() / results.size + totalRate
                        }
                    }
                }
                // An empty list gives 0f / 0 = NaN, which fails every comparison below, so the
                // first element is false.
                val rate = totalRate / levelGroup.list.size
                levelGroup.correctRate
                // A new record needs the rate to pass the next threshold above the stored
                // correctRate: stored 0.3 and rate 0.5 take the 0.4 branch and give true, while a
                // stored rate above 0.84 never gives true.
                when {
                    levelGroup.correctRate == 0f -> Pair(rate > 0f, rate)
                    levelGroup.correctRate <= 0.4f -> Pair(rate > 0.4f, rate)
                    levelGroup.correctRate <= 0.84f -> Pair(rate > 0.84f, rate)
                    else -> Pair(false, rate)
                }
            } else {
                Pair(false, 0f)
            }
        } else
            Pair(false, 0f)

        // Only a new record in review mode uses GameUtil.showNewRecord; every other case blurs
        // rl_root and slides in a finish sheet chosen by mode.
        if (viewModel.isReview && dialog.first) {
            GameUtil.showNewRecord(this.requireView().findViewById<ConstraintLayout>(R.id.rl_root), this.requireContext(), GAME.GAME_CTTHREE, viewModel.currentIndex, dialog.second, disposable, player, listPlayer, ctThreeAnswer = viewModel.answered)

        } else {
            Blurry.with(context)
                    .radius(15)
                    .sampling(2)
                    .onto(this.requireView().findViewById<ConstraintLayout>(R.id.rl_root))

            val finishView = if (viewModel.isCompleted)
                LayoutInflater.from(this.requireContext()).inflate(R.layout.include_word_game_test_out_finish, requireView().findViewById<ConstraintLayout>(R.id.rl_root), false)
            else
                LayoutInflater.from(this.requireContext()).inflate(R.layout.include_word_listen_game_finish_list, requireView().findViewById<ConstraintLayout>(R.id.rl_root), false)
            if (viewModel.isCompleted) {
                // In test-out mode mistakeCount >= 5 shows the failed prompt; a pass records every
                // question without a correct status as correct and raises the stored level to one
                // above the highest group level, for example groups at levels 2 and 3 set level 4
                // and the ENTER-LEVEL key when the stored level is below 4.
                if (viewModel.mistakeCount >= 5) {
                    finishView.findViewById<TextView>(R.id.tv_prompt)
                            .text = this.getString(R.string.test_out_not_finish_title)
                    finishView.findViewById<ImageView>(R.id.iv_prompt_icon)
                            .setImageResource(R.drawable.ic_test_out_failed)
                } else {
                    finishView.findViewById<TextView>(R.id.tv_prompt)
                            .text = this.getString(R.string.test_out_finish_title)
                    finishView.findViewById<ImageView>(R.id.iv_prompt_icon)
                            .setImageResource(R.drawable.ic_test_out_passed)

                    viewModel.levelGroup?.let {
                        var curLevel = 1L
                        it.levelList.forEach { gameGroup ->
                            if (gameGroup.level > curLevel) {
                                curLevel = gameGroup.level
                            }

                            gameGroup.list.forEach { question ->
                                val gameWordStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                                        .load(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + GAME.GAME_CTTHREE + "-" + question.sentenceId)
                                if (gameWordStatus == null || gameWordStatus.correctCount < 1) {
                                    CTThreeGameRepository.record(question.sentenceId, true, question.levelIndex, true)
                                }
                            }
                        }

                        val game = GameUtil.getLevel(GAME.GAME_CTTHREE)
                        if (game < curLevel + 1) {
                            GameUtil.updateLevel(curLevel + 1, GAME.GAME_CTTHREE)
                            val key = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + GAME.GAME_CTTHREE + "-ENTER-LEVEL"
                            MMKV.defaultMMKV().encode(key, curLevel + 1)
                        }
                    }

                }

            } else {


                finishView.findViewById<TextView>(R.id.tv_finish_title)
                        .apply {
                            this.text = StringBuilder().append(this@CTThreeGameFragment.getString(R.string.ctthree_game_title)).append(" LV ").append(viewModel.levelId).toString()
                        }

                finishView.findViewById<TextView>(R.id.tv_finish_correct_count)
                        .apply {
                            // Correct and wrong counts come from finishSortIndex 1 and 0 on the
                            // answered questions; any other value is counted in neither.
                            val correctCount = viewModel.answered.filter { it.finishSortIndex == 1L }
                            this.text = "${correctCount.size}".apply {
                            }
                        }
                finishView.findViewById<TextView>(R.id.tv_finish_wrong_count)
                        .apply {
                            val wrongCount = viewModel.answered.filter { it.finishSortIndex == 0L }
                            this.text = "${wrongCount.size}".apply {
                            }
                        }
                finishView.findViewById<TextView>(R.id.tv_finish_xp)
                        .apply {
                            this.text = ("+" + viewModel.currentIndex).apply {
                            }
                        }
                finishView.findViewById<TextView>(R.id.tv_finish_correct_count)
                        .apply {
                            // The correct-count icon uses the alternate drawable when
                            // locateLanguage is 1 or 2; an unset value decodes as 3.
                            setCompoundDrawablesWithIntrinsicBounds(if (arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)))
                                R.drawable.ic_word_status_correct_jk else R.drawable.ic_game_finish_correct, 0, 0, 0)
                        }

                if (mistakeOver) {

                    // The prompt key combines a band chosen by mistakeCount with a random suffix,
                    // for example mistakeCount 2 and suffix 3 give star_four_prompt_3;
                    // getIdentifier returns 0 for a missing name, and getString(0) then throws
                    // Resources.NotFoundException.
                    var prompt = RndUtil.producePositive(1, 5)
                    val promptKey = when (viewModel.mistakeCount) {
                        2 -> {
                            "star_four_prompt_"
                        }
                        1, 0 -> {
                            "star_five_prompt_"
                        }
                        else -> "star_three_prompt_"
                    }

                    prompt = resources.getIdentifier(promptKey + prompt, "string",
                            requireActivity().packageName)
                    finishView.findViewById<TextView>(R.id.tv_title)
                            .text = getString(prompt)

                    finishView.findViewById<TextView>(R.id.tv_lost)
                            .visibility = View.GONE

                } else {
                    finishView.findViewById<TextView>(R.id.tv_title)
                            .text = getString(R.string.oops)

                    finishView.findViewById<TextView>(R.id.tv_lost)
                            .visibility = View.VISIBLE

                }
            }

            finishView.findViewById<Button>(R.id.btn_quit)
                    .setBackgroundResource(R.drawable.bg_ctthree_game_finish_btn)

            finishView.findViewById<Button>(R.id.btn_keep_going)
                    .setBackgroundResource(R.drawable.bg_ctthree_game_finish_btn)

            finishView.findViewById<Button>(R.id.btn_quit)
                    .setOnClickListener(FinishQuitClickListener(this, finishView))

            finishView.findViewById<Button>(R.id.btn_keep_going)
                    .setOnClickListener(NavigateBackOnClickListener)

            finishView.findViewById<RecyclerView>(R.id.recycler_view)
                    .apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = CTThreeGameFinishAdapter(R.layout.item_ctthree_game_finish_item, viewModel.answered, player, listPlayer)
                        addItemDecoration(FinishItemDecoration(this@CTThreeGameFragment))
                    }

            // The sheet is placed one root height below its final place before it is added, so it
            // enters from the bottom and slides to translation 0 over 300 ms.
            finishView.visibility = View.INVISIBLE

            finishView.translationY = requireView().findViewById<ConstraintLayout>(R.id.rl_root).height.toFloat()
            requireView().findViewById<ConstraintLayout>(R.id.rl_root).addView(finishView)
            finishView.visibility = View.VISIBLE
            finishView.animate()
                    .translationY(0f)
                    .setDuration(300)
                    .start()
        }
    }


}
