/*
 * Plays the question-and-answer game, in which each answer is followed by a continue button that
 * must be tapped to reach the next item. One test checks that level 1's question and answer audio
 * is on disk after the download step. It then plays a round with one mistake and checks the finish
 * list, the indices, the stored result and the unchanged level. The other test stores entry level
 * 2 and records navigation to check that login and then billing come first. CtGameTestHost.prepare
 * gives each test a fresh content DB and no stored progress.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.verb.quiz.GameDbHelper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameCTTwoDao
import com.ralnedex.lingoskill.`object`.Sentence
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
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
class CTTwoGameTest {

    @Before
    fun content() = CtGameTestHost.prepare()

    private fun options(host: LoginTestHost) =
        listOf(R.id.ll_option_1, R.id.ll_option_2, R.id.ll_option_3).map { host.activity.findViewById<LinearLayout>(it) }

    /** Taps the right or a wrong reply, then continue once the answer is shown. */
    private fun answer(host: LoginTestHost, right: Boolean) {
        // An item is ready when all three reply rows are enabled and tagged with their Sentence.
        CtGameTestHost.waitUntil(host) { options(host).all { it.isEnabled && it.tag != null } }
        options(host).first { (it.tag as Sentence).isAnswer == right }.performClick()
        // Continue shows only after an answer; if it is not tapped, the next item never appears
        // and the next wait times out.
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<View>(R.id.ll_continue).visibility == View.VISIBLE }
        host.activity.findViewById<View>(R.id.ll_continue).performClick()
    }

    @Test
    fun levelOnePlaysToTheFinishListAndIsStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.CTTwoGameIndexFragment)
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Start LV 1" }
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        CtGameTestHost.waitUntil(host) { host.nav.currentDestination?.id == R.id.CTTwoGameFragment }
        // The level's question and answer sounds are on disk (item 1's came in the level zip).
        GameDbHelper.newInstance().daoSession.gameCTTwoDao.queryBuilder().where(GameCTTwoDao.Properties.LevelName.eq(1L)).list().forEach {
            assertTrue(File(DirUtil.getCurDataDir() + DlResUtil.getGameCTTwoAudioFileName(it.id)).exists())
            assertTrue(File(DirUtil.getCurDataDir() + DlResUtil.getGameCTTwoAnswerAudioFileName(it.id)).exists())
        }

        answer(host, true)
        val game = host.fragment as CTTwoGameFragment
        assertEquals("+1", host.activity.findViewById<TextView>(R.id.tv_xp).text)
        answer(host, false)
        // After one right and one wrong answer, sectionIndex reads 1.
        assertEquals(1, game.viewModel.sectionIndex)
        // The fifth right answer ends the round; with a mistake left the level stays, and the
        // finish list shows.
        repeat(4) { answer(host, true) }
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<View>(R.id.tv_finish_correct_count) != null }
        assertEquals("5", host.activity.findViewById<TextView>(R.id.tv_finish_correct_count).text)
        // Six answers in all (five right and one wrong) leave wordIndex at 5.
        assertEquals(5, game.viewModel.wordIndex)
        // words[1] is the item answered wrong, so its stored history holds a single wrong result.
        assertEquals("0;", CtGameTestHost.status(GAME.GAME_CTTWO, game.viewModel.words!![1].id).lastThreeResult)
        assertEquals(1L, CtGameTestHost.level(GAME.GAME_CTTWO))
    }

    /** Above level 1 (the stored entry level here): login while signed out, then the paywall while unpaid. */
    @Test
    fun levelTwoNeedsSignInThenMembership() {
        MMKV.defaultMMKV().encode("esoc-${GAME.GAME_CTTWO}-ENTER-LEVEL", 2L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.CTTwoGameIndexFragment)
        CtGameTestHost.waitUntil(host) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Unlock" }
        var target = 0
        // The recording controller on the fragment's view catches the destination btn_play asks
        // for.
        Navigation.setViewNavController(host.fragment.requireView(), object : NavController(host.activity) {
            override fun navigate(resId: Int, args: Bundle?) {
                target = resId
            }
        })
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        assertEquals(R.id.action_global_loginFragment, target)
        MMKV.defaultMMKV().encode("accountType", "email")
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        assertEquals(R.id.action_global_billingIntroFragment, target)
    }
}
