/*
 * Runs one round of a sentence-choice game: each word shows a question sentence and three option
 * sentences, the player picks one, and the fragment animates the result and keeps round state in
 * an activity-scoped GameCTTwoViewModel. loadNextWord picks the next GameCTTwo and hands it
 * through a fresh LiveData to WordChangeObserver, which builds the views for that word. checkNow
 * judges a pick and starts fadeWrongOptions, whose delayed work goes to callbacks that are given
 * this fragment, as does animateCorrectOptions. endRound slides the play area away and starts
 * RxJava timers that end in TimerAction, which calls showFinishScreen or shows a level-up overlay.
 * Review mode and isFinished (a test-out run with lives and a progress bar) change how words are
 * loaded, recorded and scored, and resetViews restarts a round on the same view.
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnedex.lingoskill.unity.DimenUtil
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LevelStatusUpdater
import app.verb.quiz.LocalDataDatabase
import app.game.ui.BaseGameFragment
import app.game.ui.BrickSettingClickListener
import app.game.ui.CTTwoTimerConsumer
import app.game.ui.CorrectOptionTimerCallback
import app.game.ui.FinishItemDecoration
import app.game.ui.FinishQuitClickListener
import app.game.ui.GameMenuClickListener
import app.game.ui.NavigateBackOnClickListener
import app.game.ui.WrongOptionsTimerCallback
import app.game.levels.GameCTTwoViewModel
import com.afollestad.materialdialogs.MaterialDialog
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.GameCTTwoDao
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.ui.adapter.CTTwoGameFinishAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.blurry.Blurry
import java.util.concurrent.TimeUnit

class CTTwoGameFragment : BaseGameFragment() {
    /**
     * Compared with viewModel.wordIndex, the count of right answers, in loadNextWord: outside a
     * test-out the round ends once five answers have been right. The test-out limit of five
     * mistakes is a separate literal in WordChangeObserver and showFinishScreen.
     */
    private val maxMistakes = 5
    /**
     * Filled in onViewCreated in the order ll_option_1, ll_option_2, ll_option_3.
     * WordChangeObserver pairs entry i with optionSents[i], so each word needs at least three
     * option sentences, and each layout's tag then holds its Sentence for fadeWrongOptions and
     * animateCorrectOptions.
     */
    val optionLayouts = ArrayList<LinearLayout>()
    /**
     * Taken from the activity's ViewModelProvider, so round state outlives this fragment's view
     * and is shared with anything else using the same activity.
     */
    lateinit var viewModel: GameCTTwoViewModel
    lateinit var player: AudioPlayback
    var dialog: MaterialDialog? = null
    /**
     * Each of these getters looks the view up again through requireView, so they work only while
     * the fragment has a view and throw otherwise.
     */
    private val game_life get() = requireView().findViewById<WordGameLife>(R.id.game_life)
    private val iv_btm_car get() = requireView().findViewById<ImageView>(R.id.iv_btm_car)
    private val iv_btm_pb get() = requireView().findViewById<ImageView>(R.id.iv_btm_pb)
    private val iv_firework get() = requireView().findViewById<ImageView>(R.id.iv_firework)
    private val iv_quit get() = requireView().findViewById<ImageView>(R.id.iv_quit)
    private val iv_settings get() = requireView().findViewById<ImageView>(R.id.iv_settings)
    private val ll_continue get() = requireView().findViewById<LinearLayout>(R.id.ll_continue)
    private val ll_option_1 get() = requireView().findViewById<LinearLayout>(R.id.ll_option_1)
    private val ll_option_2 get() = requireView().findViewById<LinearLayout>(R.id.ll_option_2)
    private val ll_option_3 get() = requireView().findViewById<LinearLayout>(R.id.ll_option_3)
    private val ll_testout_count get() = requireView().findViewById<View>(R.id.ll_testout_count)
    private val ll_top get() = requireView().findViewById<LinearLayout>(R.id.ll_top)
    private val progress_bar get() = requireView().findViewById<ProgressBar>(R.id.progress_bar)
    private val rl_root get() = requireView().findViewById<ConstraintLayout>(R.id.rl_root)
    private val tv_finish_title get() = requireView().findViewById<TextView>(R.id.tv_finish_title)
    private val tv_trans get() = requireView().findViewById<TextView>(R.id.tv_trans)
    private val tv_trans_answer get() = requireView().findViewById<TextView>(R.id.tv_trans_answer)
    private val tv_xp get() = requireView().findViewById<TextView>(R.id.tv_xp)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (rl_root.findViewById<View>(R.id.ll_resume) == null) {
            dialog?.let {
                if (it.isShowing) return
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    fun pausePlayer() {
        player.pause()
    }

    fun loadNextWord() {
        player.pause()
        ll_continue.isEnabled = false
        // Outside a test-out, five right answers end the round with stars and a level check before
        // another word is taken; e.g. wordIndex 5 with isFinished false calls endRound(true,
        // true).
        if (viewModel.wordIndex == maxMistakes && !viewModel.isFinished) {
            endRound(true, true)
            return
        }

        // currentIndex moves before the list is read, so it points at the word about to be shown.
        viewModel.currentIndex++

        val liveData: MutableLiveData<GameCTTwo?> = MutableLiveData()
        // The list is filled on the first call: normal play asks the view model to load, review
        // mode takes what LevelStatusUpdater.byLevel returns for levelId and sets hasMore false,
        // and a test-out copies the current group's list.
        if (viewModel.words == null) {
            if (!viewModel.isReviewMode && !viewModel.isFinished) {
                viewModel.loadWords()
            } else if (viewModel.isReviewMode) {
                val words = LevelStatusUpdater.byLevel(viewModel.levelId)
                viewModel.hasMore = false
                viewModel.words = words.toMutableList()
            } else {
                val levelGroup = viewModel.currentGroup
                if (levelGroup != null) {
                    viewModel.words = ArrayList(levelGroup.list)
                }
            }
        }
        run loadWord@{
            // Past the end of the list, review and test-out runs publish null; normal play loads
            // another batch and publishes null when hasMore reports more to come, which
            // WordChangeObserver turns into endRound(true, false).
            if (viewModel.currentIndex >= viewModel.words!!.size) {
                if (viewModel.isFinished || viewModel.isReviewMode) {
                    liveData.value = null
                    return@loadWord
                } else {
                    viewModel.loadWords()
                    if (viewModel.hasMore) {
                        liveData.value = null
                        return@loadWord
                    }
                }
            }
            // Still past the end after a load, null is published; with hasMore false and neither
            // review nor test-out set, WordChangeObserver leaves the screen as it is.
            if (viewModel.currentIndex >= viewModel.words!!.size) {
                if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user") {
                    StringBuilder().append("Invalid state AuxiliaryGame ").append(MMKV.defaultMMKV().decodeString("uid", null)).toString()
                }
                liveData.value = null
            } else {
                // GameCTTwo.loadFullObject runs on the word before it is published. selectedWords
                // gets each word once, in first-shown order, and later feeds the finish list and
                // its counts.
                val word = viewModel.words!![viewModel.currentIndex]
                GameCTTwo.loadFullObject(word)
                liveData.value = word
                val curWord = liveData.value
                if (curWord != null) {
                    viewModel.currentWord = curWord
                }
                if (!viewModel.selectedWords.contains(word)) {
                    viewModel.selectedWords.add(word)
                }

                StringBuilder().append("getCurWord finish ").append(viewModel.currentWord!!.id).toString()
            }
        }
        // A new LiveData and observer are made on every call; the value is set before observing,
        // so the observer receives it once the view lifecycle is at least STARTED.
        liveData.observe(viewLifecycleOwner, WordChangeObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cttwo_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        optionLayouts.add(ll_option_1)
        optionLayouts.add(ll_option_2)
        optionLayouts.add(ll_option_3)

        player = AudioPlayback(requireContext())
        // A fragment not attached to an activity fails here with IllegalArgumentException.
        this.viewModel = activity?.let {
            ViewModelProvider(it).get(GameCTTwoViewModel::class.java)
        } ?: throw IllegalArgumentException("Invalid Activity!")
        iv_quit.setOnClickListener(GameMenuClickListener(this))
        iv_settings.setOnClickListener(BrickSettingClickListener(this))
        // The settings button shows only when the stored keyLanguage is 0 or 1; an absent key
        // reads as -1 and hides it.
        if (arrayOf(1L, 0L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))) {
            iv_settings.visibility = View.VISIBLE
        } else {
            iv_settings.visibility = View.GONE
        }
        // The first word loads from a posted task, after the rest of this method has set up the
        // screen.
        rl_root.post {
            loadNextWord()
        }
        // A test-out starts with four lives and a progress bar sized to getTestOutWords;
        // resetViews repeats this setup on a restart.
        if (viewModel.isFinished) {
            game_life.init(4)
            game_life.visibility = View.VISIBLE
            progress_bar.visibility = View.VISIBLE
            progress_bar.max = viewModel.getTestOutWords().size
            progress_bar.progress = 0
            ll_testout_count.visibility = View.VISIBLE
        } else {
            game_life.visibility = View.GONE
            progress_bar.visibility = View.GONE
            ll_testout_count.visibility = View.GONE
        }
        tv_xp.text = "+${viewModel.selectedIndex}"
    }

    /**
     * withStars picks the path: with stars, the car animation runs and TimerAction(1) fires after
     * 4000 ms; without, TimerAction(0) fires after 2000 ms. Both first hide the quit button, stop
     * sound and slide the play area off the top.
     */
    fun endRound(withStars: Boolean, checkLevelUp: Boolean) {
        iv_quit.visibility = View.INVISIBLE
        iv_quit.isEnabled = false
        player.stop()
        // The level counts as cleared when at least as many status rows for this key language and
        // game sit at the current level as it has GameCTTwo rows, and none of them has
        // correctCount of zero or less. Example: level 3 with 10 words and 10 such rows, all with
        // correctCount 1 or more, moves the level to 4 and sets hasMore true, which TimerAction
        // reads to show the level-up overlay.
        if (checkLevelUp) {
            val statusList = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
                    .where(GameWordStatusDao.Properties.Id.like(StringBuilder().apply {
                        append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                        append("-").append(GAME.GAME_CTTWO).append("-%")
                    }.toString()))
                    .orderDesc(GameWordStatusDao.Properties.Level)
                    .list()
            val levelName = GameUtil.getLevel(GAME.GAME_CTTWO)
            val levels = GameDbHelper.newInstance().daoSession.gameCTTwoDao.queryBuilder()
                    .where(GameCTTwoDao.Properties.LevelName.eq(levelName))
                    .list()
            val filteredList = statusList.filter { it.level != null && it.level == levelName }
            val status = filteredList.size >= levels.size && filteredList.filter { it.correctCount <= 0 }.isEmpty()

            if (status) {
                val lastLevel = GameDbHelper.newInstance().daoSession.gameCTTwoDao.queryBuilder()
                        .orderDesc(GameCTTwoDao.Properties.LevelName)
                        .limit(1)
                        .list()[0]
                // lastLevel holds the highest levelName in the table, so the stored level can rise
                // at most to one past it.
                if (levelName <= lastLevel.levelName) {
                    GameUtil.updateLevel(levelName + 1L, GAME.GAME_CTTWO)
                }
            }
            viewModel.hasMore = status
        }
        ll_continue.visibility = View.GONE

        // Each view moves up by its own y plus its height, which puts its bottom edge at the
        // parent's top; e.g. y 200 and height 80 give -280.
        val views = arrayOf(tv_trans, ll_top, tv_trans_answer)
        for (view in views) {
            view.animate()
                    .translationYBy(-view.y - view.height)
                    .setDuration(300)
                    .start()
        }

        // Options use their on-screen y instead, moving up by it plus their height.
        optionLayouts.forEach { view ->
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            view.animate()
                    .translationYBy((-location[1] - view.height).toFloat())
                    .setDuration(300)
                    .start()
        }
        // A lost round skips the car animation and goes to TimerAction after two seconds.
        if (!withStars) {
            Observable.timer(2000, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TimerAction(0, this, withStars))
                    .addTo(disposable)
            return
        }
        // The car moves so its bottom sits 16 dp above the root's bottom: delta = root height - 16
        // dp - car height - car y; with root 1800 px, 16 dp as 48 px, and a 120 px car at y 600,
        // it moves 1032 px. CTTwoTimerConsumer follows 700 ms later, about 1000 ms after endRound.
        Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    player.play(R.raw.ctone_game_finish)
                    iv_btm_car.animate()
                            .translationYBy(rl_root.height - DimenUtil.dpToPx(16, requireContext()) - iv_btm_car.height - iv_btm_car.y)
                            .scaleY(1f)
                            .scaleX(1f)
                            .setDuration(400)
                            .start()
                    Observable.timer(700, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CTTwoTimerConsumer(this))
                            .addTo(disposable)
                }.addTo(disposable)
        // TimerAction comes last, after the car move and CTTwoTimerConsumer have had their time.
        Observable.timer(4000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimerAction(1, this, withStars))
                .addTo(disposable)
    }


    /**
     * In review mode a beaten correct rate shows the new-record screen and returns. Otherwise the
     * root is blurred, the test-out or normal finish layout is inflated and filled, its buttons
     * and word list are wired, and it slides in from below.
     */
    fun showFinishScreen(withStars: Boolean) {
        if (viewModel.isReviewMode) {
            val levelGroup = viewModel.currentGroup
            // Whether the review beat the group's previous correct rate, and the new rate
            val rate = if (levelGroup != null) {
                // Each word's rate is its share of lastThreeResult entries beginning with "1";
                // words with no status or no entries add 0 but still count in the divisor.
                // Example: four words with "1;0;1", "1;1;1", no status and "0" give (0.667 + 1 + 0
                // + 0) / 4, about 0.417.
                var totalRate = 0f
                for (word in levelGroup.list) {
                    val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                            "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CTTWO}-${word.id}")
                    if (status != null) {
                        val results = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                        if (results.isNotEmpty()) {
                            var correct = 0L
                            for (result in results) {
                                if (result.startsWith("1")) {
                                    correct += 1L
                                }
                            }
                            totalRate += correct.toFloat() / results.size
                        }
                    }
                }
                val curRate = totalRate / levelGroup.list.size
                // The old rate sets the bar: 0 needs any progress, up to 0.4 needs above 0.4, up
                // to 0.84 needs above 0.84, and a higher old rate never makes a record. With the
                // 0.417 above and an old rate of 0.3, the record screen shows. An empty list gives
                // NaN, which passes no bar.
                when {
                    levelGroup.correctRate == 0f -> Pair(curRate > 0f, curRate)
                    levelGroup.correctRate <= 0.4f -> Pair(curRate > 0.4f, curRate)
                    levelGroup.correctRate <= 0.84f -> Pair(curRate > 0.84f, curRate)
                    else -> Pair(false, curRate)
                }
            } else {
                Pair(false, 0f)
            }
            // A new record replaces the whole finish overlay; nothing below runs.
            if (rate.first) {
                GameUtil.showNewRecord(rl_root, requireContext(), GAME.GAME_CTTWO, viewModel.selectedIndex, rate.second, disposable, player, ctTwoAnswer = viewModel.selectedWords)
                return
            }
        }
        Blurry.with(context).radius(15).sampling(2).onto(rl_root)

        // isFinished chooses the layout; each branch fills only its own views, while both layouts
        // must hold btn_quit, btn_keep_going and recycler_view.
        val finishView = if (!viewModel.isFinished) LayoutInflater.from(requireContext()).inflate(R.layout.include_word_listen_game_finish_list, rl_root, false)
        else LayoutInflater.from(requireContext()).inflate(R.layout.include_word_game_test_out_finish, rl_root, false)
        if (viewModel.isFinished) {
            // Five or more mistakes fail the test-out, the same limit WordChangeObserver uses to
            // end it.
            if (viewModel.sectionIndex >= 5) {
                finishView.findViewById<TextView>(R.id.tv_prompt).text = getString(R.string.test_out_not_finish_title)
                finishView.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_failed)
            } else {
                finishView.findViewById<TextView>(R.id.tv_prompt).text = getString(R.string.test_out_finish_title)
                finishView.findViewById<ImageView>(R.id.iv_prompt_icon).setImageResource(R.drawable.ic_test_out_passed)
                // A pass records every word in the group's levels as correct unless its status
                // already has a correct answer, then raises the game level to one past the group's
                // highest level if it is lower. Example: levels 2, 3 and 4 set the level and the
                // stored ENTER-LEVEL value to 5. maxLevel starts at 1, so the target is never
                // below 2.
                viewModel.currentGroup?.let { group ->
                    var maxLevel = 1L
                    group.levelList.forEach { lg ->
                        if (lg.level > maxLevel) {
                            maxLevel = lg.level
                        }
                        for (word in lg.list) {
                            val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                                    "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CTTWO}-${word.id}")
                            if (status != null && status.correctCount >= 1) {
                                continue
                            }
                            LevelStatusUpdater.record(word.id, true, word.levelName, true)
                        }
                    }
                    val level = GameUtil.getLevel(GAME.GAME_CTTWO)
                    if (level < maxLevel + 1) {
                        GameUtil.updateLevel(maxLevel + 1, GAME.GAME_CTTWO)
                        MMKV.defaultMMKV().encode(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + GAME.GAME_CTTWO + "-ENTER-LEVEL", maxLevel + 1)
                    }
                }
            }
        } else {
            finishView.findViewById<TextView>(R.id.tv_finish_title).text = StringBuilder().append(getString(R.string.cttwo_game_title)).append(" LV ").append(viewModel.levelId).toString()
            // Counts come from finishSortIndex as set in checkNow: 1 for right, 0 for wrong.
            finishView.findViewById<TextView>(R.id.tv_finish_correct_count).text = viewModel.selectedWords.filter { it.finishSortIndex == 1L }.size.toString()
            finishView.findViewById<TextView>(R.id.tv_finish_wrong_count).text = viewModel.selectedWords.filter { it.finishSortIndex == 0L }.size.toString()
            finishView.findViewById<TextView>(R.id.tv_finish_xp).text = "+${viewModel.selectedIndex}"

            // The correct-count icon uses a different drawable when locateLanguage is 1 or 2; the
            // default of 3 picks the general one.
            finishView.findViewById<TextView>(R.id.tv_finish_correct_count).setCompoundDrawablesWithIntrinsicBounds(if (
                                    arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L))) {
                                R.drawable.ic_word_status_correct_jk
                            } else {
                                R.drawable.ic_game_finish_correct
                            },
                            0, 0, 0)

            if (withStars) {
                // The prompt family depends on mistakes: 0 or 1 gives five-star, 2 four-star, more
                // three-star; the string is found by name, e.g. sectionIndex 2 and index 3 read
                // star_four_prompt_3.
                val index = RndUtil.producePositive(1, 5)
                val string1 = when (viewModel.sectionIndex) {
                    0, 1 -> "star_five_prompt_"
                    2 -> "star_four_prompt_"
                    else -> "star_three_prompt_"
                }
                val resId = resources.getIdentifier("$string1$index", "string", requireActivity().packageName)
                finishView.findViewById<TextView>(R.id.tv_title).text = getString(resId)
                finishView.findViewById<TextView>(R.id.tv_lost).visibility = View.GONE
            } else {
                finishView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.oops)
                finishView.findViewById<TextView>(R.id.tv_lost).visibility = View.VISIBLE
            }
        }
        finishView.findViewById<Button>(R.id.btn_quit).setBackgroundResource(R.drawable.bg_cttwo_game_finish_btn)
        finishView.findViewById<Button>(R.id.btn_keep_going).setBackgroundResource(R.drawable.bg_cttwo_game_finish_btn)
        finishView.findViewById<Button>(R.id.btn_quit).setOnClickListener(FinishQuitClickListener(this, finishView))
        finishView.findViewById<Button>(R.id.btn_keep_going).setOnClickListener(NavigateBackOnClickListener)

        // The list shows every word in selectedWords and plays audio through the fragment's
        // player.
        val recyclerView = finishView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = CTTwoGameFinishAdapter(R.layout.item_ctone_game_finish_item, viewModel.selectedWords, player)
        recyclerView.addItemDecoration(FinishItemDecoration(this))

        // The overlay is placed one root height below before it is shown, then slides up to 0 over
        // 300 ms.
        finishView.visibility = View.INVISIBLE
        finishView.translationY = rl_root.height.toFloat()
        rl_root.addView(finishView)
        finishView.visibility = View.VISIBLE
        finishView.animate().translationY(0f)
                .setDuration(300)
                .start()
    }

    /**
     * Judges the tapped option: a right answer moves the car on (wordIndex) and earns 1 XP
     * (selectedIndex), a wrong one counts as a mistake (sectionIndex) and costs a life in a
     * test-out. The answer is recorded, except in a test-out, which records on passing.
     */
    fun checkNow(isCorrect: Boolean) {
        val word = viewModel.currentWord!!
        if (!viewModel.isFinished) {
            LevelStatusUpdater.record(word.id, isCorrect, word.levelName, viewModel.isReviewMode)
        }
        // finishSortIndex doubles as the right/wrong mark read by the finish screen counts.
        word.finishSortIndex = if (isCorrect) 1L else 0L
        if (isCorrect) {
            viewModel.wordIndex++
            viewModel.selectedIndex++
            GameUtil.addXP(1L, GAME.GAME_CTTWO)
            tv_xp.text = "+${viewModel.selectedIndex}"
            ll_top.setBackgroundResource(R.drawable.bg_cttwo_game_top_correct)
        } else {
            viewModel.sectionIndex++
            ll_top.setBackgroundResource(R.drawable.bg_cttwo_game_top_wrong)
            // Only a test-out loses lives; the life widget starts at four.
            if (viewModel.isFinished) game_life.removeOneLife()
        }
        // In a test-out the bar advances on every answer, right or wrong, toward
        // getTestOutWords().size.
        if (viewModel.isFinished) progress_bar.progress += 1
        fadeWrongOptions(isCorrect)
    }

    /**
     * The base class pause and restart hooks map to pausing sound and to resetViews.
     */
    override fun pauseGame() = pausePlayer()

    override fun restartGame() = resetViews()

    /**
     * Shows the question translation and fades each option whose Sentence is not the answer over
     * 300 ms; WrongOptionsTimerCallback gets the result 400 ms later, after the fade ends. The
     * tags must already hold Sentence objects, as WordChangeObserver sets them per word.
     */
    fun fadeWrongOptions(isCorrect: Boolean) {
        tv_trans.visibility = View.VISIBLE
        optionLayouts.forEach {
            if (!(it.tag as Sentence).isAnswer()) {
                it.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .start()
            }
        }
        Observable.timer(400, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WrongOptionsTimerCallback(this, isCorrect)).addTo(disposable)
    }

    /**
     * Moves each answer option so its top meets the bottom of ll_top, in screen coordinates:
     * ll_top at 100 px with height 300 and the option at 900 give -500. CorrectOptionTimerCallback
     * receives that option when the 600 ms move ends.
     */
    fun animateCorrectOptions() {
        optionLayouts.forEach {
            if ((it.tag as Sentence).isAnswer()) {
                val optionsLoc = IntArray(2)
                it.getLocationOnScreen(optionsLoc)
                val topLoc = IntArray(2)
                ll_top.getLocationOnScreen(topLoc)

                it.animate()
                        .translationYBy((topLoc[1] + ll_top.height - optionsLoc[1]).toFloat())
                        .setDuration(600)
                        .start()

                Observable.timer(600, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CorrectOptionTimerCallback(this, it))
                        .addTo(disposable)
            }
        }
    }

    /**
     * Restarts a round in place: restores the quit button, progress image and the views endRound
     * slid away, hides firework and finish title, repeats the test-out setup from onViewCreated,
     * has the view model refresh its words and loads the first word.
     */
    fun resetViews() {
        iv_quit.visibility = View.VISIBLE
        iv_quit.isEnabled = true
        iv_btm_pb.setImageResource(R.drawable.ic_cttwo_game_pb_0)
        arrayOf<View>(iv_firework, tv_finish_title).forEach { it.visibility = View.GONE }
        arrayOf<View>(tv_trans, ll_top, tv_trans_answer).forEach { it.translationY = 0f }
        if (viewModel.isFinished) {
            game_life.init(4)
            game_life.visibility = View.VISIBLE
            progress_bar.visibility = View.VISIBLE
            progress_bar.max = viewModel.getTestOutWords().size
            progress_bar.progress = 0
            ll_testout_count.visibility = View.VISIBLE
        } else {
            game_life.visibility = View.GONE
            progress_bar.visibility = View.GONE
            ll_testout_count.visibility = View.GONE
        }
        player.stop()
        viewModel.refreshWords()
        tv_xp.text = "+${viewModel.selectedIndex}"
        loadNextWord()
    }
}
