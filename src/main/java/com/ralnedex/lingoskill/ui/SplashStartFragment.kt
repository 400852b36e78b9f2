/*
 * First onboarding step. It restores any cached user into the AccountViewModel and lets
 * LoginStateObserver react to userLiveData. Three controls lead on to language choice, to login,
 * or to logout. The view model is scoped to the activity, so other fragments of the same activity
 * share its user state.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.game.ui.LoginStateObserver
import app.base.core.ui.LogoutClickListener
import app.game.levels.AccountViewModel
import cn.lingodeer.plus.R
import android.widget.TextView

class SplashStartFragment : Fragment() {

    /**
     * Stays null until onViewCreated assigns it.
     */
    private var viewModel: AccountViewModel? = null
    private val btn_start get() = requireView().findViewById<View>(R.id.btn_start)
    private val tv_have_account get() = requireView().findViewById<TextView>(R.id.tv_have_account)
    private val tv_logout get() = requireView().findViewById<TextView>(R.id.tv_logout)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the fragment is not attached to an activity.
        viewModel = ViewModelProvider(activity
                ?: throw Exception("Invalid Activity!")).get(AccountViewModel::class.java)

        viewModel!!.restoreUserFromCache()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel!!.userLiveData.observe(viewLifecycleOwner, LoginStateObserver(this))

        btn_start.setOnClickListener {
            // Both action IDs must exist in the navigation graph as actions from this destination.
            it.findNavController().navigate(R.id.action_splashStartFragment_to_splashChooseKeyLanguageFragment)
        }
        tv_have_account.setOnClickListener {
            it.findNavController().navigate(R.id.action_splashStartFragment_to_loginFragment2)
        }
        // Logout handling is delegated to LogoutClickListener, which receives this fragment.
        tv_logout.setOnClickListener(LogoutClickListener(this))
    }

}
