/*
 * Plays the word listen game end to end, from the index and preview to a cleared level. It also
 * checks the test-out and review outcomes on a game started straight from a prepared view model.
 * `answer` waits through `ready` before each click, so the test never clicks an option that has no
 * word attached. `start` fills the activity-scoped view model with level 1's words and lets each
 * test set its mode before navigating to the game.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.game.levels.VocabularyQuizViewModel
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.VocabularyCache
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J07: the word listen game, from its level list through a played level to the stored result. */
@RunWith(RobolectricTestRunner::class)
class WordListenGameTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        GameTestSupport.setUp()
    }

    @Test
    fun levelOneIsDownloadedPlayedAndStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordListenGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil(advanceMs = 20, what = "the level list") { play().text == "Start LV 1" }
        play().performClick()
        waitUntil(advanceMs = 20, what = "the preview") { host.nav.currentDestination?.id == R.id.wordListenGamePreviewFragment }
        waitUntil(advanceMs = 20, what = "the preview screen") { host.fragment is WordListenGamePreviewFragment && host.fragment.view != null }
        host.fragment.requireView().findViewById<View>(R.id.btn_play).performClick()
        waitUntil(advanceMs = 20, what = "the game") { host.fragment is WordListenGameFragment && host.fragment.view != null }

        val game = host.fragment as WordListenGameFragment
        val xp = GameUtil.getXP(GAME.GAME_LISTEN)
        // `answer` waits for word 1 to be ready itself, so no separate wait is needed here.
        answer(game, 0, true)
        assertEquals("+1", game.requireView().findViewById<TextView>(R.id.tv_xp).text.toString())
        answer(game, 1, false)
        // every later word right, until the level is cleared and the level-up panel shows
        var asked = 2
        while (game.requireView().findViewById<View>(R.id.tv_level_up) == null) {
            // The loop stops once tv_level_up exists. Otherwise it answers the next word right and
            // counts it.
            waitUntil(advanceMs = 20, what = "word ${asked + 1} or the level-up", timeoutMs = 30_000) { levelUp(game) || ready(game, asked) }
            if (!levelUp(game)) answer(game, asked++, true)
        }
        val statuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll()
            .filter { it.id.startsWith("en-${GAME.GAME_LISTEN}-") }
        // The word answered wrong is expected to come back later in the level. It ends with one
        // wrong answer and a last status of 1.
        assertTrue(statuses.any { it.wrongCount == 1L && it.lastStatus == 1 })
        // one XP a right answer, five for the level
        assertEquals(asked - 1L + 5L, GameUtil.getXP(GAME.GAME_LISTEN) - xp)
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_LISTEN))

        // back on the level list, level 1 is passed and its stars are counted
        host.nav.popBackStack(R.id.wordListenGameIndexFragment, false)
        waitUntil(advanceMs = 20, what = "the index") { host.fragment is WordListenGameIndexFragment && host.fragment.view != null }
        val index = host.fragment as WordListenGameIndexFragment
        // The index reloads its level groups, and level 1 must become a review level.
        waitUntil(advanceMs = 20, what = "the level list again") { index.viewModel.levelGroups?.value?.first { it.level == 1L }?.isReview == true }
        // Stars earned on the level are stored in MMKV under en-<game>-starCount.
        assertTrue(MMKV.defaultMMKV().decodeInt("en-${GAME.GAME_LISTEN}-starCount", 0) > 0)
    }

    @Test
    fun aLevelAboveOneNeedsSignInThenMembership() {
        // Only the entered level is raised. With no account type written here, the tap is expected
        // to lead to login.
        MMKV.defaultMMKV().encode("en-${GAME.GAME_LISTEN}-ENTER-LEVEL", 2L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordListenGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil(advanceMs = 20, what = "the level list") { play().text == host.activity.getString(R.string.unlock) }
        play().performClick()
        // The check comes straight after the click, so the navigation must happen within the click
        // itself.
        assertEquals(R.id.loginFragment, host.nav.currentDestination?.id)
        // signed in but unpaid, the same tap opens the paywall
        host.nav.popBackStack()
        MMKV.defaultMMKV().encode("accountType", "email")
        waitUntil(advanceMs = 20, what = "the level list again") { play().text == host.activity.getString(R.string.unlock) }
        play().performClick()
        assertEquals(R.id.billingIntroFragment, host.nav.currentDestination?.id)
    }

    @Test
    fun aTestOutEndsWhenItsFourLivesAreLost() {
        // `isLocked` and a test-out group (id 1001) wrapping level 1 put the game in test-out
        // mode.
        val game = start { vm, words ->
            vm.isLocked = true
            vm.levelGroup = GameVocabularyLevelGroup(1001L, isTestOut = true,
                levelList = mutableListOf(GameVocabularyLevelGroup(1L, list = words)))
        }
        // Four wrong answers use up the four lives, and the verdict then shows the not-finished
        // title.
        repeat(4) { answer(game, it, false) }
        waitUntil(advanceMs = 20, what = "the test-out verdict") { game.requireView().findViewById<View>(R.id.tv_prompt) != null }
        assertEquals(game.getString(R.string.test_out_not_finish_title),
            game.requireView().findViewById<TextView>(R.id.tv_prompt).text.toString())
        // a test-out stores nothing until it is passed
        assertTrue(LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll().isEmpty())
    }

    @Test
    fun aReviewThatBeatsTheLevelsStarsIsANewRecord() {
        val game = start { vm, words ->
            // the level was played before, with each word answered wrong
            words.forEach { VocabularyCache.record(it.wordId, false, 1L, false) }
            vm.isPlaying = true
            vm.levelId = 1L
            vm.levelGroup = GameVocabularyLevelGroup(1L, 0f, isReview = true, list = words)
        }
        // Every word right on a review must show the star panel and no level-up panel.
        repeat(game.viewModel.words.size) { answer(game, it, true) }
        waitUntil(advanceMs = 20, what = "the new record") { game.requireView().findViewById<View>(R.id.ll_star_parent) != null }
        assertTrue(game.requireView().findViewById<View>(R.id.tv_level_up) == null)
    }

    /** The game on level 1's words, the view model set up by [setUp] as the index would. */
    private fun start(setUp: (VocabularyQuizViewModel, List<GameVocabulary>) -> Unit): WordListenGameFragment {
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordListenGameIndexFragment)
        // Taken at activity scope, so the game fragment opened next is expected to read this same
        // instance.
        val vm = ViewModelProvider(host.activity).get(VocabularyQuizViewModel::class.java)
        val words = VocabularyCache.byLevel(1L)
        // The view model gets its own copy of the word list.
        vm.words = ArrayList(words)
        setUp(vm, words)
        host.nav.navigate(R.id.wordListenGameFragment)
        waitUntil(advanceMs = 20, what = "the game") { host.fragment is WordListenGameFragment && host.fragment.view != null }
        return host.fragment as WordListenGameFragment
    }

    private fun levelUp(game: WordListenGameFragment) = game.requireView().findViewById<View>(R.id.tv_level_up) != null

    /**
     * Ready means the game is on the expected word, has not taken an answer yet, and every option
     * layout carries its word as a tag.
     */
    private fun ready(game: WordListenGameFragment, asked: Int) =
        game.viewModel.curIndex == asked && !game.viewModel.isAnswered && game.optionLayouts.all { it.tag != null }

    private fun answer(game: WordListenGameFragment, asked: Int, right: Boolean) {
        waitUntil(advanceMs = 20, what = "word ${asked + 1}") { ready(game, asked) }
        val word = game.viewModel.curWordOptions.word.wordId
        // Clicks an option whose tagged word is, or is not, the current word. `first` throws if
        // none matches.
        game.optionLayouts.first { ((it.tag as GameVocabulary).wordId == word) == right }.performClick()
    }
}
