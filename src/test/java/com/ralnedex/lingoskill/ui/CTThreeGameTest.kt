/*
 * Plays the dialogue game, in which three reply rows appear only after the dialogue ends. One test
 * plays level 1 to its finish list and checks the stored result and level. Another detaches and
 * reattaches the game fragment to make sure the rebuilt view still answers taps. A third stores
 * entry level 2 and records navigation, to check that login and then billing come before a paid
 * level. CtGameTestHost.prepare resets the content DB, stored progress and audio length before
 * each test.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import com.ralnedex.lingoskill.widget.game.WordGameLife
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CTThreeGameTest {

    @Before
    fun content() = CtGameTestHost.prepare()

    /**
     * Returns the three reply rows in screen order; each row's tag is the Sentence it offers.
     */
    private fun options(host: LoginTestHost) =
        listOf(R.id.ll_option_1, R.id.ll_option_2, R.id.ll_option_3).map { host.activity.findViewById<LinearLayout>(it) }

    /** Waits for the dialogue to end (the replies show), then taps the right or a wrong reply. */
    private fun answer(host: LoginTestHost, right: Boolean) {
        CtGameTestHost.waitUntil(host) { options(host).all { it.visibility == View.VISIBLE && it.isEnabled && it.tag != null } }
        // With right = false the first reply whose Sentence is not the answer is tapped.
        options(host).first { (it.tag as Sentence).isAnswer == right }.performClick()
    }

    @Test
    fun levelOnePlaysToTheFinishListAndIsStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.CTThreeGameIndexFragment)
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Start LV 1" }
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        CtGameTestHost.waitUntil(host) { host.nav.currentDestination?.id == R.id.CTThreeGameFragment }

        answer(host, true)
        val game = host.fragment as CTThreeGameFragment
        assertEquals("+1", host.activity.findViewById<TextView>(R.id.tv_xp).text)
        answer(host, false)
        // A wrong reply counts one mistake and leaves the life widget at 2.
        assertEquals(1, game.viewModel.mistakeCount)
        assertEquals(2, host.activity.findViewById<WordGameLife>(R.id.game_life).lifeCount)
        // The fifth right reply ends the round; with a mistake left the level stays, and the
        // finish list shows.
        repeat(4) { answer(host, true) }
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<View>(R.id.tv_finish_correct_count) != null }
        assertEquals("5", host.activity.findViewById<TextView>(R.id.tv_finish_correct_count).text)
        // The answered entry at finishSortIndex 0 is the one stored with a single wrong result.
        assertEquals("0;", CtGameTestHost.status(GAME.GAME_CTTHREE, game.viewModel.answered.first { it.finishSortIndex == 0L }.sentenceId).lastThreeResult)
        // The round had a mistake, so the stored level is still 1.
        assertEquals(1L, CtGameTestHost.level(GAME.GAME_CTTHREE))
    }

    /** The game's view made anew (its fragment detached and attached again) still plays its options. */
    @Test
    fun aRecreatedViewStillPlays() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.CTThreeGameIndexFragment)
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Start LV 1" }
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        CtGameTestHost.waitUntil(host) { host.nav.currentDestination?.id == R.id.CTThreeGameFragment }
        val game = host.fragment as CTThreeGameFragment
        // commitNow on both transactions runs them at once, destroying the view and building a new
        // one while the fragment and its viewModel stay the same.
        game.parentFragmentManager.beginTransaction().detach(game).commitNow()
        game.parentFragmentManager.beginTransaction().attach(game).commitNow()
        answer(host, true)
        // After the rebuild optionViews must still hold three entries, the number of reply rows.
        assertEquals(3, game.optionViews.size)
        assertEquals("+1", host.activity.findViewById<TextView>(R.id.tv_xp).text)
    }

    /** Above level 1 (the stored entry level here): login while signed out, then the paywall while unpaid. */
    @Test
    fun levelTwoNeedsSignInThenMembership() {
        // With a stored entry level of 2, the index opens on level 2 and its button reads
        // "Unlock".
        MMKV.defaultMMKV().encode("esoc-${GAME.GAME_CTTHREE}-ENTER-LEVEL", 2L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.CTThreeGameIndexFragment)
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Unlock" }
        var target = 0
        // The recording controller replaces the one on the fragment's view, so navigate calls from
        // btn_play land in target instead of moving the screen.
        Navigation.setViewNavController(host.fragment.requireView(), object : NavController(host.activity) {
            override fun navigate(resId: Int, args: Bundle?) {
                target = resId
            }
        })
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        assertEquals(R.id.action_global_loginFragment, target)
        MMKV.defaultMMKV().encode("accountType", "email")
        // After accountType is set, the same tap goes to billing, because the account is signed in
        // but has no membership.
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        assertEquals(R.id.action_global_billingIntroFragment, target)
    }
}
