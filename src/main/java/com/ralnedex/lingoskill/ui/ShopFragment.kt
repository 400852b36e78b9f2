/*
 * Shows the user's total XP as the store's coin count. The account view model is taken from the
 * activity, so other fragments of that activity share it. computeTotalXp is requested first, and
 * each non-null totalXp value is then written to the coin label for as long as the fragment's view
 * lives.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.lingodeer.plus.R
import app.game.levels.AccountViewModel
import com.ralnedex.lingoskill.unity.ActionBarUtil

class ShopFragment : Fragment() {
    private lateinit var viewModel: AccountViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ActionBarUtil.setupActionBarForFragment(getString(R.string.store), activity as AppCompatActivity, view)
        // Throws if the fragment is not attached to an activity.
        viewModel = this.activity?.run {
            ViewModelProvider(this)[AccountViewModel::class.java]
        } ?: throw Exception("Invalid Activity!")

        viewModel.computeTotalXp()
        viewModel.totalXp.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tv_coin).text = it.toString()
            }
        })
    }
}
