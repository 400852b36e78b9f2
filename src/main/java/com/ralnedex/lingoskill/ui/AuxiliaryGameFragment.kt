/*
 * Runs a fill-in-the-gap sentence game: each round lays out a sentence with empty slots, the
 * player fills every slot from a set of option views, a correct answer animates the bread and
 * plate views, and a wrong one removes a life and reveals the right words. Control runs from
 * checkGameProgress, which picks the next GameAuxiliary and hands it through a fresh LiveData to
 * AuxiliaryRoundObserver. The observer builds the sentence and options, checkAnswer grades a full
 * set of slots and updates the counters, and finishGame saves level progress before showFinishView
 * or a level-up screen closes the session. All round state (index, word list, counters,
 * wordBuffer) lives in the activity-scoped AuxiliaryGameViewModel, so updateGameLayout can rebuild
 * the screen without losing it. The loading and reviewMode flags switch between a level group with
 * a plain progress bar and normal play with lives and a six-step progress.
 */
package com.ralnedex.lingoskill.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.SentenceStatusUpdater
import app.game.ui.AuxiliaryClickListener
import app.game.ui.AuxiliaryContinueClickListener
import app.game.ui.AuxiliaryDownloadRunnable
import app.game.ui.AuxiliaryFinishConsumer
import app.game.ui.FinishItemDecoration
import app.game.ui.AuxiliaryOptionClickListener
import app.game.ui.BaseGameFragment
import app.game.ui.NavigateUpClickListener
import app.game.ui.GameMenuClickListener
import app.game.levels.AuxiliaryGameViewModel
import com.ralnedex.lingoskill.unity.DimenUtil
import cn.lingodeer.plus.R

import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.`object`.GameAuxiliaryDao
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.AuxiliaryGameFinishAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.AuxiliaryProgress
import com.ralnedex.lingoskill.widget.game.AuxiliaryProgressFinish
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import jp.wasabeef.blurry.Blurry

class AuxiliaryGameFragment : BaseGameFragment() {

    /**
     * Option TextViews that AuxiliaryRoundObserver fills by index from the round's optionsList;
     * views past the end of that list are hidden, and checkAnswer hides them all once every slot
     * is filled.
     */
    val optionViews = ArrayList<TextView>()
    /**
     * Taken from the activity's ViewModelProviders scope in onViewCreated, so it outlives this
     * fragment's view and holds every counter and the word list across restarts.
     */
    lateinit var viewModel: AuxiliaryGameViewModel
    /**
     * Assigned in onViewCreated; as a lateinit property it must be set before onPause or onDestroy
     * runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var player: AudioPlayback

    /**
     * Releases this fragment's player after the base class has torn down; the level-up screen in
     * finishGame is given its own AudioPlayback, which this call does not touch.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.destroy()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    /**
     * Resets the screen for a new session and starts its first round. It repeats the
     * mode-dependent header setup from onViewCreated, brings back the scene views that finishGame
     * hid, hides the finish panel and clears the offsets that finishGame's slide animations left.
     * Only then does it ask the view model to refresh its words and call checkGameProgress.
     */
    fun updateGameLayout() {
        // In loading mode the plain progress bar counts rounds against the whole level group, e.g.
        // a group of 12 items gives max 12; checkAnswer later sets its progress to currentIndex +
        // 1, and the life view and six-step progress stay hidden.
        if (viewModel.loading) {
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).max = viewModel.currentLevelGroup!!.list.size
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
            requireView().findViewById<AuxiliaryProgress>(R.id.auxiliary_progress).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.iv_progress_btm).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_testout_bg_smalll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_test_out_pb_small).text = "0"
        } else {
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.VISIBLE
            // Normal play starts with a life count of three; checkGameProgress ends this mode on
            // the fourth wrong answer, counted separately in answeredCount.
            requireView().findViewById<WordGameLife>(R.id.game_life).init(3)
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            requireView().findViewById<AuxiliaryProgress>(R.id.auxiliary_progress).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.iv_progress_btm).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_testout_bg_smalll).visibility = View.GONE
        }

        // finishGame sets these scene views GONE, so a restart must show them again or the next
        // round would play with them missing.
        val views = arrayOf<View>(
            requireView().findViewById<ImageView>(R.id.iv_bread_machine),
            requireView().findViewById<ImageView>(R.id.iv_bread_floor),
            requireView().findViewById<ImageView>(R.id.iv_plate),
            requireView().findViewById<ImageView>(R.id.iv_deer_collection),
            requireView().findViewById<AuxiliaryProgress>(R.id.auxiliary_progress),
            requireView().findViewById<ImageView>(R.id.iv_bread_steam),
            requireView().findViewById<ImageView>(R.id.iv_progress_btm))
        views.forEach {
            it.visibility = View.VISIBLE
        }
        // Six matches the correct-answer count (skippedCount >= 6) at which checkGameProgress ends
        // normal play as a win.
        requireView().findViewById<AuxiliaryProgress>(R.id.auxiliary_progress).max = 6

        requireView().findViewById<ConstraintLayout>(R.id.const_finish_layout).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_btm).visibility = View.VISIBLE
        // finishGame slides these two views out with translationYBy, which adds to the current
        // offset; zeroing the translation puts them back where the layout placed them before the
        // next session.
        requireView().findViewById<TextView>(R.id.tv_trans).translationY = 0f
        requireView().findViewById<FrameLayout>(R.id.fl_top).translationY = 0f

        // refreshWords runs before checkGameProgress, which reads viewModel.words and currentIndex
        // to pick the first round.
        viewModel.refreshWords()
        checkGameProgress()
        // The XP label shows viewModel.correctCount as it stands after refreshWords.
        with(requireView().findViewById<TextView>(R.id.tv_xp)) {
            text = "+${viewModel.correctCount}"
        }
    }

    override fun pauseGame() {
        player.pause()
    }

    /**
     * Restarting rebuilds the whole session layout and serves the next round through
     * updateGameLayout.
     */
    override fun restartGame() = updateGameLayout()

    /**
     * Serves the next round without touching the layout.
     */
    fun refresh() {
        checkGameProgress()
    }

    /**
     * Decides whether the session is over or serves the next round. Outside loading mode, six
     * correct answers (skippedCount) win and four wrong ones (answeredCount) lose, with the win
     * checked first. Otherwise it advances currentIndex, makes sure a word list exists, picks the
     * word at that index and delivers it to a new AuxiliaryRoundObserver through a LiveData built
     * for this round. When no word is left, it delivers null instead.
     */
    fun checkGameProgress() {
        // Audio from the last round, such as the clip checkAnswer plays after a wrong answer, is
        // paused before anything else happens.
        player.pause()
        if (!viewModel.loading && viewModel.skippedCount >= 6) {
            finishGame(true, true)
        } else if (!viewModel.loading && viewModel.answeredCount >= 4) {
            finishGame(false, true)
        } else {
            // The index moves before the list is read, so the round shown is the one at the new
            // index; the same value later drives the progress bar in checkAnswer.
            viewModel.currentIndex++
            val curWordOptions = MutableLiveData<GameAuxiliary>()
            // The list is built only while words is null, from a source that depends on the mode.
            if (viewModel.words == null) {
                // Normal play lets the view model fill words itself; the words!! reads below
                // require that loadWords leaves a non-null list.
                if (viewModel.reviewMode.not() && !viewModel.loading) {
                    viewModel.loadWords()
                } else if (viewModel.reviewMode) {
                    val result = SentenceStatusUpdater.loadLevelWords(viewModel.levelId)
                    viewModel.hasMore = false
                    viewModel.words = result
                } else {
                    viewModel.currentLevelGroup?.run {
                        viewModel.words = list.map {
                            GameAuxiliary.loadFullObject(it)
                            it
                        }.toMutableList()
                    }
                }
            }
            // The labelled run block lets each exit path set the round value and leave early with
            // return@pickWord, while the observe call after it still runs.
            run pickWord@{
                // Past the end of the list, loading and review modes have nothing more to fetch,
                // so a null round is sent and the observer decides whether to finish.
                if (viewModel.currentIndex >= viewModel.words!!.size) {
                    if (viewModel.loading || viewModel.reviewMode) {
                        curWordOptions.value = null
                        return@pickWord
                    }
                    // In normal play another load is tried; if hasMore is true afterwards, this
                    // round still sends null, which makes the observer call finishGame without
                    // saving.
                    viewModel.loadWords()
                    if (viewModel.hasMore) {
                        curWordOptions.value = null
                        return@pickWord
                    }
                }

                // With hasMore false the bounds are checked again, so a round is served only if
                // loadWords extended the list past currentIndex; otherwise null is sent, and the
                // observer does nothing since neither hasMore nor reviewMode is set.
                if (viewModel.currentIndex >= viewModel.words!!.size) {
                    curWordOptions.value = null
                } else {
                    // The chosen word is also stored in viewModel.curWordOptions, which
                    // checkAnswer reads for its sentenceId and level when saving the result.
                    curWordOptions.value = viewModel.words!![viewModel.currentIndex]?.apply {
                        viewModel.curWordOptions = this
                    }

                    // wordBuffer collects each distinct word shown, so the finish list, the
                    // correct and wrong totals and the level-up screen see it once even if it
                    // comes round again; checkAnswer marks its finishSortIndex.
                    if (!viewModel.wordBuffer.contains(viewModel.words!![viewModel.currentIndex]!!)) {
                        viewModel.wordBuffer.add(viewModel.words!![viewModel.currentIndex]!!)
                    }
                }
            }

            // A LiveData that already holds a value delivers it to a new observer as soon as the
            // view lifecycle is at least STARTED, so each round's value reaches one
            // AuxiliaryRoundObserver once; the LiveData objects of earlier rounds are never set
            // again.
            curWordOptions.observe(viewLifecycleOwner, AuxiliaryRoundObserver(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_auxiliary_game, container, false)
    }

    /**
     * Builds the player, binds the shared view model and posts AuxiliaryDownloadRunnable to the
     * root view, so it runs later on the main thread rather than inside this call. It then sets up
     * the same mode-dependent header as updateGameLayout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        player = AudioPlayback(requireContext())
        // activity is null only when the fragment is detached; in that case the Elvis branch
        // throws instead of continuing with no view model.
        viewModel = activity?.run {
            ViewModelProviders.of(this).get(AuxiliaryGameViewModel::class.java)
        } ?: throw Exception("Invalid Activity!")

        requireView().findViewById<ConstraintLayout>(R.id.rl_root).post(AuxiliaryDownloadRunnable(this))

        requireView().findViewById<ImageView>(R.id.iv_quit).setOnClickListener(GameMenuClickListener(this))

        // Same header setup as the first half of updateGameLayout; the two copies have to be
        // changed together to keep the screen consistent across restarts.
        if (viewModel.loading) {
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_bar).max = viewModel.currentLevelGroup!!.list.size
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
            requireView().findViewById<AuxiliaryProgress>(R.id.auxiliary_progress).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.iv_progress_btm).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_testout_bg_smalll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_test_out_pb_small).text = "0"
        } else {
            requireView().findViewById<WordGameLife>(R.id.game_life).visibility = View.VISIBLE
            requireView().findViewById<WordGameLife>(R.id.game_life).init(3)
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            requireView().findViewById<AuxiliaryProgress>(R.id.auxiliary_progress).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.iv_progress_btm).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_testout_bg_smalll).visibility = View.GONE
        }

        with(requireView().findViewById<TextView>(R.id.tv_xp)) {
            text = "+${viewModel.correctCount}"
        }

    }

    /**
     * Sets the right margin that separates a sentence piece from the one after it in the flex row.
     * A gap is added unless the current piece is not a type-1 word (or is the "_____" placeholder)
     * and the next piece exists, is type 1 and is neither "_____" nor a single space. For example,
     * a type-0 piece followed by the type-1 word "cat" gets no gap, while any type-1 word, and the
     * last piece, does. Two keyLanguage values then drop the gap for particular tokens.
     */
    fun applyWordSpacing(setup: Int, fl: View, index: Int, it: Word?, words: MutableList<Word?>) {
        // Fresh WRAP_CONTENT params replace whatever the inflated layout set, so every margin
        // other than the right one ends up zero.
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val nextWordIndex = index + 1
        var rightMargin = 0
        // it and the next entry are dereferenced with !!, so a null word in stemList throws
        // NullPointerException here; the size check comes before words[nextWordIndex], so the last
        // piece never reads past the list.
        val needSetup = (it!!.wordType == 1 && it.word != "_____")
                || nextWordIndex >= words.size
                || words[nextWordIndex]!!.wordType != 1
                || words[nextWordIndex]!!.word == "_____"
                || words[nextWordIndex]!!.word == " "
        if (needSetup) {
            // The gap is setup dp converted to pixels; the observer passes 0 or 4 depending on
            // PhoneUtil.isAsianLan().
            val space = DimenUtil.dpToPx(setup, requireContext()).toInt()
            // When keyLanguage is 5, pieces containing an apostrophe, "-t-" and "-" get no gap, so
            // they join the next piece; when it is 4, "¿" and "¡" get none, so they sit against
            // the word that follows; every other language keeps the gap.
            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L) {
                if (!it.word.contains("'") && it.word != "-t-" && it.word != "-") {
                    rightMargin = space
                }
            } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 4L
                    || (it.word != "¿" && it.word != "¡")) {
                rightMargin = space
            }
        }
        params.rightMargin = rightMargin
        fl.layoutParams = params
    }

    /**
     * Marks the first unfilled slot, one whose tag is still null, as the current target with the
     * highlight colour and arch. Every other slot, filled or not, is reset to the other colour
     * with the arch hidden. So at most one slot is highlighted, and none once every slot is
     * filled; each entry is dereferenced with !!.
     */
    fun highlightEmptySlots(blankSlots: ArrayList<out View?>) {
        var hasHighlight = false
        blankSlots.forEach {
            if (it!!.tag == null && !hasHighlight) {
                it.findViewById<View>(R.id.view_btm_line).setBackgroundColor(Color.parseColor("#fff56d"))
                it.findViewById<View>(R.id.iv_btm_arch).visibility = View.VISIBLE
                hasHighlight = true
            } else {
                it.findViewById<View>(R.id.view_btm_line).setBackgroundColor(Color.parseColor("#ffffff"))
                it.findViewById<View>(R.id.iv_btm_arch).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Ends a session. With isSave set, it decides whether the stored level is complete, raises it
     * if so and writes the result to viewModel.hasMore. That flag then steers the rest of this
     * method and the delayed callback between a level-up screen and the finish view. The method
     * also picks the finish artwork, fills the finish progress and slides the play scene away.
     * After two seconds on the main thread, it shows the next screen.
     */
    fun finishGame(isWin: Boolean, isSave: Boolean) {
        // The player is stopped rather than paused, since the session is over and the success
        // sound below may start on it.
        player.stop()
        // checkGameProgress passes true on both its win and loss ends, while the observer's
        // end-of-words path passes false and keeps hasMore as it was. The status query matches
        // every row whose id starts with the language code, a dash, the game constant and a dash,
        // highest level first.
        if (isSave) {
            //Save game progress
            val existStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
                    .where(GameWordStatusDao.Properties.Id.like(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                            + '-' + GAME.GAME_AUXILIARY + "-%"))
                    .orderDesc(GameWordStatusDao.Properties.Level)
                    .list()
            // gameProgress is the stored level for this game; the words and the statuses are both
            // limited to it, and words drops entries whose levelName contains "testout", so those
            // need no status for the level to count.
            val gameProgress = GameUtil.getLevel(GAME.GAME_AUXILIARY)
            val words = GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.queryBuilder()
                    .where(GameAuxiliaryDao.Properties.Level.eq(gameProgress))
                    .list()
                    .filterNot { it.levelName.contains("testout") }
            val correctStatus = existStatus.filter { it.level == gameProgress }
            val lackProgress = correctStatus.filter { it.lastStatus <= 0 }
            // The level counts as complete only when there are at least as many statuses as
            // non-testout words at this level and none of them has lastStatus <= 0. For
            // example, 10 words with 10 statuses, one of which is 0, does not complete the level.
            val levelCompleted = correctStatus.size >= words.size && lackProgress.isEmpty()
            if (levelCompleted) {
                // The highest level in the auxiliary table, read from the first row of a one-row
                // query; the table must hold at least one row or the [0] index throws.
                val maxLevel = GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.queryBuilder()
                        .orderDesc(GameAuxiliaryDao.Properties.Level)
                        .limit(1)
                        .list()[0].level
                // The stored level may advance one past the highest existing level, e.g.
                // completing level 10 when 10 is the maximum stores 11.
                if (gameProgress <= maxLevel) {
                    GameUtil.updateLevel(gameProgress + 1, GAME.GAME_AUXILIARY)
                }
            }
            // A completed level later hides the finish progress and makes the delayed callback
            // show GameUtil.showLevelUp, except in loading or review mode.
            viewModel.hasMore = levelCompleted
        }

        // The artwork depends on both the outcome and hasMore. A loss without level-up shows the
        // failed image when there was at least one correct answer, and the empty one otherwise. A
        // win or a level-up plays the success sound and shows the success image.
        if (!isWin && !viewModel.hasMore) {
            if (viewModel.skippedCount > 0) {
                requireView().findViewById<ImageView>(R.id.iv_finish_deer).setImageResource(R.drawable.pic_auxiliary_game_finish_deer_failed)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_finish_deer).setImageResource(R.drawable.pic_auxiliary_game_finish_deer_empty)
            }
        } else {
            player.play(R.raw.game_auxiliary_finish_success)
            requireView().findViewById<ImageView>(R.id.iv_finish_deer).setImageResource(R.drawable.pic_auxiliary_game_finish_deer_success)
        }

        // This runs after the branch above and overrides it, so with no correct answers the empty
        // image shows even on a win that just played the success sound.
        if (viewModel.skippedCount <= 0) {
            requireView().findViewById<ImageView>(R.id.iv_finish_deer).setImageResource(R.drawable.pic_auxiliary_game_finish_deer_empty)
        }

        // The finish progress is hidden on level-up; loading mode swaps it for a large label
        // holding the correct-answer count; otherwise the regular progress is shown.
        if (viewModel.hasMore) {
            requireView().findViewById<AuxiliaryProgressFinish>(R.id.auxiliary_progress_finish).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_progress_finish_btm).visibility = View.GONE
        } else if (viewModel.loading) {
            requireView().findViewById<AuxiliaryProgressFinish>(R.id.auxiliary_progress_finish).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_progress_finish_btm).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_testout_bg_big).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_test_out_pb_big).text = "${viewModel.skippedCount}"
        } else {
            requireView().findViewById<AuxiliaryProgressFinish>(R.id.auxiliary_progress_finish).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_progress_finish_btm).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_testout_bg_big).visibility = View.GONE
        }
        // setCorrect is called once per correct answer, e.g. six times after six correct answers,
        // whichever of the branches above ran.
        for (y in 0 until viewModel.skippedCount) {
            requireView().findViewById<AuxiliaryProgressFinish>(R.id.auxiliary_progress_finish).setCorrect()
        }

        // The continue button that a wrong answer may have left visible is hidden along with the
        // bottom image while the finish layout appears.
        requireView().findViewById<ImageView>(R.id.iv_btm).visibility = View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.const_finish_layout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_continue).visibility = View.GONE

        // The finish layout rises by 360 dp over 600 ms, the longest of these slides.
        requireView().findViewById<ConstraintLayout>(R.id.const_finish_layout).animate()
                .translationYBy(DimenUtil.dpToPx(-360, requireContext()).toFloat())
                .setDuration(600)
                .start()
        // For tv_trans and fl_top the shift is -(y + height), and y already includes any
        // translation, so each ends with its bottom at the parent's top edge, out of view,
        // wherever it started.
        requireView().findViewById<TextView>(R.id.tv_trans).animate()
                .translationYBy(0 - requireView().findViewById<TextView>(R.id.tv_trans).y - requireView().findViewById<TextView>(R.id.tv_trans).height)
                .setDuration(300)
                .start()
        requireView().findViewById<FrameLayout>(R.id.fl_top).animate()
                .translationYBy(0 - requireView().findViewById<FrameLayout>(R.id.fl_top).y - requireView().findViewById<FrameLayout>(R.id.fl_top).height)
                .setDuration(300)
                .start()
        // The scene views are hidden; updateGameLayout lists the same set and shows them again.
        arrayOf(
            requireView().findViewById<ImageView>(R.id.iv_bread_machine),
            requireView().findViewById<ImageView>(R.id.iv_bread_floor),
            requireView().findViewById<ImageView>(R.id.iv_plate),
            requireView().findViewById<ImageView>(R.id.iv_deer_collection),
            requireView().findViewById<AuxiliaryProgress>(R.id.auxiliary_progress),
            requireView().findViewById<ImageView>(R.id.iv_bread_steam),
            requireView().findViewById<ImageView>(R.id.iv_progress_btm)
        ).forEach {
            it.visibility = View.GONE
        }


        // The 2000 ms delay is longer than every slide above, so they have ended before the next
        // screen appears; the timer counts on the computation scheduler and its callback runs on
        // the main thread, where views may be touched.
        val observable = Observable.timer(2000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(aLong: Long) {
                        // Loading mode always gets the finish view. Outside it, a completed level
                        // in normal play gets the level-up screen, with its own AudioPlayback and
                        // the wordBuffer as the answer list. Everything else gets the finish view
                        // with the isWin flag passed in.
                        if (viewModel.loading) {
                            showFinishView(isWin)
                        } else if (viewModel.hasMore && !viewModel.reviewMode) {
                            GameUtil.showLevelUp(requireView().findViewById<ConstraintLayout>(R.id.rl_root),
                                    requireContext(),
                                    GAME.GAME_AUXILIARY,
                                    viewModel.correctCount,
                                    1f,
                                    AudioPlayback(requireContext()),
                                    auxiliaryAnswer = viewModel.wordBuffer)
                        } else {
                            showFinishView(isWin)
                        }
                    }
                })
        // The subscription joins the inherited disposable, the same container the correct-answer
        // timer in checkAnswer uses.
        observable.addTo(disposable)
    }

    /**
     * Shows either the new-record screen or a blurred finish panel. A record is possible only in
     * review mode with a level group: the new correct rate averages, over the group's items, the
     * share of recent results containing "1", and it counts when it passes the band above the
     * group's stored correctRate. Otherwise the panel is built from the test-out or the list
     * layout and filled with counts and XP. It is then wired to its two buttons and the wordBuffer
     * list and slid up from the bottom of the root.
     */
    fun showFinishView(win: Boolean) {
        val isPerfectResult: Pair<Boolean, Float> = if (viewModel.reviewMode) {
            if (viewModel.currentLevelGroup != null) {
                // The per-item rates are summed and divided by the group size, e.g. items at 0.67,
                // 0 and 0.33 give 1.0 / 3, about 0.33; an empty group gives 0/0, which is NaN, and
                // every comparison below is then false.
                val correctRate = viewModel.currentLevelGroup!!.list.map {
                    // Status ids join the language code, the game constant and the item's
                    // sentenceId with dashes, matching the prefix finishGame queries.
                    val sentenceId = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + '-' + GAME.GAME_AUXILIARY + '-' + it.sentenceId
                    val statuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(sentenceId)
                    var currPerfect = 0f
                    // An item with no stored status, or with no non-empty entries, keeps a rate of
                    // 0; for lastThreeResult "1;0;1;" the empty tail is dropped and two of three
                    // entries contain "1", giving about 0.67.
                    statuses?.run {
                        val statusList = lastThreeResult.split(";").filter { it.isNotEmpty() }
                        if (statusList.isNotEmpty()) {
                            currPerfect = statusList.filter { it.contains("1", false) }.size.toFloat() / statusList.size
                        }
                    }
                    return@map currPerfect
                }.sum() / viewModel.currentLevelGroup!!.list.size
                // The stored rate picks the threshold: 0 needs any rate above 0, up to 0.4 needs
                // above 0.4, up to 0.84 needs above 0.84, and above 0.84 never counts. For
                // example, a stored 0.3 with a new 0.5 counts as a record, while a stored 0.5 with
                // a new 0.8 does not.
                when {
                    viewModel.currentLevelGroup!!.correctRate == 0f -> Pair(correctRate > 0f, correctRate)
                    viewModel.currentLevelGroup!!.correctRate <= 0.4f -> Pair(correctRate > 0.4f, correctRate)
                    viewModel.currentLevelGroup!!.correctRate <= 0.84f -> Pair(correctRate > 0.84f, correctRate)
                    else -> Pair(false, correctRate)
                }
            } else {
                Pair(false, 0f)
            }
        } else {
            // Outside review mode no result counts as a record.
            Pair(false, 0f)
        }
        if (isPerfectResult.first) {

            // The record screen receives the new rate, the XP total, the shared disposable and
            // player, and the wordBuffer as the answer list.
            GameUtil.showNewRecord(requireView().findViewById(R.id.rl_root), requireContext(), GAME.GAME_AUXILIARY,
                    viewModel.correctCount, isPerfectResult.second, disposable, player,
                    auxiliaryAnswer = viewModel.wordBuffer)
        } else {
            // NavigateUpClickListener is used as a single object instance and is attached to
            // btn_keep_going below.
            val click = NavigateUpClickListener
            // Blurry draws a blurred copy of the root's current content onto it; the panel is
            // added afterwards, so it is not part of that copy.
            Blurry.with(context)
                    .radius(15)
                    .sampling(2)
                    .onto(requireView().findViewById<ConstraintLayout>(R.id.rl_root))

            // Inflated with the root as parent so its layout params fit a ConstraintLayout, but
            // not attached until addView below.
            val finishView = if (viewModel.loading) {
                LayoutInflater.from(requireContext()).inflate(R.layout.include_auxiliary_game_finish_testout, requireView().findViewById<ConstraintLayout>(R.id.rl_root), false)
            } else {
                LayoutInflater.from(requireContext()).inflate(R.layout.include_word_listen_game_finish_list, requireView().findViewById<ConstraintLayout>(R.id.rl_root), false)
            }

            // Loading mode shows the correct share of the whole group as a truncated percentage,
            // e.g. 7 correct of 12 items is 58.33, shown as 58%; with an empty group and no
            // correct answers the division gives NaN, which toInt turns into 0.
            if (viewModel.loading) {
                val correctRate = (viewModel.skippedCount.toFloat() / viewModel.currentLevelGroup!!.list.size.toFloat() * 100).toInt()
                with(finishView.findViewById<TextView>(R.id.tv_correct_rate)) {
                    text = "${correctRate}%"
                }
                finishView.findViewById<TextView>(R.id.tv_xp).text = "+${viewModel.correctCount}"
                finishView.findViewById<TextView>(R.id.tv_correct_count).text = "+${viewModel.skippedCount}"
            } else {
                finishView.findViewById<TextView>(R.id.tv_finish_title).text = "${getString(R.string.auxiliary_game_title)} LV ${viewModel.levelId}"
                // The totals count wordBuffer entries by finishSortIndex, which checkAnswer sets
                // to 1 for a correct and 0 for a wrong answer; words shown but never graded stay
                // null and fall in neither total.
                finishView.findViewById<TextView>(R.id.tv_finish_correct_count).text = viewModel.wordBuffer.filter { it.finishSortIndex != null && it.finishSortIndex!!.toLong() == 1L }.size.toString()
                finishView.findViewById<TextView>(R.id.tv_finish_wrong_count).text = viewModel.wordBuffer.filter {
                    it.finishSortIndex != null && it.finishSortIndex!!.toLong() == 0L
                }.size.toString()
                finishView.findViewById<TextView>(R.id.tv_finish_xp).text = "+${viewModel.correctCount}"
                // locateLanguage values 1 and 2, with 3 as the default when unset, choose between
                // the two correct-count icons.
                finishView.findViewById<TextView>(R.id.tv_finish_correct_count).setCompoundDrawablesWithIntrinsicBounds(
                        if (arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)))
                            R.drawable.ic_word_status_correct_jk
                        else
                            R.drawable.ic_word_status_correct, 0, 0, 0)

                // The title string is looked up by name. answeredCount, the wrong-answer count,
                // picks the prefix (0 or 1 gives star_five_prompt_, 2 gives star_four_prompt_,
                // more gives star_three_prompt_), and RndUtil supplies the number. For example,
                // two wrong answers and a draw of 3 give "star_four_prompt_3". getIdentifier
                // returns 0 for a name that does not exist, and getString(0) then throws
                // Resources.NotFoundException.
                if (win) {
                    val randomNum = RndUtil.producePositive(1, 5)
                    val resId = resources.getIdentifier(
                        when (viewModel.answeredCount) {
                            0, 1 -> "star_five_prompt_"
                            2 -> "star_four_prompt_"
                            else -> "star_three_prompt_"
                        } + randomNum, "string", requireActivity().packageName)
                    finishView.findViewById<TextView>(R.id.tv_title).text = getString(resId)
                    finishView.findViewById<TextView>(R.id.tv_lost).visibility = View.GONE
                } else {
                    finishView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.oops)
                    finishView.findViewById<TextView>(R.id.tv_lost).visibility = View.VISIBLE
                }
            }
            // Both layouts must contain btn_quit, btn_keep_going and recycler_view, since they are
            // looked up whichever layout was inflated.
            finishView.findViewById<Button>(R.id.btn_quit).setBackgroundResource(R.drawable.bg_game_auxiliary_finish_btn)
            finishView.findViewById<Button>(R.id.btn_keep_going).setBackgroundResource(R.drawable.bg_game_auxiliary_finish_btn)
            // The quit button's listener receives the panel itself as well as this fragment.
            finishView.findViewById<Button>(R.id.btn_quit).setOnClickListener(AuxiliaryClickListener(this, finishView))
            finishView.findViewById<Button>(R.id.btn_keep_going).setOnClickListener(click)

            finishView.findViewById<RecyclerView>(R.id.recycler_view).run {
                this.layoutManager = LinearLayoutManager(context)
                // The list adapter shares the session's wordBuffer and the fragment's player.
                this.adapter = AuxiliaryGameFinishAdapter(R.layout.item_auxiliary_finish_game_item, viewModel.wordBuffer, player)
                addItemDecoration(FinishItemDecoration(this@AuxiliaryGameFragment))
            }

            // The panel is hidden and pushed down by the root's height before it is added, so it
            // never shows in its final place before the slide.
            finishView.visibility = View.INVISIBLE
            with(requireView().findViewById<ConstraintLayout>(R.id.rl_root)) {
                finishView.translationY = this.height.toFloat()
            }
            // Slide the finish panel up from the bottom of the root layout
            requireView().findViewById<ConstraintLayout>(R.id.rl_root).addView(finishView)
            finishView.visibility = View.VISIBLE
            finishView.animate()
                    .translationY(0f)
                    .setDuration(300)
                    .start()
        }
    }

    /**
     * Grades a round once every blank slot holds a choice. blankSlots and originSlots are paired
     * by index: the observer adds each empty slot to blanks and, in the same step, the hidden key
     * view holding the right Word to wordList. A filled slot's tag is the chosen option TextView,
     * compared with the key Word's zhuyin when keyLanguage is 1 and with its word otherwise. Any
     * mismatch fails the whole round.
     */
    fun checkAnswer(blankSlots: ArrayList<out View?>, originSlots: ArrayList<out View?>) {
        // A null tag marks a slot as still empty; if any slot is empty the call does nothing, so
        // calling it after each pick grades only once all slots are filled.
        var selected = true
        blankSlots.forEach {
            if (it!!.tag == null) {
                selected = false
            }
        }
        if (selected) {
            // The loading-mode bar shows the rounds reached, currentIndex + 1, so the round at
            // index 0 fills one step.
            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = viewModel.currentIndex + 1
            optionViews.forEach {
                it.visibility = View.GONE
            }
            var correct = true
            blankSlots.forEach {
                // blankSlots.indexOf finds the slot's own position, so the matching key view comes
                // from originSlots at that index; its tag is the Word the observer stored.
                val valueIndex = originSlots[blankSlots.indexOf(it)]
                val word = (originSlots[blankSlots.indexOf(it)]!!.tag as Word)
                val valueTextLang = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) word.zhuyin else word.word
                if ((it!!.tag as TextView).text.toString() != valueTextLang) {
                    it.findViewById<View>(R.id.view_red_line).visibility = View.VISIBLE
                    it.requestLayout()
                    // On a mismatch the slot gets its red line, and the key view, placed right
                    // after that slot in the flex row, is revealed by growing from zero width to
                    // full over 400 ms after a 300 ms delay.
                    valueIndex!!.scaleX = 0f
                    valueIndex.visibility = View.VISIBLE
                    valueIndex.animate().scaleX(1f).setStartDelay(300).setDuration(400).start()
                    correct = false
                }
            }
            // A correct round bumps correctCount, skippedCount and wrongCount, while a wrong one
            // resets wrongCount to 0 and bumps answeredCount. So skippedCount is the correct total
            // that checkGameProgress compares with 6, answeredCount is the wrong total compared
            // with 4, and wrongCount is the run of correct answers since the last miss.
            if (correct) {
                viewModel.correctCount++
                viewModel.skippedCount++
                viewModel.wrongCount++

                GameUtil.addXP(1L, GAME.GAME_AUXILIARY)
                // Loading mode records no sentence status; elsewhere curWordOptions and its level
                // must have been set by checkGameProgress, or the Elvis branches throw
                // NullPointerException with the message "curWordOptions".
                if (!viewModel.loading) {
                    SentenceStatusUpdater.updateStatus(viewModel.curWordOptions?.sentenceId
                            ?: throw NullPointerException("curWordOptions"), true, viewModel.curWordOptions?.level?.toLong()
                            ?: throw NullPointerException("curWordOptions"))
                }
                // Every wordBuffer entry with the current sentenceId is marked 1 for the finish
                // totals and list.
                viewModel.wordBuffer.forEach {
                    if (it.sentenceId == viewModel.curWordOptions?.sentenceId) {
                        it.finishSortIndex = 1L
                    }
                }
                with(requireView().findViewById<TextView>(R.id.tv_xp)) {
                    text = "+${viewModel.correctCount}"
                }
                // The reward animation is timed as one sequence. The bread slides right by its own
                // width in the first 200 ms, drops to the plate's height from 200 to 500 ms, and
                // travels with the plate from 500 to 1100 ms. It then shifts a further 20 dp right
                // and 8 dp down until 1400 ms, when the round timer fires.
                requireView().findViewById<FrameLayout>(R.id.fl_top).setBackgroundResource(R.drawable.bg_auxiliary_game_top_correct)
                requireView().findViewById<ImageView>(R.id.iv_bread_cover).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_bread).visibility = View.VISIBLE
                // Each start and end value is read from the current view sizes and positions, so
                // this relies on the views having been laid out.
                val moveBreadHead = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_bread), View.TRANSLATION_X, 0f, requireView().findViewById<ImageView>(R.id.iv_bread).width.toFloat())
                moveBreadHead.duration = 200
                moveBreadHead.start()
                requireView().findViewById<ImageView>(R.id.iv_bread).animate()
                        .translationYBy(requireView().findViewById<ImageView>(R.id.iv_plate).y - requireView().findViewById<ImageView>(R.id.iv_bread).y)
                        .setStartDelay(200)
                        .setDuration(300).start()
                // The bread's end X is its start offset (its width) plus the plate's travel (floor
                // width minus plate width), so the bread keeps its place relative to the moving
                // plate; e.g. floor 600, plate 200 and bread 80 give 80 to 480, while the plate
                // moves 400.
                val moveBread = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_bread), View.TRANSLATION_X,
                        requireView().findViewById<ImageView>(R.id.iv_bread).width.toFloat(), requireView().findViewById<ImageView>(R.id.iv_bread_floor).width.toFloat() - requireView().findViewById<ImageView>(R.id.iv_plate).width + requireView().findViewById<ImageView>(R.id.iv_bread).width)
                moveBread.startDelay = 500
                moveBread.duration = 600
                moveBread.start()

                // The final slide starts where moveBread and the drop end, at floor minus plate
                // plus bread width in X and at the plate-to-bread gap in Y, and adds 20 dp and 8
                // dp to them.
                val slideBreadHead = ObjectAnimator.ofPropertyValuesHolder(requireView().findViewById<ImageView>(R.id.iv_bread),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, requireView().findViewById<ImageView>(R.id.iv_bread_floor).width.toFloat() - requireView().findViewById<ImageView>(R.id.iv_plate).width + requireView().findViewById<ImageView>(R.id.iv_bread).width,
                                (requireView().findViewById<ImageView>(R.id.iv_bread_floor).width.toFloat() - requireView().findViewById<ImageView>(R.id.iv_plate).width + requireView().findViewById<ImageView>(R.id.iv_bread).width + DimenUtil.dpToPx(20, requireContext())).toFloat()),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, requireView().findViewById<ImageView>(R.id.iv_plate).y - requireView().findViewById<ImageView>(R.id.iv_bread).y, requireView().findViewById<ImageView>(R.id.iv_plate).y - requireView().findViewById<ImageView>(R.id.iv_bread).y + DimenUtil.dpToPx(8, requireContext())))

                slideBreadHead.setStartDelay(1100)
                slideBreadHead.duration = 300
                slideBreadHead.start()

                // The plate moves by floor width minus plate width in the same 500 to 1100 ms
                // window as moveBread, which uses that same distance.
                requireView().findViewById<ImageView>(R.id.iv_plate).animate()
                        .translationXBy(requireView().findViewById<ImageView>(R.id.iv_bread_floor).width.toFloat() - requireView().findViewById<ImageView>(R.id.iv_plate).width)
                        .setStartDelay(500)
                        .setDuration(600).start()

                // AuxiliaryFinishConsumer runs 1400 ms later on the main thread, when the last
                // slide has ended.
                val delayObservable = Observable.timer(1400, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AuxiliaryFinishConsumer(this))

                delayObservable.addTo(disposable)

            } else {
                // A wrong answer plays the sentence audio when the view model gives a non-empty
                // path.
                val audioPath = viewModel.getAudioPath()
                if (audioPath.isNotEmpty()) {
                    player.play(audioPath)
                }
                viewModel.wrongCount = 0
                viewModel.answeredCount++
                if (!viewModel.loading) {
                    SentenceStatusUpdater.updateStatus(viewModel.curWordOptions?.sentenceId
                            ?: throw NullPointerException("curWordOptions"), false, viewModel.curWordOptions?.level?.toLong()
                            ?: throw NullPointerException("curWordOptions"))
                }
                viewModel.wordBuffer.forEach {
                    if (it.sentenceId == viewModel.curWordOptions?.sentenceId) {
                        it.finishSortIndex = 0
                    }
                }
                // A wrong answer takes one from the life view and shows the animated continue
                // button, whose clicks go to AuxiliaryContinueClickListener; the observer hides
                // the button again when the next round arrives.
                requireView().findViewById<WordGameLife>(R.id.game_life).removeOneLife()
                requireView().findViewById<FrameLayout>(R.id.fl_top).setBackgroundResource(R.drawable.bg_auxiliary_game_top_wrong)
                requireView().findViewById<LinearLayout>(R.id.ll_continue).visibility = View.VISIBLE
                AnimationUtil.startAnimationDrawable(requireView().findViewById<ImageView>(R.id.iv_continue).background)
                requireView().findViewById<LinearLayout>(R.id.ll_continue).setOnClickListener(AuxiliaryContinueClickListener(this))
            }
        }
    }

    /**
     * Builds one round from a GameAuxiliary and reaches the fragment through the fragment
     * property. A non-null value clears the previous round's offsets and views, lays out the
     * sentence in the flex row and sets up the options. Null means no word was available, and the
     * session then ends only in loading mode or when hasMore or reviewMode is set.
     */
    inner class AuxiliaryRoundObserver(val fragment: AuxiliaryGameFragment) : Observer<GameAuxiliary?> {

        override fun onChanged(curWordOptions: GameAuxiliary?) {
            if (curWordOptions != null) {
                // The bread and plate carry offsets and visibility from the last correct-answer
                // animation, so they are put back at rest before the new round.
                fragment.requireView().findViewById<ImageView>(R.id.iv_bread).visibility = View.INVISIBLE
                fragment.requireView().findViewById<ImageView>(R.id.iv_bread).translationX = 0f
                fragment.requireView().findViewById<ImageView>(R.id.iv_bread).translationY = 0f
                fragment.requireView().findViewById<ImageView>(R.id.iv_bread).alpha = 1f

                fragment.requireView().findViewById<ImageView>(R.id.iv_plate).translationX = 0f
                fragment.requireView().findViewById<ImageView>(R.id.iv_plate).translationY = 0f

                fragment.requireView().findViewById<ImageView>(R.id.iv_bread_cover).visibility = View.INVISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_continue).visibility = View.GONE

                fragment.requireView().findViewById<FrameLayout>(R.id.fl_top).setBackgroundResource(R.drawable.bg_auxiliary_game_top_normal)

                // The flex row is rebuilt from scratch each round, and the blanks and wordList
                // built below belong to this round only.
                fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).removeAllViews()
                // The spacing passed to applyWordSpacing is 0 dp for Asian languages and 4 dp
                // otherwise; the same check shows the tv_top line above each piece.
                val setup = if (PhoneUtil.isAsianLan()) 0 else 4
                val wordList: ArrayList<View?> = ArrayList()
                val blanks: ArrayList<View?> = arrayListOf()
                // Pieces of wordType 2 are gaps and everything else is plain text; the piece's
                // index in stemList is passed to applyWordSpacing so it can look at the following
                // piece.
                for (i in 0 until curWordOptions.stemList.size) {
                    val it = curWordOptions.stemList[i]
                    if (it.wordType != 2) {
                        val fl = LayoutInflater.from(fragment.context).inflate(R.layout.item_word_framlayout, fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top), false)
                        (if (PhoneUtil.isAsianLan()) fl.findViewById<TextView>(R.id.tv_top).apply {
                            visibility = View.VISIBLE
                        } else fl.findViewById<TextView>(R.id.tv_top).apply {
                            visibility = View.GONE
                        }).also { tv_top ->
                            fl.findViewById<TextView>(R.id.tv_middle).apply { visibility = View.VISIBLE }.run {
                                // The top line gets the zhuyin only when it differs from the word,
                                // so a piece whose two forms match keeps the layout's own tv_top
                                // text.
                                if (it.zhuyin != it.word) {
                                    tv_top.text = it.zhuyin
                                }
                                text = it.word
                            }
                        }
                        // The plain piece's tag holds its Word.
                        fl.tag = it

                        fragment.applyWordSpacing(setup, fl, i, it, curWordOptions.stemList)

                        fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).addView(fl)
                    } else {
                        // A gap adds two views in a row: an empty slot, collected in blanks, and
                        // right after it a key view holding the right word, hidden and collected
                        // in wordList. Both lists grow together, so index i in one matches index i
                        // in the other, which checkAnswer depends on.
                        val fl = LayoutInflater.from(fragment.context).inflate(R.layout.item_word_framlayout_empty, fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top), false)
                        (if (PhoneUtil.isAsianLan()) fl.findViewById<TextView>(R.id.tv_top).apply {
                            visibility = View.VISIBLE
                        } else fl.findViewById<TextView>(R.id.tv_top).apply {
                            visibility = View.GONE
                        })

                        fragment.applyWordSpacing(setup, fl, i, it, curWordOptions.stemList)

                        fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).addView(fl)
                        // The empty slot's tag is left null, which highlightEmptySlots and
                        // checkAnswer read as unfilled.
                        blanks.add(fl)

                        val blank = LayoutInflater.from(fragment.context).inflate(R.layout.item_word_framlayout_key, fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top), false)
                        (if (PhoneUtil.isAsianLan()) blank.findViewById<TextView>(R.id.tv_top).apply {
                            visibility = View.VISIBLE
                        } else blank.findViewById<TextView>(R.id.tv_top).apply {
                            visibility = View.GONE
                        }).also { tv_top ->
                            blank.findViewById<TextView>(R.id.tv_middle).apply { visibility = View.VISIBLE }.run {
                                if (it.zhuyin != it.word) {
                                    tv_top.text = it.zhuyin
                                }
                                text = it.word
                            }
                        }
                        // The key view gets a fixed background colour and stays GONE until
                        // checkAnswer reveals it after a wrong answer; its tag is the Word that
                        // checkAnswer compares against.
                        blank.setBackgroundColor(Color.parseColor("#7FB14A"))
                        blank.visibility = View.GONE
                        blank.tag = it

                        fragment.requireView().findViewById<FlexboxLayout>(R.id.flex_top).addView(blank)
                        wordList.add(blank)
                    }
                }

                // No slot is filled yet, so this highlights the first one.
                fragment.highlightEmptySlots(blanks)

                fragment.requireView().findViewById<TextView>(R.id.tv_trans).text = curWordOptions.trans
                // Option view i shows optionsList[i]; with more views than options the extras are
                // hidden, and with fewer views the surplus options are never shown.
                fragment.optionViews.forEach {
                    val setIndex = fragment.optionViews.indexOf(it)
                    if (setIndex >= curWordOptions.optionsList.size) {
                        it.visibility = View.GONE
                    } else {
                        val curOption = curWordOptions.optionsList[setIndex]
                        it.visibility = View.VISIBLE
                        it.text = curOption
                        // Options longer than five characters get the large 98 dp ring and shorter
                        // ones the 60 dp ring, e.g. "apple" is small and "banana" large; text size
                        // is 14 in both.
                        if (curOption.length > 5) {
                            it.textSize = 14f
                            it.setBackgroundResource(R.drawable.bg_auxiliary_game_option_ring_big)
                            val layoutParams = it.layoutParams
                            layoutParams.width = DimenUtil.dpToPx(98, fragment.requireContext()).toInt()
                            layoutParams.height = DimenUtil.dpToPx(98, fragment.requireContext()).toInt()
                            it.layoutParams = layoutParams
                        } else {
                            it.textSize = 14f
                            it.setBackgroundResource(R.drawable.bg_auxiliary_game_option_ring)
                            val layoutParams = it.layoutParams
                            layoutParams.width = DimenUtil.dpToPx(60, fragment.requireContext()).toInt()
                            layoutParams.height = DimenUtil.dpToPx(60, fragment.requireContext()).toInt()
                            it.layoutParams = layoutParams
                        }
                        // Each listener receives this round's slots and key views, the option
                        // itself, this observer and the round.
                        it.setOnClickListener(AuxiliaryOptionClickListener(blanks, it, wordList, this@AuxiliaryRoundObserver, curWordOptions))
                    }
                }
            } else {
                // With no word left, loading mode always finishes as a win without saving;
                // otherwise it finishes only when more words exist or in review mode, and does
                // nothing when neither holds.
                val result = if (fragment.viewModel.loading) {
                    true
                } else {
                    fragment.viewModel.hasMore || fragment.viewModel.reviewMode
                }
                if (result) {
                    fragment.finishGame(true, false)
                }
            }
        }
    }
}
