/*
 * Shows the phrase game's levels as a three-column grid and routes the chosen level to the game's
 * download screen. On each view creation, level groups are loaded on an IO thread and handed to
 * the activity-scoped PhraseGameViewModel's LiveData. The observer rebuilds the adapter, the item
 * click handling and the play button label from every emitted list. Grid taps and the play button
 * both go through navigateToLevel. navigateToLevel checks login and membership first, then writes
 * the mode flags and chosen group into the shared view model that later screens read. A help
 * button opens a full-screen tutorial popup over a blurred copy of the screen.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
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
import app.game.ui.LevelItemChildClickListener
import app.game.ui.ScrollToLevelRunnable
import app.game.levels.LevelGroupLiveDataSubscriber
import app.game.levels.LevelGroupLoader
import app.game.levels.PhraseGameViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GamePhraseLevelGroup
import com.ralnedex.lingoskill.ui.adapter.GamePhraseLevelAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.blurry.Blurry

class BrickGameIndexFragment : Fragment() {
    /**
     * Assigned in onViewCreated and read by navigateToLevel, so navigating before the view is
     * created would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PhraseGameViewModel
    /**
     * Replaced on every LiveData emission and null until the first one. A play tap before then
     * passes null to navigateToLevel, which then does nothing.
     */
    private var adapter: GamePhraseLevelAdapter? = null
    /**
     * Built on first use and dismissed and cleared in onDestroyView. Clearing it means the next
     * view builds a popup whose dismiss listener refers to that view's root.
     */
    private var popupWindow: PopupWindow? = null

    companion object {
        /**
         * The checks run in a fixed order: login, then membership, then test-out, then review,
         * then a normal start. Level 1 passes both gates for any user, and a null group does
         * nothing.
         */
        fun navigateToLevel(fragment: BrickGameIndexFragment, levelGroup: GamePhraseLevelGroup?, view: View) {
            levelGroup?.let {
                // A guest at level 5 goes to login. A guest at level 1005 skips this gate but
                // still meets the membership check below if not a member.
                if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && it.level > 1L && it.level < 1000L) {
                    Navigation.findNavController(view).navigate(R.id.action_global_loginFragment)
                }
                else if (!BillingStatusManager.getInstance().isMember && it.level > 1L) {
                    Navigation.findNavController(view).navigate(R.id.action_global_billingIntroFragment)
                }
                else if (!it.isReview && it.isTestOut) {
                    val bundle = Bundle().apply {
                        this.putLong("GAME", GAME.GAME_PHRASE)
                    }
                    // currentMode is left untouched on this path, so it keeps whatever an earlier
                    // selection stored.
                    fragment.viewModel.apply {
                        this.isPracticeMode = false
                        this.isTestOut = true
                        this.currentLevelGroup = it
                    }
                    Navigation.findNavController(view).navigate(R.id.action_brickGameIndexFragment_to_brickGameDownloadFragment, bundle)
                }
                else if (it.isReview) {
                    val bundle = Bundle().apply {
                        putLong("GAME", GAME.GAME_PHRASE)
                    }
                    fragment.viewModel.apply {
                        this.isPracticeMode = true
                        this.isTestOut = false
                        this.currentMode = it.level
                        this.currentLevelGroup = it
                    }
                    Navigation.findNavController(view).navigate(R.id.action_brickGameIndexFragment_to_brickGameDownloadFragment, bundle)
                }
                else {
                    val bundle = Bundle().apply {
                        this.putLong("GAME", GAME.GAME_PHRASE)
                    }
                    fragment.viewModel.apply {
                        // isReview is always false in this branch, so this always clears practice
                        // mode.
                        this.isPracticeMode = it.isReview
                        this.isTestOut = false
                        this.currentMode = it.level
                    }
                    Navigation.findNavController(view).navigate(R.id.action_brickGameIndexFragment_to_brickGameDownloadFragment, bundle)
                }
            }
        }

        /**
         * Returns early when the view or button is gone, such as when a posted callback runs after
         * onDestroyView. The label checks run in order: level 0, then review, then test-out, then
         * a normal start. For non-members above level 1 the label reads unlock, matching the
         * membership gate in navigateToLevel.
         */
        fun updatePlayButton(fragment: BrickGameIndexFragment, gamePhraseLevelGroup: GamePhraseLevelGroup) {
            if (fragment.view?.findViewById<TextView>(R.id.btn_play) == null) return
            // Level 0 gets the strengthen label whatever its review or test-out flags are.
            if (gamePhraseLevelGroup.level == 0L) {
                fragment.requireView().findViewById<TextView>(R.id.btn_play).text = fragment.getString(R.string.strengthen)
            }
            else if (gamePhraseLevelGroup.isReview) {
                fragment.requireView().findViewById<TextView>(R.id.btn_play).text =  if (!BillingStatusManager.getInstance().isMember && gamePhraseLevelGroup.level > 1L) String.format(fragment.getString(R.string.unlock)) else String.format(fragment.getString(R.string.review_lv_s), gamePhraseLevelGroup.level)
            }
            else if (gamePhraseLevelGroup.isTestOut) {
                // Test-out levels are shown offset by 1000, so level 1002 displays as 2.
                fragment.requireView().findViewById<TextView>(R.id.btn_play).text = if (!BillingStatusManager.getInstance().isMember && gamePhraseLevelGroup.level > 1L) String.format(fragment.getString(R.string.unlock)) else String.format(fragment.getString(R.string.testout_s), gamePhraseLevelGroup.level - 1000L)
            }
            else {
                fragment.requireView().findViewById<TextView>(R.id.btn_play).text = if (!BillingStatusManager.getInstance().isMember && gamePhraseLevelGroup.level > 1L) String.format(fragment.getString(R.string.unlock)) else String.format(fragment.getString(R.string.start_lv_s), gamePhraseLevelGroup.level)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_brick_game_index, container, false)
    }

    /**
     * Dismissing before super.onDestroyView keeps the popup from outliving the view it is anchored
     * and blurred onto.
     */
    override fun onDestroyView() {
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(NavigateUpListener)

        requireView().findViewById<ImageView>(R.id.iv_question).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (popupWindow == null) {
                    // The popup and its language-specific content are built on the first tap of
                    // each view; later taps reuse them.
                    popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        // Removes the blur that is added just before each show below.
                        setOnDismissListener {
                            Blurry.delete(rootView as ViewGroup)
                        }
                        // Picks the tutorial layout from the stored keyLanguage value. Any value
                        // not listed, including the default -1, falls back to the kr layout.
                        contentView = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L) LayoutInflater.from(requireContext()).inflate(R.layout.fragment_brick_game_teach_kr, null, false) else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) LayoutInflater.from(requireContext()).inflate(R.layout.fragment_brick_game_teach_jp, null, false) else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L) LayoutInflater.from(requireContext()).inflate(R.layout.fragment_brick_game_teach_fr, null, false) else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 4L) LayoutInflater.from(requireContext()).inflate(R.layout.fragment_brick_game_teach_es, null, false) else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) LayoutInflater.from(requireContext()).inflate(R.layout.fragment_brick_game_teach_cn, null, false) else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 6L) LayoutInflater.from(requireContext()).inflate(R.layout.fragment_brick_game_teach_de, null, false) else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 3L) LayoutInflater.from(requireContext()).inflate(R.layout.fragment_brick_game_teach_en, null, false) else LayoutInflater.from(requireContext()).inflate(R.layout.fragment_brick_game_teach_kr, null, false)
                        // Fills tv_trans with the trans text of a gamePhraseDao row chosen per
                        // language. This database read runs on the main thread during the first
                        // tap. For unlisted language values, the fallback layout keeps its own
                        // text.
                        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
                            contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance().daoSession.gamePhraseDao.load(1L).trans
                        }
                        else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
                            contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance().daoSession.gamePhraseDao.load(163L).trans
                        }
                        else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L) {
                            contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance().daoSession.gamePhraseDao.load(12L).trans
                        }
                        else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 4L) {
                            contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance().daoSession.gamePhraseDao.load(2L).trans
                        }
                        else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L) {
                            contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance().daoSession.gamePhraseDao.load(82L).trans
                        }
                        else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 6L) {
                            contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance().daoSession.gamePhraseDao.load(4L).trans
                        }
                        else if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 3L) {
                            contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance().daoSession.gamePhraseDao.load(6L).trans
                        }
                        contentView.findViewById<Button>(R.id.btn_start).setOnClickListener { dismiss() }
                        contentView.setOnClickListener { dismiss() }
                        // A focusable PopupWindow takes key events, so the back key dismisses it
                        // as well as the two click listeners above.
                        isFocusable = true
                        AnimationUtil.startAnim(contentView.findViewById<ImageView>(R.id.iv_hand).background)
                    }
                }
                // The blur is applied on every show, not only on the first build, because
                // dismissing deletes it.
                Blurry.with(requireContext()).onto(rootView as ViewGroup)
                popupWindow?.showAtLocation(rootView, Gravity.CENTER, 0, 0)
            }
        })

        // Throws if the fragment is not attached, since the view model must be scoped to the host
        // activity.
        val activity = activity ?: throw IllegalArgumentException("Invalid activity!")
        // Activity scope lets the flags and group set by navigateToLevel stay readable by later
        // destinations in the same activity.
        viewModel = ViewModelProvider(activity).get(PhraseGameViewModel::class.java).apply {
            // Created only once per view model, so earlier groups stay cached across view
            // recreation.
            if (levelGroupData == null) {
                levelGroupData = MutableLiveData()
            }
            // Reloads on every view creation. LevelGroupLoader runs on the IO scheduler, and its
            // result goes to LevelGroupLiveDataSubscriber on the main thread. Errors are only
            // printed. The subscription is kept in the view model's disposables, not tied to the
            // view.
            val s = Observable.fromCallable(LevelGroupLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(LevelGroupLiveDataSubscriber(this), Throwable::printStackTrace)
            s.addTo(disposables)
            // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
            // LiveData hands a new observer the last value, so the grid can show cached groups
            // before the reload finishes.
            levelGroupData!!.observe(viewLifecycleOwner, object : Observer<List<GamePhraseLevelGroup>> {
                override fun onChanged(groups: List<GamePhraseLevelGroup>) {
                    // The adapter and the click listener share this one copy, so both index the
                    // same list.
                    val data = ArrayList(groups)
                    // A new adapter and layout manager are built on each emission, with three
                    // columns.
                    adapter = GamePhraseLevelAdapter(R.layout.item_game_index_grid_item, data, GAME.GAME_PHRASE)
                    val layoutManger = GridLayoutManager(requireContext(), 3)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManger
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                    // The lambdas pass in this screen's rules: a group that is active or in
                    // review, its level as key, navigation through navigateToLevel, and the label
                    // through updatePlayButton.
                    adapter?.setOnItemChildClickListener(LevelItemChildClickListener(this@BrickGameIndexFragment, data, GAME.GAME_PHRASE,
                        { it.isActive || it.isReview }, { it.level }, { group, v -> navigateToLevel(this@BrickGameIndexFragment, group, v) },
                        { updatePlayButton(this@BrickGameIndexFragment, it) }))
                    // Posted so it runs after the RecyclerView has taken the new adapter.
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).post(ScrollToLevelRunnable({ adapter?.findCurrentGroup() }, { updatePlayButton(this@BrickGameIndexFragment, it) }))
                    try {
                        // The saved entry level is keyed by language code, game and ENTER-LEVEL,
                        // and defaults to 1. For example, a stored 4 scrolls to the first group
                        // whose level is 4.
                        val levelId = MMKV.defaultMMKV().decodeLong("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-ENTER-LEVEL", 1L)
                        val unitListFilter = ArrayList<GamePhraseLevelGroup>().apply {
                            for (groupData in data) {
                                if (groupData.level == levelId) {
                                    add(groupData)
                                }
                            }
                        }
                        // The scroll runs at once, before the posted runnable. When no group
                        // matches, unitListFilter[0] throws and the catch leaves the default
                        // position.
                        layoutManger.scrollToPositionWithOffset(data.indexOf(unitListFilter[0]), 0)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }

        // Uses the group the adapter reports as current, with rootView as the view for finding the
        // nav controller.
        requireView().findViewById<TextView>(R.id.btn_play).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentGroup = adapter?.findCurrentGroup()
                navigateToLevel(this@BrickGameIndexFragment, currentGroup, rootView)
            }
        })
    }

    /**
     * A single stateless listener. It finds the nav controller from whichever view was clicked.
     */
    private object NavigateUpListener : View.OnClickListener {
        override fun onClick(view: View) {
            Navigation.findNavController(view).navigateUp()
        }
    }
}
