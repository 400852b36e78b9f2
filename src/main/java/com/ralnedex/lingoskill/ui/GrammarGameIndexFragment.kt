/*
 * Shows the grammar game's level grid and sends taps on levels and the play button to the download
 * screen, or to login or billing first. onViewCreated wires the close and help buttons and gets
 * the activity-scoped GrammarGameViewModel. It then starts an io-thread load through
 * GrammarLevelTask, whose result LevelListConsumer receives on the main thread, and observes
 * viewModel.levelGroupLiveData to rebuild the grid adapter on each emission. The click lambda
 * given to the adapter's listener and the final play button listener both call onLevelClick, which
 * sets practiceMode, reviewMode, levelId or currentLevelGroup on the shared view model before
 * navigating.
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
import app.game.levels.GrammarGameViewModel
import app.game.levels.GrammarLevelTask
import app.game.levels.LevelListConsumer
import app.game.ui.GrammarLevelRunnable
import app.game.ui.LevelItemChildClickListener
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameGrammarLevelGroup
import com.ralnedex.lingoskill.ui.adapter.GrammarGameIndexLevelAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.blurry.Blurry
import kotlin.jvm.internal.Ref

class GrammarGameIndexFragment : Fragment() {

    /**
     * Replaced on each LiveData emission, and null until the first list arrives.
     */
    var levelAdapter: GrammarGameIndexLevelAdapter? = null
    /**
     * Built lazily by the help button, and its listeners capture the view from the onViewCreated
     * call that built it, which is why onDestroyView clears it.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Set in onViewCreated from the host activity's ViewModelProvider; reading it before then
     * throws because it is lateinit.
     */
    lateinit var viewModel: GrammarGameViewModel

    override fun onDestroyView() {
        // If the popup is showing, dismissing it fires its dismiss listener, which removes the
        // blur. Nulling it makes the next view build a popup whose listeners capture that new view
        // instead of this destroyed one.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_grammar_game_index_2, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(BackClickListener)
        requireView().findViewById<ImageView>(R.id.iv_question).setOnClickListener {
            // The popup is built on the first tap of each view, then reused on later taps.
            if (popupWindow == null) {
                // Covering the whole screen, the popup acts as a modal sheet over the blurred
                // fragment.
                val modalPopup = PopupWindow(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                modalPopup.setOnDismissListener {
                    Blurry.delete(view as ViewGroup)
                }
                // Each stored keyLanguage value picks its own teaching layout. Any other value,
                // including the -1 default when nothing is stored, falls back to the same layout
                // as 2.
                modalPopup.contentView = when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                    2L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_grammar_game_teach_kr, null, false)
                    1L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_grammar_game_teach_jp, null, false)
                    0L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_grammar_game_teach, null, false)
                    4L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_grammar_game_teach_es, null, false)
                    5L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_grammar_game_teach_fr, null, false)
                    6L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_grammar_game_teach_de, null, false)
                    else -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_grammar_game_teach_kr, null, false)
                }
                val ivValue = modalPopup.contentView.findViewById<ImageView>(R.id.iv_valid)
                // A stored locateLanguage of 1 or 2 picks one illustration; anything else,
                // including the default 3 when the key is absent, picks the other.
                when (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)) {
                    1L, 2L -> {
                        ivValue.setImageResource(R.drawable.ic_game_grammar_valid_teach_jk)
                    }
                    else -> {
                        ivValue.setImageResource(R.drawable.ic_game_grammar_valid_teach)
                    }
                }
                // Both the start button and any tap on the content close the popup, and the two
                // type codes behave the same.
                modalPopup.contentView.findViewById<Button>(R.id.btn_start).setOnClickListener(PopupDismissListener(0, modalPopup))
                modalPopup.contentView.setOnClickListener(PopupDismissListener(1, modalPopup))

                // Being focusable lets the popup take key input, such as the back press, while it
                // is shown.
                modalPopup.isFocusable = true
                val mask = modalPopup.contentView.findViewById<ImageView>(R.id.iv_hand).background
                // Started once, when the popup is built, not each time it is shown.
                AnimationUtil.startAnim(mask)
                popupWindow = modalPopup
            }
            // Blur is applied on every tap and removed by the dismiss listener, which keeps the
            // two balanced across repeated openings.
            Blurry.with(requireContext()).onto(view as ViewGroup)
            popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
        // Scoped to the activity, so this instance, with its LiveData, flags and disposable,
        // outlives this view and is shared with anything else that asks the same activity. A
        // detached fragment has no activity and throws here.
        viewModel = activity?.run {
            ViewModelProvider(this).get(GrammarGameViewModel::class.java)
        } ?: throw IllegalArgumentException("Invalid activity!")

        // Type 0 uses GameUtil.getLevel rather than a selected group.
        requireView().findViewById<TextView>(R.id.btn_play).setOnClickListener(PlayButtonClickListener(0, this, view))

        // Created only once per view model, so a recreated view observes the list kept from
        // earlier loads.
        if (viewModel.levelGroupLiveData == null) {
            viewModel.levelGroupLiveData = MutableLiveData()
        }

        // A mutable int box starting at 0, handed to GrammarLevelTask together with the view
        // model.
        val levelRef = Ref.IntRef()
        levelRef.element = 0
        // The task runs on an io thread, its list goes to LevelListConsumer on the main thread and
        // any error is printed. The subscription is added to viewModel.disposable, not tied to
        // this view's lifecycle.
        Observable.fromCallable(GrammarLevelTask(viewModel, levelRef))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LevelListConsumer<MutableList<GameGrammarLevelGroup>?>(viewModel), Throwable::printStackTrace)
                .addTo(viewModel.disposable)

        // Observed with viewLifecycleOwner, so emissions stop when the view is destroyed and each
        // new view adds its own observer.
        viewModel.levelGroupLiveData?.observe(viewLifecycleOwner, Observer { gameGrammars ->
            val levelGroupList = ArrayList(gameGrammars)

            // The copied list is shared by the adapter and the child click listener, so both see
            // the same positions even if the emitted list changes later.
            levelAdapter = GrammarGameIndexLevelAdapter(R.layout.item_game_index_grid_item, levelGroupList, GAME.GAME_GRAMMAR)

            val manager = GridLayoutManager(requireContext(), 3)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = levelAdapter
            // For each group, the lambdas give whether it is active or in review, its level, the
            // action onLevelClick and updatePlayButton. How they are used is up to
            // LevelItemChildClickListener.
            levelAdapter?.setOnItemChildClickListener(LevelItemChildClickListener(this, levelGroupList, GAME.GAME_GRAMMAR,
                    { it.isActive || it.isReview }, { it.level }, { group, anchor -> onLevelClick(this, group, anchor) },
                    { updatePlayButton(this, it) }))
            // Posted so it runs from the RecyclerView's message queue after the adapter and layout
            // manager above have been set.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).post(GrammarLevelRunnable(this))

            // Scroll to the level that was entered last
            val enterLevelKey = StringBuilder()
                    .append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                    .append('-')
                    .append(GAME.GAME_GRAMMAR)
                    .append("-ENTER-LEVEL")
                    .toString()
            // Defaults to 1 when nothing is stored under this key, whose prefix comes from
            // PhoneUtil.getKeyLanguageCode applied to keyLanguage.
            val levelIdFromMMKV = MMKV.defaultMMKV().decodeLong(enterLevelKey, 1L)

            val gameGrammarList = ArrayList<GameGrammarLevelGroup>()
            // Collects every group whose level equals the stored id, and only the first of them is
            // used.
            for (gameGrammar in levelGroupList) {
                if (gameGrammar.level == levelIdFromMMKV) {
                    gameGrammarList.add(gameGrammar)
                }
            }
            // If no group matches, the grid keeps its position. For example, a stored 4 matching
            // the group at index 3 calls scrollToPositionWithOffset(3, 0), which puts that row at
            // the top.
            if (gameGrammarList.isNotEmpty()) {
                val indexCurrentLevel = levelGroupList.indexOf(gameGrammarList[0])
                manager.scrollToPositionWithOffset(indexCurrentLevel, 0)
            }
        })

        // Replaces the type 0 listener set earlier, so play taps open whatever group the adapter
        // reports as current.
        requireView().findViewById<TextView>(R.id.btn_play).setOnClickListener(PlayButtonClickListener(1, this, view))
    }

    companion object {
        /**
         * A stateless singleton, so one instance serves every view.
         */
        object BackClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                Navigation.findNavController(v).navigateUp()
            }
        }

        /**
         * Both types dereference anchor with !!, so it must be non-null for either.
         */
        class PlayButtonClickListener(private val type: Int, private val fragment: GrammarGameIndexFragment, private val anchor: View?) : View.OnClickListener {
            override fun onClick(v: View) {
                when (type) {
                    0 -> {
                        // Login is checked before membership, so a logged-out non-member past
                        // level 1 goes to login first. Level 1 skips both checks.
                        if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && GameUtil.getLevel(GAME.GAME_GRAMMAR) > 1) {
                            Navigation.findNavController(anchor!!).navigate(R.id.action_global_loginFragment, null)
                        } else if (!BillingStatusManager.getInstance().isMember && GameUtil.getLevel(GAME.GAME_GRAMMAR) > 1) {
                            Navigation.findNavController(anchor!!).navigate(R.id.action_global_billingIntroFragment, null)
                        } else {
                            // Marks a normal run and passes the level from GameUtil under the
                            // LEVEL key rather than a GAME key.
                            fragment.viewModel.practiceMode = false
                            val args = Bundle()
                            args.putLong("LEVEL", GameUtil.getLevel(GAME.GAME_GRAMMAR))
                            Navigation.findNavController(anchor!!).navigate(R.id.action_grammarGameIndexFragment_to_grammarGameDownloadFragment, args)
                        }
                    }
                    1 -> {
                        // Null when the adapter is not built yet or reports no group, and
                        // onLevelClick ignores null.
                        val gameGrammarLevelGroup = fragment.levelAdapter?.currentLevelGroup
                        onLevelClick(fragment, gameGrammarLevelGroup, anchor!!)
                    }
                    else -> throw IllegalStateException()
                }
            }
        }

        /**
         * Any type other than 0 or 1 throws on click, not on construction.
         */
        class PopupDismissListener(private val type: Int, private val popup: PopupWindow) : View.OnClickListener {
            override fun onClick(v: View) {
                when (type) {
                    0 -> popup.dismiss()
                    1 -> popup.dismiss()
                    else -> throw IllegalStateException()
                }
            }

        }

        fun updatePlayButton(fragment: GrammarGameIndexFragment, group: GameGrammarLevelGroup) {
            // Returns silently when the fragment has no view, such as after onDestroyView.
            if (fragment.view?.findViewById<TextView>(R.id.btn_play) != null) {
                when {
                    // Branch order matters: level 0 gets the strengthen label whatever its review
                    // or test-out flags, then review is checked, then test-out. In each later
                    // branch a non-member above level 1 sees the unlock label instead.
                    group.level == 0L -> fragment.requireView().findViewById<TextView>(R.id.btn_play).text = fragment.getString(R.string.strengthen)
                    group.isReview -> fragment.requireView().findViewById<TextView>(R.id.btn_play).text =
                            if (!BillingStatusManager.getInstance().isMember && group.level > 1) {
                                fragment.getString(R.string.unlock).format()
                            } else {
                                String.format(fragment.getString(R.string.review_lv_s), group.level)
                            }
                    group.isTestOut -> fragment.requireView().findViewById<TextView>(R.id.btn_play).text =
                            if (!BillingStatusManager.getInstance().isMember && group.level > 1) {
                                fragment.getString(R.string.unlock).format()
                            } else {
                                // Test-out levels are shown minus 1000, so level 1003 is formatted
                                // as 3.
                                String.format(fragment.getString(R.string.testout_s), group.level - 1000)
                            }
                    else -> fragment.requireView().findViewById<TextView>(R.id.btn_play).text =
                            if (!BillingStatusManager.getInstance().isMember && group.level > 1) {
                                fragment.getString(R.string.unlock).format()
                            } else {
                                String.format(fragment.getString(R.string.start_lv_s), group.level)
                            }
                }
            }
        }

        /**
         * Does nothing for a null group. Otherwise it checks login, then membership, then picks
         * one of three modes on the shared view model and navigates with the GAME argument.
         */
        private fun onLevelClick(fragment: GrammarGameIndexFragment, group: GameGrammarLevelGroup?, anchor: View) {
            group?.let {
                // The login gate applies only below 1000, so a logged-out user on a level of 1000
                // or more skips login and goes on to the membership check.
                if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && it.level > 1 && it.level < 1000L) {
                    Navigation.findNavController(anchor).navigate(R.id.action_global_loginFragment, null)
                } else if (!BillingStatusManager.getInstance().isMember && it.level > 1) {
                    Navigation.findNavController(anchor).navigate(R.id.action_global_billingIntroFragment, null)
                } else if (!it.isReview && it.isTestOut) {
                    val args = Bundle()
                    args.putLong("GAME", GAME.GAME_GRAMMAR)
                    fragment.viewModel.practiceMode = false
                    fragment.viewModel.reviewMode = true
                    fragment.viewModel.currentLevelGroup = it
                    Navigation.findNavController(anchor)
                            .navigate(R.id.action_grammarGameIndexFragment_to_grammarGameDownloadFragment, args)
                } else if (it.isReview) {
                    val args = Bundle()
                    args.putLong("GAME", GAME.GAME_GRAMMAR)
                    // Review runs as practice, with both levelId and currentLevelGroup set.
                    fragment.viewModel.practiceMode = true
                    fragment.viewModel.reviewMode = false
                    fragment.viewModel.levelId = it.level
                    fragment.viewModel.currentLevelGroup = it
                    Navigation.findNavController(anchor)
                            .navigate(R.id.action_grammarGameIndexFragment_to_grammarGameDownloadFragment, args)
                } else {
                    val args = Bundle()
                    args.putLong("GAME", GAME.GAME_GRAMMAR)
                    // The branch above has already handled isReview, so this always clears practice
                    // mode.
                    fragment.viewModel.practiceMode = it.isReview
                    fragment.viewModel.reviewMode = false
                    // This plain path sets levelId but leaves currentLevelGroup as any earlier
                    // click set it.
                    fragment.viewModel.levelId = it.level
                    Navigation.findNavController(anchor)
                            .navigate(R.id.action_grammarGameIndexFragment_to_grammarGameDownloadFragment, args)
                }
            }
        }
    }
}
