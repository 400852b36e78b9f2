/*
 * Plays level 1 of the word choose game end to end under Robolectric: the index fragment's play
 * button, a download that ends on the preview, the preview's play button, then the game fragment
 * answered through its option views. The play button is looked up through a lambda because
 * `host.fragment` changes with each navigation. Answers come from the view model's current word
 * matched against each option's tag. A loop waits for either the next question or the finish
 * panel. Afterwards the test checks the stored word statuses, the XP gain, the new level and the
 * index label.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.TextView
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J06: the word choose game, from its level list through a played level to the stored result. */
@RunWith(RobolectricTestRunner::class)
class WordChooseGameTest {

    @Before
    fun course() {
        // The course is chosen in MMKV before the shared setup runs, and the status ids checked
        // below carry the en- prefix.
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        GameTestSupport.setUp()
    }

    @After
    fun forgetCourse() = GameTestSupport.tearDown()

    @Test
    fun levelOneIsDownloadedPlayedAndStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordChooseGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        // A fresh player's list reads Start LV 1 only once the level list has loaded.
        waitUntil("the level list", advanceMs = 20) { play().text == "Start LV 1" }

        play().performClick()
        // Clicking play starts the level download, and the test waits until navigation reaches the
        // preview destination.
        waitUntil("the download", advanceMs = 20) { host.nav.currentDestination?.id == R.id.wordChooseGamePreviewFragment }
        // the level zip was unpacked and the other words' sounds fetched one by one
        (1L..6L).forEach { assertTrue(File(DirUtil.getCurDataDir()).list()?.toList().toString(), File(DirUtil.getCurDataDir() + DlResUtil.getGameWordAudioFileName(it)).exists()) }
        // The destination changes before the new fragment has a view, so the test also waits for
        // the fragment instance and its view.
        waitUntil("the preview", advanceMs = 20) { host.fragment is WordChooseGamePreviewFragment && host.fragment.view != null }
        host.fragment.requireView().findViewById<View>(R.id.btn_play).performClick()
        waitUntil("the game", advanceMs = 20) { host.fragment is WordChooseGameFragment && host.fragment.view != null }

        val game = host.fragment as WordChooseGameFragment
        // XP is read before play so that the gain can be checked as a difference.
        val xp = GameUtil.getXP(GAME.GAME_CHOOSE)
        // The options are clickable only once they are enabled for the current question.
        waitUntil("the first question") { game.viewModel.curIndex == 0 && game.optionViews[0].isEnabled }
        answer(game, true)
        assertEquals("+1", game.requireView().findViewById<TextView>(R.id.tv_xp).text.toString())
        waitUntil("the second question") { game.viewModel.curIndex == 1 && game.optionViews[0].isEnabled }
        answer(game, false)
        // every other question right, until the level is over and the finish panel shows
        var asked = 2
        // `asked` counts the questions answered so far, the wrong one included. The loop ends only
        // when tv_finish_xp exists in the game's view.
        while (game.requireView().findViewById<View>(R.id.tv_finish_xp) == null) {
            // Each step gets up to 30 seconds, and it ends on either the finish panel or the next
            // question being ready.
            waitUntil("question ${asked + 1} or the finish", 30_000) {
                game.requireView().findViewById<View>(R.id.tv_finish_xp) != null ||
                    (game.viewModel.curIndex == asked && game.optionViews[0].isEnabled)
            }
            if (game.requireView().findViewById<View>(R.id.tv_finish_xp) == null) {
                answer(game, true)
                asked++
            }
        }
        val statuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll()
            .filter { it.id.startsWith("en-${GAME.GAME_CHOOSE}-") }
        assertTrue(statuses.any { it.wrongCount == 1L })
        // Every answer after the second was right, so right answers = asked - 1. If 8 questions
        // were asked, the expected gain is 7 XP with no level bonus.
        assertEquals(asked - 1L, GameUtil.getXP(GAME.GAME_CHOOSE) - xp)
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_CHOOSE))

        // back on the level list, level 1 is a review level now
        host.nav.popBackStack(R.id.wordChooseGameIndexFragment, false)
        // After returning to the index, level 1 must be offered as a review.
        waitUntil("the level list again", advanceMs = 20) { play().text == "Review LV 1" }
    }

    /**
     * Picks an option whose tagged word is, or is not, the current word. `first` throws if no such
     * option exists.
     */
    private fun answer(game: WordChooseGameFragment, right: Boolean) {
        val word = game.viewModel.curWordOptions.word.wordId
        game.optionViews.first { ((it.tag as GameVocabulary).wordId == word) == right }.performClick()
    }
}
