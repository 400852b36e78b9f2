/*
 * Shows the word-choose game's level grid, a help popup with a tutorial, and a play button, and
 * routes a chosen level group to login, billing or the game's download screen. Level groups are
 * loaded off the main thread and reach the grid through the levelGroups LiveData of the
 * activity-scoped WordPracticeViewModel; each emission rebuilds the adapter, wires item clicks and
 * scrolls to the last entered level. The grid's click listener and the play button share the
 * companion functions: updatePlayButton relabels the button for a group, and navigateToGame
 * applies the gating checks and writes the chosen group's state into the view model before
 * navigating. The help popup is built lazily on the first help tap and discarded in onDestroyView.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.purchase.BillingStatusManager
import app.verb.quiz.GameDbHelper
import app.game.ui.IndexLevelRunnable
import app.game.ui.LevelItemChildClickListener
import app.game.levels.GameLevelLoader
import app.game.levels.LevelGroupListSubscriber
import app.game.levels.WordPracticeViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.ui.adapter.GameIndexLevelAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.blurry.Blurry
import kotlin.jvm.internal.Ref

class WordChooseGameIndexFragment : Fragment() {

    /**
     * Assigned in onViewCreated and read by the companion functions; being lateinit, any access
     * before onViewCreated throws.
     */
    lateinit var viewModel: WordPracticeViewModel

    override fun onDestroyView() {
        // The popup's dismiss listener and blur target hold the view being destroyed, so dropping
        // the popup makes the next view build a fresh one bound to itself.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    /**
     * Null until the first help tap. After that it is reused for every later tap on the same view.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Replaced on every levelGroups emission and null before the first one; the play button asks
     * it for the current group.
     */
    var levelAdapter: GameIndexLevelAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_word_choose_game_index_2, container, false)

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The close icon pops this screen off the back stack through the shared
        // CloseClickListener.
        requireView().findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(CloseClickListener)

        requireView().findViewById<ImageView>(R.id.iv_question)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The popup is built only once. Later taps skip straight to applying the blur
                    // and showing it again.
                    if (popupWindow == null) {
                        val popup = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        popup.setOnDismissListener(object : PopupWindow.OnDismissListener {
                            override fun onDismiss() {
                                // Removes the blur added before each show, whether the popup was
                                // closed by the start button, a tap on its content or the back
                                // key.
                                Blurry.delete(view as ViewGroup)
                            }
                        })

                        // Tutorial layout for the current course language, Japanese by default
                        val instructionId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        // An unset key reads as -1, falls to the else branch and gets the same
                        // layout as code 1. Each code picks the layout named for it.
                        when(instructionId) {
                            3L -> {
                                popup.contentView = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.fragment_word_choose_game_teach_en, null, false)
                            }
                            0L -> {
                                popup.contentView = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.fragment_word_choose_game_teach_cn, null, false)
                            }
                            1L -> {
                                popup.contentView = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.fragment_word_choose_game_teach_jp, null, false)
                            }
                            2L -> {
                                popup.contentView = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.fragment_word_choose_game_teach_kr, null, false)
                            }
                            5L -> {
                                popup.contentView = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.fragment_word_choose_game_teach_fr, null, false)
                            }
                            6L -> {
                                popup.contentView = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.fragment_word_choose_game_teach_de, null, false)
                            }
                            4L -> {
                                popup.contentView = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.fragment_word_choose_game_teach_es, null, false)
                            }
                            else -> {
                                popup.contentView = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.fragment_word_choose_game_teach_jp, null, false)
                            }
                        }
                        // Sample words shown as the two answer options of the tutorial
                        when(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                            // Each language branch loads two fixed vocabulary rows by id and shows
                            // their trans text as the options. For any unmatched code, including
                            // an unset key, nothing is written and the layout's own option text
                            // stays.
                            3L -> {
                                popup.contentView.findViewById<TextView>(R.id.tv_option_1).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(4L)
                                        .trans
                                popup.contentView.findViewById<TextView>(R.id.tv_option_2).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(11L)
                                        .trans
                            }
                            0L -> {
                                popup.contentView.findViewById<TextView>(R.id.tv_option_1).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(1300241L)
                                        .trans
                                popup.contentView.findViewById<TextView>(R.id.tv_option_2).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(1100078L)
                                        .trans
                            }
                            1L -> {
                                popup.contentView.findViewById<TextView>(R.id.tv_option_1).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(252L)
                                        .trans
                                popup.contentView.findViewById<TextView>(R.id.tv_option_2).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(924L)
                                        .trans
                            }
                            2L -> {
                                popup.contentView.findViewById<TextView>(R.id.tv_option_1).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(1784L)
                                        .trans
                                popup.contentView.findViewById<TextView>(R.id.tv_option_2).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(58L)
                                        .trans
                            }
                            5L -> {
                                popup.contentView.findViewById<TextView>(R.id.tv_option_1).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(48L)
                                        .trans
                                popup.contentView.findViewById<TextView>(R.id.tv_option_2).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(51L)
                                        .trans
                            }
                            6L -> {
                                popup.contentView.findViewById<TextView>(R.id.tv_option_1).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(410L)
                                        .trans
                                popup.contentView.findViewById<TextView>(R.id.tv_option_2).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(1014L)
                                        .trans
                            }
                            4L -> {
                                popup.contentView.findViewById<TextView>(R.id.tv_option_1).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(2068L)
                                        .trans
                                popup.contentView.findViewById<TextView>(R.id.tv_option_2).text =
                                    GameDbHelper.newInstance().daoSession.gameVocabularyDao
                                        .load(1709L)
                                        .trans
                            }
                            else -> {
                            }
                        }

                        // Both the start button and a tap anywhere on the full-screen content
                        // close the popup, since PopupButtonClickListener handles indices 0 and 1
                        // the same way.
                        popup.contentView.findViewById<Button>(R.id.btn_start).setOnClickListener(PopupButtonClickListener(0,
                            popup
                        ))
                        popup.contentView.setOnClickListener(PopupButtonClickListener(1,
                            popup
                        ))

                        // A focusable popup takes key events, so the back key dismisses it and the
                        // dismiss listener still removes the blur.
                        popup.isFocusable = true
                        // The hand image's background drawable is handed to
                        // AnimationUtil.startAnim once, when the popup is first built, not on
                        // every show.
                        val animationDrawable: Drawable = popup.contentView.findViewById<ImageView>(R.id.iv_hand).background
                        AnimationUtil.startAnim(animationDrawable)
                        popupWindow = popup
                    }
                    // The blur is applied before every show because the dismiss listener deletes
                    // it each time the popup closes.
                    Blurry.with(requireContext()).onto(view as ViewGroup)
                    popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
                }
            })

        // ViewModelProvider is keyed on the activity, so every fragment of that activity gets this
        // same WordPracticeViewModel. A fragment with no activity throws instead.
        viewModel = activity?.let {
            ViewModelProvider(it)
                .get(WordPracticeViewModel::class.java)
        } ?: throw IllegalArgumentException("Invalid activity!")

        // Creates the LiveData on first use so the observe call below has a target. A model kept
        // from an earlier view keeps its last list, and LiveData hands that list to the new
        // observer at once, before the reload finishes.
        if (viewModel.levelGroups == null) viewModel.levelGroups =
            MutableLiveData()

        // Passed to the adapter and the item click listener, and used inside the saved-level key.
        var gameType: Long = GAME.GAME_CHOOSE

        viewModel.run {
            // Mutable int holder starting at 0, given to GameLevelLoader together with the view
            // model.
            val gameIndex = Ref.IntRef().apply { element = 0 }
            // The loader runs on the IO scheduler and its result reaches LevelGroupListSubscriber
            // on the main thread; errors are only printed. The subscription is added to the view
            // model's disposables.
            Observable.fromCallable(GameLevelLoader(this, gameIndex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LevelGroupListSubscriber(this), Throwable::printStackTrace)
                .addTo(disposables)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
        // emission builds a new adapter and layout manager from a mutable copy of the list.
        viewModel.levelGroups.observe(viewLifecycleOwner, Observer<List<GameVocabularyLevelGroup>> {
            it.toMutableList().apply {
                levelAdapter = GameIndexLevelAdapter(
                    R.layout.item_game_index_grid_item,
                    this,
                    gameType
                )
                // Three level cells per row.
                val gridLayoutManager = GridLayoutManager(requireContext(), 3)
                requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
                    layoutManager = gridLayoutManager
                    adapter = levelAdapter
                }

                // A group responds to taps only when it is active or in review. The other lambdas
                // give its level, open its game and relabel the play button for the tapped group.
                levelAdapter?.setOnItemChildClickListener(
                    LevelItemChildClickListener(
                        this@WordChooseGameIndexFragment,
                        this,
                        gameType,
                        { group -> group.isActive || group.isReview },
                        { group -> group.level },
                        { group, v -> navigateToGame(this@WordChooseGameIndexFragment, group, v) },
                        { group -> updatePlayButton(this@WordChooseGameIndexFragment, group) }
                    )
                )
                // Posting defers IndexLevelRunnable to a later main-thread pass, after the adapter
                // and layout manager set here have been attached.
                requireView().findViewById<RecyclerView>(R.id.recycler_view)
                    .post(IndexLevelRunnable(this@WordChooseGameIndexFragment))
                // Scroll to the level the user last entered
                try {
                    // The key has the form code-gameType-ENTER-LEVEL, built from the language code
                    // that PhoneUtil returns for keyLanguage. With nothing saved, level 1 is used.
                    val lastLevel =
                        MMKV.defaultMMKV()
                            .decodeLong(
                                PhoneUtil.getKeyLanguageCode(
                                    MMKV.defaultMMKV()
                                        .decodeLong("keyLanguage", -1L)
                                ) +
                                        "-" +
                                        gameType
                                        + "-ENTER-LEVEL",
                                1L
                            )
                    // Only the first group at that level is used. If none matches, groups[0]
                    // throws, the catch prints it and no scroll happens.
                    val groups = filter { group ->
                        group.level == lastLevel
                    }
                    // Offset 0 puts the row holding that group at the top edge of the grid.
                    gridLayoutManager.scrollToPositionWithOffset(
                        indexOf(groups[0]), 0
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        val btn_play = requireView().findViewById<TextView>(R.id.btn_play)
        btn_play.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // With no adapter yet, or no current group, null goes through and navigateToGame
                // does nothing. The fragment's root view from onViewCreated is passed rather than
                // the clicked button.
                val gameLevelGroup = levelAdapter?.findCurrentGroup()
                navigateToGame(
                    this@WordChooseGameIndexFragment,
                    gameLevelGroup,
                    view
                )
            }
        })
    }

    companion object {

        /**
         * Level 0 shows the strengthen text. Review, test-out and normal groups show their own
         * level text only when the user is a member or the level is at most 1, and the unlock text
         * otherwise. Example: a non-member on normal level 3 sees unlock, while on level 1 they
         * see start_lv_s filled with 1.
         */
        fun updatePlayButton(fragment: WordChooseGameIndexFragment, t: GameVocabularyLevelGroup) {
            // Does nothing when the fragment has no view, as when a click callback arrives after
            // onDestroyView.
            if (fragment.view?.findViewById<TextView>(R.id.btn_play) != null) {

                if (t.level == 0L) {
                    fragment.requireView().findViewById<TextView>(R.id.btn_play)
                        .setText(fragment.getString(R.string.strengthen))
                }
                else {
                    if (t.isReview) {
                        if (BillingStatusManager.getInstance().isMember ||
                            t.level <= 1
                        ) {
                            fragment.requireView().findViewById<TextView>(
                                R.id.btn_play
                            ).setText(
                                String.format(
                                    fragment.getString(R.string.review_lv_s),
                                    t.level
                                )
                            )
                        }
                        else {
                            fragment.requireView().findViewById<TextView>(
                                R.id.btn_play
                            ).setText(
                                String.format(
                                    fragment.getString(R.string.unlock)
                                )
                            )

                        }
                    }
                    else {
                        if (t.isTestOut) {
                            if (BillingStatusManager.getInstance().isMember || t.level <= 1
                            ) {
                                // The displayed number is the level minus 1000, so level 1003
                                // shows 3. The gate above compares the raw level, so a non-member
                                // at 1003 sees unlock.
                                fragment.requireView().findViewById<TextView>(
                                    R.id.btn_play
                                ).setText(
                                    String.format(
                                        fragment.getString(R.string.testout_s),
                                        t.level - 1000L
                                    )
                                )
                            }
                            else {
                                fragment.requireView().findViewById<TextView>(
                                    R.id.btn_play
                                ).setText(
                                    String.format(
                                        fragment.getString(R.string.unlock)
                                    )
                                )
                            }
                        }
                        else {
                            if (BillingStatusManager.getInstance().isMember || t.level <= 1
                            ) {
                                fragment.requireView().findViewById<TextView>(
                                    R.id.btn_play
                                ).setText(
                                    String.format(
                                        fragment.getString(R.string.start_lv_s),
                                        t.level
                                    )
                                )
                            }
                            else {
                                fragment.requireView().findViewById<TextView>(
                                    R.id.btn_play
                                ).setText(
                                    String.format(
                                        fragment.getString(R.string.unlock)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Checks run in order: login, then billing, then the three kinds of group, and the first
         * match wins. A null group does nothing.
         */
        fun navigateToGame(
            fragment: WordChooseGameIndexFragment,
            gameLevelGroup: GameVocabularyLevelGroup?, view: View
        ) {
            if (gameLevelGroup != null) {
                // A missing accountType counts as unlogin_user. Only levels 2 to 999 need a login,
                // so level 1 and levels of 1000 or more skip this check.
                if (MMKV.defaultMMKV().decodeString(
                        "accountType",
                        "unlogin_user"
                    ) == "unlogin_user" && gameLevelGroup.level > 1 && gameLevelGroup.level < 1000L
                ) {
                    Navigation.findNavController(view)
                        .navigate(R.id.action_global_loginFragment, null as Bundle?)
                }
                else if (!BillingStatusManager.getInstance().isMember &&
                    gameLevelGroup.level > 1
                ) {
                    // Reached by logged-in non-members above level 1, and by non-members at levels
                    // of 1000 or more. For example, an unlogged non-member at level 1002 lands
                    // here rather than on login.
                    Navigation.findNavController(view)
                        .navigate(R.id.action_global_billingIntroFragment, null as Bundle?)
                }
                else if (!gameLevelGroup.isReview && gameLevelGroup.isTestOut) {
                    // A test-out group that is not in review stores curLevelGroup, with isFinished
                    // set true and isLoadingMore false. currentLevel keeps whatever value it
                    // already had.
                    val args = Bundle()
                    args.putLong("GAME", GAME.GAME_CHOOSE)
                    fragment.viewModel.isLoadingMore = false
                    fragment.viewModel.isFinished = true
                    fragment.viewModel.curLevelGroup = gameLevelGroup
                    // Every branch writes the view model before navigating, so any fragment
                    // sharing this activity-scoped model finds the new values already set.
                    Navigation.findNavController(view)
                        .navigate(
                            R.id.action_wordChooseGameIndexFragment_to_wordChooseGameDownloadFragment,
                            args
                        )
                }
                else if (gameLevelGroup.isReview) {
                    // A review group sets isLoadingMore true and isFinished false, and stores both
                    // currentLevel and curLevelGroup.
                    val args = Bundle()
                    args.putLong("GAME", GAME.GAME_CHOOSE)
                    fragment.viewModel.isLoadingMore = true
                    fragment.viewModel.isFinished = false
                    fragment.viewModel.currentLevel = gameLevelGroup.level
                    fragment.viewModel.curLevelGroup = gameLevelGroup
                    Navigation.findNavController(view)
                        .navigate(
                            R.id.action_wordChooseGameIndexFragment_to_wordChooseGameDownloadFragment,
                            args
                        )
                }
                else {
                    val args = Bundle()
                    args.putLong("GAME", GAME.GAME_CHOOSE)
                    // Review groups were handled above, so isReview is false here and
                    // isLoadingMore is stored as false. Only currentLevel is taken from the group.
                    fragment.viewModel.isLoadingMore = gameLevelGroup.isReview
                    fragment.viewModel.isFinished = false
                    fragment.viewModel.currentLevel = gameLevelGroup.level
                    Navigation.findNavController(view)
                        .navigate(
                            R.id.action_wordChooseGameIndexFragment_to_wordChooseGameDownloadFragment,
                            args
                        )
                }
            }
        }

    }
}
