package com.ralnedex.lingoskill.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cn.lingodeer.plus.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Hosts one destination of the main navigation graph, as MainActivity's nav host does. */
class AccountTestHost(destination: Int) {
    val activity: AppCompatActivity
    val nav: NavController

    init {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        controller.setup()
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        nav.graph = nav.navInflater.inflate(R.xml.nav_graph).apply { startDestination = destination }
        idle()
        activity = controller.get()
    }

    val fragment: Fragment
        get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
