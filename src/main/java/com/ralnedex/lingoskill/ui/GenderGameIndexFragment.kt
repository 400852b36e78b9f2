/*
 * Shows the gender-game level grid, offers a teaching popup, and starts the level the player
 * picks. onViewCreated gets the activity-scoped WordGameViewModel and loads level groups on an io
 * thread, handing them to a consumer on the main thread. It then observes groupsLiveData to
 * rebuild the grid adapter and scroll to the level stored in MMKV under a per-language key. The
 * play button and the list's click helpers go through the companion's onLevelClick, which checks
 * login and membership before it writes session fields on the view model and navigates to the
 * download screen. updatePlayButton sets the button label for a given group.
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
import app.game.ui.GenderLevelClickListener
import app.game.ui.GenderLevelRefreshRunnable
import app.game.levels.GenderLevelLoader
import app.game.levels.GenderLevelGroupConsumer
import app.game.levels.WordGameViewModel
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameGenderLevelGroup
import com.ralnedex.lingoskill.ui.adapter.GenderGameIndexLevelAdapter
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

class GenderGameIndexFragment : Fragment() {

  /**
   * Rebuilt on every groupsLiveData change and null until the first emission, so before then the
   * play button passes a null group and the click does nothing.
   */
  var levelAdapter: GenderGameIndexLevelAdapter? = null
  private lateinit var viewModel: WordGameViewModel
  /**
   * Built on the first question-icon tap and reused by every later tap for this fragment instance.
   */
  private var popupWindow: PopupWindow? = null

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_gender_game_index, container, false)
  }

  @SuppressLint("InflateParams")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(BackClickListener)

    requireView().findViewById<ImageView>(R.id.iv_question).setOnClickListener {

      // Only the first tap inflates the content and wires its listeners, so the hand animation
      // below is started once, not on each show.
      if (popupWindow == null) {
        val popWindow = PopupWindow(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )

        // teaching layout for the current course language
        popWindow.contentView = when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
          // Values 0, 5 and 6 each pick a layout; any other value, including the -1 default when
          // the key is unset, falls back to the same layout as 5.
          0L ->
            LayoutInflater.from(requireContext())
              .inflate(R.layout.fragment_gender_game_teach_cn, null, false)
          5L ->
            LayoutInflater.from(requireContext())
              .inflate(R.layout.fragment_gender_game_teach_fr, null, false)
          6L ->
            LayoutInflater.from(requireContext())
              .inflate(R.layout.fragment_gender_game_teach_de, null, false)
          else ->
            LayoutInflater.from(requireContext())
              .inflate(R.layout.fragment_gender_game_teach_fr, null, false)
        }

        // The start button and a tap anywhere on the content both only dismiss the popup; the
        // index just tells the two listeners apart.
        popWindow.contentView.findViewById<Button>(R.id.btn_start)
          .setOnClickListener(PopupButtonListener(0, popWindow))

        popWindow.contentView.setOnClickListener(PopupButtonListener(1, popWindow))

        // Focusable, so the popup takes input focus and the back key closes it.
        popWindow.isFocusable = true

        AnimationUtil.startAnim(
          popWindow.contentView.findViewById<ImageView>(R.id.iv_hand).background
        )

        popupWindow = popWindow
      }

      // Set on every show, so closing the popup by any path removes the blur laid onto the root
      // below.
      popupWindow?.setOnDismissListener {
        Blurry.delete(view as ViewGroup)
      }

      Blurry.with(requireContext())
        .onto(view as ViewGroup)

      popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    // Scoped to the activity, so the groups, session fields and disposables outlive this
    // fragment's view and are shared with other fragments of that activity asking for this
    // view-model class.
    viewModel = activity?.let { ViewModelProvider(it).get(WordGameViewModel::class.java) }
      ?: throw IllegalArgumentException("Invalid activity!")

    // Created once per view model, so a recreated view observes the same LiveData and gets its
    // last value straight away.
    if (viewModel.groupsLiveData == null) {
      viewModel.groupsLiveData = MutableLiveData()
    }

    // A mutable Int box starting at 0, passed into the loader by reference.
    val levelFrom = Ref.IntRef()
    levelFrom.element = 0

    // The loader's call runs on the io scheduler and its result reaches the consumer on the main
    // thread; errors are only printed. The subscription goes into the view model's disposables, so
    // it is tied to the view model's lifetime, not the view's.
    Observable.fromCallable(
      GenderLevelLoader(
        viewModel,
        levelFrom
      )
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        GenderLevelGroupConsumer(viewModel),
        Throwable::printStackTrace
      ).addTo(viewModel.disposables)

    // Bound to viewLifecycleOwner, so this observer is removed when the view is destroyed and a
    // fresh one is added on the next onViewCreated.
    viewModel.groupsLiveData!!.observe(viewLifecycleOwner, object : Observer<List<GameGenderLevelGroup>> {
      override fun onChanged(data: List<GameGenderLevelGroup>) {
        // Copies the emitted list, so the adapter and click listener share their own list, not the
        // LiveData value.
        val list = ArrayList<GameGenderLevelGroup>(data)
        levelAdapter =
          GenderGameIndexLevelAdapter(R.layout.item_game_index_grid_item, list, GAME.GAME_GENDER)
        val manager = GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = levelAdapter
        // The click listener and refresh runnable each get a new handler around this fragment. The
        // runnable is posted, so it runs after the current main-thread work, once the new adapter
        // is attached.
        levelAdapter?.setOnItemChildClickListener(GenderLevelClickListener(LevelGroupsHandler(this@GenderGameIndexFragment), list))
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
          .post(GenderLevelRefreshRunnable(LevelGroupsHandler(this@GenderGameIndexFragment)))
        // scroll to the level that was entered last time
        try {
          // Key has the form "<language code>-<GAME_GENDER>-ENTER-LEVEL"; when unset, the stored
          // level defaults to 1.
          val key = "${PhoneUtil.getKeyLanguageCode(
            MMKV.defaultMMKV()
              .decodeLong("keyLanguage", -1L)
          )}-${GAME.GAME_GENDER}-ENTER-LEVEL"

          val enterLevel = MMKV.defaultMMKV().decodeLong(key, 1L)
          val tempLevel = ArrayList<GameGenderLevelGroup>()
          list.forEach {
            if (it.level == enterLevel) {
              tempLevel.add(it)
            }
          }
          // If no group has the stored level, tempLevel is empty and tempLevel[0] throws; the
          // catch only prints it, so the grid stays where it is. If several match, the first is
          // used, and offset 0 puts its row at the top.
          manager.scrollToPositionWithOffset(list.indexOf(tempLevel[0]), 0)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    })


    // Only value 0 swaps in the _cn subtitle and description; other values keep the layout's
    // texts.
    if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
      requireView().findViewById<TextView>(R.id.tv_subtitle).text =
        getString(R.string.gender_game_title_cn)
      requireView().findViewById<TextView>(R.id.tv_desc).text =
        getString(R.string.gender_game_desc_cn)
    }

    // Reads the adapter's current group at tap time, not when the listener is set.
    requireView().findViewById<TextView>(R.id.btn_play).setOnClickListener {
      onLevelClick(this, levelAdapter?.currentLevelGroup, view)
    }
  }

  /**
   * Index 0 is the start button and 1 the popup content; both branches only dismiss.
   */
  private class PopupButtonListener(
    private val index: Int,
    private val window: PopupWindow
  ) : View.OnClickListener {

    @SuppressLint("InflateParams")
    override fun onClick(view: View) {
      when (index) {
        0 -> {
          window.dismiss()
        }
        1 -> {
          window.dismiss()
        }
        else -> throw NullPointerException()
      }
    }
  }

  /** What the level list's click and refresh helpers reach the screen through. */
  class LevelGroupsHandler(val fragment: GenderGameIndexFragment)

  companion object {
    @JvmStatic
    fun updatePlayButton(fragment: GenderGameIndexFragment, group: GameGenderLevelGroup) {
      // Skipped when the fragment has no view, so calls after onDestroyView do nothing.
      if (fragment.view?.findViewById<TextView>(R.id.btn_play) != null) {
        if (group.level == 0L) {
          fragment.requireView().findViewById<TextView>(R.id.btn_play).text =
            fragment.getString(R.string.strengthen)

        } else if (group.isReview) {
          val btnPlay = fragment.requireView().findViewById<TextView>(R.id.btn_play)
          if (!BillingStatusManager.getInstance().isMember && group.level > 1L) {
            btnPlay.text = String.format(fragment.getString(R.string.unlock))
          } else {
            btnPlay.text =
              String.format(fragment.getString(R.string.review_lv_s), group.level)
          }
        } else if (group.isTestOut) {
          val btnPlay = fragment.requireView().findViewById<TextView>(R.id.btn_play)
          if (!BillingStatusManager.getInstance().isMember && group.level > 1L) {
            btnPlay.text = String.format(fragment.getString(R.string.unlock))
          } else {
            // Test-out labels show the level minus 1000: a group with level 1003 shows 3.
            btnPlay.text =
              String.format(fragment.getString(R.string.testout_s), group.level - 1000L)
          }
        } else {
          val btnPlay = fragment.requireView().findViewById<TextView>(R.id.btn_play)
          if (!BillingStatusManager.getInstance().isMember && group.level > 1L) {
            btnPlay.text = String.format(fragment.getString(R.string.unlock))
          } else {
            btnPlay.text =
              String.format(fragment.getString(R.string.start_lv_s), group.level)
          }
        }
      }
    }

    @JvmStatic
    fun onLevelClick(fragment: GenderGameIndexFragment, group: GameGenderLevelGroup?, view: View) {
      if (group != null) {
        if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" &&
          group.level > 1L && group.level < 1000L
        ) {
          Navigation.findNavController(view).navigate(R.id.action_global_loginFragment, null)
        } else if (!BillingStatusManager.getInstance().isMember && group.level > 1L) {
          Navigation.findNavController(view).navigate(R.id.action_global_billingIntroFragment, null)
        } else if (!group.isReview && group.isTestOut) {
          val bundle = Bundle()
          bundle.putLong("GAME", GAME.GAME_GENDER)
          fragment.viewModel.isLocked = false
          fragment.viewModel.isReview = true
          fragment.viewModel.currentGroup = group
          Navigation.findNavController(view)
            .navigate(R.id.action_genderGameIndexFragment_to_genderGameDownloadFragment, bundle)
        } else if (group.isReview) {
          val bundle = Bundle()
          bundle.putLong("GAME", GAME.GAME_GENDER)
          fragment.viewModel.isLocked = true
          fragment.viewModel.isReview = false
          fragment.viewModel.sessionId = group.level
          fragment.viewModel.currentGroup = group
          Navigation.findNavController(view)
            .navigate(R.id.action_genderGameIndexFragment_to_genderGameDownloadFragment, bundle)
        } else {
          val bundle = Bundle()
          bundle.putLong("GAME", GAME.GAME_GENDER)
          // Reached only when isReview is false, so isLocked becomes false. currentGroup is not
          // updated here and keeps its previous value.
          fragment.viewModel.isLocked = group.isReview
          fragment.viewModel.isReview = false
          fragment.viewModel.sessionId = group.level
          Navigation.findNavController(view)
            .navigate(R.id.action_genderGameIndexFragment_to_genderGameDownloadFragment, bundle)
        }
      }
    }
  }

  /**
   * One shared listener for the close icon that navigates up.
   */
  private object BackClickListener : View.OnClickListener {
    override fun onClick(view: View) {
      Navigation.findNavController(view).navigateUp()
    }
  }

}
