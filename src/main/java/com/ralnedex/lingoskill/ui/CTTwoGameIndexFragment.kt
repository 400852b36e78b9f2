/*
 * Shows the level grid for the CTTwo game, with a help popup and a play button. onViewCreated gets
 * the activity-scoped GameCTTwoViewModel and starts CtTwoLevelLoader on an IO thread. The loader's
 * result goes to CtTwoLevelGroupConsumer on the main thread. An observer on wordsLiveData rebuilds
 * the grid adapter on each emission and scrolls to the level saved in MMKV. Level taps and the
 * play button both end in handlePlayClick, which checks login and membership, writes mode fields
 * into the shared view model, then navigates to the download screen. updatePlayButton keeps the
 * button label in step with the selected group.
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
import app.game.ui.LevelItemChildClickListener
import app.game.ui.ScrollToLevelRunnable
import app.game.levels.CtTwoLevelLoader
import app.game.levels.GameCTTwoViewModel
import app.game.levels.CtTwoLevelGroupConsumer
import app.billing.purchase.BillingStatusManager
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTTwoLevelGroup
import com.ralnedex.lingoskill.ui.adapter.CTTwoGameLevelAdapter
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

class CTTwoGameIndexFragment : Fragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_cttwo_game_index, container, false)
  }

  /**
   * A single stateless listener shared by every view; it finds the nav controller from the tapped
   * view and goes up one destination.
   */
  private object NavigateUpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
      Navigation.findNavController(v).navigateUp()
    }
  }

  /**
   * Null until the first tap on the question icon, and cleared in onDestroyView. Its dismiss
   * listener captures the view it was built for, so each new view builds its own popup.
   */
  private var popupWindow: PopupWindow? = null

  @SuppressLint("InflateParams")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(NavigateUpClickListener)
    view.findViewById<ImageView>(R.id.iv_question).setOnClickListener {
      // The popup is built once per view and reused on later taps.
      if (popupWindow == null) { // install popup view
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT).apply {
          // Removes the blur that is laid onto the root just before the popup is shown.
          setOnDismissListener { Blurry.delete(view as ViewGroup) }
          // Each known "keyLanguage" code picks its own teaching layout. Any other value,
          // including the -1 default, gets the same layout as code 2.
          contentView = (when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
            0L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_cttwo_game_teach_cn, null, false)
            3L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_cttwo_game_teach_en, null, false)
            1L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_cttwo_game_teach_jp, null, false)
            2L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_cttwo_game_teach_kr, null, false)
            5L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_cttwo_game_teach_fr, null, false)
            6L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_cttwo_game_teach_de, null, false)
            4L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_cttwo_game_teach_es, null, false)
            else -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_cttwo_game_teach_kr, null, false)
          }).also { wrapperView ->
            wrapperView.findViewById<Button>(R.id.btn_start).setOnClickListener { dismiss() }
            // Tapping the start button or anywhere on the content closes the popup.
            wrapperView.setOnClickListener { dismiss() }
          }
          // A focusable popup takes input ahead of the fragment underneath, so taps do not reach
          // the grid while it is open.
          isFocusable = true
          val ivHand = contentView.findViewById<ImageView>(R.id.iv_hand)
          AnimationUtil.startAnim(ivHand.background)
        }
      }

      // The blur is applied before showing, and the dismiss listener undoes it.
      Blurry.with(requireContext()).onto(view as ViewGroup)
      popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    // Scoped to the activity, so other fragments of that activity share the same instance. Throws
    // if the fragment has no activity.
    viewModel = activity?.let { ViewModelProvider(it).get(GameCTTwoViewModel::class.java) }
        ?: throw IllegalArgumentException("Invalid activity!")

    // the level group holder is created on first use
    try {
      // Reading an unset lateinit throws, so the holder is created only once. A value set on an
      // earlier visit is kept.
      viewModel.wordsLiveData
    } catch (ex: UninitializedPropertyAccessException) {
      viewModel.wordsLiveData = MutableLiveData()
    }

    // A mutable int holder starting at 0, handed to the loader.
    val indexRef = Ref.IntRef()
    indexRef.element = 0
    val disposables = viewModel.disposables
    // The load runs on the IO scheduler and the result is consumed on the main thread. Errors are
    // only printed. The subscription is held in the view model's disposables, so it follows the
    // view model rather than this view.
    Observable.fromCallable(CtTwoLevelLoader(viewModel, indexRef))
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CtTwoLevelGroupConsumer(viewModel),
        Throwable::printStackTrace)
      .addTo(disposables)

    // Bound to the view lifecycle, so the observer is dropped in onDestroyView. Each emission
    // replaces the adapter and layout manager.
    viewModel.wordsLiveData
      .observe(viewLifecycleOwner,
        Observer<List<GameCTTwoLevelGroup>> {
          // A copy, shared by the adapter and the click listener instead of the emitted list
          // itself.
          val groups = ArrayList(it)

          levelAdapter = CTTwoGameLevelAdapter(R.layout.item_game_index_grid_item, groups).also { adapter ->
            val layoutManager = GridLayoutManager(requireContext(), 3)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).also { recyclerView ->
              recyclerView.layoutManager = layoutManager
              recyclerView.adapter = adapter
              // A group counts as playable when it is active or in review, and it is keyed by its
              // level. Taps play the group, and a selection change relabels the play button.
              adapter.setOnItemChildClickListener(LevelItemChildClickListener(this, groups, GAME.GAME_CTTWO,
                { group -> group.isActive || group.isReview }, { group -> group.level },
                { group, v -> handlePlayClick(this, group, v) }, { group -> updatePlayButton(this, group) }))
              // Posted so it runs after the RecyclerView has been attached and laid out. The
              // current group is read only when the runnable runs.
              recyclerView.post(ScrollToLevelRunnable({ levelAdapter?.currentLevelGroup }, { group -> updatePlayButton(this, group) }))
            }

            try {
              val langCode = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))

              // The key is built from the language code and game, e.g.
              // "<lang>-<game>-ENTER-LEVEL". It defaults to level 1.
              val level = MMKV.defaultMMKV().decodeLong("${langCode}-${GAME.GAME_CTTWO}-ENTER-LEVEL", 1L)
              val matches = mutableListOf<GameCTTwoLevelGroup>()
              groups.forEach { group ->
                if (group.level == level) {
                  matches.add(group)
                }
              }
              // The first group with the saved level is scrolled to the top with no offset. If no
              // group matches, matches[0] throws, the exception is printed and no scroll happens.
              layoutManager.scrollToPositionWithOffset(groups.indexOf(matches[0]), 0)
            } catch (ex: Exception) {
              ex.printStackTrace()
            }
          }
        })

    // Before the first emission levelAdapter is null, so the click does nothing.
    view.findViewById<TextView>(R.id.btn_play).setOnClickListener {
      handlePlayClick(this, levelAdapter?.currentLevelGroup, view)
    }
  }

  override fun onDestroyView() {
    // Dismissing first runs the dismiss listener, which removes the blur from the old view, before
    // the reference is dropped.
    popupWindow?.dismiss()
    popupWindow = null
    super.onDestroyView()
  }

  /**
   * Set in onViewCreated. handlePlayClick reads it, so plays can only start after that.
   */
  private lateinit var viewModel: GameCTTwoViewModel

  private var levelAdapter: CTTwoGameLevelAdapter? = null

  companion object {

    /**
     * Does nothing for a null group. The branch order matters. A logged-out user picking level
     * 2–999 goes to login, then a non-member above level 1 goes to billing. For example, level
     * 1003 for a logged-out non-member skips login and goes to billing. Only groups that pass both
     * checks reach the three branches that set the view model's fields and open the download
     * screen.
     */
    @JvmStatic
    fun handlePlayClick(
        fragment: CTTwoGameIndexFragment, group: GameCTTwoLevelGroup?, v: View) {
      group?.also {
        when {
          MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && group.level > 1
              && group.level < 1000 -> Navigation.findNavController(v).navigate(R.id.action_global_loginFragment, null)
          !BillingStatusManager.getInstance().isMember && group.level > 1 ->
            Navigation.findNavController(v).navigate(R.id.action_global_billingIntroFragment, null)
          // Test-out sets isFinished and currentGroup but leaves levelId unchanged.
          !group.isReview && group.isTestOut -> {
            val arguments = Bundle()
            arguments.putSerializable("GAME", GAME.GAME_CTTWO)
            fragment.viewModel.run {
              isReviewMode = false
              isFinished = true
              currentGroup = group
            }
            Navigation.findNavController(v).navigate(R.id.action_CTTwoGameIndexFragment_to_CTTwoGameDownloadFragment, arguments)
          }
          // Review mode records both levelId and currentGroup.
          group.isReview -> {
            val arguments = Bundle()
            arguments.putSerializable("GAME", GAME.GAME_CTTWO)
            fragment.viewModel.run {
              isReviewMode = true
              isFinished = false
              levelId = group.level
              currentGroup = group
            }
            Navigation.findNavController(v).navigate(R.id.action_CTTwoGameIndexFragment_to_CTTwoGameDownloadFragment, arguments)
          }
          else -> {
            val arguments = Bundle()
            arguments.putSerializable("GAME", GAME.GAME_CTTWO)
            fragment.viewModel.run {
              // group.isReview is always false here, because review groups are taken by the
              // earlier branch.
              isReviewMode = group.isReview
              isFinished = false
              levelId = group.level
            }
            Navigation.findNavController(v).navigate(R.id.action_CTTwoGameIndexFragment_to_CTTwoGameDownloadFragment, arguments)
          }
        }
      }
    }

    /**
     * Returns silently when the view or btn_play is gone. Level 0 always shows the strengthen
     * label. Otherwise a non-member above level 1 sees unlock. Test-out labels subtract 1000, so
     * level 1003 shows 3.
     */
    @JvmStatic
    fun updatePlayButton(frag: CTTwoGameIndexFragment, group: GameCTTwoLevelGroup) {
      if (frag.view?.findViewById<TextView>(R.id.btn_play) != null) {
        when {
          group.level == 0L -> frag.requireView().findViewById<TextView>(R.id.btn_play).text = frag.getString(
              R.string.strengthen)
          group.isReview -> frag.requireView().findViewById<TextView>(R.id.btn_play).text =
              if (!BillingStatusManager.getInstance().isMember && group.level > 1)
                String.format(frag.getString(R.string.unlock))
              else
                String.format(frag.getString(R.string.review_lv_s), group.level)
          group.isTestOut -> frag.requireView().findViewById<TextView>(R.id.btn_play).text =
              if (!BillingStatusManager.getInstance().isMember && group.level > 1)
                String.format(frag.getString(R.string.unlock))
              else
                String.format(frag.getString(R.string.testout_s), group.level - 1000)
          else -> frag.requireView().findViewById<TextView>(R.id.btn_play).text =
              if (!BillingStatusManager.getInstance().isMember && group.level > 1)
                String.format(frag.getString(R.string.unlock))
              else
                String.format(frag.getString(R.string.start_lv_s), group.level)
        }
      }
    }
  }
}
