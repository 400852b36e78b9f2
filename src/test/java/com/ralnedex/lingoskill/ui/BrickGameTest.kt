package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.game.levels.LevelGroupLoader
import app.game.levels.PhraseGameViewModel
import app.verb.quiz.nextPhraseBatch
import app.verb.quiz.recordPhraseAnswer
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The brick phrase game on the Spanish course (level 1: phrases 1-6, level 2: 7-12). */
@RunWith(RobolectricTestRunner::class)
class BrickGameTest {

    @Before
    fun content() {
        MMKV.defaultMMKV().encode("keyLanguage", CtGameTestHost.COURSE)
        GameTestSupport.setUp()
    }

    @After
    fun release() = GameTestSupport.tearDown()

    private fun children(host: LoginTestHost, id: Int) =
        host.activity.findViewById<FlexboxLayout>(id).let { box -> (0 until box.childCount).map { box.getChildAt(it) as LinearLayout } }

    /** Lays the phrase right, or taps a wrong brick until the three marks are gone; waits for the next phrase. */
    private fun answer(host: LoginTestHost, game: BrickGameFragment, right: Boolean) {
        waitUntil("a phrase", advanceMs = 20) { children(host, R.id.flex_question_options).isNotEmpty() && !game.finishing.get() }
        val asked = game.viewModel.currentIndex
        val slots = children(host, R.id.flex_top).filter { it.tag is Word }
        val options = children(host, R.id.flex_question_options)
        if (right) {
            slots.forEach { slot ->
                options.first { it.isEnabled && (it.tag as Word).word == (slot.tag as Word).word.replace("■", " ") }.performClick()
            }
        } else {
            val wrong = options.first { (it.tag as Word).word != (slots[0].tag as Word).word }
            repeat(3) { wrong.performClick() }
        }
        waitUntil("the next phrase", advanceMs = 20) { game.viewModel.currentIndex > asked || game.finishing.get() }
    }

    @Test
    fun levelOnePlaysToTheLevelUpAndIsStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.brickGameIndexFragment)
        waitUntil("the level list", advanceMs = 20) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Start LV 1" }
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        waitUntil("the preview", advanceMs = 20) { host.fragment is BrickGamePreviewFragment && host.fragment.view != null }
        // the level zip held phrases 1-5; the sound of phrase 6 came on its own
        (1L..6L).forEach { assertTrue(File(DirUtil.getCurDataDir() + DlResUtil.getGamePhraseAudioFileName("1-$it")).exists()) }
        host.fragment.requireView().findViewById<View>(R.id.btn_play).performClick()
        waitUntil("the game", advanceMs = 20) { host.fragment is BrickGameFragment && host.fragment.view != null }
        val game = host.fragment as BrickGameFragment

        answer(host, game, true)
        assertEquals("+1", host.activity.findViewById<TextView>(R.id.tv_xp).text)
        // the in-game menu stops the clock; resume takes the menu away and the round goes on
        host.activity.findViewById<View>(R.id.iv_quit).performClick()
        assertTrue(game.viewModel.isPaused)
        host.activity.findViewById<View>(R.id.btn_resume).performClick()
        assertEquals(false, game.viewModel.isPaused)
        assertNull(host.activity.findViewById<View>(R.id.btn_resume))
        val missed = game.viewModel.currentPhrase!!.id
        answer(host, game, false)
        assertEquals("0;", CtGameTestHost.status(GAME.GAME_PHRASE, missed).lastThreeResult)
        // the other phrases, then the missed one again, finish the level
        while (!game.finishing.get()) answer(host, game, true)
        waitUntil("the level-up", advanceMs = 20) { host.activity.findViewById<View>(R.id.tv_level_up) != null }
        assertEquals("0;1;", CtGameTestHost.status(GAME.GAME_PHRASE, missed).lastThreeResult)
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_PHRASE))
        assertEquals(6L + 5L, GameUtil.getXP(GAME.GAME_PHRASE))
    }

    /** A round whose clock runs out once every phrase of the level was last answered right opens the next level. */
    @Test
    fun aRoundThatTimesOutWithTheLevelLearnedOpensTheNextLevel() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.brickGameIndexFragment)
        waitUntil("the level list", advanceMs = 20) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Start LV 1" }
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        waitUntil("the preview", advanceMs = 20) { host.fragment is BrickGamePreviewFragment && host.fragment.view != null }
        host.fragment.requireView().findViewById<View>(R.id.btn_play).performClick()
        waitUntil("the game", advanceMs = 20) { host.fragment is BrickGameFragment && host.fragment.view != null }
        val game = host.fragment as BrickGameFragment
        answer(host, game, true)
        host.activity.findViewById<View>(R.id.iv_quit).performClick()
        (1L..6L).forEach { recordPhraseAnswer(it, true, 1L, false) }
        // one second left on the clock when the round goes on
        game.viewModel.roundLimit = 1L
        host.activity.findViewById<View>(R.id.btn_resume).performClick()
        waitUntil("the time-out", advanceMs = 20) { game.finishing.get() }
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_PHRASE))
        assertTrue(game.viewModel.isCompleted)
    }

    /** Levels above 1 ask for sign-in first, then membership. */
    @Test
    fun levelTwoNeedsSignInThenMembership() {
        GameUtil.updateLevel(2L, GAME.GAME_PHRASE)
        MMKV.defaultMMKV().encode("esoc-${GAME.GAME_PHRASE}-ENTER-LEVEL", 2L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.brickGameIndexFragment)
        waitUntil("the level list", advanceMs = 20) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Unlock" }
        var target = 0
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

    /**
     * Phrases last answered wrong come back first; a level is over when each of its phrases was last
     * answered right, and its stars come from the last three results.
     */
    @Test
    fun wrongPhrasesComeBackAndALevelEndsWhenAllAreRight() {
        (1L..6L).forEach { recordPhraseAnswer(it, it != 3L, 1L, false) }
        val next = nextPhraseBatch()
        assertEquals(false, next.first)
        assertEquals(3L, next.second[0].id)
        repeat(3) { recordPhraseAnswer(3L, true, 1L, false) }
        assertEquals("1;1;1;", CtGameTestHost.status(GAME.GAME_PHRASE, 3L).lastThreeResult)
        assertEquals(true, nextPhraseBatch().first)
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_PHRASE))
        val groups = LevelGroupLoader(PhraseGameViewModel()).call()
        // the review group (level 0) first, then level 1 passed with all results right
        assertEquals(listOf(0L, 1L, 2L), groups.map { it.level })
        assertTrue(groups[1].isReview && groups[1].correctRate == 1f)
        assertTrue(groups[2].isActive)
    }
}
