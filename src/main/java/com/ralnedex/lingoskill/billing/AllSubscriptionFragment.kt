/*
 * Shows the plans as a tab strip over a pager whose pages come from LanguagePagerAdapter. The
 * layout is inflated in onCreateView and wired in onViewCreated.
 */
package com.ralnedex.lingoskill.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ui.pager.LanguagePagerAdapter
import cn.lingodeer.plus.R
import com.google.android.material.tabs.TabLayout

/**
 * The plans: one tab for the course's own pass, one for the pass of every course.
 */
class AllSubscriptionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_all_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
        // childFragmentManager makes the page fragments belong to this fragment, so they go away
        // with it.
        viewPager.adapter = LanguagePagerAdapter(requireContext(), childFragmentManager)
        // TabLayout makes one tab per page and takes each tab's title from the adapter's page
        // title.
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)
    }
}
