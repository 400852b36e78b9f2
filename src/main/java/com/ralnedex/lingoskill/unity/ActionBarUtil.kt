package com.ralnedex.lingoskill.unity

import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import cn.lingodeer.plus.R

import p.a.b.a

object ActionBarUtil {

    /**
     * The layout passed in must contain R.id.toolbar. A null lookup fails when assigned to the
     * non-null Toolbar.
     */
    fun setupActionBarForFragment(title: String?, activity: AppCompatActivity, view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = title
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            c(true)
            d(true)
            f(true)
            a(R.drawable.ic_arrow_back)
        }
        // Unlike the secondary-page setup, the back arrow here does not finish the activity.
        toolbar.setNavigationOnClickListener { a.a(view).b() }
    }


    /**
     * Resolves the string resource and delegates to the String overload.
     */
    fun setupActionBarForSecondaryPage(@StringRes titleRes: Int, context: AppCompatActivity) {
        setupActionBarForSecondaryPage(context.resources.getString(titleRes), context)
    }

    fun setupActionBarForSecondaryPage(title: String?, context: AppCompatActivity) {
        val toolbar: Toolbar = context.findViewById(R.id.toolbar)
        toolbar.title = title

        context.setSupportActionBar(toolbar)
        context.supportActionBar?.apply {
            c(true)
            d(true)
            f(true)
            a(R.drawable.ic_arrow_back)
        }

        // The back arrow closes the whole activity.
        toolbar.setNavigationOnClickListener { context.finish() }
    }
}
