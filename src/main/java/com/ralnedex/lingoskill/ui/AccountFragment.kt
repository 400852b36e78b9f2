/*
 * Builds the account screen: onViewCreated reads the stored language and account type from MMKV,
 * wires every row's click listener and observes three AccountViewModel LiveData streams (total XP,
 * sync state, user) that toggle rows, badges and the avatar. The view model comes from
 * ViewModelProvider(activity) and is kept in userInfoViewModel, which the logout, sync and
 * crop-result paths read later, so onViewCreated must run before any of them. Plain navigation
 * rows share NavigationClickListener instances chosen by an index, while ActionClickListener picks
 * its action from the type of the object it was given. Rx subscriptions and the sync wait dialogs
 * are registered in disposables, which onDestroyView disposes.
 */
package com.ralnedex.lingoskill.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.billing.purchase.BillingStatusManager
import app.kefu.submit.Kf5Login
import app.core.base.ui.InputSubmitCallback
import app.game.levels.AccountViewModel
import com.ralnedex.lingoskill.AppSettings
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.input
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.kf5.sdk.ticket.ui.LookFeedBackActivity
import com.ralnedex.lingoskill.`object`.LingoUser
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.ResUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Fragment hosting the account screen; its layout, observers and listeners are set up in
 * onViewCreated.
 */
class AccountFragment : Fragment() {

    /**
     * Request code for startCropPic; onActivityResult reloads the user only when this code comes
     * back, whatever the resultCode is.
     */
    private val cropRequestCode = 445
    /**
     * Collects the logout and sync subscriptions and the sync dialog's dismiss actions, so
     * onDestroyView can dispose them together.
     */
    private val disposables = AndroidDisposable();
    /**
     * Disposing here keeps sync results, whose consumers touch dialogs and requireContext, tied to
     * this view instance. The logout dialog is dismissed through a null-checking call because it
     * exists only after a confirmed logout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        waitDialog?.dismiss()
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    /**
     * Logout wait dialog; null until the first confirmed logout.
     */
    private var waitDialog: MaterialDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val kv = MMKV.defaultMMKV()
        // When the key is absent the default of -1 is still passed on to build the flag name.
        val myCurrentLang = kv.decodeLong("keyLanguage", -1L)

        val ivFlag = requireView().findViewById<ImageView>(R.id.iv_flag)
        // The flag is looked up by drawable name: a language code X gives ic_left_draw_lan_X, so
        // every code needs a matching drawable.
        ivFlag.setImageResource(
            ResUtil.getResByDrawableName(
                "ic_left_draw_lan_${PhoneUtil.getKeyLanguageCode(myCurrentLang)}"
            )
        )
        // A detached fragment has no activity to scope the view model to, so it fails here.
        val activity = activity ?: throw Exception("Invalid Activity!")
        // Scoped to the activity rather than to this fragment, so the same AccountViewModel and
        // its LiveData survive this view being recreated and are shared with the activity's other
        // fragments.
        val viewModel = ViewModelProvider(activity).get(AccountViewModel::class.java)
        val userInfoViewModel = viewModel ?: throw Exception("Invalid Activity!")
        // Stored in the lateinit field so the logout, sync and crop-result paths can reach it
        // later.
        this.userInfoViewModel = userInfoViewModel
        // Requesting the computation before observing loses nothing, because LiveData hands its
        // latest value to a newly active observer.
        userInfoViewModel.computeTotalXp()
        userInfoViewModel.totalXp.observe(
            viewLifecycleOwner,
            Observer<Long?> { totalXp: Long? ->
                if (totalXp != null) {
                    val tvCoin = requireView().findViewById<TextView>(R.id.tv_coin)
                    tvCoin.setText(totalXp.toString())
                }
            })
        // true hides the billing row and shows the pro badge, false shows the row with the grey
        // badge. LiveData delivers only once the view lifecycle has started, after onViewCreated
        // returns, so when a value is present it overrides the membership check further down.
        userInfoViewModel.syncingState.observe(
            viewLifecycleOwner,
            Observer<Boolean> { finish: Boolean ->
                if (finish) {
                    val cl = requireView().findViewById<ConstraintLayout>(R.id.const_switch_billing)
                    cl.setVisibility(View.GONE)
                    val iv = requireView().findViewById<ImageView>(R.id.iv_pro)
                    iv.setImageResource(R.drawable.ic_language_pro)
                } else {
                    val cl = requireView().findViewById<ConstraintLayout>(R.id.const_switch_billing)
                    cl.setVisibility(View.VISIBLE)
                    val iv = requireView().findViewById<ImageView>(R.id.iv_pro)
                    iv.setImageResource(R.drawable.ic_pro_grey)
                }
            })
        // Reloads the cached user, which reaches the observer below as either a user or null.
        userInfoViewModel.restoreUserFromCache()
        userInfoViewModel.userLiveData.observe(
            viewLifecycleOwner,
            Observer<LingoUser?> { it: LingoUser? ->
                if (it != null) {
                    val cl =
                        requireView().findViewById<ConstraintLayout>(R.id.const_switch_sync)
                    cl.setVisibility(View.VISIBLE)
                    val iv =
                        requireView().findViewById<ImageView>(R.id.iv_edt_nickName)
                    iv.setVisibility(View.VISIBLE)
                    val tv =
                        requireView().findViewById<TextView>(R.id.tv_account_name)
                    tv.text = it.userName
                    val cl2 =
                        requireView().findViewById<ConstraintLayout>(R.id.const_switch_logout)
                    cl2.setVisibility(View.VISIBLE)
                    val ivAccount =
                        requireView().findViewById<ImageView>(R.id.iv_account)
                    ivAccount.setOnClickListener(View.OnClickListener { view: View? ->
                        startCropPic()
                    })
                    val ivNickName =
                        requireView().findViewById<ImageView>(R.id.iv_edt_nickName)
                    ivNickName.setOnClickListener(View.OnClickListener { view: View? ->
                        showChangeNickNameDialog()
                    })
                    val tvName =
                        requireView().findViewById<TextView>(R.id.tv_account_name)
                    tvName.setOnClickListener(View.OnClickListener { view: View? ->
                        showChangeNickNameDialog()
                    })
                    val imageUrl = it.userPicUrl
                    // An empty URL keeps whatever the avatar view already shows.
                    if (imageUrl.isNotEmpty()) {
                        val with = Glide.with(requireContext())
                        // Circle crop with the deer placeholder, set as the default options for
                        // requests from this manager.
                        val requestOptions = RequestOptions.circleCropTransform()
                        val requestOptions2 = requestOptions.placeholder(R.drawable.ic_user_account_deer)
                        val requestManager = with.applyDefaultRequestOptions(requestOptions2)
                        // Relative picture paths are resolved against the image host
                        val dest =
                            if (!imageUrl.startsWith("http", false)) AppSettings.get("avatar.host", "https://avatars.example/") + "uimage/$imageUrl" else imageUrl
                        // Example: a stored value of a.jpg becomes the configured host followed by
                        // uimage/a.jpg. The prefix check is case-sensitive, so only values
                        // beginning with lowercase http are used unchanged.
                        val load = requestManager.load(dest)
                        val ivAccount2 =
                            requireView().findViewById<ImageView>(R.id.iv_account)
                        load.into(ivAccount2)
                    }
                } else {
                    // Signed out: hide the signed-in rows, label the name with the sign-in text,
                    // send avatar and name taps to login and show the deer image.
                    val cl =
                        requireView().findViewById<ConstraintLayout>(R.id.const_switch_sync)
                    cl.setVisibility(View.GONE)
                    val iv =
                        requireView().findViewById<ImageView>(R.id.iv_edt_nickName)
                    iv.setVisibility(View.GONE)
                    val tv =
                        requireView().findViewById<TextView>(R.id.tv_account_name)
                    // Keeps the name view enabled so it still receives the login tap.
                    tv.isEnabled=true
                    val tv2 =
                        requireView().findViewById<TextView>(R.id.tv_account_name)
                    tv2.text=getString(R.string.sign_in_sign_up)
                    val ivAccount =
                        requireView().findViewById<ImageView>(R.id.iv_account)
                    ivAccount.setOnClickListener(View.OnClickListener { v: View ->
                        navigateToLogin(v)
                    })
                    val tvName =
                        requireView().findViewById<TextView>(R.id.tv_account_name)
                    tvName.setOnClickListener(View.OnClickListener { v: View ->
                        navigateToLogin(v)
                    })
                    val cl2 =
                        requireView().findViewById<ConstraintLayout>(R.id.const_switch_logout)
                    cl2.setVisibility(View.GONE)
                    val with2 = Glide.with(requireContext())
                    val load2 = with2.load(R.drawable.ic_user_account_deer)
                    val ivAccount2 =
                        requireView().findViewById<ImageView>(R.id.iv_account)
                    load2.into(ivAccount2)
                }
            })
        // The plain navigation rows use shared, stateless NavigationClickListener instances that
        // act on the clicked view's NavController.
        val cl = requireView().findViewById<ConstraintLayout>(R.id.const_switch_lan)
        cl.setOnClickListener(NavigationClickListener.languageClick)
        val ivClose = requireView().findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener(NavigationClickListener.closeClick)

        val cl1 = requireView().findViewById<ConstraintLayout>(R.id.const_feedback)
        cl1.setOnClickListener(NavigationClickListener.feedbackClick)

        val cl2 = requireView().findViewById<ConstraintLayout>(R.id.const_switch_settings)
        cl2.setOnClickListener(NavigationClickListener.settingsClick)

        // Logout asks for confirmation first; the sign-out itself only happens after the
        // sync-and-progress flow emits.
        val cl3 = requireView().findViewById<ConstraintLayout>(R.id.const_switch_logout)
        cl3.setOnClickListener(View.OnClickListener {
            MaterialDialog(requireContext()).show {
                title(R.string.warnings)
                message(R.string.make_sure_you_have_saved_your_data_before_logging_out)
                positiveButton(R.string.ok) {
                    // The wait dialog is created once and reused
                    if (waitDialog == null) {
                        waitDialog = MaterialDialog(requireContext()).apply {
                            customView(R.layout.dialog_wait)
                            cancelable(false)
                        }
                    }
                    waitDialog?.show()
                    getUserInfoViewModel().uploadSettings()
                    // Once the data is saved the user is signed out. The subscription
                    // is tied to the view through disposables.
                    getUserInfoViewModel().getSyncAndProgressFlow()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Runs on each emission: the dialog closes, then the view model logs
                            // out.
                            waitDialog?.dismiss()
                            getUserInfoViewModel().logout()
                        }.also { disposable -> disposable.addTo(disposables) }
                }
            }
        })

        val cl4 = requireView().findViewById<ConstraintLayout>(R.id.const_switch_sync)
        // Sync is an inner listener so it can reach this fragment's context, view model and
        // disposables.
        cl4.setOnClickListener(SyncClickListener())

        val cl5 = requireView().findViewById<ConstraintLayout>(R.id.const_switch_offline)
        cl5.setOnClickListener(NavigationClickListener.offlineClick)

        val cl6 = requireView().findViewById<ConstraintLayout>(R.id.const_switch_shop)
        cl6.setOnClickListener(NavigationClickListener.shopClick);

        val cl7 = requireView().findViewById<ConstraintLayout>(R.id.const_switch_billing)
        cl7.setOnClickListener(NavigationClickListener.billingClick)

        // The billing row is hidden for members and for the unlogin_user account type, which is
        // also the default when the key is missing; any other account type shows it.
        if (BillingStatusManager.getInstance().isMember || MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user") {
            val cl4 =
                requireView().findViewById<ConstraintLayout>(R.id.const_switch_billing)
            cl4.setVisibility(View.GONE)
        } else {
            val cl3 =
                requireView().findViewById<ConstraintLayout>(R.id.const_switch_billing)
            cl3.setVisibility(View.VISIBLE)
        }
        val cl8 = requireView().findViewById<ConstraintLayout>(R.id.const_switch_faq)
        // Given the root view, ActionClickListener navigates to the help index through that view's
        // NavController.
        cl8.setOnClickListener(ActionClickListener(view))

        val cl9 = requireView().findViewById<ConstraintLayout>(R.id.const_switch_ticket)
        cl9.setOnClickListener(View.OnClickListener {
            // A user who is not signed in by account type is sent to login instead of the tickets.
            if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user") {
                navigateToLogin(view)
            } else {
                // An empty token means there is no support-desk session yet, so Kf5Login runs
                // first and the ticket list opens only on success.
                val token = MMKV.defaultMMKV().decodeString("kf5Token", "");
                if (token.isEmpty()) {
                    val login = Kf5Login()
                    login.login(object : Kf5Login.LoginCallback {
                        override fun onSuccess() {
                            // The login callback's thread is not fixed, so the activity start is
                            // posted to the UI thread. Nothing starts if the fragment is
                            // detached by the time this runs.
                            activity?.runOnUiThread {
                                if (isAdded) startActivity(Intent(requireContext(), LookFeedBackActivity::class.java))
                            }
                        }

                        override fun onError() {
                        }

                    })
                } else {
                    // 已登录，直接跳转ticket界面
                    startActivity(Intent(requireContext(), LookFeedBackActivity::class.java))
                }
            }

        })
        val cl11 = requireView().findViewById<ConstraintLayout>(R.id.const_about_us)
        // Given the fragment itself, the same listener class starts the About activity instead.
        cl11.setOnClickListener(ActionClickListener(this))
    }

    /**
     * Reloads the cached user whatever resultCode the crop screen returns, so a new avatar reaches
     * the avatar view through userLiveData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == cropRequestCode) {
            userInfoViewModel.restoreUserFromCache()
        }
    }

    /**
     * Opens the crop screen; its answer comes back through onActivityResult under cropRequestCode.
     */
    private fun startCropPic() {
        startActivityForResult(
            Intent(
                requireContext(),
                CropUserPicActivity::class.java
            ), cropRequestCode
        )
    }

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userInfoViewModel: AccountViewModel
    private fun getUserInfoViewModel(): AccountViewModel {
        return userInfoViewModel
    }

    /**
     * 修昵称
     */
    private fun showChangeNickNameDialog() {
        // With MaterialDialogs' defaults, InputSubmitCallback receives the typed text when OK is
        // pressed.
        MaterialDialog(requireContext()).show {
            title(R.string.change_nick_name)
            input(callback = InputSubmitCallback(this@AccountFragment))
            positiveButton(R.string.ok)
        }
    }

    /**
     * Each instance carries one NAVIGATE_* index fixed at construction. The private constructor
     * leaves the companion's seven shared instances as the only ones, one per index.
     */
    private class NavigationClickListener private constructor(private val index: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            // Actions named action_accountFragment_ need this account fragment as the current
            // destination; the global actions and popBackStack do not.
            when (index) {
                NAVIGATE_TO_OFFLINE -> {
                    Navigation.findNavController(view).navigate(R.id.action_accountFragment_to_offlineFragment, null)
                }
                NAVIGATE_TO_SHOP -> {
                    Navigation.findNavController(view).navigate(R.id.action_accountFragment_to_shopFragment, null)
                }
                NAVIGATE_TO_BILLING -> {
                    Navigation.findNavController(view).navigate(R.id.action_global_billingIntroFragment, null)
                }
                NAVIGATE_TO_LANGUAGE_EXPLORER -> {
                    Navigation.findNavController(view).navigate(R.id.action_accountFragment_to_explorerMoreLanguageFragment, null)
                }
                NAVIGATE_UP -> {
                    Navigation.findNavController(view).popBackStack()
                }
                NAVIGATE_TO_FEEDBACK -> {
                    Navigation.findNavController(view).navigate(R.id.action_global_feedBackFragment, null)
                }
                NAVIGATE_TO_SETTINGS -> {
                    Navigation.findNavController(view).navigate(R.id.action_accountFragment_to_settingsFragment, null)
                }
                else -> throw NullPointerException();
            }
        }

        /**
         * The listeners hold no view or fragment, so a single instance per index can serve every
         * screen that uses it.
         */
        companion object {
            val offlineClick = NavigationClickListener(NAVIGATE_TO_OFFLINE)

            val shopClick = NavigationClickListener(NAVIGATE_TO_SHOP)

            val billingClick = NavigationClickListener(NAVIGATE_TO_BILLING)

            val languageClick = NavigationClickListener(NAVIGATE_TO_LANGUAGE_EXPLORER)

            val closeClick = NavigationClickListener(NAVIGATE_UP)

            val feedbackClick = NavigationClickListener(NAVIGATE_TO_FEEDBACK)

            val settingsClick = NavigationClickListener(NAVIGATE_TO_SETTINGS);
        }
    }

    /**
     * Chooses its action from the runtime type of target, not from the clicked view: a View
     * navigates with its own NavController, a Fragment starts the About activity from itself.
     */
    private class ActionClickListener(private val target: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (target) {
                is View -> {
                    Navigation.findNavController(target).navigate(R.id.action_accountFragment_to_kfIndexFragment, null)
                }
                is Fragment -> {
                    target.startActivity(Intent(target.requireContext(), AboutLingodeerActivity::class.java))
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Navigates to login from this fragment's destination, finding the NavController through
     * whichever view was clicked.
     */
    private fun navigateToLogin(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_accountFragment_to_loginFragment, null)
    }

    /**
     * Inner class so it can use the enclosing fragment's context, view model and disposables.
     */
    private inner class SyncClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Each click creates a new wait dialog rather than reusing waitDialog. The result
            // consumer dismisses it, and so does disposing disposables in onDestroyView.
            MaterialDialog(requireContext()).apply {
                customView(R.layout.dialog_wait)
                cancelable(false)
            }.also {
                // Settings upload is started before subscribing to the sync flow, matching the
                // logout path.
                getUserInfoViewModel().uploadSettings()
                getUserInfoViewModel().getSyncAndProgressFlow()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SyncResultConsumer(it))
                    .addTo(disposables)
                // Disposables.fromAction runs its action once, when disposed.
                Disposables.fromAction { it.dismiss() }.addTo(disposables)
                // Results are delivered on the main thread after this click handler returns, so
                // the dialog is already showing before any result can dismiss it.
                it.show()
            }
        }

        /**
         * Every result, true or false, shows the same success toast and closes the dialog of the
         * click that started it; the Boolean itself is never read.
         */
        private inner class SyncResultConsumer(private val dialog: MaterialDialog) : Consumer<Boolean> {
            override fun accept(result: Boolean) {
                Toast.makeText(requireContext(), R.string.success, Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
        }
    }

    /**
     * Index values for NavigationClickListener; each must match a branch of its when for the
     * shared instances to navigate.
     */
    private companion object {
        const val NAVIGATE_TO_OFFLINE = 0

        const val NAVIGATE_TO_SHOP = 1

        const val NAVIGATE_TO_BILLING = 2

        const val NAVIGATE_TO_LANGUAGE_EXPLORER = 3

        const val NAVIGATE_UP = 4

        const val NAVIGATE_TO_FEEDBACK = 5

        const val NAVIGATE_TO_SETTINGS = 6
    }
}
