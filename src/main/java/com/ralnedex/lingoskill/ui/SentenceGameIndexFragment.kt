/*
 * Shows the sentence game's level grid and sends the player to a chosen level, or to login or
 * billing first. Level groups are loaded on an IO thread and pushed into the activity-scoped view
 * model's LiveData. An observer then rebuilds the grid adapter and scrolls to the last entered
 * level. The companion functions hold the shared rules: updatePlayButton sets the play button's
 * label for the current group, and handleLevelClick gates a group and writes the view model fields
 * that the download screen reads.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.billing.purchase.BillingStatusManager
import app.game.ui.LevelItemChildClickListener
import app.game.ui.ScrollToLevelRunnable
import app.game.levels.InvokeConsumer
import app.game.levels.ThrowablePrinter2
import app.game.levels.SentenceLevelLoader
import app.game.levels.SentenceSectionConsumer
import app.game.levels.SentenceQuizViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameSentenceLevelGroup
import com.ralnedex.lingoskill.ui.adapter.SentenceGameIndexLevelAdapter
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

class SentenceGameIndexFragment : Fragment() {
  /**
   * Each of these getters calls findViewById on requireView on every access, so reading one after
   * the view is destroyed throws; updatePlayButton checks fragment.view before touching btn_play.
   */
  private val iv_close get() = requireView().findViewById<View>(R.id.iv_close)
  private val iv_question get() = requireView().findViewById<View>(R.id.iv_question)
  private val recycler_view get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
  private val btn_play get() = requireView().findViewById<Button>(R.id.btn_play)

  private lateinit var viewModel: SentenceQuizViewModel

  private var levelAdapter: SentenceGameIndexLevelAdapter? = null
  private var popupWindow: PopupWindow? = null

  /**
   * Dismissing runs the popup's dismiss listener, which removes the blur from the old view.
   * Clearing the field makes the next view build a fresh popup bound to itself.
   */
  override fun onDestroyView() {
    popupWindow?.dismiss()
    popupWindow = null
    super.onDestroyView()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_sentence_game_index, container, false)
  }

  @SuppressLint("InflateParams")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    iv_close.setOnClickListener(NavigateUpListener)
    iv_question.setOnClickListener {
      // The popup is built once per view and reused on later taps; its listeners capture this
      // view.
      if (popupWindow == null) {
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
          setOnDismissListener { Blurry.delete(view as ViewGroup) }
          // The stored keyLanguage value picks a tutorial layout; the default of -1 and any value
          // outside 0 to 6 fall back to the jp layout.
          contentView = when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
            0L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_sentence_game_teach_cn, null, false)
            1L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_sentence_game_teach_jp, null, false)
            2L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_sentence_game_teach_kr, null, false)
            3L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_sentence_game_teach_en, null, false)
            4L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_sentence_game_teach_es, null, false)
            5L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_sentence_game_teach_fr, null, false)
            6L -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_sentence_game_teach_de, null, false)
            else -> LayoutInflater.from(requireContext()).inflate(R.layout.fragment_sentence_game_teach_jp, null, false)
          }
          // Both the start button and a tap anywhere on the content dismiss the popup, which also
          // clears the blur.
          contentView.findViewById<Button>(R.id.btn_start).setOnClickListener(DismissClickListener(0, this))
          contentView.setOnClickListener(DismissClickListener(1, this))
          // Focusable, so the popup takes touches and back presses while shown.
          isFocusable = true
          AnimationUtil.startAnim(contentView.findViewById<ImageView>(R.id.iv_hand).background)
        }
      }
      // Blur the page behind the tutorial popup
      Blurry.with(requireContext()).onto(view as ViewGroup)
      popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    // The view model is scoped to the activity, so its fields are shared with any fragment that
    // asks the same activity's ViewModelProvider, including the download screen this page
    // navigates to.
    viewModel = activity?.run {
      ViewModelProvider(this).get(SentenceQuizViewModel::class.java)
    } ?: throw IllegalArgumentException("Invalid activity!")

    btn_play.setOnClickListener(PlayClickListener(0, this, view))

    // LiveData is created lazily so the observer below always has a non-null target, even on the
    // first visit.
    if (viewModel.levelGroups == null) {
      viewModel.levelGroups = MutableLiveData()
    }

    // A mutable int holder handed to the loader, which runs on another thread.
    val starCount = Ref.IntRef().apply { element = 0 }

    // The loader runs on the IO scheduler and its result is handled on the main thread by
    // SentenceSectionConsumer; errors go to the printer consumer. The subscription is added to the
    // view model's disposables rather than to this view.
    Observable.fromCallable(
        SentenceLevelLoader(
          viewModel,
          starCount
        )
      )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SentenceSectionConsumer(viewModel), InvokeConsumer(ThrowablePrinter2)).addTo(viewModel.disposables)

    // Observed with viewLifecycleOwner, so emissions stop when this view is destroyed, and a
    // re-created view receives the current list again.
    viewModel.levelGroups!!.observe(viewLifecycleOwner, object : Observer<List<GameSentenceLevelGroup>> {
      override fun onChanged(list: List<GameSentenceLevelGroup>) {
        // Copied so the adapter and click listener share one list detached from the emitted one.
        val levelList = ArrayList(list)

        // Each emission builds a new three-column grid manager and adapter instead of updating the
        // old ones.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        levelAdapter = SentenceGameIndexLevelAdapter(R.layout.item_game_index_grid_item, levelList, GAME.GAME_SENTENCE).also {
          recycler_view.layoutManager = layoutManager
          recycler_view.adapter = it
          // Only groups that are active or in review react to taps. A tap opens the group through
          // handleLevelClick and relabels the play button.
          it.onItemChildClickListener = LevelItemChildClickListener(this@SentenceGameIndexFragment, levelList, GAME.GAME_SENTENCE,
            { g -> g.isActive || g.isReview }, { g -> g.level }, { g, v -> handleLevelClick(this@SentenceGameIndexFragment, g, v) },
            { g -> updatePlayButton(this@SentenceGameIndexFragment, g) })
          // Posted so it runs after the grid is laid out, labelling the play button from the
          // adapter's current group.
          recycler_view.post(ScrollToLevelRunnable({ levelAdapter?.getCurrentLevelGroup() }, { g -> updatePlayButton(this@SentenceGameIndexFragment, g) }))
        }

        // Scroll to the level that was entered last
        val rmLevel = MMKV.defaultMMKV().decodeLong(
          PhoneUtil.getKeyLanguageCode(
            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
          ) + "-" + GAME.GAME_SENTENCE + "-ENTER-LEVEL", 1L
        )
        // The first group whose level equals the stored one wins. For example, stored 3 with
        // groups at levels 1, 2, 3 scrolls to index 2. With no match, index is -1 and no scroll
        // happens.
        val filter = ArrayList<GameSentenceLevelGroup>()
        for (it in levelList) {
          if (it.level.toLong() == rmLevel) {
            filter.add(it)
          }
        }
        val index = if (filter.isEmpty()) -1 else levelList.indexOf(filter[0])
        if (index >= 0) layoutManager.scrollToPositionWithOffset(index, 0)

      }
    })


    // This replaces the listener set before loading, so play opens the group the adapter reports
    // as current, if any.
    btn_play.setOnClickListener(PlayClickListener(1, this, view))
  }

  /**
   * Types 0 and 1 behave the same; any other type does nothing.
   */
  private class DismissClickListener(
      private val type: Int,
      private val popupWindow: PopupWindow
  ) : View.OnClickListener {
    override fun onClick(v: View) {
      when (type) {
        0 -> {
          popupWindow.dismiss()
        }
        1 -> {
          popupWindow.dismiss()
        }
      }
    }
  }

  private class PlayClickListener(
      private val type: Int,
      private val fragment: SentenceGameIndexFragment,
      private val view: View
  ) : View.OnClickListener {
    override fun onClick(v: View) {
      when (type) {
        0 -> {
          // A user not logged in who has reached beyond level 1 goes to login first, then a
          // non-member to billing. Otherwise the current level is passed as LEVEL.
          if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && GameUtil.getLevel(
                  GAME.GAME_SENTENCE
              ) > 1
          ) {
            findNavController(view).navigate(R.id.action_global_loginFragment, null)
            return
          }

          if (!BillingStatusManager.getInstance().isMember
              && GameUtil.getLevel(GAME.GAME_SENTENCE) > 1
          ) {
            findNavController(view).navigate(R.id.action_global_billingIntroFragment, null)
            return
          }

          fragment.viewModel.isReview = false

          val sNextArgs = Bundle()
          val level = GameUtil.getLevel(GAME.GAME_SENTENCE)
          sNextArgs.putLong("LEVEL", level)
          findNavController(view).navigate(
              R.id.action_sentenceGameIndexFragment_to_sentenceGameDownloadFragment,
              sNextArgs
          )
        }
        1 -> {
          fragment.levelAdapter?.getCurrentLevelGroup()?.also {
            handleLevelClick(fragment, it, view)
          }
        }
      }
    }
  }

  object NavigateUpListener : View.OnClickListener {
    override fun onClick(v: View) {
      findNavController(v).navigateUp()
    }
  }

  companion object {

    /**
     * The checks run in order. Level 0 wins over review, review over test-out. A non-member sees
     * the unlock label for any level above 1.
     */
    fun updatePlayButton(fragment: SentenceGameIndexFragment, levelGroup: GameSentenceLevelGroup) {
      if (fragment.view != null) {
        if (levelGroup.level.toLong() == 0L) {
          fragment.btn_play.text = fragment.getString(R.string.strengthen)
        } else if (levelGroup.isReview) {
          fragment.btn_play.text = if (BillingStatusManager.getInstance().isMember || levelGroup.level <= 1) {
            String.format(fragment.getString(R.string.review_lv_s), levelGroup.level)
          } else {
            String.format(fragment.getString(R.string.unlock))
          }
        } else if (levelGroup.isTestOut) {
          fragment.btn_play.text = if (BillingStatusManager.getInstance().isMember || levelGroup.level <= 1) {
            // Test-out levels sit 1000 above their number, so level 1003 shows 3. Any such level
            // is above 1, so a non-member always sees unlock here.
            String.format(fragment.getString(R.string.testout_s), levelGroup.level - 1000)
          } else {
            String.format(fragment.getString(R.string.unlock))
          }
        } else {
          fragment.btn_play.text = if (BillingStatusManager.getInstance().isMember || levelGroup.level <= 1) {
            String.format(fragment.getString(R.string.start_lv_s), levelGroup.level)
          } else {
            String.format(fragment.getString(R.string.unlock))
          }
        }
      }
    }

    /**
     * Returns null when levelGroup is null, and does nothing then.
     */
    fun handleLevelClick(fragment: SentenceGameIndexFragment, levelGroup: GameSentenceLevelGroup?, view: View) =
      levelGroup?.run {
        when {
          // The login check skips levels of 1000 and up, but a non-member still reaches billing
          // for them. For example, a logged-out non-member tapping 1002 goes to billing, while
          // tapping 5 goes to login.
          MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && level > 1 && level < 1000 ->
            findNavController(view).navigate(R.id.action_global_loginFragment, null)
          !BillingStatusManager.getInstance().isMember && level > 1 ->
            findNavController(view).navigate(R.id.action_global_billingIntroFragment, null)
          // A test-out that is not a review is marked completed and its whole group is stored. The
          // download screen receives only the GAME argument.
          !isReview && isTestOut -> {
            fragment.viewModel.apply {
              isReview = false
              isCompleted = true
              this.levelGroup = this@run
            }
            findNavController(view).navigate(R.id.action_sentenceGameIndexFragment_to_sentenceGameDownloadFragment, Bundle().apply {
              putLong("GAME", GAME.GAME_SENTENCE)
            })
          }
          else -> {
            fragment.viewModel.apply {
              isReview = this@run.isReview
              isCompleted = false
              // For a normal or review entry the level id is always stored, but the group itself
              // is stored only for reviews.
              levelId = this@run.level
              if (isReview) {
                this.levelGroup = this@run
              }
            }
            findNavController(view).navigate(R.id.action_sentenceGameIndexFragment_to_sentenceGameDownloadFragment, Bundle().apply {
              putLong("GAME", GAME.GAME_SENTENCE)
            })
          }
        }
      }
  }

}
