/*
 * Plays the word spell game end to end and checks the sign-in and paywall gates, the hint button
 * and a failed test-out. Words are spelled by clicking enabled letter tiles in
 * flex_question_options, and the typed letters land in the slots of flex_question_body. A wrong
 * answer is the word spelled backwards. `ready` waits for the expected word, a selectedIndex of -1
 * and letter tiles present before any click.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.game.levels.WordSpellGameViewModel
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.VocabularyRepository
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J08: the word spell game, from its level list through a played level to the stored result. */
@RunWith(RobolectricTestRunner::class)
class WordSpellGameTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        GameTestSupport.setUp()
    }

    @Test
    fun levelOneIsDownloadedPlayedAndStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordSpellGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil(advanceMs = 20, what = "the level list") { play().text == "Start LV 1" }
        play().performClick()
        waitUntil(advanceMs = 20, what = "the preview") { host.nav.currentDestination?.id == R.id.wordSpellGamePreviewFragment }
        waitUntil(advanceMs = 20, what = "the preview screen") { host.fragment is WordSpellGamePreviewFragment && host.fragment.view != null }
        host.fragment.requireView().findViewById<View>(R.id.btn_play).performClick()
        waitUntil(advanceMs = 20, what = "the game") { host.fragment is WordSpellGameFragment && host.fragment.view != null }

        val game = host.fragment as WordSpellGameFragment
        val xp = GameUtil.getXP(GAME.GAME_SPELL)
        spell(game, 0, true)
        assertEquals("+1", game.requireView().findViewById<TextView>(R.id.tv_xp).text.toString())
        spell(game, 1, false)
        var asked = 2
        // `asked` starts at 2 after one right and one wrong word. Each later word is spelled right
        // until tv_level_up appears.
        while (!levelUp(game)) {
            waitUntil(advanceMs = 20, what = "word ${asked + 1} or the level-up", timeoutMs = 30_000) { levelUp(game) || ready(game, asked) }
            if (!levelUp(game)) spell(game, asked++, true)
        }
        val statuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll()
            .filter { it.id.startsWith("en-${GAME.GAME_SPELL}-") }
        assertTrue(statuses.any { it.wrongCount == 1L && it.lastStatus == 1 })
        // Right answers are asked - 1, plus 5 for the level. For example, 9 words asked give 8 + 5
        // = 13 XP.
        assertEquals(asked - 1L + 5L, GameUtil.getXP(GAME.GAME_SPELL) - xp)
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_SPELL))

        host.nav.popBackStack(R.id.wordSpellGameIndexFragment, false)
        // The looper is idled twice so the popped index can settle before its view model is read.
        host.idle()
        host.idle()
        val vm = ViewModelProvider(host.activity).get(WordSpellGameViewModel::class.java)
        // Once the index has reloaded, level 1 must be a review level.
        waitUntil(advanceMs = 20, what = "the level list again") { vm.levelGroupsLiveData?.value?.first { it.level == 1L }?.isReview == true }
        assertTrue(MMKV.defaultMMKV().decodeInt("en-${GAME.GAME_SPELL}-starCount", 0) > 0)
    }

    @Test
    fun aLevelAboveOneGoesToLoginSignedOutAndToThePaywallWhenUnpaid() {
        // Level 2 entered while signed out, so the Unlock tap must go straight to login.
        MMKV.defaultMMKV().encode("en-${GAME.GAME_SPELL}-ENTER-LEVEL", 2L)
        MMKV.defaultMMKV().encode("accountType", "unlogin_user")
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordSpellGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil(advanceMs = 20, what = "the level list") { play().text == host.activity.getString(R.string.unlock) }
        play().performClick()
        assertEquals(R.id.loginFragment, host.nav.currentDestination?.id)

        host.nav.popBackStack()
        // Signed in by email but unpaid, the same tap must open the paywall.
        MMKV.defaultMMKV().encode("accountType", "email")
        waitUntil(advanceMs = 20, what = "the level list again") { host.fragment is WordSpellGameIndexFragment && play().text == host.activity.getString(R.string.unlock) }
        play().performClick()
        assertEquals(R.id.billingIntroFragment, host.nav.currentDestination?.id)
    }

    @Test
    fun theHintTakesTheLastLetterBackAndATestOutEndsWithItsLives() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.wordSpellGameIndexFragment)
        val vm = ViewModelProvider(host.activity).get(WordSpellGameViewModel::class.java)
        val words = VocabularyRepository.byLevel(1L)
        vm.words = ArrayList(words)
        // Set before navigating, so the game starts as a test-out (id 1001) over level 1's words.
        vm.isLoadingMore = true
        vm.currentLevelGroup = GameVocabularyLevelGroup(1001L, isTestOut = true,
            levelList = mutableListOf(GameVocabularyLevelGroup(1L, list = words)))
        host.nav.navigate(R.id.wordSpellGameFragment)
        waitUntil(advanceMs = 20, what = "the game") { host.fragment is WordSpellGameFragment && host.fragment.view != null }
        val game = host.fragment as WordSpellGameFragment

        waitUntil(advanceMs = 20, what = "word 1") { ready(game, 0) }
        // The first letter tile fills slot 0. After iv_jian_hao is clicked, the slot is empty and
        // the tile is enabled again.
        val letter = letters(game).first()
        letter.performClick()
        assertEquals(letter.text, slot(game, 0).text)
        game.requireView().findViewById<View>(R.id.iv_jian_hao).performClick()
        assertEquals("", slot(game, 0).text.toString())
        assertTrue(letter.isEnabled)

        // Four wrong spellings use up the test-out's lives. No word status is stored afterwards.
        repeat(4) { spell(game, it, false) }
        waitUntil(advanceMs = 20, what = "the test-out verdict") { game.requireView().findViewById<View>(R.id.tv_prompt) != null }
        assertEquals(game.getString(R.string.test_out_not_finish_title),
            game.requireView().findViewById<TextView>(R.id.tv_prompt).text.toString())
        assertTrue(LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll().isEmpty())
    }

    private fun levelUp(game: WordSpellGameFragment) = game.requireView().findViewById<View>(R.id.tv_level_up) != null

    /**
     * All three conditions must hold before the test spells the word.
     */
    private fun ready(game: WordSpellGameFragment, asked: Int) =
        game.viewModel.position == asked && game.viewModel.selectedIndex == -1 && letters(game).isNotEmpty()

    private fun letters(game: WordSpellGameFragment): List<TextView> {
        val options = game.requireView().findViewById<FlexboxLayout>(R.id.flex_question_options)
        // Each child of the options flexbox is taken to be a letter TextView.
        return (0 until options.childCount).map { options.getChildAt(it) as TextView }
    }

    private fun slot(game: WordSpellGameFragment, i: Int) =
        game.requireView().findViewById<FlexboxLayout>(R.id.flex_question_body).getChildAt(i).findViewById<TextView>(R.id.tv_char)

    /** Spells the word right, or with its letters turned round (the words of the course are no palindromes). */
    private fun spell(game: WordSpellGameFragment, asked: Int, right: Boolean) {
        waitUntil(advanceMs = 20, what = "word ${asked + 1}") { ready(game, asked) }
        // Only letters are typed, so spaces or marks in the word are skipped. Each letter clicks
        // the first enabled tile with that text, so repeated letters use separate tiles.
        val word = game.viewModel.spellOptions!!.value!!.word.word.filter { it.isLetter() }
        (if (right) word else word.reversed()).forEach { c ->
            letters(game).first { it.isEnabled && it.text == c.toString() }.performClick()
        }
    }
}
