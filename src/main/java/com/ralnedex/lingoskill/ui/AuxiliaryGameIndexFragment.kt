/*
 * Shows the level index of the auxiliary game: a three-column grid of level groups, a play button,
 * a close button and a tutorial popup. onViewCreated sets the listeners, loads the level groups
 * with AuxiliaryLevelTask on the io scheduler and hands them to LevelGroupConsumer, then watches
 * the view model's LiveData and rebuilds the adapter and scroll position on each emitted list.
 * Play and level clicks go through onPlayClicked, which writes reviewMode, loading, levelId and
 * currentLevelGroup into the activity-scoped view model before navigating to the download screen.
 * That screen gets only the game id in its bundle. Login, membership and language state come from
 * MMKV keys "accountType", "keyLanguage" and "locateLanguage", and from BillingStatusManager.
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
import app.res.id.ResourceIds
import app.verb.quiz.GameDbHelper
import app.game.ui.LevelItemChildClickListener
import app.game.ui.ScrollToLevelRunnable
import app.game.levels.AuxiliaryGameViewModel
import app.game.levels.AuxiliaryLevelTask
import app.game.levels.LevelGroupConsumer
import app.billing.purchase.BillingStatusManager
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameAuxiliaryLevelGroup
import com.ralnedex.lingoskill.ui.adapter.AuxiliaryGameIndexLevelAdapter
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.GameUtil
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

class  AuxiliaryGameIndexFragment  : Fragment() {
    /**
     * Replaced with a new adapter on every list emission. It stays null until the first emission,
     * and until then the play button's onPlayClicked call gets a null group and does nothing.
     */
    var levelAdapter: AuxiliaryGameIndexLevelAdapter? = null
    /**
     * Cached after the first question click and reused until the view is destroyed. The language
     * is therefore fixed when the popup is first built.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Fetched from the activity's ViewModelProvider, so its state outlives this view and is shared
     * with the download fragment that reads the fields onPlayClicked writes. It is assigned in
     * onViewCreated, and reading it earlier throws.
     */
    public lateinit var viewModel: AuxiliaryGameViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_auxiliary_index, container, false)
    }

    /**
     * Dismissing fires the popup's dismiss listener, which removes the blur from the old root view
     * while that view still exists. Clearing the field makes the next view build a fresh popup
     * bound to its own root.
     */
    override fun onDestroyView() {
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    @SuppressLint("InflateParams")
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // First guess at the button label, from the stored game level. A non-member whose level is
        // above 1 sees unlock, and everyone else sees start. For example, a non-member at level 1
        // sees start. updateButtonText later overwrites it for the selected group.
        if (!BillingStatusManager.getInstance().isMember) {
            if (GameUtil.getLevel(GAME.GAME_AUXILIARY) > 1L) {
                (requireView().findViewById<View>(ResourceIds.btn_play) as TextView).text = this.getString(R.string.unlock)
            } else {
                (requireView().findViewById<View>(ResourceIds.btn_play) as TextView).text = this.getString(R.string.start)
            }
        }
        else {
            (requireView().findViewById<View>(ResourceIds.btn_play) as TextView).text = this.getString(R.string.start)
        }
        (requireView().findViewById<View>(ResourceIds.iv_close) as ImageView).setOnClickListener(CloseButtonListener.instance)
        (requireView().findViewById<View>(ResourceIds.iv_question) as ImageView).setOnClickListener(object : View.OnClickListener {


            override fun onClick(v: View) {
                // The tutorial popup is built once, with the layout of the current course language
                if (this@AuxiliaryGameIndexFragment.popupWindow == null) {
                    // Both dimensions are -1, which is ViewGroup.LayoutParams.MATCH_PARENT, so the
                    // popup fills the window.
                    val n = -1
                    val n2 = -1
                    val popupWindow = PopupWindow(n, n2)
                    popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {

                        override fun onDismiss() {
                            // Undoes the blur laid over the fragment root on each show. The cast
                            // requires the root inflated in onCreateView to be a ViewGroup.
                            Blurry.delete(view as ViewGroup)
                        }
                    })
                    // Each keyLanguage value from 1 to 6 picks its own tutorial layout. Any other
                    // value, including 0 and the -1 default for a missing key, falls back to the
                    // same layout as value 1.
                    if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L){
                    popupWindow.setContentView(LayoutInflater.from(this@AuxiliaryGameIndexFragment.requireContext()).inflate(R.layout.fragment_auxiliary_game_teach_jp, null, false))
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L){
                    popupWindow.setContentView(LayoutInflater.from(this@AuxiliaryGameIndexFragment.requireContext()).inflate(R.layout.fragment_auxiliary_game_teach_kr, null, false))
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 3L){
                    popupWindow.setContentView(LayoutInflater.from(this@AuxiliaryGameIndexFragment.requireContext()).inflate(R.layout.fragment_auxiliary_game_teach_en, null, false))
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 4L){
                     popupWindow.setContentView(LayoutInflater.from(this@AuxiliaryGameIndexFragment.requireContext()).inflate(R.layout.fragment_auxiliary_game_teach_es, null, false))
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L){
                    popupWindow.setContentView(LayoutInflater.from(this@AuxiliaryGameIndexFragment.requireContext()).inflate(R.layout.fragment_auxiliary_game_teach_fr, null, false))
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 6L){
                        popupWindow.setContentView(LayoutInflater.from(this@AuxiliaryGameIndexFragment.requireContext()).inflate(R.layout.fragment_auxiliary_game_teach_de, null, false))
                    }else{
                    popupWindow.setContentView(LayoutInflater.from(this@AuxiliaryGameIndexFragment.requireContext()).inflate(R.layout.fragment_auxiliary_game_teach_jp, null, false))
                    }
                    // Fills tv_trans from a gameAuxiliaryDao row chosen by keyLanguage. Values 1
                    // and 2 both load row 1, 3 loads row 4, 4 loads row 16, 5 loads row 114 and 6
                    // loads row 79. Value 0 and unmatched values keep the layout's own text.
                    if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L){
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L){
                        val trans = GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.load(1L)
                        popupWindow.getContentView().findViewById<TextView>(R.id.tv_trans).setText(trans.trans)
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L){
                        val trans = GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.load(1L)
                        popupWindow.getContentView().findViewById<TextView>(R.id.tv_trans).setText(trans.trans)
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 3L){
                        val df = GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.load(4L)
                        popupWindow.getContentView().findViewById<TextView>(R.id.tv_trans).setText(df.trans)
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 4L){
                        val df = GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.load(16L)
                        popupWindow.getContentView().findViewById<TextView>(R.id.tv_trans).setText(df.trans)
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L){
                        val df = GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.load(114L)
                        popupWindow.getContentView().findViewById<TextView>(R.id.tv_trans).setText(df.trans)
                    }else if(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 6L){
                        val df = GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.load(79L)
                        popupWindow.getContentView().findViewById<TextView>(R.id.tv_trans).setText(df.trans)
                    }
                    // The start button and a tap anywhere on the content both just dismiss the
                    // popup, since modes 0 and 1 do the same thing.
                    popupWindow.getContentView().findViewById<Button>(R.id.btn_start).setOnClickListener(PopupDismissListener(0, popupWindow))
                    (popupWindow.getContentView() as View).setOnClickListener(PopupDismissListener(1, popupWindow))
                    // A focusable popup takes key events, so the back key dismisses it and the
                    // dismiss listener clears the blur.
                    popupWindow.setFocusable(true)
                    // The hand animation is started only when the popup is built, not on later
                    // shows of the cached popup.
                    val drawable = popupWindow.getContentView().findViewById<ImageView>(R.id.iv_hand).getBackground()
                    AnimationUtil.startAnim(drawable)
                    this@AuxiliaryGameIndexFragment.popupWindow = popupWindow
                }
                // The blur goes onto the root on every click, before showing, and each dismiss
                // removes it again.
                Blurry.with(this@AuxiliaryGameIndexFragment.requireContext()).onto(view as ViewGroup)
                this@AuxiliaryGameIndexFragment.popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
        })
        // Scoped to the activity rather than the fragment. Throws if the fragment has no activity.
        viewModel = this.activity?.let {
            ViewModelProvider(it).get(AuxiliaryGameViewModel::class.java)
        } ?: throw IllegalArgumentException("Invalid activity!")
        (requireView().findViewById<View>(ResourceIds.btn_play) as TextView).setOnClickListener(PlayButtonListener(0, this, view))
        // Created only once per view model, so on view recreation the observer below gets the last
        // list at once instead of waiting for the reload.
        if (viewModel.levelGroupLiveData == null) {
            viewModel.levelGroupLiveData = MutableLiveData<List<GameAuxiliaryLevelGroup>>()
        }
        // A mutable int box starting at 0 that is handed to AuxiliaryLevelTask together with the
        // view model.
        val imRefZero = Ref.IntRef()
        imRefZero.element = 0
        // The task runs on the io scheduler and its result reaches LevelGroupConsumer on the main
        // thread. A failure is only printed, leaving the grid empty.
        val init = Observable.fromCallable(AuxiliaryLevelTask(viewModel, imRefZero)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(LevelGroupConsumer(viewModel), Consumer<Throwable> { it.printStackTrace() })
        // The subscription is tied to the view model's disposable container, not to this view's
        // lifecycle.
        init.addTo(this.viewModel.disposable)
        val live = viewModel.levelGroupLiveData
        // Bound to the view lifecycle owner, so callbacks stop at onDestroyView and a recreated
        // view re-observes from scratch.
        live?.observe(getViewLifecycleOwner(), object : Observer<List<GameAuxiliaryLevelGroup>> {

            override fun onChanged(list: List<GameAuxiliaryLevelGroup>) {
                // Copied so the adapter and click listener share their own list, separate from the
                // emitted one.
                val levels = ArrayList<GameAuxiliaryLevelGroup>(list)

                this@AuxiliaryGameIndexFragment.levelAdapter = AuxiliaryGameIndexLevelAdapter(R.layout.item_game_index_grid_item, levels, GAME.GAME_AUXILIARY)

                // Three columns; row and column math elsewhere in the adapter is not affected by
                // this line.
                val layoutManager = GridLayoutManager(this@AuxiliaryGameIndexFragment.requireContext(), 3)
                this@AuxiliaryGameIndexFragment.requireView().findViewById<RecyclerView>(ResourceIds.recycler_view).layoutManager = layoutManager
                this@AuxiliaryGameIndexFragment.requireView().findViewById<RecyclerView>(ResourceIds.recycler_view).adapter = this@AuxiliaryGameIndexFragment.levelAdapter
                // The lambdas tell the listener that a group counts as open when it is active or
                // in review, give each group's level, route play to onPlayClicked and route label
                // refresh to updateButtonText.
                this@AuxiliaryGameIndexFragment.levelAdapter?.setOnItemChildClickListener(LevelItemChildClickListener(this@AuxiliaryGameIndexFragment, levels, GAME.GAME_AUXILIARY,
                    { it.isActive || it.isReview }, { it.level }, { group, v -> onPlayClicked(this@AuxiliaryGameIndexFragment, group, v) },
                    { updateButtonText(this@AuxiliaryGameIndexFragment, it) }))

                // Posted so it runs after the RecyclerView's next layout. It gets the adapter's
                // current group lazily and updates the button label with it.
                this@AuxiliaryGameIndexFragment.requireView().findViewById<RecyclerView>(ResourceIds.recycler_view).post(ScrollToLevelRunnable({ levelAdapter?.findCurrentLevelGroup() }, { updateButtonText(this@AuxiliaryGameIndexFragment, it) }))
                try {
                    // Scroll to the level the user entered last
                    val pref = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + GAME.GAME_AUXILIARY + "-ENTER-LEVEL"
                    // Key is language code, game id and "-ENTER-LEVEL", with a default of 1. For
                    // example, a stored 5 finds the group whose level is 5 and puts its index at
                    // the top. If no group has that level, sortedList[0] throws, the exception is
                    // printed and no scroll happens.
                    val pos = MMKV.defaultMMKV().decodeLong(pref, 1L)
                    val sortedList = levels.filter { it.level == pos }
                    val index = levels.indexOf(sortedList[0])
                    layoutManager.scrollToPositionWithOffset(index, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        (requireView().findViewById<View>(ResourceIds.btn_play) as TextView).setOnClickListener(PlayButtonListener(1, this, view))
        // A specific subtitle is used only when locateLanguage is not 3 (its default) and
        // keyLanguage is 1 or 2. For example, with locateLanguage 3 the generic title shows
        // whatever keyLanguage is.
        if
                (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) != 3L
                && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L
            ){
                var s = R.string.auxiliary_game_title_jp
                (requireView().findViewById<View>(ResourceIds.tv_subtitle) as TextView).text = this.getString(s)
            }else if
                (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) != 3L
                 && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L
            ){
                var s = R.string.auxiliary_game_title_kr
                (requireView().findViewById<View>(ResourceIds.tv_subtitle) as TextView).text = this.getString(s)
            }else{
                var s = R.string.auxiliary_game_title
                (requireView().findViewById<View>(ResourceIds.tv_subtitle) as TextView).text = this.getString(s)
            }
    }

    /**
     * Static helpers that take the fragment explicitly, so the listener classes and lambdas can
     * call them without holding this instance.
     */
    companion object {
        @JvmStatic
        fun onPlayClicked(fragment: AuxiliaryGameIndexFragment, n: GameAuxiliaryLevelGroup?, view: View) {
            if (n == null) {
                return
            }
            // Gates run in order. A logged-out user with a level strictly between 1 and 1000 goes
            // to login, so level 1 and levels from 1000 up skip it. Then a non-member above level
            // 1 goes to billing, which includes levels from 1000 up. Level 0 passes both gates.
            if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user" && n.level > 1L && n.level < 1000L) {
                Navigation.findNavController(view).navigate(R.id.action_global_loginFragment, null as Bundle?)
                return
            }
            if (!BillingStatusManager.getInstance().isMember) {
                if (n.level > 1L) {
                    Navigation.findNavController(view).navigate(R.id.action_global_billingIntroFragment, null as Bundle?)
                    return
                }
            }
            // A test-out group not in review loads with loading true and sets currentLevelGroup.
            // levelId keeps whatever value the view model already had.
            if (!n.isReview && n.isTestOut) {
                val bundle = Bundle()
                bundle.putLong("GAME", GAME.GAME_AUXILIARY)
                fragment.viewModel.reviewMode = false
                fragment.viewModel.loading = true
                fragment.viewModel.currentLevelGroup = n
                Navigation.findNavController(view).navigate(R.id.action_auxiliaryGameIndexFragment_to_auxiliaryGameDownloadFragment, bundle)
                return
            }
            // Review sets both levelId and currentLevelGroup, with loading false.
            if (n.isReview) {
                val bundle = Bundle()
                bundle.putLong("GAME", GAME.GAME_AUXILIARY)
                fragment.viewModel.reviewMode = true
                fragment.viewModel.loading = false
                fragment.viewModel.levelId = n.level
                fragment.viewModel.currentLevelGroup = n
                Navigation.findNavController(view).navigate(R.id.action_auxiliaryGameIndexFragment_to_auxiliaryGameDownloadFragment, bundle)
                return
            }
            // The remaining case is plain play. reviewMode ends up false, because review groups
            // returned above. currentLevelGroup is left unchanged.
            val bundle2 = Bundle()
            bundle2.putLong("GAME", GAME.GAME_AUXILIARY)
            fragment.viewModel.reviewMode = n.isReview
            fragment.viewModel.loading = false
            fragment.viewModel.levelId = n.level
            Navigation.findNavController(view).navigate(R.id.action_auxiliaryGameIndexFragment_to_auxiliaryGameDownloadFragment, bundle2)
        }

        @JvmStatic
        fun updateButtonText(fragment: AuxiliaryGameIndexFragment, levelGroup: GameAuxiliaryLevelGroup) {
            val textView: TextView? = fragment.view?.findViewById<TextView>(ResourceIds.btn_play)
            if (textView != null) {
                if (levelGroup.level == 0L) {
                    (textView as TextView).text = fragment.getString(R.string.strengthen)
                    return
                }
                if (levelGroup.isReview) {
                    val textView2 = textView as TextView
                    val string = if (!BillingStatusManager.getInstance().isMember && levelGroup.level > 1L) {
                        String.format(fragment.getString(R.string.unlock))
                    } else {
                        String.format(fragment.getString(R.string.review_lv_s), levelGroup.level)
                    }
                    textView2.text = string
                    return
                }
                if (levelGroup.isTestOut) {
                    val textView3 = textView as TextView
                    val s : String = if (!BillingStatusManager.getInstance().isMember && levelGroup.level > 1L) {
                        String.format(fragment.getString(R.string.unlock))
                    } else {
                        String.format(fragment.getString(R.string.practice))
                    }
                    textView3.text = s
                    return
                }
                val textView4: TextView = textView as TextView
                val s2 = if (!BillingStatusManager.getInstance().isMember && levelGroup.level > 1L) {
                    String.format(fragment.getString(R.string.unlock))
                } else {
                    String.format(fragment.getString(R.string.start_lv_s), levelGroup.level)
                }
                textView4.text = s2
            }
        }
    }

    /**
     * Modes 0 and 1 both dismiss the popup, and this fragment builds only those two. Any other
     * mode throws NullPointerException.
     */
    private class PopupDismissListener(private val mode: Int, private val popup: PopupWindow) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (this.mode) {
                0 -> {
                    popup.dismiss()
                    return
                }
                1 -> {
                    popup.dismiss()
                    return
                }
            }
            throw NullPointerException()
        }
    }

    /**
     * Navigation uses buttonView, the fragment root passed at construction, rather than the
     * clicked view.
     */
    private class PlayButtonListener(private val mode: Int, private val fragment: AuxiliaryGameIndexFragment, private val buttonView: View) :
        View.OnClickListener {

        override fun onClick(view: View) {
            when (this.mode) {
                0 -> {
                    // Mode 0 works from GameUtil's stored level instead of a selected group. It
                    // checks login, then membership, both only above level 1, and passes that
                    // level as "LEVEL".
                    if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user") {
                        if (GameUtil.getLevel(GAME.GAME_AUXILIARY) > 1L) {
                            Navigation.findNavController(buttonView).navigate(R.id.action_global_loginFragment, null as Bundle?)
                            return
                        }
                    }
                    if (!BillingStatusManager.getInstance().isMember) {
                        if (GameUtil.getLevel(GAME.GAME_AUXILIARY) > 1L) {
                            Navigation.findNavController(buttonView).navigate(R.id.action_global_billingIntroFragment, null as Bundle?)
                            return
                        }
                    }
                    fragment.viewModel.reviewMode = false
                    val args = Bundle()
                    args.putLong("LEVEL", GameUtil.getLevel(GAME.GAME_AUXILIARY))
                    Navigation.findNavController(buttonView).navigate(R.id.action_auxiliaryGameIndexFragment_to_auxiliaryGameDownloadFragment, args)
                    return
                }
                1 -> {
                    // Mode 1 hands the adapter's current group to onPlayClicked. A null adapter or
                    // group makes this a no-op.
                    onPlayClicked(fragment, this.fragment.levelAdapter?.findCurrentLevelGroup(), buttonView)
                    return
                }
            }
            // Reached only for modes other than 0 and 1.
            throw NullPointerException()
        }
    }

    /**
     * Stateless, so one shared instance serves every view. navigateUp returns to the previous
     * destination in the nav graph.
     */
    private class CloseButtonListener : View.OnClickListener {
        companion object {
            val instance:CloseButtonListener = CloseButtonListener()
        }
        override fun onClick(view: View) {
            Navigation.findNavController(view).navigateUp()
        }
    }
}
