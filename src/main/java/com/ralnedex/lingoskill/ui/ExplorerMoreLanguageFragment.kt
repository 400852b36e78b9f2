/*
 * Shows the available courses in an expandable RecyclerView fed by LanguageListViewModel.
 * onViewCreated binds ChooseLanguageAdapter to languageList. Each LiveData emission then replaces
 * the list contents in place, notifies the adapter and expands all groups.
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
import androidx.recyclerview.widget.RecyclerView
import app.game.levels.LanguageListViewModel
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralnedex.lingoskill.ui.adapter.ChooseLanguageAdapter
import com.ralnedex.lingoskill.unity.ActionBarUtil

class ExplorerMoreLanguageFragment : Fragment() {

    /**
     * The adapter keeps this same list object, so updates must change its contents rather than
     * assign a new list.
     */
    val languageList = ArrayList<MultiItemEntity>()
    lateinit var adapter: ChooseLanguageAdapter

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explorer_more_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ActionBarUtil.setupActionBarForFragment(getString(R.string.change_a_course), activity as AppCompatActivity, view)

        val viewModelStoreOwner = this
        // Scoped to this fragment, so the ViewModel survives configuration changes but is cleared
        // with the fragment.
        val viewModel = ViewModelProvider(viewModelStoreOwner).get<LanguageListViewModel>(LanguageListViewModel::class.java)

        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        adapter = ChooseLanguageAdapter(languageList)
        adapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler_view))
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null
        // emission is ignored and leaves the old list shown.
        viewModel.getLanguageList().observe(viewLifecycleOwner, Observer {
            it?.let {
                languageList.clear()
                languageList.addAll(it)
                adapter.notifyDataSetChanged()
                adapter.expandAll()
            }
        })
    }
}
