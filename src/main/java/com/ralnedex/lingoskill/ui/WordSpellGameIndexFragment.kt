/*
 * Shows the level grid for the spelling game and routes a chosen level to the download screen, or
 * to login or billing when access is refused. On view creation the fragment gets an
 * activity-scoped WordSpellGameViewModel, loads the level groups on an IO thread with
 * WordSpellLevelLoader, and WordSpellLevelListConsumer hands the result back on the main thread.
 * Each list emitted by levelGroupsLiveData rebuilds the adapter and click handling, then scrolls
 * to a stored level. startGameForLevel writes request flags into the shared view model before
 * navigating, so the download screen reads them from there rather than from the bundle. A help
 * popup is built once per fragment instance, with a blur applied while it is shown.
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
import app.billing.purchase.BillingStatusManager
import app.game.levels.InvokeConsumer
import app.game.levels.WordSpellLevelListConsumer
import app.game.levels.WordSpellLevelLoader
import app.game.levels.ThrowablePrinter2
import app.game.levels.WordSpellGameViewModel
import app.game.ui.LevelItemChildClickListener
import app.game.ui.ScrollToLevelRunnable
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.blurry.Blurry
import app.verb.quiz.GameDbHelper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.ui.adapter.GameIndexLevelAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

class WordSpellGameIndexFragment : Fragment() {
    /**
     * Each of these getters runs findViewById through requireView on every access, so they throw
     * if used before onCreateView or after the view is destroyed.
     */
    private val iv_close get() = requireView().findViewById<View>(R.id.iv_close)
    private val iv_question get() = requireView().findViewById<View>(R.id.iv_question)
    private val recycler_view get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
    private val btn_play get() = requireView().findViewById<Button>(R.id.btn_play)

    private lateinit var viewModel: WordSpellGameViewModel
    /**
     * Replaced with a new adapter each time the level list is emitted; it stays null until the
     * first emission.
     */
    var levelAdapter: GameIndexLevelAdapter? = null

    /**
     * A stateless object, so one instance can serve any view; it pops the back stack of the
     * navigation controller that owns the clicked view.
     */
    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            Navigation.findNavController(v).navigateUp()
        }
    }

    /**
     * Created on the first help click and reused afterwards, so the layout chosen at that first
     * click stays for this fragment instance.
     */
    private var popupWindow: PopupWindow? = null

    companion object {
        /**
         * The first matching branch wins, so level 0 always reads as strengthen, even when it is
         * also marked as review or test-out. A test-out label shows the level minus 1000, so level
         * 1003 is shown as 3. Non-members see unlock for any level above 1 in the review, test-out
         * and plain cases.
         */
        fun WordSpellGameIndexFragment.updatePlayButton(item: GameVocabularyLevelGroup) {
            // Returns early without a view because btn_play goes through requireView, which would
            // throw.
            if (view == null) return
            when {
                item.level == 0L -> btn_play.text = getString(R.string.strengthen)
                item.isReview -> btn_play.text = if (!BillingStatusManager.getInstance().isMember && item.level > 1) {
                    String.format(getString(R.string.unlock))
                } else {
                    String.format(getString(R.string.review_lv_s), item.level)

                }

                item.isTestOut -> btn_play.text = if (!BillingStatusManager.getInstance().isMember && item.level > 1) {
                    String.format(getString(R.string.unlock))
                } else {
                    String.format(getString(R.string.testout_s), item.level - 1000)
                }

                else -> {
                    btn_play.text = if (!BillingStatusManager.getInstance().isMember && item.level > 1) {
                        String.format(getString(R.string.unlock))
                    } else {
                        String.format(getString(R.string.start_lv_s), item.level)
                    }
                }
            }
        }

        /**
         * Checks run in order. A logged-out user picking level 2 to 999 goes to login. Otherwise a
         * non-member picking any level above 1, including test-out levels at 1000 or more, goes to
         * billing. Only groups that pass both checks set view model state and open the download
         * screen.
         */
        private fun WordSpellGameIndexFragment.startGameForLevel(item: GameVocabularyLevelGroup?, v: View) {
            item ?: return
            when {
                // A missing accountType reads as unlogin_user, so a user with no stored account
                // type is treated as logged out.
                MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && item.level > 1 && item.level < 1000 -> Navigation.findNavController(v).navigate(R.id.action_global_loginFragment, null)
                !BillingStatusManager.getInstance().isMember && item.level > 1 -> Navigation.findNavController(v).navigate(R.id.action_global_billingIntroFragment, null)
                // A test-out group sets currentLevelGroup and isLoadingMore, and leaves requestId
                // as it was.
                !item.isReview && item.isTestOut -> {
                    val bundle = Bundle()
                    bundle.putLong("GAME", GAME.GAME_SPELL)

                    viewModel.run {
                        isRefreshing = false
                        isLoadingMore = true
                        currentLevelGroup = item
                    }

                    Navigation.findNavController(v).navigate(R.id.action_wordSpellGameIndexFragment_to_wordSpellGameDownloadFragment, bundle)
                }

                // A review group sets both requestId and currentLevelGroup, with isRefreshing on.
                item.isReview -> {
                    val bundle = Bundle()
                    bundle.putLong("GAME", GAME.GAME_SPELL)

                    viewModel.run {
                        isRefreshing = true
                        isLoadingMore = false
                        requestId = item.level
                    }

                    viewModel.currentLevelGroup = item
                    Navigation.findNavController(v).navigate(R.id.action_wordSpellGameIndexFragment_to_wordSpellGameDownloadFragment, bundle)
                }

                else -> {
                    val bundle = Bundle()
                    bundle.putLong("GAME", GAME.GAME_SPELL)

                    // Review groups are caught by the branch above, so isRefreshing is always
                    // false here, and currentLevelGroup is not changed.
                    viewModel.run {
                        isRefreshing = item.isReview
                        isLoadingMore = false
                        requestId = item.level
                    }

                    Navigation.findNavController(v).navigate(R.id.action_wordSpellGameIndexFragment_to_wordSpellGameDownloadFragment, bundle)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_word_spell_game_index_2, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        iv_close.setOnClickListener(BackClickListener)

        btn_play.setOnClickListener {
            if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && GameUtil.getLevel(GAME.GAME_SPELL) > 1) {
                Navigation.findNavController(view)
                        .navigate(R.id.action_global_loginFragment, null)
                return@setOnClickListener
            }
            if (!BillingStatusManager.getInstance().isMember && GameUtil.getLevel(GAME.GAME_SPELL) > 1) {
                Navigation.findNavController(view)
                        .navigate(R.id.action_global_billingIntroFragment, null)
                return@setOnClickListener
            }

            val bundle = Bundle()
            bundle.putLong("GAME", GAME.GAME_SPELL)
            bundle.putLong("LEVEL", GameUtil.getLevel(GAME.GAME_SPELL))
            Navigation.findNavController(view)
                    .navigate(R.id.action_wordSpellGameIndexFragment_to_wordSpellGameDownloadFragment, bundle)
        }
        iv_question.setOnClickListener {
            if (popupWindow == null) {
                val t = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                t.setOnDismissListener {
                    (this@WordSpellGameIndexFragment.view as? ViewGroup)?.let { Blurry.delete(it) }
                }
                // An unset keyLanguage (-1) or any other unlisted value falls back to the jp
                // layout.
                val layout = when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                    0L -> R.layout.fragment_word_spell_game_teach_cn
                    1L -> R.layout.fragment_word_spell_game_teach_jp
                    2L -> R.layout.fragment_word_spell_game_teach_kr
                    4L -> R.layout.fragment_word_spell_game_teach_es
                    5L -> R.layout.fragment_word_spell_game_teach_fr
                    6L -> R.layout.fragment_word_spell_game_teach_de
                    3L -> R.layout.fragment_word_spell_game_teach_en

                    else -> R.layout.fragment_word_spell_game_teach_jp
                }

                t.contentView = LayoutInflater.from(requireContext())
                        .inflate(layout, null, false)

                // Fills tv_trans from one stored vocabulary row per language. Unlisted values set
                // nothing and keep the layout's own text.
                when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                    0L -> t.contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance()
                            .daoSession
                            .gameVocabularyDao
                            .load(1100100L)
                            .trans
                    1L -> t.contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance()
                            .daoSession
                            .gameVocabularyDao
                            .load(108L)
                            .trans

                    2L -> t.contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance()
                            .daoSession
                            .gameVocabularyDao
                            .load(344L)
                            .trans
                    4L -> t.contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance()
                            .daoSession
                            .gameVocabularyDao
                            .load(596)
                            .trans

                    5L -> t.contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance()
                            .daoSession
                            .gameVocabularyDao
                            .load(242L)
                            .trans

                    6L -> t.contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance()
                            .daoSession
                            .gameVocabularyDao
                            .load(37L)
                            .trans
                    3L -> t.contentView.findViewById<TextView>(R.id.tv_trans).text = GameDbHelper.newInstance()
                            .daoSession
                            .gameVocabularyDao
                            .load(11L)
                            .trans
                }
                t.contentView.findViewById<Button>(R.id.btn_start).setOnClickListener {
                    t.dismiss()
                }
                t.contentView.setOnClickListener {
                    t.dismiss()
                }
                // Focusable, so the popup receives touches and key events while it is shown.
                t.isFocusable = true
                // Starts the animation on the hand image's background drawable once, when the
                // popup is first built.
                AnimationUtil.startAnim(t.contentView.findViewById<ImageView>(R.id.iv_hand).background)
                popupWindow = t
            }
            // The blur goes onto the fragment's root before the popup is shown over it.
            Blurry.with(requireContext()).onto(view as ViewGroup)
            popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
        }

        // Scoped to the activity, so the download screen reached through navigation shares the
        // same instance. This throws if the fragment is not attached.
        viewModel = activity?.let { ViewModelProvider(it).get(WordSpellGameViewModel::class.java) }
                ?: throw IllegalArgumentException("Invalid activity!")

        // The LiveData is created only when absent, so an instance that already exists keeps its
        // last list across recreated views.
        if (viewModel.levelGroupsLiveData == null) {
            viewModel.levelGroupsLiveData = MutableLiveData()
        }

        // A mutable int starting at 0, passed to the loader so it can track a position while
        // building the groups.
        val index = Ref.IntRef()
        index.element = 0
        // Loading runs on the IO scheduler and delivery runs on the main thread. The disposable
        // joins viewModel.disposables, so it lives as long as the view model, not this view.
        Observable.fromCallable(WordSpellLevelLoader(viewModel, index))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WordSpellLevelListConsumer(viewModel), InvokeConsumer(ThrowablePrinter2))
                .addTo(viewModel.disposables)

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so the
        // requireView getters used inside stay valid.
        viewModel.levelGroupsLiveData?.observe(viewLifecycleOwner, object : Observer<List<GameVocabularyLevelGroup>> {
            override fun onChanged(levelGroupList: List<GameVocabularyLevelGroup>) {
                // One copy is shared by the adapter and the click listener, so positions found in
                // one match the other.
                val l = ArrayList(levelGroupList)
                levelAdapter = GameIndexLevelAdapter(R.layout.item_game_index_grid_item, l, GAME.GAME_SPELL)

                val layoutManager = GridLayoutManager(requireContext(), 3)
                recycler_view.layoutManager = layoutManager
                recycler_view.adapter = levelAdapter

                // Items react to clicks only when active or under review. A level is read from
                // each group, and a click either starts that group or updates the play button.
                levelAdapter?.setOnItemChildClickListener(LevelItemChildClickListener(this@WordSpellGameIndexFragment, l, GAME.GAME_SPELL,
                    { it.isActive || it.isReview }, { it.level },
                    { group, v -> startGameForLevel(group, v) }, { updatePlayButton(it) }))

                // Posted, so it runs after the RecyclerView lays out. The current group is then
                // found and its label written to the play button.
                recycler_view.post(ScrollToLevelRunnable({ levelAdapter?.findCurrentGroup() }, { updatePlayButton(it) }))

                // Key made of the language code, the game id and ENTER-LEVEL. With no stored value
                // it falls back to level 1.
                val key = "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_SPELL}-ENTER-LEVEL"
                val level = MMKV.defaultMMKV().decodeLong(key, 1L)
                val lvItem = l.filter { it.level == level }

                // This scrolls only when a group's level equals the stored entry level.
                lvItem.firstOrNull()?.let { layoutManager.scrollToPositionWithOffset(l.indexOf(it), 0) }
            }
        })

        // Starts whatever group the adapter marks as current. With no adapter or no current group,
        // startGameForLevel returns without navigating.
        btn_play.setOnClickListener {
            val item = levelAdapter?.findCurrentGroup()
            startGameForLevel(item, view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
