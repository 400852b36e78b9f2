/*
 * Shows the list of languages to choose from during onboarding. The fragment owns languageItems,
 * and the adapter is bound to that same list. Each emission from LanguageListViewModel replaces
 * the list's contents, refreshes the adapter and expands all groups.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.game.levels.LanguageListViewModel
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralnedex.lingoskill.ui.adapter.ChooseLanguageAdapter
import com.ralnedex.lingoskill.unity.ActionBarUtil
import androidx.recyclerview.widget.RecyclerView

class SplashChooseKeyLanguageFragment : Fragment() {
    /**
     * This list is passed by reference to the adapter, so it must be changed in place rather than
     * reassigned.
     */
    val languageItems = arrayListOf<MultiItemEntity>()
    lateinit var mAdapter: ChooseLanguageAdapter
    /**
     * Looked up through requireView on every access, so it only works while the fragment's view
     * exists.
     */
    private val recycler_view get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash_choose_key_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ActionBarUtil.setupActionBarForFragment(getString(R.string.choose_languages), activity as AppCompatActivity, view)
        // Scoped to this fragment, not the activity, so the list model lives and dies with the
        // fragment.
        val languageViewModel = ViewModelProvider(this).get(LanguageListViewModel::class.java)

        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = ChooseLanguageAdapter(languageItems)
        mAdapter.bindToRecyclerView(recycler_view)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A null
        // emission is ignored and leaves the current list in place.
        languageViewModel.getLanguageList().observe(this.viewLifecycleOwner, Observer { items ->
            if (null != items){
                languageItems.clear()
                languageItems.addAll(items)
                mAdapter.notifyDataSetChanged()

                // expandAll runs after the new data is in place, so every loaded group opens.
                mAdapter.expandAll()
            }
        })
    }
}
