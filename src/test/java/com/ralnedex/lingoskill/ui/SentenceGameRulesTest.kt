/*
 * Plays the sentence game for course 3 under GameTestSupport's setUp and tearDown. Most tests open
 * SentenceGameFragment through startGame, which fills the activity-scoped SentenceQuizViewModel as
 * the index would and then navigates to the game. Answers go through SentenceGameTest's answer and
 * next helpers, which wait for the view model's answer count before tapping. Outcomes are read
 * from the views the game adds, from GameUtil's stored level and from the word status table.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.game.levels.SentenceQuizViewModel
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.SentenceRepository
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameSentence
import com.ralnedex.lingoskill.`object`.GameSentenceLevelGroup
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.ui.SentenceGameTest.Companion.answer
import com.ralnedex.lingoskill.ui.SentenceGameTest.Companion.next
import com.ralnedex.lingoskill.ui.SentenceGameTest.Companion.text
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.game.WordGameLife
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sentence game's rules: judging, lives, review records, test-outs and the gates of the index. */
@RunWith(RobolectricTestRunner::class)
class SentenceGameRulesTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        GameTestSupport.setUp()
    }

    @After
    fun tearDown() = GameTestSupport.tearDown()

    @Test
    fun theBracketedWordsAreTheOneRightOption() {
        val sentence = GameSentence().apply {
            // Slashes separate the stem's pieces, the bracketed pieces form the blank, and the
            // interference string holds four distractors.
            Sentence = "I/[am]/[not]/here/."; SentenceZhuyin = ""; Interference = "is/are/be/was"; InterferenceZhuyin = ""
        }
        GameSentence.loadFullObject(sentence)
        assertEquals(listOf(0, 2, 2, 0, 1), sentence.stemList.map { it.wordType })
        // Four options: the blank's words joined by # as the single type 2 option, plus three
        // distractors of type 0; the fourth distractor, was, is not among them.
        assertEquals(4, sentence.optionsList.size)
        assertEquals("am#not", sentence.optionsList.single { it.wordType == 2 }.word)
        assertEquals(setOf("is", "are", "be"), sentence.optionsList.filter { it.wordType == 0 }.map { it.word }.toSet())
    }

    @Test
    fun threeWrongAnswersEndTheLevelRoundWithoutALevelUp() {
        val game = startGame { }
        (0 until 3).forEach {
            answer(game, it, false)
            if (it < 2) next(game)
        }
        waitUntil(advanceMs = 20, what = "the finish panel") { game.requireView().findViewById<View>(R.id.tv_finish_wrong_count) != null }
        assertEquals("3", text(game, R.id.tv_finish_wrong_count))
        assertEquals(1L, GameUtil.getLevel(GAME.GAME_SENTENCE))
        // Each wrong answer stores one status whose lastStatus is 0.
        assertEquals(3, LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll().count { it.lastStatus == 0 })
    }

    @Test
    fun theMenuPausesTheRoundAndRestartBeginsItAgain() {
        val game = startGame { }
        val menu = { id: Int -> game.requireView().findViewById<View>(id) }
        menu(R.id.iv_quit).performClick()
        // While the menu is open, a tap on an option records nothing, so doCount stays 0.
        game.requireView().findViewById<View>(R.id.tv_option_1).performClick()
        assertEquals(0, game.viewModel.doCount)
        menu(R.id.btn_resume).performClick()
        // Resuming removes the menu's view, so findViewById returns null for it.
        assertEquals(null, menu(R.id.ll_resume))
        answer(game, 0, false)
        // One wrong answer drops the lives from 3 to 2; restart brings them back to 3, and a right
        // answer then shows +1.
        assertEquals(2, game.requireView().findViewById<WordGameLife>(R.id.game_life).lifeCount)
        menu(R.id.iv_quit).performClick()
        menu(R.id.btn_restart).performClick()
        assertEquals(3, game.requireView().findViewById<WordGameLife>(R.id.game_life).lifeCount)
        answer(game, 0, true)
        assertEquals("+1", text(game, R.id.tv_xp))
    }

    @Test
    fun aReviewThatBeatsItsStarsIsANewRecord() {
        // Level 2 is unlocked and every sentence of level 1 is recorded once as wrong, so level 1
        // is played as a review with a weak earlier result to beat.
        GameUtil.updateLevel(2L, GAME.GAME_SENTENCE)
        val level = SentenceRepository.byLevel(1L)
        level.forEach { SentenceRepository.record(it.id, false, 1L, false) }
        val game = startGame {
            isReview = true
            levelId = 1L
            levelGroup = GameSentenceLevelGroup(1L, 0f, isReview = true, list = level)
        }
        level.indices.forEach {
            answer(game, it, true)
            next(game)
        }
        // The star panel appearing is taken as the sign of the new record.
        waitUntil(advanceMs = 20, what = "the new record") { game.requireView().findViewById<View>(R.id.ll_star_parent) != null }
        // A review leaves the unlocked level at 2.
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_SENTENCE))
    }

    @Test
    fun aPassedTestOutOpensTheLevelAfterIt() {
        val level = SentenceRepository.byLevel(1L)
        // Test-out group 1001 wraps level 1 alone, so answering each of its sentences right passes
        // it.
        val game = startGame {
            isCompleted = true
            levelGroup = GameSentenceLevelGroup(1001L, isTestOut = true, levelList = listOf(GameSentenceLevelGroup(1L, list = level)))
        }
        level.indices.forEach {
            answer(game, it, true)
            next(game)
        }
        waitUntil(advanceMs = 20, what = "the verdict") { game.requireView().findViewById<View>(R.id.tv_prompt) != null }
        assertEquals(game.getString(R.string.test_out_finish_title), text(game, R.id.tv_prompt))
        // Passing opens level 2 and stores every sentence of level 1 with lastStatus 1.
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_SENTENCE))
        assertEquals(level.size, LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll().count { it.lastStatus == 1 })
    }

    @Test
    fun aLevelAboveOneAsksASignedOutLearnerToSignInAndAnUnpaidOneToPay() {
        // Entered level 2 and a signed-out account make the play button show the unlock text.
        MMKV.defaultMMKV().encode("en-${GAME.GAME_SENTENCE}-ENTER-LEVEL", 2L)
        MMKV.defaultMMKV().encode("accountType", "unlogin_user")
        val host = LoginTestHost(R.xml.nav_graph, R.id.sentenceGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil(advanceMs = 20, what = "the level list") { play().text == host.activity.getString(R.string.unlock) }
        play().performClick()
        // Checked straight after the click, with no wait, so the move to the login page must
        // happen within the click.
        assertEquals(R.id.loginFragment, host.nav.currentDestination?.id)

        MMKV.defaultMMKV().encode("accountType", "email")
        host.nav.popBackStack()
        // The wait also checks the fragment type, since right after popBackStack host.fragment can
        // still be the login page.
        waitUntil(advanceMs = 20, what = "the level list again") { host.fragment is SentenceGameIndexFragment && play().text == host.activity.getString(R.string.unlock) }
        play().performClick()
        assertEquals(R.id.billingIntroFragment, host.nav.currentDestination?.id)
    }

    /** Opens the game straight from the index with the view model set as the index sets it. */
    private fun startGame(setUp: SentenceQuizViewModel.() -> Unit): SentenceGameFragment {
        val host = LoginTestHost(R.xml.nav_graph, R.id.sentenceGameIndexFragment)
        // The view model is taken from the activity's provider, so the values set here are shared
        // with the fragments that ask that provider.
        ViewModelProvider(host.activity).get(SentenceQuizViewModel::class.java).setUp()
        host.nav.navigate(R.id.sentenceGameFragment)
        // A width above zero means the game has been laid out.
        waitUntil(advanceMs = 20, what = "the game laid out") { host.fragment is SentenceGameFragment && host.fragment.requireView().width > 0 }
        // The game's current options must be set before any answer is given.
        return (host.fragment as SentenceGameFragment).also { assertNotNull(it.viewModel.curWordOptions) }
    }
}
