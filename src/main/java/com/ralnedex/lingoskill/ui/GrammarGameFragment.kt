/*
 * Runs a true/false grammar round. Each sentence is shown by a GrammarGameView attached to the
 * body frame, the player judges it with the valid or error button, and the result is recorded and
 * scored before the next sentence follows. setupGameUi picks the next sentence from the view
 * model's word list and ends the round through finishRound once a limit is hit. submitAnswer,
 * onAnswerShown, handleCorrect and removeOneLifeAndShow link the answer's sound, scoring and tips
 * back to setupGameUi, either directly or through the next button. finishRound may raise the
 * stored level, animates the board away and hands over to GrammarLevelUpConsumer, and
 * showFinishView builds the summary card. State is shared through the activity-scoped
 * GrammarGameViewModel, the AudioPlayback player and the two disposable containers.
 */
package com.ralnedex.lingoskill.ui

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import cn.lingodeer.plus.R
import com.crashlytics.android.Crashlytics
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.GrammarPointDao
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.`object`.GrammarSentDao
import com.ralnedex.lingoskill.ui.adapter.GrammarListenGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.GrammarProgress
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV
import com.ralnedex.lingoskill.unity.DimenUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import jp.wasabeef.blurry.Blurry
import app.res.id.ResourceIds
import app.verb.quiz.GameDbHelper
import app.verb.quiz.GrammarSentRepository
import app.verb.quiz.LocalDataDatabase
import app.game.ui.BaseGameFragment
import app.game.ui.FinishItemDecoration
import app.game.ui.FinishQuitClickListener
import app.game.ui.GameMenuClickListener
import app.game.ui.GrammarGameView
import app.game.ui.GrammarLevelUpConsumer
import app.game.ui.NavigateBackOnClickListener
import app.game.levels.GrammarGameViewModel

/**
 * onViewCreated must run before any other game method, because it creates player and viewModel,
 * which every other method reads as lateinit values.
 */
class GrammarGameFragment : BaseGameFragment() {

    /**
     * Taken from the host activity, so the word list, index and counters belong to the activity
     * rather than to this view.
     */
    lateinit var viewModel: GrammarGameViewModel
    /**
     * Replaced with a new card for each sentence in setupGameUi's observer. While it is null,
     * submitAnswer only disables and fades the buttons, and the card's subscriptions are not
     * disposed.
     */
    var gameController: GrammarGameView? = null
    lateinit var player: AudioPlayback
    /**
     * Set just before each card is built. onAnswerShown and removeOneLifeAndShow read it, so they
     * may only run after a sentence has been shown.
     */
    lateinit var curSentence: GrammarSent

    var loadingDialog: MaterialDialog? = null

    /**
     * Disposes the timers held in disposables so their callbacks do not touch the destroyed views,
     * then frees the audio player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        player.destroy()
    }

    /**
     * Only the audio player pauses; Rx timers that are already pending keep running.
     */
    override fun pauseGame() {
        player.pause()
    }

    override fun resumeGame() {
        player.resume()
    }

    /**
     * Delegates to the static restartGame, which resets the widgets and view model and then loads
     * a sentence through setupGameUi.
     */
    override fun restartGame() {
        restartGame(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_grammar_game, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created first, because setupGameUi, called further down, stops the player before
        // anything else.
        player = AudioPlayback(requireContext())

        (findViewCached(ResourceIds.iv_close) as ImageView).setOnClickListener(GameMenuClickListener(this))
        (findViewCached(ResourceIds.iv_settings) as ImageView).setOnClickListener { GameUtil.showDisplayOption(requireContext()) }
        // The display-option button is offered only when PhoneUtil.isAsianLan() returns true.
        if (PhoneUtil.isAsianLan()) {
            (findViewCached(ResourceIds.iv_settings) as ImageView).visibility = View.VISIBLE
        } else {
            (findViewCached(ResourceIds.iv_settings) as ImageView).visibility = View.GONE
        }

        (findViewCached(ResourceIds.fl_deer_audio) as FrameLayout).visibility = View.VISIBLE
        // The outgoing card slides left by one screen width. The Y holder runs from 0 to 0, so it
        // leaves the vertical position unchanged.
        val scaleXHolder = PropertyValuesHolder.ofFloat("translationX", 0f, -DimenUtil.getScreenWidth(requireContext()).toFloat())
        val scaleYHolder = PropertyValuesHolder.ofFloat("translationY", 0f, 0f)
        // The target is left null because LayoutTransition assigns each animator to the child view
        // that is added or removed.
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(null as Any?, scaleXHolder, scaleYHolder).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
        }
        // The incoming card starts one screen width to the right and slides back to 0.
        val scaleXHolder2 = PropertyValuesHolder.ofFloat("translationX", DimenUtil.getScreenWidth(requireContext()).toFloat(), 0f)
        val scaleYHolder2 = PropertyValuesHolder.ofFloat("translationY", 0f, 0f)
        val objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(null as Any?, scaleXHolder2, scaleYHolder2)
        objectAnimator2.apply {
            duration = 500
            // The 500 ms delay makes the new card start moving only after the old card's 500 ms
            // exit has finished.
            startDelay = 500
        }
        objectAnimator.interpolator = DecelerateInterpolator()

        // Installed on fl_body, so every GrammarGameView attached to or removed from it slides in
        // or out with these animators.
        val mLt = LayoutTransition()
        mLt.setAnimator(LayoutTransition.APPEARING, objectAnimator2)
        mLt.setAnimator(LayoutTransition.DISAPPEARING, objectAnimator)

        (findViewCached(ResourceIds.fl_body) as FrameLayout).layoutTransition = mLt

        (findViewCached(ResourceIds.btn_valid) as FrameLayout).setOnClickListener(GrammarGameClickListener(0, this))
        (findViewCached(ResourceIds.btn_error) as FrameLayout).setOnClickListener(GrammarGameClickListener(1, this))
        (findViewCached(ResourceIds.btn_quit) as AppCompatButton).setOnClickListener {
            (findViewCached(ResourceIds.btn_quit) as AppCompatButton).isEnabled = false
            // Stops the card's subscriptions and cancels it, then waits 300 ms before asking the
            // card to reveal the answer.
            gameController?.compositeDisposable?.dispose()
            gameController?.cancel()
            disposables.add(Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Long> {
                        override fun accept(t: Long) {
                            // This callback ignores the judged value and never calls
                            // onAnswerShown, so quitting records no answer and costs no life; it
                            // only hides the quit button.
                            gameController?.showAnswer(true, GrammarGameView.AnswerCallback {
                                (findViewCached(ResourceIds.btn_quit) as AppCompatButton).visibility = View.GONE
                            })
                        }
                    }))
        }
        (findViewCached(ResourceIds.btn_next) as AppCompatButton).setOnClickListener(GrammarGameClickListener(2, this)) //goto next question
        (findViewCached(ResourceIds.iv_btm_deer) as ImageView).post { if (findViewCached(ResourceIds.iv_btm_deer) != null) AnimationUtil.startAnim((findViewCached(ResourceIds.iv_btm_deer) as ImageView).background) }
        (findViewCached(ResourceIds.iv_deer_music) as ImageView).visibility = View.INVISIBLE

        // A fragment with no activity throws here, before any game state is touched.
        viewModel = activity?.let { ViewModelProviders.of(it).get(GrammarGameViewModel::class.java) }
                ?: throw Exception("Invalid Activity!")
        // The first card appears in setupGameUi's observer after a 400 ms timer, so the widget
        // setup below is finished before it shows.
        setupGameUi()

        // Review mode gets 4 lives and a bar that counts against allWords(). Other modes get 3
        // lives and the GrammarProgress that is fed by right answers.
        if (viewModel.reviewMode) {
            (findViewCached(ResourceIds.game_life) as WordGameLife).init(4)
            (findViewCached(ResourceIds.progress_bar) as ProgressBar).visibility = View.VISIBLE
            (findViewCached(ResourceIds.progress_bar) as ProgressBar).max = viewModel.allWords().size
            (findViewCached(ResourceIds.progress_bar) as ProgressBar).progress = 0

            (findViewCached(ResourceIds.grammar_progress) as GrammarProgress).visibility = View.GONE
        } else {
            (findViewCached(ResourceIds.game_life) as WordGameLife).init(3)
            (findViewCached(ResourceIds.progress_bar) as ProgressBar).visibility = View.GONE

            (findViewCached(ResourceIds.grammar_progress) as GrammarProgress).visibility = View.VISIBLE
        }

        (findViewCached(ResourceIds.tv_xp) as TextView).text = "+" + viewModel.correctCount
        // Stored language codes 1 and 2 use the alternate valid icon; when nothing is stored the
        // default is 3, which uses the standard icon.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) in arrayOf(1L, 2L)) {
            (findViewCached(ResourceIds.iv_valid) as ImageView).setImageResource(R.drawable.ic_game_grammar_valid_jk)
        } else {
            (findViewCached(ResourceIds.iv_valid) as ImageView).setImageResource(R.drawable.ic_game_grammar_valid)
        }

    }

    // Loads the next sentence, or ends the round once the game's limits are reached
    fun setupGameUi() {
        (findViewCached(ResourceIds.tv_trans) as TextView).text = ""
        // Drops the previous card's subscriptions before any new card is built.
        gameController?.compositeDisposable?.dispose()
        (findViewCached(ResourceIds.constraint_tips_group) as ConstraintLayout).visibility = View.GONE
        // Stops any sentence audio that is still playing so it does not carry into the next card
        // or the finish scene.
        player.stop()

        // Outside review mode the round ends passed after 6 right answers, or failed after 4 lost
        // answers. The win check comes first, so with rightAnswerCount 6 and answeredCount 4 the
        // round counts as passed.
        if (!viewModel.reviewMode && viewModel.rightAnswerCount >= 6) {
            finishRound(true, true)
        } else if (!viewModel.reviewMode && viewModel.answeredCount >= 4) {
            finishRound(false, true)
        } else {
            // The index is advanced before the list is read, so index 0 is read only if wordIndex
            // starts at -1.
            viewModel.wordIndex++
            val nextSentence = MutableLiveData<GrammarSent>()
            // The list is filled lazily. Normal mode asks the view model to load it, while
            // practice and review build it here from levelGroup; with a null levelGroup the list
            // stays null.
            if (viewModel.words == null) {
                if (!viewModel.practiceMode && !viewModel.reviewMode) {
                    viewModel.loadWords()
                } else {
                    val levelGroup = viewModel.levelGroup
                    if (levelGroup != null) {
                        // A review group takes every sentence of gameLevel and sets hasMore to
                        // false.
                        if (levelGroup.isReview) {
                            val list = GrammarSentRepository.byLevel(viewModel.gameLevel)
                            viewModel.hasMore = false
                            viewModel.words = list.toMutableList()
                        } else {
                            // Each group gives at most 4 random sentences, and the combined list
                            // is then shuffled so the groups mix. For example, groups of 10 and 3
                            // sentences give 4 + 3 = 7.
                            val list = ArrayList<GrammarSent>()
                            for (group in levelGroup.levelList!!) {
                                list.addAll(group.list!!.shuffled().subList(0, Math.min(4, group.list!!.size)))
                            }
                            Collections.shuffle(list)
                            viewModel.words = list
                        }
                    }
                }
            }
            run {
                // Past the end of the list, review and practice end with null. Normal mode
                // reloads: it ends with null if hasMore is then true, and otherwise falls through
                // to recheck the refreshed list.
                if (viewModel.wordIndex >= viewModel.words!!.size) {
                    if (viewModel.reviewMode || viewModel.practiceMode) {
                        nextSentence.value = null
                        return@run
                    }
                    viewModel.loadWords()
                    if (viewModel.hasMore) {
                        nextSentence.value = null
                        return@run
                    }
                }
                // Still out of range after the reload. The state is logged only for accounts whose
                // accountType is not the unlogin_user default, and the round then ends with null.
                if (viewModel.wordIndex >= viewModel.words!!.size) {
                    if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user") {
                        Crashlytics.log("Invalid state GrammarGame " + MMKV.defaultMMKV().decodeString("uid", null))
                    }
                    nextSentence.value = null
                } else {
                    // The chosen sentence becomes curWordOptions and is appended to
                    // sentenceBuffer. The buffer later drives the progress bar, the answer marks
                    // and the finish list.
                    nextSentence.value = viewModel.words!![viewModel.wordIndex]
                    nextSentence.value?.let { viewModel.curWordOptions = it }
                    viewModel.sentenceBuffer.add(viewModel.words!![viewModel.wordIndex])
                }
            }
            nextSentence.observe(viewLifecycleOwner, object : Observer<GrammarSent> {
                override fun onChanged(sent: GrammarSent?) {
                    // In review mode, 5 lost answers end the round as failed before any new card
                    // is shown.
                    if (viewModel.reviewMode && viewModel.answeredCount >= 5) {
                        finishRound(false)
                    } else if (sent != null) {
                        try {
                            curSentence = sent
                            // A new view is built for each sentence, and attaching it to fl_body
                            // runs the slide transition set up in onViewCreated.
                            gameController = GrammarGameView(requireActivity(), curSentence)
                            gameController?.attachTo(findViewCached(ResourceIds.fl_body) as FrameLayout)
                            // The translation and answer buttons appear 400 ms later, in
                            // showSentence.
                            disposables.add(Observable.timer(400L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ showSentence(sent) }, Throwable::printStackTrace))
                        } catch (e: Exception) {
                            // If building the card fails, the grammar point, sentence id and
                            // key-language name are logged, and no card is shown.
                            Crashlytics.log(sent.grammarPoint.toString() + " - " + sent.sentenceId.toString() + " - "
                                    + PhoneUtil.getKeyLanguageName(requireContext(), MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                            Crashlytics.logException(e)
                        }
                    } else if (viewModel.hasMore || viewModel.practiceMode || viewModel.reviewMode) {
                        finishRound(false, false)
                    }
                }
            })
        }
    }

    /**
     * When isUpSort is false the level check is skipped. levelDone chooses between the failure and
     * success scenes and is passed on to GrammarLevelUpConsumer.
     */
    fun finishRound(levelDone: Boolean, isUpSort: Boolean = true) {
        if (isUpSort) {
            val gameViewModel = viewModel
            // Status ids for this game and key language share the prefix built from the
            // key-language code and GAME_GRAMMAR, the same form showFinishView uses, so a LIKE on
            // that prefix selects them.
            val statusQuery = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
            statusQuery.where(GameWordStatusDao.Properties.Id.like(
                    PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + GAME.GAME_GRAMMAR + "-%"))
            statusQuery.orderDesc(GameWordStatusDao.Properties.Level)
            val statusList = statusQuery.list()
            val level = GameUtil.getLevel(GAME.GAME_GRAMMAR)
            val sentQuery = GameDbHelper.newInstance().daoSession.grammarSentDao.queryBuilder()
            sentQuery.where(GrammarSentDao.Properties.Level.eq(level))
            val sentList = sentQuery.list()
            // The current level passes when it has at least as many status rows as it has
            // sentences and none of those rows has a correctCount of 0 or less. For example, 12
            // sentences with 12 rows that all have correctCount 1 or more pass.
            val levelStatusList = statusList.filter { it.level == level }
            val unfinishedList = levelStatusList.filter { it.correctCount <= 0L }
            val levelPassed = levelStatusList.size >= sentList.size && unfinishedList.isEmpty()
            if (levelPassed) {
                // The highest level of any grammar point. Indexing with [0] requires the table to
                // have at least one row.
                val maxLevel = GameDbHelper.newInstance().daoSession.grammarPointDao.queryBuilder()
                        .orderDesc(GrammarPointDao.Properties.Level).limit(1).list()[0].level
                // The stored level rises by one while it is at most maxLevel; for example, level 5
                // with a maxLevel of 5 becomes 6.
                if (level <= maxLevel) {
                    GameUtil.updateLevel(level + 1L, GAME.GAME_GRAMMAR)
                }
            }
            // hasMore now records whether the level passed, and the sound choice below reads it.
            gameViewModel.hasMore = levelPassed
        }
        val transDuration = 300L
        // Each panel moves up by its own y plus its height, which puts its bottom edge at the top
        // of its parent. The body takes 600 ms and the other panels 300 ms.
        findViewCached(ResourceIds.fl_body)!!.animate().translationYBy(-findViewCached(ResourceIds.fl_body)!!.y - findViewCached(ResourceIds.fl_body)!!.height).setDuration(600).start()
        findViewCached(ResourceIds.grammar_progress)!!.animate().translationYBy(-findViewCached(ResourceIds.grammar_progress)!!.y - findViewCached(ResourceIds.grammar_progress)!!.height).setDuration(transDuration).start()
        findViewCached(ResourceIds.game_life)!!.animate().translationYBy(-findViewCached(ResourceIds.game_life)!!.y - findViewCached(ResourceIds.game_life)!!.height).setDuration(transDuration).start()
        findViewCached(ResourceIds.view_line)!!.animate().alpha(0f).setDuration(transDuration).start()
        findViewCached(ResourceIds.tv_xp)!!.animate().translationYBy(-findViewCached(ResourceIds.tv_xp)!!.y - findViewCached(ResourceIds.tv_xp)!!.height).setDuration(transDuration).start()
        val delay: Long = 600
        // Waits out the body's 600 ms exit before clearing its views.
        val roundDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long) {
                        (findViewCached(ResourceIds.fl_body) as FrameLayout).removeAllViews()
                        // Cleared so that a setupGameUi completion listener left by handleCorrect
                        // cannot fire during the finish sound.
                        player.clearCompletionListener()
                        var time = 1000L
                        // The failure sound plays when the level is not done, hasMore is false,
                        // and either the mode is not review or 5 losses have been reached.
                        // Otherwise the success scene runs and the wait before moving on grows
                        // from 1 s to 4 s.
                        if (!levelDone && !viewModel.hasMore && (!viewModel.reviewMode || viewModel.answeredCount >= 5)) {
                            player.play(R.raw.game_grammar_finish_failed)
                        } else {
                            player.play(R.raw.menu_a_select)
                            (findViewCached(ResourceIds.iv_btm_deer) as ImageView).setBackgroundResource(R.drawable.ic_game_grammar_deer)
                            // The deer grows to twice its size over 500 ms.
                            val deerAnimator = ValueAnimator.ofFloat(1f, 2f)
                            deerAnimator.addUpdateListener {
                                (findViewCached(ResourceIds.iv_btm_deer) as ImageView).scaleX = it.animatedValue as Float
                                (findViewCached(ResourceIds.iv_btm_deer) as ImageView).scaleY = it.animatedValue as Float
                            }
                            deerAnimator.duration = 500
                            deerAnimator.start()

                            val deerMusic = findViewCached(ResourceIds.iv_deer_music) as ImageView
                            (findViewCached(ResourceIds.iv_deer_music) as ImageView).visibility = View.VISIBLE
                            (findViewCached(ResourceIds.iv_deer_music) as ImageView).setImageResource(R.drawable.ic_game_grammar_btm_music_big)
                            // The music icon starts 454 dp down (426 + 28) and rises 502 dp (76 +
                            // 426), ending 48 dp above its laid-out place. Once the 1 s rise is
                            // over, it pulses alpha 1 → 0.5 → 1 twice.
                            deerMusic.translationY = DimenUtil.dpToPx(426, deerMusic.context) + DimenUtil.dpToPx(28, deerMusic.context)
                            deerMusic.animate().translationYBy(-(DimenUtil.dpToPx(76, deerMusic.context) + DimenUtil.dpToPx(426, deerMusic.context))).setDuration(1000).start()
                            val alphaAnimator = ObjectAnimator.ofFloat(findViewCached(ResourceIds.iv_deer_music) as ImageView, "alpha", 1f, 0.5f, 1f).setDuration(1500)
                            alphaAnimator.repeatCount = 1
                            alphaAnimator.startDelay = 1000
                            alphaAnimator.start()
                            time = 4000L
                        }
                        // After the 1 s or 4 s wait, GrammarLevelUpConsumer takes over with
                        // levelDone.
                        val nextDisposable = Observable.timer(time, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(GrammarLevelUpConsumer(this@GrammarGameFragment, levelDone))
                        nextDisposable.addTo(androidDisposable)
                    }
                })
        roundDisposable.addTo(androidDisposable)
    }

    /**
     * isCorrect is the button that was pressed: true for valid, false for error.
     */
    fun submitAnswer(isCorrect: Boolean) {
        // Taken before anything else, so the remaining sound time in onAnswerShown counts from the
        // click.
        val startTime = System.currentTimeMillis()
        (findViewCached(ResourceIds.btn_quit) as AppCompatButton).isEnabled = false
        (findViewCached(ResourceIds.btn_valid) as FrameLayout).isEnabled = false
        (findViewCached(ResourceIds.btn_error) as FrameLayout).isEnabled = false
        // All three buttons stay locked and faded until showSentence enables them again for the
        // next card.
        ViewCompat.animate(findViewCached(ResourceIds.btn_valid) as FrameLayout).alpha(0f).setDuration(300L).start()
        ViewCompat.animate(findViewCached(ResourceIds.btn_error) as FrameLayout).alpha(0f).setDuration(300L).start()
        val controller = gameController
        if (controller != null) {
            // Non-zero game types ask the opposite question, so the answer is inverted
            val isRight = if (controller.gameType != 0) !isCorrect else isCorrect
            // Removes any completion listener left by a previous handleCorrect before this
            // answer's sound plays.
            player.clearCompletionListener()
            // The length of the sound for the judged outcome; onAnswerShown waits out whatever is
            // left of it.
            val soundDuration = if (isRight) PhoneUtil.getSoundDuration(R.raw.game_grammar_correct, 1.0f)
            else PhoneUtil.getSoundDuration(R.raw.game_grammar_wrong, 1.0f)
            // Only the correct sound plays now. The wrong sound plays in onAnswerShown, after the
            // card has shown the answer.
            if (isRight) {
                player.play(R.raw.game_grammar_correct)
            }
            // The card receives the raw button value, and the value its callback returns is what
            // onAnswerShown records and scores, not the local isRight.
            controller.showAnswer(isCorrect, GrammarGameView.AnswerCallback { right -> onAnswerShown(right, soundDuration, startTime) })
        }
    }

    /**
     * The judged answer is stored for the sentence; once the answer sound has had its time, a
     * right answer moves on and a wrong one plays its sound, costs a life and offers the next
     * button.
     */
    fun onAnswerShown(isRight: Boolean, soundDuration: Long, startTime: Long) {
        // Recorded as soon as the card reports, before any timer. The last argument is true in
        // practice or review mode.
        GrammarSentRepository.record(curSentence.sentenceId, isRight, curSentence.level, viewModel.practiceMode || viewModel.reviewMode)
        if (!isRight) {
            player.play(R.raw.game_grammar_wrong)
        }
        // Waits for the sound's length minus the time since the click, with a floor of 0. For
        // example, a 900 ms sound with 350 ms elapsed waits 550 ms.
        Observable.timer(Math.max(0L, soundDuration - (System.currentTimeMillis() - startTime)), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isRight) {
                        handleCorrect(this)
                    } else {
                        // A wrong answer waits for the player to press btn_next, while a correct
                        // one advances through handleCorrect.
                        removeOneLifeAndShow(this)
                        (findViewCached(ResourceIds.btn_next) as AppCompatButton).visibility = View.VISIBLE
                    }
                }, Throwable::printStackTrace)
                .addTo(androidDisposable)
    }

    /** The new card's translation shows and the answer buttons come back. */
    fun showSentence(sent: GrammarSent) {
        (findViewCached(ResourceIds.tv_trans) as TextView).text = sent.trans
        // Restores the two answer buttons that submitAnswer disabled and faded to alpha 0.
        for (id in arrayOf(ResourceIds.btn_valid, ResourceIds.btn_error)) {
            findViewCached(id)!!.isEnabled = true
            findViewCached(id)!!.alpha = 1f
        }
        (findViewCached(ResourceIds.btn_quit) as AppCompatButton).isEnabled = true
        (findViewCached(ResourceIds.btn_quit) as AppCompatButton).visibility = View.GONE
        (findViewCached(ResourceIds.btn_next) as AppCompatButton).visibility = View.GONE
    }

    companion object {

        /**
         * Handles a wrong answer: it costs a life, sets wrongCount back to 0 (handleCorrect
         * increases it), and adds to answeredCount, which the end-of-round checks compare against
         * 4 or 5.
         */
        @JvmStatic
        fun removeOneLifeAndShow(context: GrammarGameFragment) {
            (context.findViewCached(ResourceIds.game_life) as WordGameLife).removeOneLife()
            context.viewModel.wrongCount = 0
            context.viewModel.answeredCount++
            for (gs in context.viewModel.sentenceBuffer) {
                // Marks the current sentence as wrong (finishSortIndex 0). Every buffered entry
                // with the same id is marked, so a repeated sentence carries the latest result.
                if (gs.sentenceId == context.viewModel.curWordOptions.sentenceId) {
                    gs.finishSortIndex = 0L
                    val message = "answer wrong " + gs.sentenceId
                }
            }
            val tipsGroup = context.findViewCached(ResourceIds.constraint_tips_group) as ConstraintLayout
            tipsGroup.visibility = View.VISIBLE
            // The tips panel starts one panel height below its place and slides up over 300 ms.
            tipsGroup.translationY = tipsGroup.height.toFloat()
            tipsGroup.animate().translationY(0f).setDuration(300L).start()
            val structure: CharSequence? = context.curSentence.grammarPoint.structure
            // A null or empty structure hides the description line.
            if (structure == null || structure.length == 0) {
                (context.findViewCached(ResourceIds.tv_tips_desc) as TextView).visibility = View.GONE
            } else {
                (context.findViewCached(ResourceIds.tv_tips_desc) as TextView).visibility = View.VISIBLE
                (context.findViewCached(ResourceIds.tv_tips_desc) as TextView).text = context.curSentence.grammarPoint.structure
            }
            val tipsWeb = context.findViewCached(ResourceIds.web_tips_content) as WebView
            val tips = context.curSentence.grammarPoint.tips
            // The WebView background is made transparent, and the tips' white background style is
            // removed so that the panel shows through.
            tipsWeb.setBackgroundColor(0)
            tipsWeb.loadDataWithBaseURL(null,
                    "<html>\n<body>\n" + tips.replace("background-color:#ffffff;", "") + "</body>\n</html>",
                    "text/html", "utf-8", null)
            context.curSentence.grammarPoint.structure
            context.curSentence.grammarPoint.tips
            val controller = context.gameController
            // Quit, which reveals the answer, is shown only when there is no controller or its
            // gameType is neither 0 nor 3.
            if (controller == null || controller.gameType != 0) {
                val currentController = context.gameController
                if (currentController == null || currentController.gameType != 3) {
                    (context.findViewCached(ResourceIds.btn_quit) as AppCompatButton).visibility = View.VISIBLE
                } else {
                    (context.findViewCached(ResourceIds.btn_quit) as AppCompatButton).visibility = View.GONE
                }
            } else {
                (context.findViewCached(ResourceIds.btn_quit) as AppCompatButton).visibility = View.GONE
            }
            // Plays the sentence audio after a wrong answer; tapping fl_deer_audio replays it.
            context.player.clearCompletionListener()
            context.player.play(context.viewModel.audioPath())
            (context.findViewCached(ResourceIds.fl_deer_audio) as FrameLayout).setOnClickListener {
                context.player.play(context.viewModel.audioPath())
            }
        }

        /**
         * Each correct answer adds 1 XP and, after 1 s, moves the round's progress on; the next
         * sentence comes once the sentence audio has played.
         */
        @JvmStatic
        fun handleCorrect(context: GrammarGameFragment) {
            // correctCount feeds the XP label and rightAnswerCount the six-answer win check, while
            // wrongCount counts the correct answers since the last miss.
            context.viewModel.correctCount++
            context.viewModel.rightAnswerCount++
            context.viewModel.wrongCount++
            GameUtil.addXP(1L, GAME.GAME_GRAMMAR)
            // Marks the current sentence as correct (finishSortIndex 1) for the finish counts.
            for (gs in context.viewModel.sentenceBuffer) {
                if (gs.sentenceId == context.viewModel.curWordOptions.sentenceId) {
                    gs.finishSortIndex = 1L
                    val message = "answer correct " + gs.sentenceId
                }
            }
            (context.findViewCached(ResourceIds.tv_xp) as TextView).text = "+" + context.viewModel.correctCount
            // The progress widgets update after 1 s. The review bar counts the sentences shown so
            // far (the sentenceBuffer size), not right answers.
            context.disposables.add(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        (context.findViewCached(ResourceIds.grammar_progress) as GrammarProgress).setProgress(context.viewModel.rightAnswerCount)
                        (context.findViewCached(ResourceIds.progress_bar) as ProgressBar).progress = context.viewModel.sentenceBuffer.size
                    })
            val audioPath = context.viewModel.audioPath()
            // Without a local audio file, the next sentence loads after a fixed 800 ms; otherwise
            // it loads when the audio finishes.
            if (!File(audioPath).exists()) {
                val audioDisposable = Observable.timer(800L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
.subscribe({ context.setupGameUi() }, Throwable::printStackTrace)
                audioDisposable.addTo(context.androidDisposable)
            } else {
                context.player.setCompletionListener { context.setupGameUi() }
                context.player.play(context.viewModel.audioPath())
            }
        }

        /**
         * Builds the end-of-round card over a blurred root. In practice mode, a new-record screen
         * can take its place.
         */
        @JvmStatic
        fun showFinishView(fragment: GrammarGameFragment, isPassed: Boolean) {
            // Practice mode scores each sentence of levelGroup.list by its lastThreeResult. This
            // is a ';'-separated list in which entries starting with '1' count as correct, so
            // "1;0;1" gives 2/3.
            if (fragment.viewModel.practiceMode) {
                val levelGroup = fragment.viewModel.levelGroup
                val result: Pair<Boolean, Float>
                if (levelGroup != null) {
                    var rateSum = 0f
                    for (sent in levelGroup.list!!) {
                        val statusId = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) +
                                "-" + GAME.GAME_GRAMMAR + "-" + sent.sentenceId
                        val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(statusId)
                        if (status != null) {
                            val results = status.lastThreeResult.split(";").filter { it.length > 0 }
                            if (!results.isEmpty()) {
                                var correct = 0L
                                for (item in results) {
                                    if (item.startsWith("1")) {
                                        correct += 1L
                                    }
                                }
                                rateSum = correct.toFloat() / results.size + rateSum
                            }
                        }
                    }
                    // Sentences without a status or without results add 0 but still count in the
                    // divisor. For example, ratios of 1 and 0.5 plus one missing sentence give 1.5
                    // / 3 = 0.5.
                    val rate = rateSum / levelGroup.list!!.size
                    levelGroup.correctRate
                    // The rate must beat the next threshold above the stored correctRate: 0 needs
                    // more than 0, up to 0.4 needs more than 0.4, and up to 0.84 needs more than
                    // 0.84, while a higher stored rate never counts. For example, a stored 0.3 and
                    // a new rate of 0.5 give a record.
                    result = if (levelGroup.correctRate == 0f) {
                        Pair(rate > 0f, rate)
                    } else if (levelGroup.correctRate <= 0.4f) {
                        Pair(rate > 0.4f, rate)
                    } else if (levelGroup.correctRate <= 0.84f) {
                        Pair(rate > 0.84f, rate)
                    } else {
                        Pair(false, rate)
                    }
                } else {
                    result = Pair(false, 0f)
                }
                // A record shows the new-record screen and returns; otherwise practice falls
                // through to the card below.
                if (result.first) {
                    GameUtil.showNewRecord(fragment.findViewCached(ResourceIds.root_parent) as ConstraintLayout,
                            fragment.requireContext(), GAME.GAME_GRAMMAR, fragment.viewModel.correctCount, result.second,
                            fragment.androidDisposable, fragment.player, sentAnswer = fragment.viewModel.sentenceBuffer)
                    return
                }
            }
            Blurry.with(fragment.context).radius(15).sampling(2).onto(fragment.findViewCached(ResourceIds.root_parent) as ConstraintLayout)
            val finishView: View = if (fragment.viewModel.reviewMode) {
                LayoutInflater.from(fragment.requireContext()).inflate(R.layout.include_word_game_test_out_finish,
                        fragment.findViewCached(ResourceIds.root_parent) as ConstraintLayout, false)
            } else {
                LayoutInflater.from(fragment.requireContext()).inflate(R.layout.include_word_listen_game_finish_list,
                        fragment.findViewCached(ResourceIds.root_parent) as ConstraintLayout, false)
            }
            // In review mode, 5 losses show the not-finished prompt. Fewer losses count as passed,
            // and every sentence of every levelList group that lacks a correct status is then
            // recorded as correct.
            if (fragment.viewModel.reviewMode) {
                if (fragment.viewModel.answeredCount >= 5) {
                    finishView.findViewById<TextView>(R.id.tv_prompt).text = fragment.getString(R.string.test_out_not_finish_title)
                    finishView.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_failed)
                } else {
                    finishView.findViewById<TextView>(R.id.tv_prompt).text = fragment.getString(R.string.test_out_finish_title)
                    finishView.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_passed)
                    val levelGroup = fragment.viewModel.levelGroup
                    if (levelGroup != null) {
                        // maxLevel starts at 1, so groups that are all at level 1 or below still
                        // give a nextLevel of 2.
                        var maxLevel = 1L
                        for (group in levelGroup.levelList!!) {
                            if (group.level > maxLevel) {
                                maxLevel = group.level
                            }
                            for (sent in group.list!!) {
                                val statusId = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) +
                                        "-" + GAME.GAME_GRAMMAR + "-" + sent.sentenceId
                                val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(statusId)
                                if (status != null && status.correctCount >= 1L) {
                                    continue
                                }
                                GrammarSentRepository.record(sent.sentenceId, true, sent.level, true)
                            }
                        }
                        val currentLevel = GameUtil.getLevel(GAME.GAME_GRAMMAR)
                        val nextLevel = maxLevel + 1L
                        // The level is only raised, to one above the highest group level, and the
                        // new level is also saved under the key-language, GAME_GRAMMAR and
                        // ENTER-LEVEL key.
                        if (currentLevel < nextLevel) {
                            GameUtil.updateLevel(nextLevel, GAME.GAME_GRAMMAR)
                            val enterLevelKey = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) +
                                    "-" + GAME.GAME_GRAMMAR + "-ENTER-LEVEL"
                            MMKV.defaultMMKV().encode(enterLevelKey, nextLevel)
                        }
                    }
                }
            } else {
                finishView.findViewById<TextView>(R.id.tv_finish_title).text =
                        fragment.getString(R.string.detection) + " LV " + fragment.viewModel.gameLevel
                // The correct and wrong counts come from the sentenceBuffer marks set by
                // handleCorrect and removeOneLifeAndShow.
                val correctList = fragment.viewModel.sentenceBuffer.filter { it.finishSortIndex == 1L }
                finishView.findViewById<TextView>(R.id.tv_finish_correct_count).text = correctList.size.toString()
                val wrongList = fragment.viewModel.sentenceBuffer.filter { it.finishSortIndex == 0L }
                finishView.findViewById<TextView>(R.id.tv_finish_wrong_count).text = wrongList.size.toString()
                finishView.findViewById<TextView>(R.id.tv_finish_xp).text = "+" + fragment.viewModel.correctCount
                finishView.findViewById<TextView>(R.id.tv_finish_correct_count).setCompoundDrawablesWithIntrinsicBounds(
                        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) in arrayOf(1L, 2L))
                            R.drawable.ic_word_status_correct_jk
                        else
                            R.drawable.ic_game_finish_correct, 0, 0, 0)
                // A pass shows a prompt whose star tier follows answeredCount (0 or 1 gives five
                // stars, 2 gives four, 3 or more gives three) and whose index comes from
                // RndUtil.producePositive(1, 5). For example, 2 losses select a star_four_prompt_
                // string.
                if (isPassed) {
                    val promptIndex = RndUtil.producePositive(1, 5)
                    val lostCount = fragment.viewModel.answeredCount
                    val promptPrefix = if (lostCount != 0 && lostCount != 1) {
                        if (lostCount != 2) "star_three_prompt_" else "star_four_prompt_"
                    } else {
                        "star_five_prompt_"
                    }
                    val identifier = fragment.resources.getIdentifier(promptPrefix + promptIndex, "string",
                            fragment.requireActivity().packageName)
                    finishView.findViewById<TextView>(R.id.tv_title).text = fragment.getString(identifier)
                    finishView.findViewById<TextView>(R.id.tv_lost).visibility = View.GONE
                } else {
                    finishView.findViewById<TextView>(R.id.tv_title).text = fragment.getString(R.string.oops)
                    finishView.findViewById<TextView>(R.id.tv_lost).visibility = View.VISIBLE
                }
            }
            finishView.findViewById<Button>(R.id.btn_quit).setBackgroundResource(R.drawable.bg_game_grammar_finish_btn)
            finishView.findViewById<Button>(R.id.btn_keep_going).setBackgroundResource(R.drawable.bg_game_grammar_finish_btn)
            finishView.findViewById<Button>(R.id.btn_quit).setOnClickListener(FinishQuitClickListener(fragment, finishView))
            finishView.findViewById<Button>(R.id.btn_keep_going).setOnClickListener(NavigateBackOnClickListener)
            val recyclerView = finishView.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
            // The list shows every buffered sentence and uses the shared player to replay its
            // audio.
            recyclerView.adapter = GrammarListenGameFinishAdapter(R.layout.item_sentence_listen_finish_game_item,
                    fragment.viewModel.sentenceBuffer, fragment.player, R.drawable.ic_game_word_spell_audio)
            recyclerView.addItemDecoration(FinishItemDecoration(fragment))
            // The card is placed one root height below, added to the root, and then slid up into
            // place over 300 ms.
            finishView.visibility = View.INVISIBLE
            val rootParent = fragment.findViewCached(ResourceIds.root_parent) as ConstraintLayout
            finishView.translationY = rootParent.height.toFloat()
            rootParent.addView(finishView)
            finishView.visibility = View.VISIBLE
            finishView.animate().translationY(0f).setDuration(300L).start()
        }

        /**
         * Resets the round: lives and progress are set up as in onViewCreated, the counters are
         * cleared, the moves finishRound made are undone, and a sentence is loaded.
         */
        @JvmStatic
        fun restartGame(fragment: GrammarGameFragment) {
            if (fragment.viewModel.reviewMode) {
                (fragment.findViewCached(ResourceIds.game_life) as WordGameLife).init(4)
                (fragment.findViewCached(ResourceIds.progress_bar) as ProgressBar).visibility = View.VISIBLE
                (fragment.findViewCached(ResourceIds.progress_bar) as ProgressBar).max = fragment.viewModel.allWords().size
                (fragment.findViewCached(ResourceIds.progress_bar) as ProgressBar).progress = 0
                (fragment.findViewCached(ResourceIds.grammar_progress) as GrammarProgress).visibility = View.GONE
            } else {
                (fragment.findViewCached(ResourceIds.game_life) as WordGameLife).init(3)
                (fragment.findViewCached(ResourceIds.progress_bar) as ProgressBar).visibility = View.GONE
                (fragment.findViewCached(ResourceIds.grammar_progress) as GrammarProgress).visibility = View.VISIBLE
            }
            // Reset before the XP label below reads correctCount.
            fragment.viewModel.reset()
            val deerMusic = fragment.findViewCached(ResourceIds.iv_deer_music) as ImageView
            // Puts back the small music icon and hides it, undoing the success scene's move.
            deerMusic.setImageResource(R.drawable.ic_game_grammar_btm_music)
            deerMusic.translationY = 0f
            deerMusic.visibility = View.GONE
            val btmDeer = fragment.findViewCached(ResourceIds.iv_btm_deer) as ImageView
            // Brings back the animated deer background at 37 × 53 dp.
            btmDeer.setBackgroundResource(R.drawable.ic_game_grammar_deer_ls)
            btmDeer.layoutParams.width = DimenUtil.dpToPx(37, btmDeer.context).toInt()
            btmDeer.layoutParams.height = DimenUtil.dpToPx(53, btmDeer.context).toInt()
            AnimationUtil.startAnim(btmDeer.background)
            (fragment.findViewCached(ResourceIds.fl_body) as FrameLayout).translationY = 0f
            val xpView = fragment.findViewCached(ResourceIds.tv_xp) as TextView
            xpView.translationY = 0f
            xpView.text = "+" + fragment.viewModel.correctCount
            val grammarProgress = fragment.findViewCached(ResourceIds.grammar_progress) as GrammarProgress
            grammarProgress.translationY = 0f
            // The progress maximum of 6 matches the six-right-answer finish in setupGameUi.
            grammarProgress.setMax(6)
            val gameLife = fragment.findViewCached(ResourceIds.game_life) as WordGameLife
            gameLife.translationY = 0f
            gameLife.init()
            (fragment.findViewCached(ResourceIds.rl_finish_frame) as RelativeLayout).visibility = View.GONE
            val lineView = fragment.findViewCached(ResourceIds.view_line)!!
            lineView.alpha = 1f
            lineView.visibility = View.VISIBLE
            // Loads the first sentence of the new round, using the reset view-model state.
            fragment.setupGameUi()
        }
    }
}
