/*
 * Shows the level grid for the listen vocabulary game and starts the level the user picks. When
 * the view is created it wires the close and help icons, hands the activity-scoped
 * VocabularyQuizViewModel to a background loader and a main-thread consumer, and rebuilds the grid
 * each time the view model's levelGroups LiveData emits. Grid item clicks and the play button both
 * go through onPlayClicked. That method checks login and membership, writes the chosen level into
 * the shared view model and navigates to the download screen. updatePlayButton labels the play
 * button from the adapter's current group once the grid is set.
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
import app.game.levels.VocabularyLevelLoader
import app.game.levels.VocabularySectionConsumer
import app.game.levels.VocabularyQuizViewModel
import app.verb.quiz.GameDbHelper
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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.blurry.Blurry
import kotlin.jvm.internal.Ref

class WordListenGameIndexFragment : Fragment() {
    /**
     * Each view getter runs findViewById on every access, and requireView throws when there is no
     * view, so these work only while the fragment's view exists.
     */
    private val iv_close get() = requireView().findViewById<View>(R.id.iv_close)
    private val iv_question get() = requireView().findViewById<View>(R.id.iv_question)
    private val recycler_view get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
    private val btn_play get() = requireView().findViewById<Button>(R.id.btn_play)

    private var levelAdapter: GameIndexLevelAdapter? = null
    /**
     * Scoped to the activity, so the fields set in onPlayClicked are visible to other fragments of
     * that activity; it is assigned in onViewCreated before any click handler can run.
     */
    lateinit var viewModel: VocabularyQuizViewModel
    /**
     * Help popup, built on the first tap of the question icon and reused on later taps.
     */
    private var tutorialPopup : PopupWindow? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_word_listen_game_index_2, container, false)

        return view
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        iv_close.setOnClickListener(View.OnClickListener {
            Navigation.findNavController(it).navigateUp()
        })

        // Cleared on each view creation so that a recreated view builds a popup whose listeners
        // capture the new view rather than the old one.
        tutorialPopup = null
        iv_question.setOnClickListener {

            if (tutorialPopup == null) {
                val animationPopup = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                // Removes the blur that is laid over the fragment's view just before the popup is
                // shown.
                animationPopup.setOnDismissListener {
                    Blurry.delete(view as ViewGroup)
                }
                // The stored language code picks the tutorial layout; a missing key decodes as -1
                // and, like any other unlisted code, falls back to the same layout as code 1.
                val contentView: View
                val inflater = LayoutInflater.from(requireContext())
                // 判断不同语言的教程页面
                when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {

                    1L -> {
                        contentView = inflater.inflate(R.layout.fragment_word_listen_game_teach_jp, null, false)
                    }
                    2L -> {
                        contentView = inflater.inflate(R.layout.fragment_word_listen_game_teach_kr, null, false)
                    }
                    0L -> {
                        contentView = inflater.inflate(R.layout.fragment_word_listen_game_teach_cn, null, false)
                    }
                    3L -> {
                        contentView = inflater.inflate(R.layout.fragment_word_listen_game_teach_en, null, false)
                    }
                    4L -> {
                        contentView = inflater.inflate(R.layout.fragment_word_listen_game_teach_es, null, false)
                    }
                    5L -> {
                        contentView = inflater.inflate(R.layout.fragment_word_listen_game_teach_fr, null, false)
                    }
                    6L -> {
                        contentView = inflater.inflate(R.layout.fragment_word_listen_game_teach_de, null, false)
                    }
                    else -> {
                        contentView = inflater.inflate(R.layout.fragment_word_listen_game_teach_jp, null, false)
                    }
                }

                // Fills the two option labels with the trans text of fixed vocabulary rows for the
                // current language; there is no else branch, so for an unlisted code the labels
                // keep the text the layout defines.
                val langLocal = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                when (langLocal) {
                    0L -> {
                        contentView.findViewById<TextView>(R.id.tv_option_1).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(1300241).trans
                        contentView.findViewById<TextView>(R.id.tv_option_2).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(1100078).trans
                    }

                    1L -> {
                        contentView.findViewById<TextView>(R.id.tv_option_1).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(252).trans
                        contentView.findViewById<TextView>(R.id.tv_option_2).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(924).trans
                    }
                    2L -> {
                        contentView.findViewById<TextView>(R.id.tv_option_1).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(1784).trans
                        contentView.findViewById<TextView>(R.id.tv_option_2).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(58).trans
                    }
                    4L -> {
                        contentView.findViewById<TextView>(R.id.tv_option_1).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(2068).trans
                        contentView.findViewById<TextView>(R.id.tv_option_2).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(1709).trans
                    }
                    5L -> {
                        contentView.findViewById<TextView>(R.id.tv_option_1).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(48).trans
                        contentView.findViewById<TextView>(R.id.tv_option_2).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(51).trans
                    }
                    6L -> {
                        contentView.findViewById<TextView>(R.id.tv_option_1).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(410).trans
                        contentView.findViewById<TextView>(R.id.tv_option_2).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(1014).trans
                    }
                    3L -> {
                        contentView.findViewById<TextView>(R.id.tv_option_1).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(4).trans
                        contentView.findViewById<TextView>(R.id.tv_option_2).text = GameDbHelper.newInstance()
                            .daoSession.gameVocabularyDao.load(11).trans
                    }
                }

                // Both the start button and a tap anywhere on the content close the popup, and
                // closing it triggers the blur removal above.
                contentView.findViewById<Button>(R.id.btn_start).setOnClickListener {
                    animationPopup.dismiss()
                }
                contentView.setOnClickListener {
                    animationPopup.dismiss()
                }
                // Focusable so the popup receives input while it is shown.
                animationPopup.isFocusable = true
                animationPopup.contentView = contentView
                val iv_hand = contentView.findViewById<ImageView>(R.id.iv_hand)
                // The hand image's background drawable goes to AnimationUtil.startAnim only once,
                // when the popup is first built.
                val background = iv_hand.background
                AnimationUtil.startAnim(background)
                tutorialPopup = animationPopup
            }

            tutorialPopup?.let {
                // The blur is applied on every show, matching the dismiss listener that deletes it
                // on every close.
                Blurry.with(requireContext()).onto(view as ViewGroup)
                it.showAtLocation(
                        view, Gravity.CENTER, 0, 0)
            }
        }

        // The shared view model needs an attached activity; without one, onViewCreated throws.
        if (activity != null) {
            viewModel = ViewModelProvider(activity!!).get(VocabularyQuizViewModel::class.java)
            // Creates the LiveData when it is absent so that the observe call below always has a
            // target.
            if (viewModel.levelGroups == null) {
                viewModel.levelGroups = MutableLiveData()
            }

            // Star counter starting at 0, passed to the loader together with the view model.
            val starCounter = Ref.IntRef()
            starCounter.element = 0
            // The loader runs on the io scheduler, and its result is delivered on the main thread
            // to VocabularySectionConsumer; errors are only printed. The subscription is collected
            // in viewModel.disposables, not tied to this view.
            Observable.fromCallable(VocabularyLevelLoader(viewModel, starCounter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VocabularySectionConsumer(viewModel), Consumer(Throwable::printStackTrace)).addTo(viewModel.disposables)

            // Bound to the view lifecycle. On every emission the list is copied, and a new adapter
            // and a three-column grid layout manager replace the previous ones.
            viewModel.levelGroups?.observe(viewLifecycleOwner, Observer<List<GameVocabularyLevelGroup>> { t ->
                val data = ArrayList<GameVocabularyLevelGroup>(t)
                levelAdapter = GameIndexLevelAdapter(R.layout.item_game_index_grid_item, data, GAME.GAME_LISTEN)
                val gridLayoutManager = GridLayoutManager(requireContext(), 3)
                recycler_view.layoutManager = gridLayoutManager
                recycler_view.adapter = levelAdapter

                // Item child clicks index into the copied list, so positions must match the
                // adapter's data.
                levelAdapter?.setOnItemChildClickListener { adapter, v, position ->
                    val level = data[position]
                    onPlayClicked(level!!, v)
                }

                // Posted to the RecyclerView's queue so that findCurrentGroup runs after the new
                // adapter is attached; updatePlayButton rechecks the view because the fragment's
                // view may be gone by then.
                recycler_view.post {
                    levelAdapter?.findCurrentGroup()?.let { updatePlayButton(it) }
                }

                // 滚动到上次进入的关卡
                val enterLevel = MMKV.defaultMMKV().decodeLong(
                    PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + GAME.GAME_LISTEN
                        + "-ENTER-LEVEL", 1L)
                // The key is the language code string, a dash, GAME_LISTEN and -ENTER-LEVEL, with
                // 1 as the default. The first group with that level is scrolled to the top with
                // offset 0; if no group matches, the grid does not scroll.
                val enterGroups = data.filter { it.level == enterLevel }
                enterGroups.firstOrNull()?.let { gridLayoutManager.scrollToPositionWithOffset(data.indexOf(it), 0) }
            })

            // Uses the adapter's current group; before the first emission levelAdapter is null, so
            // onPlayClicked gets null and returns without acting.
            btn_play.setOnClickListener{
                val gameVocabularyLevelGroup = levelAdapter?.findCurrentGroup()
                onPlayClicked(gameVocabularyLevelGroup, view)
            }

        } else {
            throw IllegalArgumentException("Invalid activity!")
        }
    }

    /**
     * Level 0 shows the strengthen label. Otherwise review, test-out and normal groups show the
     * unlock label for non-members when the level is above 1, and a formatted level label in every
     * other case. Test-out levels carry an offset of 1000, so level 1003 is shown as 3.
     */
    private fun updatePlayButton(it: GameVocabularyLevelGroup) {
        if (view != null) {
            if (it.level == 0L) {
                btn_play.text = getString(R.string.strengthen)
            } else if (it.isReview) {
                btn_play.text = if (!BillingStatusManager.getInstance().isMember && it.level > 1) {
                    getString(R.string.unlock).format()
                } else {
                    getString(R.string.review_lv_s).format(it.level)
                }
            } else {
                if (it.isTestOut) {
                    btn_play.text = if (!BillingStatusManager.getInstance().isMember && it.level > 1) {
                        getString(R.string.unlock).format()
                    } else {
                        getString(R.string.testout_s).format(it.level - 1000)
                    }
                } else {
                    btn_play.text = if (!BillingStatusManager.getInstance().isMember && it.level > 1) {
                        getString(R.string.unlock).format()
                    } else {
                        getString(R.string.start_lv_s).format(it.level)
                    }
                }
            }
        }
    }

    /**
     * The checks run in order and the first match wins. A logged-out user on level 5 goes to
     * login. On level 1002 the login check is skipped because the level is not below 1000, but a
     * non-member still goes to billing since 1002 > 1. Levels 0 and 1 pass both gates.
     */
    private fun onPlayClicked(levelGroup: GameVocabularyLevelGroup?, v: View) {
        if (levelGroup == null) {
            return
        }
        // An accountType missing from storage defaults to unlogin_user, so a user with no stored
        // type counts as logged out.
        if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user"
                && levelGroup.level > 1 && levelGroup.level < 1000) {
            Navigation.findNavController(v).navigate(R.id.action_global_loginFragment, null)
        } else if (!BillingStatusManager.getInstance().isMember && levelGroup.level > 1) {
            Navigation.findNavController(v).navigate(R.id.action_global_billingIntroFragment, null)
        } else if (!levelGroup.isReview && levelGroup.isTestOut) {
            val bundle = Bundle()
            bundle.putLong("GAME", GAME.GAME_LISTEN)
            viewModel.isPlaying = false
            viewModel.isLocked = true
            viewModel.levelGroup = levelGroup
            Navigation.findNavController(v).navigate(R.id.action_wordListenGameIndexFragment_to_wordListenGameDownloadFragment, bundle)
        } else if (levelGroup.isReview) {
            val bundle = Bundle()
            bundle.putLong("GAME", GAME.GAME_LISTEN)
            viewModel.isPlaying = true
            viewModel.isLocked = false
            viewModel.levelId = levelGroup.level
            viewModel.levelGroup = levelGroup
            Navigation.findNavController(v).navigate(R.id.action_wordListenGameIndexFragment_to_wordListenGameDownloadFragment, bundle)
        } else {
            val bundle = Bundle()
            bundle.putLong("GAME", GAME.GAME_LISTEN)
            viewModel.isPlaying = levelGroup.isReview
            viewModel.isLocked = false
            viewModel.levelId = levelGroup.level
            Navigation.findNavController(v).navigate(R.id.action_wordListenGameIndexFragment_to_wordListenGameDownloadFragment, bundle)
        }
    }

}
