/*
 * Plays the sentence game for course 3 end to end through LoginTestHost: the index downloads and
 * opens level 1, the level is answered through the option views, and the stored statuses, XP,
 * level and stars are checked. The companion holds the helpers the rules test also imports. answer
 * waits until the view model has counted exactly the answers given so far and all four options are
 * enabled, then taps a right or wrong option by its tag. next waits for the continue button or the
 * level-up view.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.game.levels.SentenceQuizViewModel
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J14: the sentence game, from its level list through a played level to the stored result. */
@RunWith(RobolectricTestRunner::class)
class SentenceGameTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        GameTestSupport.setUp()
    }

    @After
    fun tearDown() = GameTestSupport.tearDown()

    @Test
    fun levelOneIsDownloadedPlayedAndStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.sentenceGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil(advanceMs = 20, what = "the level list") { play().text == "Start LV 1" }
        play().performClick()
        waitUntil(advanceMs = 20, what = "the game") { host.fragment is SentenceGameFragment && host.fragment.view != null }
        // The level's audio was fetched into the data dir before the game opened.
        assertTrue(File(DirUtil.getCurDataDir(), "en-gamephrasesentence-1-1.mp3").exists())

        val game = host.fragment as SentenceGameFragment
        // XP is read before play, so the gain is measured as a difference.
        val xp = GameUtil.getXP(GAME.GAME_SENTENCE)
        answer(game, 0, true)
        assertEquals("+1", text(game, R.id.tv_xp))
        next(game)
        answer(game, 1, false)
        // The wrong answer costs one of three lives.
        assertEquals(2, game.requireView().findViewById<WordGameLife>(R.id.game_life).lifeCount)
        // The loop alternates next with a right answer and stops as soon as the level-up view
        // shows, which can happen right after a continue.
        var asked = 2
        while (game.requireView().findViewById<View>(R.id.tv_level_up) == null) {
            next(game)
            if (game.requireView().findViewById<View>(R.id.tv_level_up) == null) answer(game, asked++, true)
        }
        // the sentence answered wrong came back at the end of the level and was answered right
        assertEquals(7, asked)
        val statuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll()
        assertTrue(statuses.single { it.wrongCount == 1L }.lastStatus == 1)
        assertEquals(6L + 5L, GameUtil.getXP(GAME.GAME_SENTENCE) - xp)
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_SENTENCE))

        // Pops back to the index without removing it, then reads the activity-scoped view model
        // that the index fills with level groups.
        host.nav.popBackStack(R.id.sentenceGameIndexFragment, false)
        host.idle()
        val vm = ViewModelProvider(host.activity).get(SentenceQuizViewModel::class.java)
        // Level 1 becomes a review once the index reloads its groups.
        waitUntil(advanceMs = 20, what = "the level list again") { vm.levelGroups?.value?.first { it.level == 1L }?.isReview == true }
        assertEquals(3, MMKV.defaultMMKV().decodeInt("en-${GAME.GAME_SENTENCE}-starCount", 0))
        // The play button now offers the unlock string for the next level.
        waitUntil(advanceMs = 20, what = "the next level") { play().text == host.activity.getString(R.string.unlock) }
    }

    @Test
    fun enteredLevelPastTheLastLevelStillShowsTheList() {
        // a passed test-out of the last levels stores the level after them as the one entered
        MMKV.defaultMMKV().encode("en-${GAME.GAME_SENTENCE}-ENTER-LEVEL", 99L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.sentenceGameIndexFragment)
        val list = { host.fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        // The wait for rows plus one more idle checks that the index stays on screen with an
        // entered level past the last one.
        waitUntil(advanceMs = 20, what = "the level list") { list().childCount > 0 }
        host.idle()
        assertTrue(host.fragment is SentenceGameIndexFragment)
    }

    companion object {
        fun text(game: SentenceGameFragment, id: Int) = game.requireView().findViewById<TextView>(id).text.toString()

        /**
         * Options are returned in the fixed order of the four option ids.
         */
        private fun options(game: SentenceGameFragment) =
            listOf(R.id.tv_option_1, R.id.tv_option_2, R.id.tv_option_3, R.id.tv_option_4)
                .map { game.requireView().findViewById<TextView>(it) }

        /** Picks the right option (the blank's words) or a wrong one for the asked-th answer. */
        fun answer(game: SentenceGameFragment, asked: Int, right: Boolean) {
            waitUntil(advanceMs = 20, what = "sentence ${asked + 1}") {
                // doCount equal to asked means the previous answer was counted and the next
                // sentence is showing, and enabled options mean taps are accepted.
                game.viewModel.doCount == asked && options(game).all { it.isEnabled }
            }
            // Each option's tag is its Word, and type 2 marks the right one, so right=false taps
            // the first option of another type.
            options(game).first { ((it.tag as Word).wordType == 2) == right }.performClick()
        }

        /** Waits for the continue button and takes it. */
        fun next(game: SentenceGameFragment) {
            val button = game.requireView().findViewById<View>(R.id.ll_continue)
            waitUntil(advanceMs = 20, what = "the continue button") {
                // The level-up view also ends the wait, since after the last answer the level can
                // end without a continue, and then nothing is clicked.
                button.visibility == View.VISIBLE || game.requireView().findViewById<View>(R.id.tv_level_up) != null
            }
            if (button.visibility == View.VISIBLE) button.performClick()
        }
    }
}
