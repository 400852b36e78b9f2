/*
 * Plays the first listening game under Robolectric through the app's nav graph, going from the
 * level list through the level-1 download step into the game. Answers are given by reading the
 * Sentence tag on each of the three option frames. The test then checks the XP shown, the stored
 * per-item results, the level and the star count on a fresh index. A second test calls the index's
 * play handler directly, with a NavController that only records, to check which screen each level
 * leads to. CtGameTestHost.prepare gives each test a fresh content DB, no stored progress and 50
 * ms audio clips.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralnedex.lingoskill.`object`.GameCTOneLevelGroup
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CTOneGameTest {

    @Before
    fun content() = CtGameTestHost.prepare()

    /**
     * Returns the three option frames in screen order; once an item shows, each frame's tag is the
     * Sentence it offers, and isAnswer marks the right one.
     */
    private fun options(host: LoginTestHost) =
        listOf(R.id.fl_option_1, R.id.fl_option_2, R.id.fl_option_3).map { host.activity.findViewById<FrameLayout>(it) }

    /**
     * The item is ready when all three frames are enabled and tagged; with right = false the first
     * frame whose Sentence is not the answer gets tapped.
     */
    private fun answer(host: LoginTestHost, right: Boolean) {
        CtGameTestHost.waitUntil(host) { options(host).all { it.isEnabled && it.tag != null } }
        // The question is heard first (it starts half a second after the item shows).
        val shown = System.currentTimeMillis()
        // Over 800 ms of wall time covers the half-second delay plus the 50 ms clip, because each
        // turn of CtGameTestHost.waitUntil also moves the looper clock on by 20 ms.
        CtGameTestHost.waitUntil(host) { System.currentTimeMillis() - shown > 800 }
        options(host).first { (it.tag as Sentence).isAnswer == right }.performClick()
    }

    @Test
    fun levelOnePlaysToLevelUpAndIsStoredForTheIndex() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.CTOneGameIndexFragment)
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Start LV 1" }
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        // Waiting on the destination rather than on the fragment type means the download step has
        // finished and handed over to the game.
        CtGameTestHost.waitUntil(host) { host.nav.currentDestination?.id == R.id.CTOneGameFragment }
        // Item 1's clips came in the level zip, item 2's one by one.
        assertTrue(File(DirUtil.getCurDataDir() + "esoc-gamectone-2-answer.mp3").exists())

        answer(host, true)
        // The game fragment is read only after the first answer, when navigation has surely
        // settled on it.
        val game = host.fragment as CTOneGameFragment
        assertEquals("+1", host.activity.findViewById<TextView>(R.id.tv_xp).text)
        answer(host, false)
        // The wrong tap leaves correctCount at 1.
        assertEquals(1, game.viewModel.correctCount)
        // Four more right, then the item answered wrong comes back before the level is over.
        repeat(5) { answer(host, true) }
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<View>(R.id.tv_level_up) != null }
        // One XP per right answer: item 1 right, item 2 wrong, items 3-6 right and then item 2
        // again makes six right taps, so 6.
        assertEquals(6, game.viewModel.xp)
        // words[1] is the item missed first: its stored history is the wrong result followed by
        // the right one.
        assertEquals("0;1;", CtGameTestHost.status(GAME.GAME_CTONE, game.viewModel.words!![1].id).lastThreeResult)
        assertEquals(2L, CtGameTestHost.level(GAME.GAME_CTONE))

        // Back on the index: level 1 is passed with three stars ((5 + 1/2) / 6 right), level 2 is open.
        val index = LoginTestHost(R.xml.nav_graph, R.id.CTOneGameIndexFragment)
        CtGameTestHost.waitUntil(index) { index.activity.findViewById<RecyclerView>(R.id.recycler_view).adapter != null }
        @Suppress("UNCHECKED_CAST")
        val groups = (index.activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as BaseQuickAdapter<Any, *>).data
            .map { it as GameCTOneLevelGroup }
        assertTrue(groups[0].isReview && groups[1].isActive)
        // With the default of 0, a missing star key fails this check instead of passing quietly.
        assertEquals(3, MMKV.defaultMMKV().decodeInt("esoc-${GAME.GAME_CTONE}-starCount", 0))
    }

    /** Above level 1: login while signed out, then the paywall while unpaid; level 1 is free. */
    @Test
    fun levelTwoNeedsSignInThenMembership() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.CTOneGameIndexFragment)
        val fragment = host.fragment as CTOneGameIndexFragment
        // target keeps only the last destination id asked for, so each assert checks the latest
        // play.
        var target = 0
        // A bare View carries the recording controller, so the handler can be driven without a
        // real play button.
        val view = View(host.activity)
        Navigation.setViewNavController(view, object : NavController(host.activity) {
            override fun navigate(resId: Int, args: Bundle?) {
                target = resId
            }
        })
        CTOneGameIndexFragment.onPlayClicked(fragment, GameCTOneLevelGroup(level = 2, isActive = true), view)
        assertEquals(R.id.action_global_loginFragment, target)
        // An accountType counts as signed in, so the same level now stops at billing instead of
        // login.
        MMKV.defaultMMKV().encode("accountType", "email")
        CTOneGameIndexFragment.onPlayClicked(fragment, GameCTOneLevelGroup(level = 2, isActive = true), view)
        assertEquals(R.id.action_global_billingIntroFragment, target)
        // Signed in but unpaid, level 1 still goes on to its download screen.
        CTOneGameIndexFragment.onPlayClicked(fragment, GameCTOneLevelGroup(level = 1, isActive = true), view)
        assertEquals(R.id.action_CTOneGameIndexFragment_to_CTOneGameDownloadFragment, target)
    }
}
