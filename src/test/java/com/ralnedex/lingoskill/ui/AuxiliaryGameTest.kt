package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.game.levels.AuxiliaryGameViewModel
import app.game.levels.AuxiliaryLevelTask
import app.verb.quiz.SentenceStatusUpdater
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.DirUtil
import com.ralnedex.lingoskill.unity.DlResUtil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.verb.quiz.GameDbHelper
import java.io.File
import kotlin.jvm.internal.Ref

/** The auxiliary fill-in game on the Spanish course (level 1: sentences 1-6, level 2: 7-11 and a test-out sentence 12). */
@RunWith(RobolectricTestRunner::class)
class AuxiliaryGameTest {

    @Before
    fun content() {
        MMKV.defaultMMKV().encode("keyLanguage", CtGameTestHost.COURSE)
        GameTestSupport.setUp()
    }

    @After
    fun release() = GameTestSupport.tearDown()

    private fun game(host: LoginTestHost) = host.fragment as AuxiliaryGameFragment

    private fun startLevelOne(): LoginTestHost {
        val host = LoginTestHost(R.xml.nav_graph, R.id.auxiliaryGameIndexFragment)
        waitUntil("the screen", advanceMs = 20) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Start LV 1" }
        host.activity.findViewById<View>(R.id.btn_play).performClick()
        waitUntil("the game", advanceMs = 20) { host.fragment is AuxiliaryGameFragment && host.fragment.view != null }
        return host
    }

    /** Fills the blank with the right option or a wrong one; waits for the next round (a wrong answer taps continue). */
    private fun answer(host: LoginTestHost, right: Boolean) {
        waitUntil("the screen", advanceMs = 20) { game(host).optionViews.size == 6 && game(host).optionViews[0].visibility == View.VISIBLE }
        val vm = game(host).viewModel
        val round = vm.currentIndex
        val blank = vm.curWordOptions!!.stemList.first { it.wordType == 2 }.word
        game(host).optionViews.first { it.visibility == View.VISIBLE && (it.text == blank) == right }.performClick()
        if (!right) {
            val goOn = host.activity.findViewById<View>(R.id.ll_continue)
            assertEquals(View.VISIBLE, goOn.visibility)
            goOn.performClick()
        }
        waitUntil("the screen", advanceMs = 20) { vm.currentIndex > round || host.activity.findViewById<View>(R.id.const_finish_layout).visibility == View.VISIBLE }
    }

    @Test
    fun levelOnePlaysToTheLevelUpAndIsStored() {
        val host = startLevelOne()
        // the level zip held sentences 1-5; the audio of sentence 6 came on its own
        (1L..6L).forEach { assertTrue(File(DirUtil.getCurDataDir()).list()?.toList().toString(), File(DirUtil.getCurDataDir() + DlResUtil.getGameAuxiliaryAudioFileName(it)).exists()) }
        val vm = game(host).viewModel
        answer(host, true)
        assertEquals("+1", host.activity.findViewById<TextView>(R.id.tv_xp).text)
        // the in-game menu comes over the game and resume takes it away
        host.activity.findViewById<View>(R.id.iv_quit).performClick()
        host.activity.findViewById<View>(R.id.btn_resume).performClick()
        assertNull(host.activity.findViewById<View>(R.id.btn_resume))
        val missed = vm.curWordOptions!!.sentenceId
        answer(host, false)
        assertEquals("0;", CtGameTestHost.status(GAME.GAME_AUXILIARY, missed).lastThreeResult)
        // the missed sentence comes back after the level's others; six right answers finish the level
        while (vm.skippedCount < 6) answer(host, true)
        waitUntil("the screen", advanceMs = 20) { host.activity.findViewById<View>(R.id.tv_level_up) != null }
        assertEquals("0;1;", CtGameTestHost.status(GAME.GAME_AUXILIARY, missed).lastThreeResult)
        assertEquals(2L, GameUtil.getLevel(GAME.GAME_AUXILIARY))
        // back on the index, level 1 shows as reviewed with its stars and level 2 is open
        host.nav.popBackStack(R.id.auxiliaryGameIndexFragment, false)
        waitUntil("the screen", advanceMs = 20) { (host.fragment as? AuxiliaryGameIndexFragment)?.levelAdapter?.data?.firstOrNull()?.isReview == true }
        val levels = (host.fragment as AuxiliaryGameIndexFragment).levelAdapter!!.data
        assertTrue(levels[0].correctRate > 0.84f)
        assertTrue(levels[1].isActive)
    }

    /** Four wrong answers lose the round (the sounds are not fetched here): the finish list says so and the level stays. */
    @Test
    fun theQuestionMarkShowsTheCoursesTutorialSentence() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.auxiliaryGameIndexFragment)
        waitUntil("the screen", advanceMs = 20) { host.activity.findViewById<TextView>(R.id.btn_play).text == "Start LV 1" }
        host.activity.findViewById<View>(R.id.iv_question).performClick()
        val popup = shadowOf(host.activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.load(16L).trans,
            popup.contentView.findViewById<TextView>(R.id.tv_trans).text.toString())
    }

    @Test
    fun fourMistakesEndTheRound() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.auxiliaryGameIndexFragment)
        host.nav.navigate(R.id.auxiliaryGameFragment)
        waitUntil("the game", advanceMs = 20) { host.fragment is AuxiliaryGameFragment && host.fragment.view != null }
        repeat(4) { answer(host, false) }
        waitUntil("the screen", advanceMs = 20) { host.activity.findViewById<View>(R.id.tv_lost) != null }
        assertEquals("Oops", host.activity.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(View.VISIBLE, host.activity.findViewById<View>(R.id.tv_lost).visibility)
        assertEquals("4", host.activity.findViewById<TextView>(R.id.tv_finish_wrong_count).text)
        assertEquals(1L, GameUtil.getLevel(GAME.GAME_AUXILIARY))
    }

    /** On the Japanese course the blank is a particle (kana), and the right one is judged right. */
    @Test
    fun japaneseParticleIsJudgedRight() {
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.auxiliaryGameIndexFragment)
        host.nav.navigate(R.id.auxiliaryGameFragment)
        waitUntil("the game", advanceMs = 20) { host.fragment is AuxiliaryGameFragment && host.fragment.view != null }
        answer(host, true)
        assertEquals("+1", host.activity.findViewById<TextView>(R.id.tv_xp).text)
    }

    /** Levels 2-999 ask for sign-in, then membership; a test-out (1001) only asks for membership. */
    @Test
    fun levelsAboveOneNeedSignInThenMembership() {
        GameUtil.updateLevel(2L, GAME.GAME_AUXILIARY)
        MMKV.defaultMMKV().encode("esoc-${GAME.GAME_AUXILIARY}-ENTER-LEVEL", 2L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.auxiliaryGameIndexFragment)
        waitUntil("the screen", advanceMs = 20) { (host.fragment as AuxiliaryGameIndexFragment).levelAdapter != null }
        assertEquals("Unlock", host.activity.findViewById<TextView>(R.id.btn_play).text)
        var target = 0
        Navigation.setViewNavController(host.fragment.requireView(), object : NavController(host.activity) {
            override fun navigate(resId: Int, args: Bundle?) {
                target = resId
            }
        })
        val play = host.activity.findViewById<View>(R.id.btn_play)
        play.performClick()
        assertEquals(R.id.action_global_loginFragment, target)
        MMKV.defaultMMKV().encode("esoc-${GAME.GAME_AUXILIARY}-ENTER-LEVEL", 1001L)
        play.performClick()
        assertEquals(R.id.action_global_billingIntroFragment, target)
        MMKV.defaultMMKV().encode("esoc-${GAME.GAME_AUXILIARY}-ENTER-LEVEL", 2L)
        MMKV.defaultMMKV().encode("accountType", "email")
        target = 0
        play.performClick()
        assertEquals(R.id.action_global_billingIntroFragment, target)
    }

    /** A passed level's stars come from the mean of its sentences' last results; the total is stored. */
    @Test
    fun passedLevelStarsFollowTheResults() {
        (1L..6L).forEach { SentenceStatusUpdater.record(it, it % 2 == 0L, 1L, false) }
        GameUtil.updateLevel(2L, GAME.GAME_AUXILIARY)
        val stars = Ref.IntRef()
        val groups = AuxiliaryLevelTask(AuxiliaryGameViewModel(), stars).call()
        assertEquals(listOf(1L, 2L, 1001L), groups.map { it.level })
        assertEquals(0.5f, groups[0].correctRate)
        assertEquals(2, stars.element)
        assertEquals(2, MMKV.defaultMMKV().decodeInt("esoc-${GAME.GAME_AUXILIARY}-starCount", 0))
        // level 2 is the one to play, and the test-out after it is open as no level it covers is above 2
        assertEquals(true, groups[1].isActive)
        assertEquals(true, groups[2].isTestOut && groups[2].isActive)
    }
}
