/*
 * Runs one timed verb round on Android, with tenses, options and progress read from an
 * activity-scoped VerbGameViewModel. nextQuestion shows each option as a choose or spell layout
 * and hands it a round callback. startTimer counts the clock down from roundLimit, and pauseTimer
 * saves the remaining seconds back into it. When time runs out or the options are used up,
 * finishGame flies the decorative bubbles into a grid. It then slides up a results panel with
 * progress, counts and the answered list.
 */
package com.ralnedex.lingoskill.ui

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.id.ResourceIds
import app.game.ui.BaseGameFragment
import app.game.ui.GameLayoutRunnable
import app.game.ui.JPVerbSettingClickListener
import app.game.ui.NavigateBackOnClickListener as KeepGoingClickListener3
import app.game.ui.PulseAnimStarter
import app.game.ui.VerbRoundCallback as VerbChooseCallback
import app.game.ui.VerbChooseGameView
import app.game.ui.FinishItemDecoration as VerbGameItemDecoration
import app.game.ui.VerbGameMenuClickListener
import app.game.ui.VerbGameView
import app.game.ui.VerbRoundCallback as VerbSpellCallback
import app.game.levels.VerbGameViewModel
import app.game.verb.view.ActionCallback
import app.verb.quiz.VerbProgress
import app.verb.quiz.VerbQuiz
import app.verb.quiz.getVerbProgress
import app.verb.quiz.KrVerbQuiz
import com.ralnedex.lingoskill.unity.DimenUtil
import androidx.navigation.Navigation
import com.afollestad.materialdialogs.MaterialDialog
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.ralnedex.lingoskill.ui.adapter.WordVerbGameFinishAdapter
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.RndUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.wasabeef.blurry.Blurry

/**
 * The round state lives in viewModel, which outlives this fragment because it comes from the
 * activity's ViewModelProvider, so a recreated view picks up the same counters.
 */
class VerbGameFragment : BaseGameFragment() {
    
    /**
     * Screen rectangles of the bubble layer's children. spawnBubble appends to this list and tests
     * new bubbles against it. The same list goes to each question view.
     */
    private val bubbleRects = ArrayList<Rect>()
    
    lateinit var viewModel: VerbGameViewModel
    
    /**
     * The view object for the question now on screen. onDestroyView only disposes its subscription
     * when it is a VerbGameView.
     */
    var gameView: ActionCallback? = null
    
    /**
     * BubbleFlyConsumer cancels every animator in this list before a bubble starts flying, so no
     * running animation fights the fly-in.
     */
    val animators = ArrayList<ObjectAnimator>()
    private lateinit var player: AudioPlayback
    /**
     * Holds whichever question layout is attached to rl_root at the moment. It is removed before
     * the next question is added, and again when the round finishes.
     */
    private var finishView: View? = null
    var flexboxLayout: FlexboxLayout? = null
    var pauseDialog: MaterialDialog? = null
    /**
     * Kept apart from the shared disposables so that startTimer and pauseTimer can stop just the
     * clock.
     */
    private var timerDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_word_verb_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewModel is read through the activity so it is shared with anything else scoped to that
        // activity.
        val mainActivity = getActivity() ?: throw Exception("Invalid Activity!")
        player = AudioPlayback(requireContext())
        viewModel = ViewModelProvider(mainActivity).get(
            VerbGameViewModel::class.java
        ) ?: throw Exception("Invalid Activity!")
        requireView().findViewById<ImageView>(ResourceIds.iv_quit).setOnClickListener(VerbGameMenuClickListener(this))
        requireView().findViewById<ImageView>(ResourceIds.iv_settings).setOnClickListener(
            JPVerbSettingClickListener(this)
        )
        // The settings icon is shown only when keyLanguage is stored as 1. A missing key reads as
        // -1, so the icon is hidden.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
            requireView().findViewById<ImageView>(ResourceIds.iv_settings).visibility = android.view.View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(ResourceIds.iv_settings).visibility = android.view.View.GONE
        }
        // Posting to rl_root delays GameLayoutRunnable until after the root has been laid out and
        // has real sizes.
        requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root).post(GameLayoutRunnable(this))
        requireView().findViewById<TextView>(ResourceIds.tv_loading_prompt).text =
            PhoneUtil.getLoadingArrayStr(requireContext()).random()
        requireView().findViewById<TextView>(ResourceIds.tv_xp).text = "+${viewModel.totalCount}"
    }

    /**
     * Moves one bubble so that its centre lands on the centre of a placeholder in the finish grid,
     * and resizes it to the placeholder's 65 dp.
     */
    class BubbleFlyConsumer(
        private val parentView: View,
        private val childView: View,
        private val gameFragment: VerbGameFragment
    ) : Consumer<Long> {
        override fun accept(aLong: Long) {
            // Every animator is stopped first, so the scale and translation below start from the
            // bubble's current state.
            for (animator in gameFragment.animators) {
                animator.cancel()
            }
            val location = IntArray(2)
            parentView.getLocationOnScreen(location)
            // Example: placeholder on screen at (100, 400), 130 px square, bubble at x=50 and 40
            // px wide. The bubble moves 100 + 65 − (50 + 20) = 95 px right, and scaleX becomes 130
            // / 40 = 3.25.
            childView.animate()
                .translationXBy(
                    (location[0] + parentView.width / 2 - (childView.x + childView.width / 2)).toFloat()
                )
                .translationYBy(
                    (location[1] + parentView.height / 2 - (childView.y + childView.height / 2)).toFloat()
                )
                .scaleX(DimenUtil.dpToPx(65, gameFragment.requireContext()) / childView.width)
                .scaleY(DimenUtil.dpToPx(65, gameFragment.requireContext()) / childView.height)
                .setDuration(1200)
                .setInterpolator(DecelerateInterpolator())
                .setStartDelay(RndUtil.producePositive(200, 600).toLong())
                .start()
        }
    }

    /**
     * Stops the clock and every subscription this fragment added, plus the spell view's own
     * subscription, and releases the audio player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timerDisposable?.dispose()
        disposables.dispose()
        (gameView as? VerbGameView)?.disposable?.dispose()
        player.destroy()
    }

    /**
     * Blurs the game screen, then builds the results panel and slides it up from below the root.
     */
    private fun addFinishResult() {
        Blurry.with(requireContext())
            .radius(15)
            .sampling(2)
            .onto(requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root))
        // The fraction comes from one of four progress sources, picked by keyLanguage, and is
        // turned into a whole percent. 0.75 gives 75. toInt truncates, so 0.999 gives 99, and only
        // a full 1.0 reaches the "finished" branch.
        var finishLevel = 0
        (if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
            VerbQuiz.getGroupProgress(viewModel.curVerbGroup)
        } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L) {
            KrVerbQuiz.getLevelProgress(viewModel.curVerbGroup)
        } else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 3L) {
            VerbProgress.getLevelProgress(requireContext(), viewModel.curVerbGroup)
        } else {
            getVerbProgress(viewModel.curVerbGroup)
        }).let {
            finishLevel = (it * 100).toInt()
        }
        val inflate = LayoutInflater.from(requireContext())
            .inflate(R.layout.include_word_verb_game_finish_list, requireView().findViewById(ResourceIds.rl_root), false)
        inflate.findViewById<TextView>(R.id.tv_finish_xp).text = "+${viewModel.totalCount}"
        // finishSortIndex 1 counts as correct and 0 as wrong. An answer with any other value is
        // counted in neither figure.
        inflate.findViewById<TextView>(R.id.tv_finish_correct_count).text =
            viewModel.answeredOptions.filter { it.word.finishSortIndex == 1L }.size.toString()
        inflate.findViewById<TextView>(R.id.tv_finish_wrong_count).text =
            viewModel.answeredOptions.filter { it.word.finishSortIndex == 0L }.size.toString()
        inflate.findViewById<LinearLayout>(R.id.ll_xp_level).visibility = android.view.View.VISIBLE
        // The correct-count icon depends on locateLanguage, which defaults to 3 when unset. Only
        // the stored values 1 and 2 pick the _jk drawable.
        inflate.findViewById<TextView>(R.id.tv_finish_correct_count)
            .setCompoundDrawablesWithIntrinsicBounds(
                if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) in arrayOf(1L, 2L)) R.drawable.ic_word_status_correct_jk else R.drawable.ic_game_finish_correct,
                0,
                0,
                0
            )
        // At 100 % a completion line replaces the title. Its wording is picked by keyLanguage, and
        // any value other than 1 or 2 gets the tense wording.
        if (finishLevel == 100) {
            when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                2L -> inflate.findViewById<TextView>(R.id.tv_pass_all).text =
                    getString(R.string.you_have_finish_current_irregular_conjugation)

                1L -> inflate.findViewById<TextView>(R.id.tv_pass_all).text =
                    getString(R.string.you_have_finish_current_form)

                else -> inflate.findViewById<TextView>(R.id.tv_pass_all).text =
                    getString(R.string.you_have_finish_current_tense)
            }
            inflate.findViewById<TextView>(R.id.tv_pass_all).visibility = android.view.View.VISIBLE
            inflate.findViewById<TextView>(R.id.tv_title).visibility = android.view.View.GONE
        } else {
            inflate.findViewById<TextView>(R.id.tv_pass_all).visibility = android.view.View.GONE
            inflate.findViewById<TextView>(R.id.tv_title).visibility = android.view.View.VISIBLE
            // The prompt name is built from a star prefix and a random index. For 2 wrong answers
            // and index 3 the name is star_four_prompt_3. Every prefix and index pair that can
            // come up must exist as a string resource, since getString fails on an identifier of
            // 0.
            val promptIndex = RndUtil.producePositive(1, 5)
            // The fewer wrong answers, the more stars the prompt praises
            val wrongCount = viewModel.answeredOptions.filter { it.word.finishSortIndex == 0L }.size
            val promptPrefix = when (wrongCount) {
                0, 1 -> "star_five_prompt_"
                2 -> "star_four_prompt_"
                else -> "star_three_prompt_"
            }
            val identifier = resources.getIdentifier(
                promptPrefix + promptIndex,
                "string",
                requireActivity().packageName
            )
            inflate.findViewById<TextView>(R.id.tv_title).text = getString(identifier)
        }
        inflate.findViewById<Button>(R.id.btn_keep_going).setBackgroundResource(R.drawable.bg_game_word_verb_finish_btn)
        inflate.findViewById<ProgressBar>(R.id.progress_bar).progress = finishLevel
        inflate.findViewById<Button>(R.id.btn_keep_going).setOnClickListener(KeepGoingClickListener3)
        inflate.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = WordVerbGameFinishAdapter(
                R.layout.item_word_verb_finish_game_item,
                viewModel.answeredOptions,
                viewModel.curVerbGroup,
                player
            )
            addItemDecoration(VerbGameItemDecoration(this@VerbGameFragment))
        }
        // The panel is added invisible and shifted down by the root's full height. The 300 ms
        // animation then slides it up into place.
        inflate.visibility = android.view.View.INVISIBLE
        inflate.translationY =
            requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root).height.toFloat()
        requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root).addView(inflate)
        inflate.visibility = android.view.View.VISIBLE
        inflate.animate()
            .translationY(0f)
            .setDuration(300).start()
    }

    /**
     * Adds one decorative bubble at a random spot in the lower part of the bubble layer, away from
     * the rectangles already recorded.
     */
    fun spawnBubble() {
        val childCount = requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).childCount
        // The current children are appended each call, and nothing here clears the list. Bubbles
        // added by earlier calls are therefore tested too, along with any option views in the
        // layer.
        for (i in 0 until childCount) {
            bubbleRects.add(Rect().also {
                requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble)
                    .getChildAt(i)
                    .getGlobalVisibleRect(it)
            })
        }
        val imageView = android.widget.ImageView(requireContext())
        requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).addView(imageView)
        // Opacity is picked between 0.40 and 0.85. Scale starts at 0, so the bubble is hidden
        // until PulseAnimStarter runs.
        imageView.alpha = RndUtil.producePositive(40, 85) / 100f
        imageView.scaleX = 0f
        imageView.scaleY = 0f
        imageView.setImageResource(R.drawable.ic_game_verb_option_bubble)
        var randomSize =
            RndUtil.producePositive(
                DimenUtil.dpToPx(30, requireContext()).toInt(),
                DimenUtil.dpToPx(40, requireContext()).toInt()
            )
        // x keeps the whole bubble inside the layer's width. y starts at 30 % of the layer's
        // height, so bubbles only appear in the lower 70 %.
        var x = RndUtil.producePositive(
            0,
            requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).width - randomSize
        ).toFloat()
        var y = RndUtil.producePositive(
            (requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).height * 0.3).toInt(),
            requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).height - randomSize
        ).toFloat()
        // Each rectangle is grown left and up by the bubble size, so testing only the bubble's
        // top-left corner finds any overlap. Example: rect (100, 200, 180, 260) and size 35 grow
        // to (65, 165, 180, 260). The corner (70, 170) falls inside, because the square 70–105
        // reaches into 100–180.
        var isExisted = false
        bubbleRects.forEach {
            if (Rect(
                    it.left - randomSize,
                    it.top - randomSize,
                    it.right,
                    it.bottom
                ).contains(x.toInt(), y.toInt())
            ) {
                isExisted = true
            }
        }
        // Pick new size and position until the bubble no longer overlaps an option
        while (isExisted) {
            randomSize =
                RndUtil.producePositive(
                    DimenUtil.dpToPx(30, requireContext()).toInt(),
                    DimenUtil.dpToPx(40, requireContext()).toInt()
                )
            x = RndUtil.producePositive(
                0,
                requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).width - randomSize
            ).toFloat()
            y = RndUtil.producePositive(
                (requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).height * 0.3).toInt(),
                requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).height - randomSize
            ).toFloat()
            isExisted = false
            bubbleRects.forEach {
                if (Rect(
                        it.left - randomSize,
                        it.top - randomSize,
                        it.right,
                        it.bottom
                    ).contains(x.toInt(), y.toInt())
                ) {
                    isExisted = true
                }
            }
        }
        imageView.x = x
        imageView.y = y
        // The layout params exist because addView gave the ImageView its parent's default params,
        // so the size can be set on them here.
        imageView.layoutParams.width = randomSize
        imageView.layoutParams.height = randomSize
        // Posting waits until the bubble has been attached and laid out before the pulse starts.
        imageView.post(PulseAnimStarter(imageView, this))
    }

    /**
     * Ends the round once. The isLoading flag turns later calls, from the clock or from a null
     * option, into no-ops.
     */
    private fun finishGame() {
        if (viewModel.isLoading.get()) return
        player.play(R.raw.game_verb_finish)
        pauseTimer()
        viewModel.isLoading.set(true)
        requireView().findViewById<android.widget.TextView>(ResourceIds.tv_last_time).visibility =
            android.view.View.GONE
        requireView().findViewById<android.widget.TextView>(ResourceIds.tv_tense_name).visibility =
            android.view.View.GONE
        requireView().findViewById<android.widget.FrameLayout>(ResourceIds.fl_top_banner).visibility =
            android.view.View.GONE
        // The grid is built only once per view. It gets one 65 dp placeholder for every child in
        // the bubble layer, and each child flies to the placeholder with the same index.
        if (flexboxLayout == null) {
            flexboxLayout = FlexboxLayout(requireContext())
            requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root).addView(flexboxLayout)
            flexboxLayout?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            flexboxLayout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            flexboxLayout?.flexWrap = FlexWrap.WRAP
            flexboxLayout?.justifyContent = JustifyContent.CENTER
            flexboxLayout?.setDividerDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_verb_spell_divider
                )
            )
            flexboxLayout?.showDividerVertical = FlexboxLayout.SHOW_DIVIDER_MIDDLE
            flexboxLayout?.showDividerHorizontal = FlexboxLayout.SHOW_DIVIDER_MIDDLE
            val childCount = requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).childCount
            (0 until childCount).forEach {
                val view = android.view.View(requireContext())
                flexboxLayout?.addView(view)
                view.layoutParams.width = DimenUtil.dpToPx(65, requireContext()).toInt()
                view.layoutParams.height = DimenUtil.dpToPx(65, requireContext()).toInt()
                val childView = requireView().findViewById<FrameLayout>(ResourceIds.fl_bubble).getChildAt(it)
                // The 300 ms delay lets the flexbox lay out its placeholders first, since
                // BubbleFlyConsumer reads their size and screen position.
                Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        BubbleFlyConsumer(
                            view,
                            childView,
                            this
                        )
                    ).addTo(disposables)
            }
        }
        // The last question layout is taken off the screen so the results can replace it.
        if (finishView != null) requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root)
            .removeView(finishView)
        // The 4000 ms wait covers the longest bubble flight of 300 + 600 + 1200 ms before the blur
        // and the panel appear.
        Observable.timer(4000, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                addFinishResult()
            }
            .addTo(disposables)
    }

    /**
     * Shows the next option, or ends the round when time is up or no option is left.
     */
    fun nextQuestion() {
        // hasLoaded marks the first question after loading. The clock starts here once, and the
        // flag is then cleared so later questions do not restart it.
        if (viewModel.hasLoaded.get()) {
            startTimer()
            viewModel.hasLoaded.set(false)
        }
        if (viewModel.answerLimit == 0) {
            finishGame()
            return
        }
        // If reading the tense name throws, the screen navigates up and stops. When view is null,
        // run is skipped and the method goes on.
        try {
            requireView().findViewById<android.widget.TextView>(ResourceIds.tv_tense_name).text =
                viewModel.curVerbGroup.tenseName
        } catch (e: Exception) {
            view?.run {
                Navigation.findNavController(this).navigateUp()
                return
            }
        }
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
            requireView().findViewById<android.widget.TextView>(ResourceIds.tv_tense_name).visibility =
                android.view.View.GONE
        }
        val ctx = requireContext()
        // The index moves before it is read, so the question shown is always the one after the
        // previous value.
        viewModel.currentIndex++
        viewModel.curVerbOption = MutableLiveData()
        // Options are reloaded when the list is empty or the index has run past its end. If the
        // index is still past the end after reloading, null is posted and the observer ends the
        // round.
        if (viewModel.allOptions.isEmpty()) {
            viewModel.loadAllOptions(ctx)
        } else {
            if (viewModel.currentIndex >= viewModel.allOptions.size) {
                viewModel.loadAllOptions(ctx)
            }
        }
        val liveOption = if (viewModel.currentIndex >= viewModel.allOptions.size) {
            viewModel.curVerbOption.apply {
                postValue(null)
            }
        } else {
            viewModel.allOptions[viewModel.currentIndex].apply {
                toString()
                // postValue delivers the option on the main thread later, so the layout is built
                // inside the observer rather than here.
                viewModel.curVerbOption.postValue(this)
            }
            viewModel.curVerbOption
        }
        liveOption.observe(
            viewLifecycleOwner,
            Observer { verbOption ->
                if (verbOption != null) {
                    if (finishView != null) {
                        requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root)
                            .removeView(finishView)
                    }
                    // Type 0 gets the choose layout and type 1 the spell layout. Any other type
                    // removes the old layout and adds nothing.
                    if (verbOption.type == 0L) {
                        finishView = LayoutInflater.from(requireContext())
                            .inflate(
                                R.layout.include_fragment_verb_game_choose,
                                requireView().findViewById(ResourceIds.rl_root),
                                false
                            )
                        finishView?.let {
                            requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root)
                                .addView(it)
                            // VerbChooseCallback and VerbSpellCallback are the same class,
                            // VerbRoundCallback, imported under two names. Both get this fragment
                            // and the option.
                            gameView = VerbChooseGameView(
                                it,
                                verbOption,
                                viewModel.hasLoaded,
                                bubbleRects,
                                VerbChooseCallback(
                                    this,
                                    verbOption
                                ),
                                player,
                                disposables,
                                viewModel.getCurrentAudioPath()
                            )
                        }
                    } else if (verbOption.type == 1L) {
                        finishView = LayoutInflater.from(requireContext())
                            .inflate(
                                R.layout.include_fragment_verb_game_spell,
                                requireView().findViewById(ResourceIds.rl_root),
                                false
                            )
                        finishView?.let {
                            requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root)
                                .addView(it)
                            // Unlike the choose view, this view is not handed the shared
                            // disposables. onDestroyView disposes its own subscription.
                            gameView = VerbGameView(
                                it,
                                verbOption,
                                viewModel.hasLoaded,
                                bubbleRects,
                                VerbSpellCallback(this, verbOption),
                                player,
                                viewModel.getCurrentAudioPath()
                            )
                        }
                    }
                } else {
                    finishGame()
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        // The game resumes only when no ll_resume overlay is in the root and the pause dialog is
        // not showing. Otherwise resuming is left to those.
        if (requireView().findViewById<ConstraintLayout>(ResourceIds.rl_root).findViewById<View>(R.id.ll_resume) == null && (pauseDialog == null || !pauseDialog!!.isShowing)) {
            resumeGame()
        }
    }

    override fun onStop() {
        super.onStop()
        // The flag lets resumeGame restart the clock after the fragment has been stopped.
        viewModel.isInitialized = true
        pauseTimer()
    }

    /**
     * Saves the remaining seconds into roundLimit so the next startTimer counts on from there. The
     * save only happens while the clock is running, since a null timerDisposable gives null, not
     * false.
     */
    fun pauseTimer() {
        requireView().findViewById<ImageView>(ResourceIds.iv_clock).setImageResource(R.drawable.ic_game_time_pause)
        if (timerDisposable?.isDisposed == false) {
            viewModel.roundLimit = viewModel.answerLimit.toLong()
            timerDisposable?.dispose()
        }
    }

    /**
     * The clock restarts only after a stop, with time left, with the download panel gone and with
     * no fresh load pending. A pending load starts the clock itself in nextQuestion.
     */
    override fun resumeGame() {
        if (viewModel.isInitialized &&
            viewModel.answerLimit != 0 &&
            requireView().findViewById<android.widget.LinearLayout>(ResourceIds.ll_download).visibility == android.view.View.GONE &&
            !viewModel.hasLoaded.get()
        ) {
            startTimer()
        }
        viewModel.isInitialized = false
        // isFinished marks a question answered while the game was paused, so the next question is
        // shown now.
        if (viewModel.isFinished.get()) {
            viewModel.isFinished.set(false)
            nextQuestion()
        }
    }

    /** The JP display dialog is closed: the clock goes on where it stopped. */
    fun onSettingDismissed() {
        resumeGame()
    }

    /** The menu restarted the round: the first question of the reloaded options comes up. */
    fun resetViews() {
        nextQuestion()
    }

    /**
     * Counts down once a second from roundLimit. Any running clock is disposed first, so two never
     * tick at once.
     */
    fun startTimer() {
        requireView().findViewById<android.widget.ImageView>(ResourceIds.iv_clock).setImageResource(
            R.drawable.ic_game_time
        )
        timerDisposable?.dispose()
        // take limits the ticks to roundLimit, so the stream completes when answerLimit reaches 0.
        // A roundLimit of 0 completes without a tick.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .take(
                viewModel.roundLimit
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Tick values start at 0, hence the −1. With roundLimit 90, the first tick gives
                // 89, shown as 1:29, and tick 89 gives 0.
                viewModel.answerLimit = (viewModel.roundLimit - it - 1).toInt()
                val minute = viewModel.answerLimit / 60
                val second = viewModel.answerLimit % 60
                // Seconds under 10 get a leading zero: 65 seconds shows as 1:05.
                if (second < 10) {
                    requireView().findViewById<android.widget.TextView>(ResourceIds.tv_time).text =
                        "$minute:0$second"
                } else {
                    requireView().findViewById<android.widget.TextView>(ResourceIds.tv_time).text =
                        "$minute:$second"
                }
                // During the last five seconds a separate large countdown shows the remaining
                // count.
                if (viewModel.answerLimit <= 5) {
                    requireView().findViewById<android.widget.TextView>(ResourceIds.tv_last_time).visibility =
                        android.view.View.VISIBLE
                    requireView().findViewById<android.widget.TextView>(ResourceIds.tv_last_time).text =
                        viewModel.answerLimit.toString()
                } else {
                    requireView().findViewById<android.widget.TextView>(ResourceIds.tv_last_time).visibility =
                        android.view.View.GONE
                }
                // A pending load at zero keeps the round going. Otherwise reaching zero ends it.
                if (viewModel.answerLimit == 0 && !viewModel.hasLoaded.get()) {
                    finishGame()
                }
            }
            .addTo(disposables)
    }
}
