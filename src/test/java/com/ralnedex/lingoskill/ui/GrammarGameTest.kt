package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.TextView
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J09: the grammar game, from its level list through a played level to the stored result. */
@RunWith(RobolectricTestRunner::class)
class GrammarGameTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 2L)
        GameTestSupport.setUp()
    }

    @After
    fun forgetCourse() = GameTestSupport.tearDown()

    @Test
    fun levelOneIsDownloadedPlayedAndStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.grammarGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil("the level list", advanceMs = 20) { play().text == "Start LV 1" }

        play().performClick()
        waitUntil("the game", advanceMs = 20) { host.fragment is GrammarGameFragment && host.fragment.view != null }
        // the level zip was unpacked and the other sentences' sounds fetched one by one
        (1L..6L).forEach { assertTrue(File(DirUtil.getCurDataDir() + DlResUtil.getGameGrammarAudioFileName(it)).exists()) }

        val game = host.fragment as GrammarGameFragment
        answer(game, 1, true)
        assertEquals("+1", game.requireView().findViewById<TextView>(R.id.tv_xp).text.toString())
        answer(game, 2, false)
        waitUntil("the next button") { game.requireView().findViewById<View>(R.id.btn_next).visibility == View.VISIBLE }
        game.requireView().findViewById<View>(R.id.btn_next).performClick()
        // right from here on: the sentence answered wrong comes back, and six right answers pass the level
        var asked = 3
        while (game.viewModel.rightAnswerCount < 6) answer(game, asked++, true)
        waitUntil("the level-up panel", advanceMs = 50) { game.requireView().findViewById<View>(R.id.tv_level_up) != null }

        val statuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll()
            .filter { it.id.startsWith("kr-${GAME.GAME_GRAMMAR}-") }
        assertEquals(6, statuses.size)
        assertTrue(statuses.all { it.correctCount >= 1L } && statuses.any { it.wrongCount == 1L })
        // one XP a right answer, and 5 for the level-up
        assertEquals(6L + 5L, GameUtil.getXP(GAME.GAME_GRAMMAR))
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_GRAMMAR))

        // Keep Going leads back to the level list, where level 2 is the one to play: unpaid, it is locked
        game.requireView().findViewById<View>(R.id.btn_keep_going).performClick()
        assertEquals(R.id.grammarGameIndexFragment, host.nav.currentDestination?.id)
        waitUntil("the level list again", advanceMs = 20) { play().text == "Unlock" }
    }

    /** Waits for sentence n of the round to show, then gives the right or the wrong answer. */
    private fun answer(game: GrammarGameFragment, n: Int, right: Boolean) {
        val view = game.requireView()
        waitUntil("sentence $n", advanceMs = 20) {
            game.viewModel.sentenceBuffer.size == n && view.findViewById<View>(R.id.btn_valid).isEnabled &&
                view.findViewById<TextView>(R.id.tv_trans).text.isNotEmpty()
        }
        val saysRight = (game.gameController!!.gameType == 0) == right
        val rightBefore = game.viewModel.rightAnswerCount
        view.findViewById<View>(if (saysRight) R.id.btn_valid else R.id.btn_error).performClick()
        if (right) waitUntil("answer $n counted") { game.viewModel.rightAnswerCount == rightBefore + 1 }
    }
}
