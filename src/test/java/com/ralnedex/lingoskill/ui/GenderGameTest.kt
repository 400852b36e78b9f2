/*
 * Plays level 1 of the gender game from start to finish under Robolectric on course 5. The path
 * runs from the level list's Start button, through the preview, into the game, and ends with the
 * stored word statuses, XP and level. The answer loop reads the right answer from the
 * WordGameViewModel scoped to the host activity, which is the same instance the game uses. It
 * answers right first, then wrong once, then right until a level-up or finish view appears.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.game.levels.WordGameViewModel
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.DirUtil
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

/** J12: the gender game on the French course, from its level list through a played level to the stored result. */
@RunWith(RobolectricTestRunner::class)
class GenderGameTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 5L)
        GameTestSupport.setUp()
    }

    @After
    fun forgetCourse() = GameTestSupport.tearDown()

    @Test
    fun levelOneIsDownloadedPlayedAndStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.genderGameIndexFragment)
        // This is a lambda rather than a value, so each call looks the button up in whichever
        // fragment the host shows at that moment.
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil("the level list", advanceMs = 20) { play().text == "Start LV 1" }
        play().performClick()
        waitUntil("the preview", advanceMs = 20) { host.fragment is GenderGamePreviewFragment && host.fragment.view != null }
        // the level zip brought the words' sounds
        (1..6).forEach { assertTrue(File(DirUtil.getCurDataDir() + "froc-gamegender-$it.mp3").exists()) }
        host.fragment.requireView().findViewById<View>(R.id.btn_play).performClick()
        waitUntil("the game", advanceMs = 20) { host.fragment is GenderGameFragment && host.fragment.view != null }

        val game = host.fragment as GenderGameFragment
        // Scoped to the host activity, this returns the game's own view model, which holds the
        // current answer word.
        val vm = ViewModelProvider(host.activity).get(WordGameViewModel::class.java)
        val options = { listOf(R.id.btn_option_1, R.id.btn_option_2).map { game.requireView().findViewById<LinearLayout>(it) } }
        // The round is over as soon as either the level-up view or the finish title is in the
        // game's view.
        val over = { listOf(R.id.tv_level_up, R.id.tv_finish_title).any { game.requireView().findViewById<View>(it) != null } }
        // XP before the round, so the gain can be checked as a difference at the end.
        val xp = GameUtil.getXP(GAME.GAME_GENDER)
        // Two of the three articles are offered, the right one among them: one wrong answer on purpose.
        var rights = 0
        var wrongs = 0
        while (!over()) {
            // Waits up to 30 seconds for either the end of the round or both options to be enabled
            // with a Word in their tags.
            waitUntil("a question or the end", 30_000, advanceMs = 20) { over() || options().all { it.isEnabled && it.tag != null } }
            if (over()) break
            val right = options().first { (it.tag as Word).word == vm.curWordOptions.answerWord.word }
            // Trace: with rights 0 the right option is clicked. Next, rights is 1 and wrongs is 0,
            // so the other option is clicked once. From then on wrongs is 1, so every later click
            // is right.
            if (wrongs > 0 || rights == 0) {
                right.performClick()
                rights++
                assertEquals("+$rights", game.requireView().findViewById<TextView>(R.id.tv_xp).text.toString())
            } else {
                options().first { it !== right }.performClick()
                wrongs++
            }
        }
        // Loads every stored word status and keeps those whose id starts with froc and the gender
        // game's id.
        val statuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll()
            .filter { it.id.startsWith("froc-${GAME.GAME_GENDER}-") }
        // At least one word was last answered right, and at least one has a wrong count from the
        // single deliberate mistake.
        assertTrue(statuses.any { it.lastStatus == 1 } && statuses.any { it.wrongCount >= 1L })
        // one XP a right answer, five more for a cleared level
        assertTrue(game.requireView().findViewById<View>(R.id.tv_level_up) != null)
        // The XP gain must equal the number of right clicks in the loop plus five.
        assertEquals(rights + 5L, GameUtil.getXP(GAME.GAME_GENDER) - xp)
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_GENDER))
    }
}
