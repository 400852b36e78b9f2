/*
 * Installs a layout's Toolbar as the activity's support action bar, with a title and a back arrow.
 * The two variants differ only in where the toolbar is looked up and in what the arrow does. The
 * fragment variant searches the given view and navigates up; the secondary-page variant searches
 * the activity and finishes it. Both need a view with the id toolbar.
 */
package com.ralnedex.lingoskill.unity

import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import cn.lingodeer.plus.R

import androidx.navigation.Navigation

object ActionBarUtil {

    fun setupActionBarForFragment(title: String?, activity: AppCompatActivity, view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = title
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        // navigateUp uses the NavController that owns this view, so the view must be inside a
        // navigation host.
        toolbar.setNavigationOnClickListener { Navigation.findNavController(view).navigateUp() }
    }


    fun setupActionBarForSecondaryPage(@StringRes titleRes: Int, context: AppCompatActivity) {
        // The string resource is resolved here and the work is passed to the String overload.
        setupActionBarForSecondaryPage(context.resources.getString(titleRes), context)
    }

    fun setupActionBarForSecondaryPage(title: String?, context: AppCompatActivity) {
        val toolbar: Toolbar = context.findViewById(R.id.toolbar)
        toolbar.title = title

        context.setSupportActionBar(toolbar)
        context.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        // Back closes the whole activity instead of popping a navigation stack.
        toolbar.setNavigationOnClickListener { context.finish() }
    }
}
