/*
 * Plays the verb game through the real screens: the tense list, VerbGameFragment and the reset
 * dialog. Before each test, course, account type, level and membership are seeded in MMKV and the
 * billing store. The helpers read the current fragment's views at each step, so they return null
 * or an empty list while a screen is still loading, and the tests poll them through waitUntil.
 * spell drives a question from the view model's expected parts, and ready tells when the next
 * question can take taps. Results are then read from the local word-status table, the level key,
 * the game XP and, for the reset, the server account's records.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.purchase.BillingStatusManager
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.ralnedex.lingoskill.`object`.BillingStatus
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J10: the verb game (Spanish course), from the tense list through a played tense to the reset. */
@RunWith(RobolectricTestRunner::class)
class VerbGameTest {
    /**
     * The tense name exactly as drawn in the list rows; tense and progress find a row by matching
     * this text.
     */
    private val participle = "Past participle"
    /**
     * MMKV key holding the level of the tense played below; finishing that tense raises the value
     * from 1 to 2, and the reset puts it back to 1.
     */
    private val levelKey = "esoc_vocab_verb_level_GQFS"

    @Before
    fun course() {
        // Each test starts as a signed-out user at level 1 with no stored purchases, so any tense
        // above level 1 is gated.
        MMKV.defaultMMKV().encode("keyLanguage", 4L)
        MMKV.defaultMMKV().encode("accountType", "unlogin_user")
        MMKV.defaultMMKV().encode(levelKey, 1L)
        BillingStatusManager.getInstance().clearAll()
        GameTestSupport.setUp()
    }

    @After
    fun done() = GameTestSupport.tearDown()

    @Test
    fun aTenseIsDownloadedPlayedToTheFinishAndStored() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.verbGameIndexFragment)
        // XP is read before play so the gain can be asserted as a difference.
        val xp = GameUtil.getXP(GAME.GAME_VERB)
        waitUntil(advanceMs = 20, what = "the tense list") { tense(host, participle) != null }
        tense(host, participle)!!.performClick()
        // Question 0 must be shown with an enabled option before any tap. Loading the tense can
        // take long, hence the 30 second limit.
        waitUntil(advanceMs = 20, what = "the game", timeoutMs = 30_000) { ready(host, 0) }
        // the in-game menu pauses the round and its resume button brings it back
        val root = game(host).requireView()
        // The quit button opens the in-game menu. After resume, findViewById returns null for
        // ll_resume, so the menu was taken out of the view tree and not just hidden.
        root.findViewById<View>(R.id.iv_quit).performClick()
        assertTrue(game(host).viewModel.isInitialized)
        root.findViewById<View>(R.id.btn_resume).performClick()
        assertNull(root.findViewById<View>(R.id.ll_resume))
        assertFalse(game(host).viewModel.isInitialized)

        // A wrong spelling moves the game on to index 1, which asks the same verb again; the right
        // spelling there earns a single XP point.
        spell(host, right = false)
        waitUntil(advanceMs = 20, what = "the same verb again") { ready(host, 1) }
        spell(host, right = true)
        assertEquals("+1", game(host).requireView().findViewById<TextView>(R.id.tv_xp).text.toString())
        waitUntil(advanceMs = 50, what = "the finish panel", timeoutMs = 30_000) {
            game(host).requireView().findViewById<View>(R.id.tv_pass_all) != null
        }
        val finish = game(host).requireView()
        assertEquals(host.activity.getString(R.string.you_have_finish_current_tense), finish.findViewById<TextView>(R.id.tv_pass_all).text)
        assertEquals(100, finish.findViewById<ProgressBar>(R.id.progress_bar).progress)
        // The word row records both tries, one right and one wrong, while the XP gain counts only
        // the right one. With the whole tense done, the level moves from 1 to 2.
        val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("esoc-GQFS--1-101-1")
        assertEquals(1L, status.correctCount)
        assertEquals(1L, status.wrongCount)
        assertEquals(2L, MMKV.defaultMMKV().decodeLong(levelKey, 1L))
        assertEquals(1L, GameUtil.getXP(GAME.GAME_VERB) - xp)

        // Keep going returns to the list, where this tense's row now shows a full bar of 100.
        finish.findViewById<View>(R.id.btn_keep_going).performClick()
        waitUntil(advanceMs = 20, what = "the tense list again") { progress(host, participle) == 100 }
    }

    @Test
    fun aTenseAboveLevelOneAsksForSignInThenForMembership() {
        // At level 2 this tense needs an account and a membership. As a signed-out user the tap
        // goes to login; once accountType is email, with billing still cleared, it goes to the
        // membership intro.
        MMKV.defaultMMKV().encode(levelKey, 2L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.verbGameIndexFragment)
        waitUntil(advanceMs = 20, what = "the tense list") { tense(host, participle) != null }
        tense(host, participle)!!.performClick()
        assertEquals(R.id.loginFragment, host.nav.currentDestination?.id)

        // Popping back returns to the list, and the test waits for the row to be drawn again
        // before the second tap.
        host.nav.popBackStack()
        host.idle()
        MMKV.defaultMMKV().encode("accountType", "email")
        waitUntil(advanceMs = 20, what = "the tense list") { tense(host, participle) != null }
        tense(host, participle)!!.performClick()
        assertEquals(R.id.billingIntroFragment, host.nav.currentDestination?.id)
    }

    @Test
    fun aFinishedTenseIsResetHereAndOnTheServer() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.verbGameIndexFragment)
        val account = host.server.addAccount("verb-reset@example.com", "secret", "verb")
        MMKV.defaultMMKV().encode("uid", account.uid)
        MMKV.defaultMMKV().encode("accountType", "email")
        BillingStatusManager.getInstance().database.daoSession.billingStatusDao.insertOrReplace(
            BillingStatus("basic_member", "basic_member", "", (System.currentTimeMillis() / 1000 + 3600).toString(), "test"))
        MMKV.defaultMMKV().encode(levelKey, 2L)
        // One local word-status row and two server SRS records are seeded: the record for this
        // tense must go on reset, while the other tense's record must stay.
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
            GameWordStatus("esoc-GQFS--1-101-1", 0L, 1, 1L, 0L, 1L, "1;"))
        account.srsRecords["esoc-GQFS--1-101-1"] = "esoc-GQFS--1-101-1:0:1:1:0:1:1;"
        account.srsRecords["esoc-ZCSXZS-0-101-0"] = "esoc-ZCSXZS-0-101-0:0:1:1:0:1:1;"

        // Navigating to the list again draws it with the uid, membership and finished records
        // seeded above, not with the signed-out state of the first draw.
        host.nav.navigate(R.id.verbGameIndexFragment)
        waitUntil(advanceMs = 20, what = "the finished tense") { progress(host, participle) == 100 }
        tense(host, participle)!!.performClick()
        // Tapping a finished tense shows a confirm dialog that names it, and the positive button
        // runs the reset.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.view.findViewById<TextView>(R.id.md_text_message).text.contains(participle))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()

        // The reset puts the level back to 1 and deletes the local row at once. The server change
        // and the redrawn row arrive later, so those are polled.
        assertEquals(1L, MMKV.defaultMMKV().decodeLong(levelKey, 1L))
        assertNull(LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("esoc-GQFS--1-101-1"))
        waitUntil(advanceMs = 20, what = "the server's reset") { !account.srsRecords.containsKey("esoc-GQFS--1-101-1") }
        assertTrue(account.srsRecords.containsKey("esoc-ZCSXZS-0-101-0"))
        waitUntil(advanceMs = 20, what = "the redrawn tense") { progress(host, participle) == 0 }
        assertFalse(dialog.isShowing)
    }

    private fun game(host: LoginTestHost) = host.fragment as VerbGameFragment

    private fun rows(host: LoginTestHost): List<View> {
        // Returns an empty list when the current fragment has no view or no recycler_view, so
        // callers can keep polling while screens change.
        val list = host.fragment.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
        // Only the children the RecyclerView currently has laid out are seen, so a tense scrolled
        // out of view is not found.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun tense(host: LoginTestHost, name: String) =
        rows(host).firstOrNull { it.findViewById<TextView>(R.id.tv_tense_name)?.text == name }

    private fun progress(host: LoginTestHost, name: String) = tense(host, name)?.findViewById<ProgressBar>(R.id.progress_bar)?.progress

    /**
     * The five option slots; game() casts the fragment, so this may only be called while
     * VerbGameFragment is showing.
     */
    private fun options(host: LoginTestHost) = listOf(R.id.tv_option_1, R.id.tv_option_2, R.id.tv_option_3, R.id.tv_option_4, R.id.tv_option_5)
        .map { game(host).requireView().findViewById<AppCompatTextView>(it) }

    /** Question n is up and open to taps. */
    private fun ready(host: LoginTestHost, n: Int) = (host.fragment as? VerbGameFragment)?.view != null &&
        game(host).viewModel.currentIndex == n && options(host).any { it.isEnabled }

    /** Taps the parts of the asked form in their order, or turned round, a moment apart as a hand does. */
    private fun spell(host: LoginTestHost, right: Boolean) {
        // The expected parts come from the view model's current option. The right spelling taps
        // them in order, and the wrong one taps them reversed.
        val answers = game(host).viewModel.curVerbOption.value!!.spellAnswers
        (if (right) answers else answers.reversed()).forEach { part ->
            options(host).first { it.isEnabled && it.tag == part }.performClick()
            val tapped = System.currentTimeMillis()
            // The next tap waits until more than 150 ms have passed since this one.
            waitUntil(advanceMs = 20, what = "a moment") { System.currentTimeMillis() - tapped > 150 }
        }
        // hasLoaded turning true marks that the answer has been judged.
        waitUntil(advanceMs = 20, what = "the verdict") { game(host).viewModel.hasLoaded.get() }
    }
}
