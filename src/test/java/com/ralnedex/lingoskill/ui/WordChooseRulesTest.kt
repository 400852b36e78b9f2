/*
 * Checks the choose game's rules in two ways: directly through `recordAnswer` and
 * `pickNextVocabularies`, and through the game fragment after filling the index view model by hand
 * before navigating. `levelOne` queries the game database for the words with CategoryTwoValue 1.
 * `status` loads the per-word record keyed en-<game>-<wordId>. The test-out and review cases set
 * view model fields first, so the game fragment starts in those modes.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.TextView
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.pickNextVocabularies
import app.verb.quiz.recordAnswer
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J06: the word choose game's own rules: answers, lives, the end of a level and the gates. */
@RunWith(RobolectricTestRunner::class)
class WordChooseRulesTest {

    /**
     * A getter, so every use runs a fresh query. The destructuring below needs level 1 to hold at
     * least two words.
     */
    private val levelOne: List<GameVocabulary>
        get() = GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder()
            .where(GameVocabularyDao.Properties.CategoryTwoValue.eq(1L)).list()

    /**
     * The DAO's load returns null when the word has no record, and the test-out test relies on
     * that.
     */
    private fun status(wordId: Long) =
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("en-${GAME.GAME_CHOOSE}-$wordId")

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        GameTestSupport.setUp()
    }

    @After
    fun forgetCourse() = GameTestSupport.tearDown()

    @Test
    fun answersKeepTheLastThreeResultsAndWrongWordsComeBackFirst() {
        val (first, second) = levelOne
        // The first word gets right, then right, wrong, right (`it != 1` is false only on the
        // second repeat). That makes four answers: 3 right and 1 wrong, with the last three kept
        // as 1;0;1;.
        recordAnswer(first.wordId, true, 1L, false)
        recordAnswer(second.wordId, false, 1L, false)
        repeat(3) { recordAnswer(first.wordId, it != 1, 1L, false) }
        status(first.wordId).run {
            assertEquals("1;0;1;", lastThreeResult)
            assertEquals(3L, correctCount)
            assertEquals(1L, wrongCount)
        }
        // The second word was last answered wrong, so it must come first. The first word was last
        // answered right and must be absent.
        val (over, next) = pickNextVocabularies()
        assertFalse(over)
        assertEquals(second.wordId, next[0].wordId)
        assertTrue(next.none { it.wordId == first.wordId })
    }

    @Test
    fun aLevelIsOverWhenEveryWordWasLastAnsweredRight() {
        // With every level 1 word last answered right, the level is over and the stored level
        // moves to 2.
        levelOne.forEach { recordAnswer(it.wordId, true, 1L, false) }
        assertTrue(pickNextVocabularies().first)
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_CHOOSE))
    }

    @Test
    fun aTestOutIsPlayedOnFourLivesAndRecordsNothingOnTheWay() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordChooseGameIndexFragment)
        waitUntil("the level list", advanceMs = 20) { host.fragment.view != null }
        val vm = (host.fragment as WordChooseGameIndexFragment).viewModel
        // Set before navigating, so the game reads a finished list and a test-out group (id 1001)
        // wrapping level 1.
        vm.isFinished = true
        vm.isLoadingMore = false
        vm.curLevelGroup = GameVocabularyLevelGroup(1001L, isTestOut = true,
            levelList = mutableListOf(GameVocabularyLevelGroup(1L, list = levelOne)))
        vm.words = levelOne.toMutableList()
        host.nav.navigate(R.id.wordChooseGameFragment)
        waitUntil("the game", advanceMs = 20) { host.fragment is WordChooseGameFragment && host.fragment.view != null }
        val game = host.fragment as WordChooseGameFragment
        waitUntil("the first question") { game.viewModel.curIndex == 0 && game.optionViews[0].isEnabled }
        val lives = game.requireView().findViewById<WordGameLife>(R.id.game_life)
        // A test-out starts with four lives. One wrong answer leaves three, moves `lessonStep` to
        // 1 and writes no word status.
        assertEquals(4, lives.lifeCount)
        val word = game.viewModel.curWordOptions.word.wordId
        game.optionViews.first { (it.tag as GameVocabulary).wordId != word }.performClick()
        assertEquals(3, lives.lifeCount)
        assertEquals(1, game.viewModel.lessonStep)
        assertEquals(null, status(word))
    }

    @Test
    fun aBetterReviewIsANewRecordOtherwiseTheFinishPanel() {
        // Every word is recorded right first, so a review of level 1 is possible.
        levelOne.forEach { recordAnswer(it.wordId, true, 1L, false) }
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordChooseGameIndexFragment)
        waitUntil("the level list", advanceMs = 20) { host.fragment.view != null }
        val vm = (host.fragment as WordChooseGameIndexFragment).viewModel
        vm.isLoadingMore = true
        vm.isFinished = false
        vm.currentLevel = 1L
        vm.words = levelOne.toMutableList()
        vm.curLevelGroup = GameVocabularyLevelGroup(1L, correctRate = 0.3f, isReview = true, list = levelOne)
        host.nav.navigate(R.id.wordChooseGameFragment)
        waitUntil("the game", advanceMs = 20) { host.fragment is WordChooseGameFragment && host.fragment.view != null }
        val game = host.fragment as WordChooseGameFragment
        // `showResultScreen` is called directly, so the test first waits until the game view has
        // been measured.
        waitUntil("the game's layout", advanceMs = 20) { game.requireView().width > 0 }
        // Against a stored rate of 0.3 the review counts as better, and the star panel
        // (ll_star_parent) is expected.
        WordChooseGameFragment.showResultScreen(game)
        assertNotNull(game.requireView().findViewById<View>(R.id.ll_star_parent))

        // Against a stored rate of 0.9 the same review is not better, so the finish panel shows
        // instead.
        vm.curLevelGroup = GameVocabularyLevelGroup(1L, correctRate = 0.9f, isReview = true, list = levelOne)
        WordChooseGameFragment.showResultScreen(game)
        assertNotNull(game.requireView().findViewById<TextView>(R.id.tv_finish_xp))
    }

    @Test
    fun aLevelAboveOneGoesToLoginSignedOutAndToThePaywallWhenUnpaid() {
        // Level 2 reached and entered while signed out, so the button reads Unlock and a tap goes
        // to login.
        GameUtil.updateLevel(2L, GAME.GAME_CHOOSE)
        MMKV.defaultMMKV().encode("en-${GAME.GAME_CHOOSE}-ENTER-LEVEL", 2L)
        MMKV.defaultMMKV().encode("accountType", "unlogin_user")
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordChooseGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil("the level list", advanceMs = 20) { play().text == "Unlock" }
        play().performClick()
        waitUntil("the login page", advanceMs = 20) { host.nav.currentDestination?.id == R.id.loginFragment }

        host.nav.popBackStack()
        // With an email account but no payment, the same tap must open the paywall.
        MMKV.defaultMMKV().encode("accountType", "email")
        waitUntil("the level list again", advanceMs = 20) { host.fragment is WordChooseGameIndexFragment && play().text == "Unlock" }
        play().performClick()
        waitUntil("the paywall", advanceMs = 20) { host.nav.currentDestination?.id == R.id.billingIntroFragment }
    }
}
