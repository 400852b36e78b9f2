/*
 * Shows the level grid of the CT-three game and starts a level when the user taps play. The level
 * groups come from an activity-scoped view model: a loader runs on an io thread, and each list its
 * LiveData emits rebuilds the grid adapter, then scrolls to the last entered level saved in MMKV
 * for the current language. Play taps, from the button or from a grid item, go through
 * onPlayClick, which checks login, then membership, then writes the level and mode into the view
 * model before navigating to the download screen. A help popup is built on demand, shown over a
 * blurred view, and dismissed with the view.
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
import app.game.ui.LevelItemChildClickListener
import app.game.ui.ScrollToLevelRunnable
import app.game.levels.CtThreeQuizViewModel
import app.game.levels.GameCTThreeLevelLoader
import app.game.levels.CtThreeLevelGroupConsumer
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTThreeLevelGroup
import com.ralnedex.lingoskill.ui.adapter.CTThreeGameLevelAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.blurry.Blurry
import kotlin.jvm.internal.Ref.IntRef

class CTThreeGameIndexFragment : Fragment() {

    lateinit var viewModel: CtThreeQuizViewModel

    /**
     * Holds the help popup between taps; its dismiss listener is tied to the view it was built
     * for.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Set by the LiveData observer; it stays null until the first list arrives, so the play button
     * does nothing before then.
     */
    private var levelAdapter: CTThreeGameLevelAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the popup makes the next view build a fresh one, since the old popup's dismiss
        // listener still holds the destroyed view.
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ctthree_game_index, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(NavigateBackClickListener)
        requireView().findViewById<ImageView>(R.id.iv_question).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The popup is built on the first tap of each view and then reused. Later taps
                // only blur the view again and show the same popup.
                if (popupWindow == null) {
                    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        setOnDismissListener(object : PopupWindow.OnDismissListener {
                            override fun onDismiss() {
                                Blurry.delete(view as ViewGroup)
                            }
                        })
                        // The stored language value picks the teach layout; a missing key yields
                        // -1, which falls to the else branch and gets the same layout as value 2.
                        val language = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)

                        contentView = when {
                            language == 2L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_ctthree_game_teach_kr, null, false)
                            language == 5L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_ctthree_game_teach_fr, null, false)
                            language == 1L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_ctthree_game_teach_jp, null, false)
                            language == 4L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_ctthree_game_teach_es, null, false)
                            language == 6L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_ctthree_game_teach_de, null, false)
                            language == 0L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_ctthree_game_teach_cn, null, false)
                            else -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_ctthree_game_teach_kr, null, false)
                        }

                        // Both the start button and a tap anywhere on the content dismiss the
                        // popup, and the dismiss listener then removes the blur.
                        contentView.findViewById<Button>(R.id.btn_start).setOnClickListener(PopupDismissClickListener(0, this))
                        contentView.setOnClickListener(PopupDismissClickListener(1, this))
                        // A focusable popup receives the back key, so back also dismisses it.
                        isFocusable = true
                        // The hand animation is started once, when the popup is built, not on each
                        // show.
                        AnimationUtil.startAnim(contentView.findViewById<ImageView>(R.id.iv_hand).background)
                        popupWindow = this
                    }
                }

                // The blur is put onto the root view before showing; the dismiss listener deletes
                // it again.
                Blurry.with(requireContext()).onto(view as ViewGroup)
                popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
        })

        // Scoped to the activity, so the level and mode set in onPlayClick outlive this fragment
        // when it navigates away.
        viewModel = activity?.run { ViewModelProvider(this).get(CtThreeQuizViewModel::class.java) }
                ?: throw IllegalArgumentException("Invalid activity!")

        // A missing LiveData is created and stored back, so the view model and the observer below
        // hold one instance.
        val levelGroups = viewModel.levelGroups ?: MutableLiveData<List<GameCTThreeLevelGroup>>().also {
            viewModel.levelGroups = it
        }

        // The counter starts at 0 and is handed to the loader as a mutable int box.
        val counter = IntRef()
        counter.element = 0

        // Each onViewCreated starts a new load; the subscription goes into the view model's
        // disposables, so it is not tied to this view, and errors are only printed.
        Observable.fromCallable(GameCTThreeLevelLoader(viewModel, counter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CtThreeLevelGroupConsumer(viewModel), Throwable::printStackTrace)
                .addTo(viewModel.disposables)


        // The observer follows the view lifecycle; each emission builds a new adapter and a new
        // 3-column layout manager, and a null list would throw at the !! below.
        levelGroups.observe(viewLifecycleOwner, Observer { levelGroups ->
            val levelGroups1 = ArrayList<GameCTThreeLevelGroup>(levelGroups!!)
            levelAdapter = CTThreeGameLevelAdapter(R.layout.item_game_index_grid_item, levelGroups1)
            val layoutManager = GridLayoutManager(requireContext(), 3)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = levelAdapter
            // Grid item taps reuse onPlayClick and updatePlayButtonText; the first selector treats
            // a group as usable when it is active or in review, and the second keys groups by
            // level.
            levelAdapter?.onItemChildClickListener = LevelItemChildClickListener(this, levelGroups1, GAME.GAME_CTTHREE,
                { it.isActive || it.isReview }, { it.level }, { group, v -> onPlayClick(group, v) }, { updatePlayButtonText(it) })
            // Posted, so it runs later on the main thread, after this observer has returned.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).post(ScrollToLevelRunnable({ levelAdapter?.currentLevelGroup }, { updatePlayButtonText(it) }))


            // Scroll to the level the user last entered for the current language.
            try {
                val lanStr = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                // The key joins the language code, the game constant and "-ENTER-LEVEL"; with no
                // saved value the level defaults to 1.
                val levelKey = lanStr + "-"+ GAME.GAME_CTTHREE + "-ENTER-LEVEL"
                val level = MMKV.defaultMMKV().decodeLong(levelKey, 1L)
                val startLevel = levelGroups1.filter {
                    it.level == level
                }
                // If no group has the saved level, startLevel[0] throws and the catch only prints
                // it, so no scroll happens here.
                layoutManager.scrollToPositionWithOffset(levelGroups1.indexOf(startLevel[0]), 0)
            }catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        })
        // Uses the adapter's current group and passes the fragment root view for navigation; with
        // no adapter or no current group, a tap does nothing.
        requireView().findViewById<TextView>(R.id.btn_play).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                levelAdapter?.currentLevelGroup?.let {
                    onPlayClick(it, view)
                }
            }
        })
    }

    /**
     * Checks run in order: login, then membership, then mode. Example: a guest tapping level 5
     * goes to login; a guest tapping level 1003 passes the login check, but without membership
     * goes to billing since 1003 > 1; level 1 passes both checks.
     */
    private fun onPlayClick(group: GameCTThreeLevelGroup, view: View) {

        // The login gate applies only to levels 2 through 999, while accountType is missing or
        // equals "unlogin_user".
        if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && group.level > 1 && group.level < 1000) {
            Navigation.findNavController(view).navigate(R.id.action_global_loginFragment)
        }else{
            // Non-members may play level 1 and below; all higher levels, test-out ones included,
            // lead to the billing intro.
            if (!BillingStatusManager.getInstance().isMember && group.level > 1){
                Navigation.findNavController(view).navigate(R.id.action_global_billingIntroFragment)
            }else{
                // A test-out group not in review marks the run as completed and stores the group,
                // but leaves levelId as it was.
                if (!group.isReview && group.isTestOut){
                    val args: Bundle = Bundle().apply {
                        putSerializable("GAME", GAME.GAME_CTTHREE)
                    }
                    viewModel.run {
                        isReview = false
                        isCompleted = true
                        levelGroup = group
                    }
                    Navigation.findNavController(view).navigate(R.id.action_CTThreeGameIndexFragment_to_CTThreeGameDownloadFragment, args)
                }else{
                    // Review sets isReview true, levelId and the group.
                    if (group.isReview) {
                        val args: Bundle = Bundle().apply {
                            putSerializable("GAME", GAME.GAME_CTTHREE)
                        }
                        viewModel.apply {
                            isReview = true
                            isCompleted = false
                            levelId = group.level
                        }
                        viewModel.levelGroup = group
                        Navigation.findNavController(view).navigate(R.id.action_CTThreeGameIndexFragment_to_CTThreeGameDownloadFragment, args)
                    } else {
                        // Plain levels set levelId only; isReview is false here because this
                        // branch is reached only when group.isReview is false, and levelGroup
                        // keeps its earlier value.
                        val args: Bundle = Bundle().apply {
                            putSerializable("GAME", GAME.GAME_CTTHREE)
                        }
                        viewModel.apply {
                            isReview = group.isReview
                            isCompleted = false
                            levelId = group.level
                        }
                        Navigation.findNavController(view).navigate(R.id.action_CTThreeGameIndexFragment_to_CTThreeGameDownloadFragment, args)
                    }
                }
            }
        }
    }

    /**
     * Also called from grid callbacks, so it first checks that a view still exists. Level 0 always
     * shows the strengthen label; otherwise review takes precedence over test-out, which takes
     * precedence over start, and non-members see the unlock label for any level above 1.
     */
    private fun updatePlayButtonText(group: GameCTThreeLevelGroup) {
        if (view?.findViewById<TextView>(R.id.btn_play) != null) {
            if (group.level == 0L) {
                requireView().findViewById<TextView>(R.id.btn_play).text = getString(R.string.strengthen)
            } else {
                if (group.isReview) {
                    requireView().findViewById<TextView>(R.id.btn_play).text = if (!BillingStatusManager.getInstance().isMember && group.level > 1)  String.format(getString(R.string.unlock)) else String.format(getString(R.string.review_lv_s), group.level)
                } else if (group.isTestOut) {
                    // The test-out label subtracts 1000, so level 1002 shows as 2.
                    requireView().findViewById<TextView>(R.id.btn_play).text = if (!BillingStatusManager.getInstance().isMember && group.level > 1)  String.format(getString(R.string.unlock)) else String.format(getString(R.string.testout_s), group.level - 1000L)
                } else {
                    requireView().findViewById<TextView>(R.id.btn_play).text = if (!BillingStatusManager.getInstance().isMember && group.level > 1)  String.format(getString(R.string.unlock)) else String.format(getString(R.string.start_lv_s), group.level)
                }
            }
        }
    }

    /**
     * Navigates up through the controller found for the tapped view.
     */
    private object NavigateBackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            Navigation.findNavController(v).navigateUp()
        }
    }

    /**
     * Indexes 0 and 1 both just dismiss the popup; any other index does nothing, and popup must be
     * a PopupWindow or the cast throws.
     */
    private class PopupDismissClickListener
    constructor (private val index: Int,private val popup: Any?) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(index) {
                0 -> {//start
                    (popup as PopupWindow).dismiss()
                }
                1 -> {
                    (popup as PopupWindow).dismiss()
                }
            }
        }
    }
}
