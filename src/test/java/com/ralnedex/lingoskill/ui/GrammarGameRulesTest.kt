/*
 * Checks the grammar game's rules under Robolectric on course 4, starting as an unlogin_user
 * account. It covers how a sentence's words mark a fault and its correction, and how a
 * GrammarGameView judges right and wrong calls. It also covers how four wrong answers end a round,
 * how the level task rates a learned level, and which pages guard level 2. The card test drives
 * views directly on a bare AppCompatActivity. The others open fragments of the navigation graph
 * through LoginTestHost and poll with waitUntil until the asserted state is reached.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.game.levels.GrammarGameViewModel
import app.game.levels.GrammarLevelTask
import app.game.ui.GrammarGameView
import app.verb.quiz.GrammarSentRepository
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.TYPE_CUOWU
import com.ralnedex.lingoskill.unity.TYPE_NORMAL
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

/** J09: how the grammar game judges an answer, ends a round, scores levels and gates the paid ones. */
@RunWith(RobolectricTestRunner::class)
class GrammarGameRulesTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 4L)
        MMKV.defaultMMKV().encode("accountType", "unlogin_user")
        GameTestSupport.setUp()
    }

    @After
    fun forgetCourse() = GameTestSupport.tearDown()

    @Test
    fun modelsMarkTheFaultAndItsCorrection() {
        // Parts are split at slashes. Square brackets hold a wrong word and its correction split
        // by #: the word becomes the part after #, and CWord keeps the part before it. Braces mark
        // a grammar point, and empty brackets give a null word with empty text.
        val words = GrammarSent.parseWords("uno/[dos#tres]/{cuatro}/[]")
        assertEquals(listOf("uno", "tres", "cuatro", ""), words.map { it.word })
        assertTrue(words[1].isKeyPoint && words[1].isWrongWord && words[1].CWord == "dos")
        // A braced word is a grammar point but not a key point.
        assertTrue(words[2].isGrammrPoint && !words[2].isKeyPoint)
        assertTrue(words[3].isNullWord)
    }

    @Test
    fun aSentenceIsJudgedByWhetherItHasAFault() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val body = FrameLayout(activity).also { activity.setContentView(it) }
        val sentence = GrammarSentRepository.byLevel(1L)[0]
        // A GrammarGameView picks its own gameType, so this builds up to 200 cards from the same
        // sentence and keeps the first of the wanted type. first throws if none of them has that
        // type.
        fun card(type: Int) = generateSequence { GrammarGameView(activity, sentence) }.take(200).first { it.gameType == type }
        val results = ArrayList<Boolean>()

        // a sentence as it is: "right" is the right answer, at once
        card(TYPE_NORMAL).run { attachTo(body); showAnswer(true) { results.add(it) }; showAnswer(false) { results.add(it) } }
        // A normal card reports each call at once: true when called right, false when called
        // wrong.
        assertEquals(listOf(true, false), results)

        // a faulty sentence called right: marked wrong at once; asked again, the correction plays first
        results.clear()
        val faulty = card(TYPE_CUOWU).apply { attachTo(body) }
        faulty.showAnswer(true) { results.add(it) }
        // Calling a faulty card right reports false at once.
        assertEquals(listOf(false), results)
        faulty.showAnswer(true) { results.add(it) }
        // A second right call reports nothing yet, because its result comes only after the
        // correction has played, which the next wait covers.
        assertEquals(1, results.size)
        waitUntil("the correction") { results.size == 2 }
        assertFalse(results[1])
        // the correction shows the right word in place of the wrong one
        assertTrue(texts(body).contains(sentence.getCUOWU_WORDS().first { it.isKeyPoint }.CWord))

        // a faulty sentence called wrong: right, once the correction has played
        results.clear()
        // Calling a faulty card wrong is the right answer, but it too is reported only after the
        // correction, hence the wait.
        card(TYPE_CUOWU).run { attachTo(body); showAnswer(false) { results.add(it) } }
        waitUntil("the correction") { results.isNotEmpty() }
        assertEquals(listOf(true), results)
    }

    @Test
    fun fourWrongAnswersEndTheRoundUnpassed() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.grammarGameFragment)
        waitUntil("the game") { host.fragment is GrammarGameFragment && host.fragment.view != null }
        val game = host.fragment as GrammarGameFragment
        // Each pass waits for sentence n: the buffer holds n sentences, the check button is
        // enabled and the translation has text.
        for (n in 1..4) {
            val view = game.requireView()
            waitUntil("sentence $n", advanceMs = 20) { game.viewModel.sentenceBuffer.size == n && view.findViewById<View>(R.id.btn_valid).isEnabled &&
                view.findViewById<TextView>(R.id.tv_trans).text.isNotEmpty() }
            if (n == 1) {
                // the close button pauses the game under the menu; resume takes the menu away
                view.findViewById<View>(R.id.iv_close).performClick()
                view.findViewById<View>(R.id.btn_resume).performClick()
                assertEquals(null, view.findViewById<View>(R.id.ll_resume))
            }
            // Chooses the wrong answer for either kind of card: error for a normal sentence, valid
            // for a faulty one.
            view.findViewById<View>(if (game.gameController!!.gameType == TYPE_NORMAL) R.id.btn_error else R.id.btn_valid).performClick()
            waitUntil("the next button") { view.findViewById<View>(R.id.btn_next).visibility == View.VISIBLE }
            view.findViewById<View>(R.id.btn_next).performClick()
        }
        // After the fourth wrong answer, the finish panel replaces the game's view.
        waitUntil("the finish panel", advanceMs = 50) { game.requireView().findViewById<View>(R.id.tv_finish_wrong_count) != null }
        val panel = game.requireView()
        assertEquals("Oops", panel.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.tv_lost).visibility)
        assertEquals("4", panel.findViewById<TextView>(R.id.tv_finish_wrong_count).text.toString())
        // The level stays at 1, since the round was not passed.
        assertEquals(1L, GameUtil.getLevel(GAME.GAME_GRAMMAR))
    }

    @Test
    fun learnedLevelsEarnStarsByTheirRightAnswers() {
        // Level 2 is current, so level 1 is reviewed and level 2 is active.
        GameUtil.updateLevel(2L, GAME.GAME_GRAMMAR)
        // Records the first three level-1 sentences as right and the rest as wrong. A rate of 0.5
        // then means three right out of six.
        GrammarSentRepository.byLevel(1L).forEachIndexed { i, sent -> GrammarSentRepository.record(sent.sentenceId, i < 3, 1L, false) }
        // Calls the task's call() directly, with a fresh view model and counter, and asserts on
        // the groups it returns.
        val groups = GrammarLevelTask(GrammarGameViewModel(), Ref.IntRef()).call()
        assertTrue(groups[0].isReview && groups[1].isActive && !groups[1].isReview)
        assertEquals(0.5f, groups[0].correctRate)
        // a rate of one half is two stars
        assertEquals(2, MMKV.defaultMMKV().decodeInt("esoc-${GAME.GAME_GRAMMAR}-starCount", -1))
    }

    @Test
    fun levelTwoNeedsSignInThenMembership() {
        // Sets level 2 as current and stores 2 under the ENTER-LEVEL key. With no account, the
        // list's button then reads Unlock instead of Start.
        GameUtil.updateLevel(2L, GAME.GAME_GRAMMAR)
        MMKV.defaultMMKV().encode("esoc-${GAME.GAME_GRAMMAR}-ENTER-LEVEL", 2L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.grammarGameIndexFragment)
        val play = { host.fragment.requireView().findViewById<TextView>(R.id.btn_play) }
        waitUntil("the level list", advanceMs = 20) { play().text == "Unlock" }
        play().performClick()
        // A guest's Unlock click navigates to the login page.
        assertEquals(R.id.loginFragment, host.nav.currentDestination?.id)

        MMKV.defaultMMKV().encode("accountType", "email")
        // Pops back to the level list, keeping it, so that the same button is tried again with an
        // email account stored.
        host.nav.popBackStack(R.id.grammarGameIndexFragment, false)
        waitUntil("the level list again", advanceMs = 20) { play().text == "Unlock" }
        play().performClick()
        // Signed in but without membership, the same click goes to the billing intro.
        assertEquals(R.id.billingIntroFragment, host.nav.currentDestination?.id)
    }

    /**
     * Collects the text of every TextView under a view, depth-first in child order. Any other view
     * that is not a group gives nothing.
     */
    private fun texts(view: View): List<String> = if (view is android.view.ViewGroup)
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())
}
