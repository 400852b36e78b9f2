/*
 * Shows the level-select screen for the CTONE game: a three-column grid of level groups with a
 * play button and a help popup. The activity-scoped view model holds the level-group LiveData; a
 * background load fills it, and each emission rebuilds the grid's adapter and scrolls to a level.
 * Taps on grid items and on the play button both go through onPlayClicked. That method checks
 * login and membership, writes mode flags into the view model, then navigates to the download
 * screen. updatePlayButton relabels the play button for the group that is picked.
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
import app.game.levels.CTOneWordsViewModel
import app.game.levels.CtOneLevelGroupConsumer
import app.game.levels.LevelSectionLoader
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTOneLevelGroup
import com.ralnedex.lingoskill.ui.adapter.CTOneGameLevelAdapter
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

class CTOneGameIndexFragment : Fragment() {
  /**
   * Shared stateless listener that pops the navigation back stack from whatever view was tapped.
   */
  object NavigateUpClickListener : View.OnClickListener {

    override fun onClick(view: View) {
      Navigation.findNavController(view).navigateUp()
    }
  }

  private lateinit var viewModel: CTOneWordsViewModel
  private var levelAdapter: CTOneGameLevelAdapter? = null
  /**
   * Built lazily on the first help tap and cleared in onDestroyView, so each new view gets its own
   * popup.
   */
  private var popupWindow: PopupWindow? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    containers: ViewGroup?,
    bundle: Bundle?
  ): View? =
    inflater.inflate(R.layout.fragment_ctone_game_index, containers, false)

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the popup so it does not outlive the view it blurs; the next view builds a new one.
    popupWindow = null
  }

  @SuppressLint("InflateParams")
  override fun onViewCreated(view: View, bundle: Bundle?) {
    requireView().findViewById<ImageView>(R.id.iv_close)
      .setOnClickListener(NavigateUpClickListener)

    requireView().findViewById<ImageView>(R.id.iv_question).setOnClickListener {

      // The popup is built once per view and reused. Later taps only blur the screen again and show it.
      if (null == popupWindow) {
        val p = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        p.setOnDismissListener {
          Blurry.delete(view as ViewGroup)
        }
        // The default of -1 matches no branch below, so an unset language falls to the else
        // layout.
        val keyLanguage = MMKV.defaultMMKV().decodeLong("keyLanguage", -1)
        // Teaching layout chosen by the stored language id
        p.contentView = when (keyLanguage) {
          0L -> LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_ctone_game_teach_cn, null, false)
          1L -> LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_ctone_game_teach_jp, null, false)
          5L -> LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_ctone_game_teach_fr, null, false)
          3L -> LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_ctone_game_teach_en, null, false)
          2L -> LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_ctone_game_teach_kr, null, false)
          6L -> LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_ctone_game_teach_de, null, false)
          4L -> LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_ctone_game_teach_es, null, false)
          else -> LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_ctone_game_teach_kr, null, false)
        }
        // Both the start button and a tap anywhere on the content dismiss the popup, and
        // dismissing removes the blur.
        p.contentView.findViewById<Button>(R.id.btn_start)
          .setOnClickListener(PopupDismissClickListener(0, p))
        p.contentView.setOnClickListener(PopupDismissClickListener(1, p))
        // Focusable lets the popup take key events, so the back key can close it.
        p.isFocusable = true
        val ivHand = p.contentView.findViewById<ImageView>(R.id.iv_hand)
        AnimationUtil.startAnim(ivHand.background)
        popupWindow = p
      }

      // Blur is added on each tap before showing, because the dismiss listener deletes it every
      // time.
      Blurry.with(requireContext()).onto(view as ViewGroup)
      popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    // Scoped to the activity, so the view model outlives this fragment's view and keeps the flags
    // that onPlayClicked writes after navigation.
    viewModel = activity?.run {
      ViewModelProvider(this).get(CTOneWordsViewModel::class.java)
    } ?: throw IllegalArgumentException("Invalid activity!")

    // Created only when absent, so a recreated view reuses the LiveData already held by the view
    // model.
    if (viewModel.levelGroupsLiveData == null) {
      viewModel.levelGroupsLiveData = MutableLiveData()
    }

    // A mutable int starting at 0 is handed to the loader, which can read or change it.
    val sectionIndex = Ref.IntRef()
    sectionIndex.element = 0

    // Loads off the main thread and hands the result to the consumer on the main thread; the
    // subscription is kept in the view model's disposables, not tied to this view.
    Observable.fromCallable(LevelSectionLoader(viewModel, sectionIndex)).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()).subscribe(CtOneLevelGroupConsumer(viewModel), Throwable::printStackTrace).addTo(viewModel.disposables)

    // Bound to the view lifecycle, so the observer is removed when the view is destroyed; each
    // emission replaces the adapter and layout manager.
    viewModel.levelGroupsLiveData?.observe(viewLifecycleOwner, Observer<Any?> { any ->
      val list = any as List<GameCTOneLevelGroup>
      // A copy, so the adapter and click listener share one list that is separate from the emitted
      // one.
      val levelGroups = ArrayList(list)
      levelAdapter = CTOneGameLevelAdapter(R.layout.item_game_index_grid_item, levelGroups)
      val gridLayoutManager = GridLayoutManager(this@CTOneGameIndexFragment.requireContext(), 3)
      requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = gridLayoutManager
      requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = levelAdapter
      // Item clicks are allowed for groups that are active or in review; play and relabel both
      // call back into the companion helpers.
      levelAdapter?.setOnItemChildClickListener(LevelItemChildClickListener(this, levelGroups, GAME.GAME_CTONE,
        { it.isActive || it.isReview }, { it.level }, { group, v -> onPlayClicked(this, group, v) }, { updatePlayButton(this, it) }))

      // Posted, so it runs after the grid lays out, later than the direct scroll below.
      requireView().findViewById<RecyclerView>(R.id.recycler_view).post(ScrollToLevelRunnable({ levelAdapter?.currentLevelGroup }, { updatePlayButton(this, it) }))

      try {
        // The key joins the language code, the game id and a suffix, so each language keeps its
        // own entry level.
        val keyCtoneEnterLevel = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1)) + "-" + GAME.GAME_CTONE + "-ENTER-LEVEL"
        var scrollToLevel = 1L
        scrollToLevel = MMKV.defaultMMKV().decodeLong(keyCtoneEnterLevel, 1)
        val scrollToItem = ArrayList<GameCTOneLevelGroup>()
        levelGroups?.forEach { gameOneLevelGroup ->
          if (gameOneLevelGroup.level == scrollToLevel) {
            scrollToItem.add(gameOneLevelGroup)
          }
        }
        // If no group has the stored level, scrollToItem is empty and indexing it throws; the
        // catch logs this and the position stays unchanged.
        gridLayoutManager.scrollToPositionWithOffset(levelGroups.indexOf(scrollToItem[0]), 0)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    })

    requireView().findViewById<TextView>(R.id.btn_play).setOnClickListener {
      // currentLevelGroup may be null; onPlayClicked then does nothing.
      levelAdapter?.currentLevelGroup.let {
        onPlayClicked(this, it, view)
      }
    }
  }

  /**
   * This file only passes indexes 0 and 1, and both dismiss the popup.
   */
  class PopupDismissClickListener(private val index: Int, private val popup: Any) : View.OnClickListener {

    override fun onClick(v: View?) = when (index) {
      0, 1 -> (popup as PopupWindow).dismiss()
      else -> throw NullPointerException()
    }
  }

  companion object {

    /**
     * Does nothing once the view is gone. Level 0 shows the strengthen label. Otherwise review,
     * test-out or start is chosen in that order, and non-members on levels above 1 see unlock
     * instead.
     */
    fun updatePlayButton(fragment: CTOneGameIndexFragment, levelGroup: GameCTOneLevelGroup) {
      val playBtn = fragment.view?.findViewById<TextView>(R.id.btn_play)
      if (playBtn != null) {
        if (levelGroup.level == 0L) {
          playBtn.text = fragment.getString(R.string.strengthen)
        } else if (levelGroup.isReview) {
          playBtn.text =
            if (BillingStatusManager.getInstance().isMember || levelGroup.level <= 1) {
              String.format(
                fragment.getString(R.string.review_lv_s), levelGroup.level
              )
            } else {
              String.format(fragment.getString(R.string.unlock))
            }
        } else if (levelGroup.isTestOut) {
          playBtn.text =
            if (BillingStatusManager.getInstance().isMember || levelGroup.level <= 1) {
              // Test-out levels show an offset number: level 1003 is shown as 3.
              String.format(
                fragment.getString(R.string.testout_s), levelGroup.level - 1000
              )
            } else {
              String.format(fragment.getString(R.string.unlock))
            }
        } else {
          playBtn.text =
            if (BillingStatusManager.getInstance().isMember || levelGroup.level <= 1) {
              String.format(
                fragment.getString(R.string.start_lv_s), levelGroup.level
              )
            } else {
              String.format(fragment.getString(R.string.unlock))
            }
        }
      }
    }

    /**
     * Checks run in order, and each one that fails navigates away and stops. A logged-out user on
     * levels 2 to 999 goes to login first. Then any non-member above level 1 goes to billing,
     * including test-out levels of 1000 and up. Only then are mode flags set and the download
     * screen opened.
     */
    fun onPlayClicked(fragment: CTOneGameIndexFragment, levelGroup: GameCTOneLevelGroup?, view: View) {
      levelGroup?.let {

        if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user") {
          if (levelGroup.level > 1 && levelGroup.level < 1000) {
            Navigation.findNavController(view).navigate(R.id.action_global_loginFragment, null)
            return@let
          }
        }

        if (!BillingStatusManager.getInstance().isMember && levelGroup.level > 1) {
          Navigation.findNavController(view).navigate(R.id.action_global_billingIntroFragment, null)
          return@let
        }

        // A test-out group that is not in review starts locked with no start level set; the group
        // itself is stored instead.
        if (!levelGroup.isReview && levelGroup.isTestOut) {
          val bundle = Bundle()
          bundle.putSerializable("GAME", GAME.GAME_CTONE)
          fragment.viewModel?.isReviewMode = false
          fragment.viewModel?.isLocked = true
          fragment.viewModel?.currentGroup = levelGroup
          Navigation.findNavController(view).navigate(R.id.action_CTOneGameIndexFragment_to_CTOneGameDownloadFragment, bundle)
        } else if (levelGroup.isReview) {
          val bundle = Bundle()
          bundle.putSerializable("GAME", GAME.GAME_CTONE)
          fragment.viewModel?.isReviewMode = true
          fragment.viewModel?.isLocked = false
          fragment.viewModel?.startLevel = levelGroup.level
          fragment.viewModel.currentGroup = levelGroup
          Navigation.findNavController(view).navigate(R.id.action_CTOneGameIndexFragment_to_CTOneGameDownloadFragment, bundle)
        } else {
          val bundle = Bundle()
          bundle.putSerializable("GAME", GAME.GAME_CTONE)
          // Always false here, because review groups were handled above; currentGroup is not
          // written in this branch.
          fragment.viewModel?.isReviewMode = levelGroup.isReview
          fragment.viewModel?.isLocked = false
          fragment.viewModel?.startLevel = levelGroup.level
          Navigation.findNavController(view).navigate(R.id.action_CTOneGameIndexFragment_to_CTOneGameDownloadFragment, bundle)
        }
      }
    }
  }
}
