package com.ralnedex.lingoskill.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cn.lingodeer.plus.R
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Hosts one destination of the app's navigation graph, the way the graph's host activity does. */
class LoginTestHost(graph: Int, destination: Int) {
    val server: StandInServer = StandInServer.start()
    val activity: AppCompatActivity
    val nav: NavController
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)

    init {
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        controller.setup()
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        // The start destination is changed on the inflated graph before it is assigned, because
        // assigning the graph navigates to its start destination right away.
        nav.graph = nav.navInflater.inflate(graph).apply { startDestination = destination }
        idle()
        activity = controller.get()
    }

    val fragment: Fragment
        get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the reply of the stand-in server has been handled. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            // The condition is checked before the deadline, so a condition met on the last pass
            // still succeeds; the 20 ms sleep lets background threads post their replies between
            // passes.
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
        }
    }
}
