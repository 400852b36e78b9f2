/*
 * Exercises the account page and the flows behind it through LoginTestHost, with StandInServer
 * holding the account that signedIn registers and copies into MMKV. Each test starts with empty
 * word-status and level-xp tables and course 1 in MMKV. Signed-in tests then seed the local tables
 * or the server account, drive the page with clicks and dialog buttons, and wait on MMKV, a view
 * or a toast, because profile, logout and sync work finishes asynchronously. Assertions read both
 * sides: the local DAOs and MMKV, and the fields of the server account.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.game.levels.AccountViewModel
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.google.gson.JsonParser
import com.ralnedex.lingoskill.`object`.GameLevelXp
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** J21 account page, J24 nickname, J26 logout, J27 progress sync. */
@RunWith(RobolectricTestRunner::class)
class AccountPageTest {

    private val db get() = LocalDataDatabase.getInstance().daoSession

    @Before
    fun emptyDb() {
        db.gameWordStatusDao.deleteAll()
        db.gameLevelXpDao.deleteAll()
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
    }

    /**
     * The nanosecond suffix gives each call a distinct email, so two accounts on one server never
     * share an address.
     */
    private fun signedIn(name: String) = StandInServer.start().addAccount("$name-${System.nanoTime()}@example.test", "secret1", name).also {
        MMKV.defaultMMKV().apply {
            encode("uid", it.uid)
            encode("email", it.email)
            encode("nickName", name)
            encode("accountType", "email")
        }
    }

    /**
     * Looks views up in the current fragment's view, so after navigation it reads the new
     * destination's views.
     */
    private fun LoginTestHost.view(id: Int): View = fragment.requireView().findViewById(id)
    private fun LoginTestHost.text(id: Int) = (view(id) as TextView).text.toString()

    @Test
    fun signedOutPageOffersSignInAndItsRowsNavigate() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.accountFragment)
        assertEquals(host.activity.getString(R.string.sign_in_sign_up), host.text(R.id.tv_account_name))
        // Rows that need an account are hidden while signed out.
        for (row in listOf(R.id.const_switch_sync, R.id.const_switch_logout, R.id.const_switch_billing, R.id.iv_edt_nickName)) {
            assertEquals(View.GONE, host.view(row).visibility)
        }
        // Each clickable row paired with the screen it opens; signed out, both the name and the
        // ticket row lead to login.
        mapOf(R.id.const_switch_settings to R.id.settingsFragment, R.id.const_switch_shop to R.id.shopFragment,
            R.id.const_switch_offline to R.id.offlineFragment, R.id.const_switch_lan to R.id.explorerMoreLanguageFragment,
            R.id.const_switch_faq to R.id.kfIndexFragment, R.id.const_feedback to R.id.feedBackFragment,
            R.id.tv_account_name to R.id.loginFragment, R.id.const_switch_ticket to R.id.loginFragment
        ).forEach { (row, destination) ->
            host.view(row).performClick()
            host.idle()
            assertEquals(destination, host.nav.currentDestination?.id)
            // Returns to the account page so the next row's view exists for the following click.
            host.nav.popBackStack()
            host.idle()
        }
    }

    @Test
    fun mainScreenAccountButtonOpensTheSignedInUsersPage() {
        signedIn("Ann")
        // The row with id 1 belongs to course 1, the course set in MMKV; its wordGameOneXp of 40
        // is what tv_coin shows.
        db.gameLevelXpDao.insertOrReplace(GameLevelXp().apply { id = 1L; wordGameOneXp = 40L })
        val host = LoginTestHost(R.xml.nav_graph, R.id.mainFragment)
        // The main screen builds its views asynchronously, so the account button is clicked only
        // once it exists.
        host.waitUntil { host.fragment.view?.findViewById<View>(R.id.iv_account) != null }
        host.view(R.id.iv_account).performClick()
        host.idle()
        assertEquals(R.id.accountFragment, host.nav.currentDestination?.id)
        assertEquals("Ann", host.text(R.id.tv_account_name))
        assertEquals("40", host.text(R.id.tv_coin))
        for (row in listOf(R.id.const_switch_sync, R.id.const_switch_logout, R.id.iv_edt_nickName)) {
            assertEquals(View.VISIBLE, host.view(row).visibility)
        }
    }

    @Test
    fun nicknameIsChangedOnTheServerAndReloaded() {
        val account = signedIn("Ann")
        val host = LoginTestHost(R.xml.nav_graph, R.id.accountFragment)
        host.view(R.id.iv_edt_nickName).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // An empty name keeps the positive button disabled, so a blank nickname cannot be sent.
        dialog.getInputField().setText("")
        assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)
        dialog.getInputField().setText("Annie")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        host.waitUntil { host.text(R.id.tv_account_name) == "Annie" }
        // account.nickname is the server's field, so this shows the change reached the server and
        // not only the label.
        assertEquals("Annie", account.nickname)

        // a reload takes the name the server keeps
        MMKV.defaultMMKV().encode("nickName", "stale")
        // MMKV was just overwritten with stale, so reading Annie again after refreshProfile shows
        // the name comes back from the server.
        ViewModelProvider(host.activity).get(AccountViewModel::class.java).refreshProfile()
        host.waitUntil { MMKV.defaultMMKV().decodeString("nickName") == "Annie" }
    }

    @Test
    fun logoutSavesTheSettingsThenClearsTheUserAndTheProgress() {
        val account = signedIn("Ann")
        db.gameLevelXpDao.insertOrReplace(GameLevelXp().apply { id = 1L; wordGameOneXp = 40L })
        db.gameWordStatusDao.insertOrReplace(GameWordStatus("w1:100:1:1:0:1:1;"))
        val host = LoginTestHost(R.xml.nav_graph, R.id.accountFragment)
        host.view(R.id.const_switch_logout).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // accountType turning back to unlogin_user marks the end of logout.
        host.waitUntil { MMKV.defaultMMKV().decodeString("accountType") == "unlogin_user" }
        // The settings reached the server account before the user was cleared.
        assertEquals("jp:en", account.settings["lan_from_learn"].asString)
        assertEquals("", MMKV.defaultMMKV().decodeString("uid"))
        assertEquals(0L, db.gameWordStatusDao.count())
        assertEquals(0L, db.gameLevelXpDao.count())
        assertEquals(host.activity.getString(R.string.sign_in_sign_up), host.text(R.id.tv_account_name))
        assertEquals(View.GONE, host.view(R.id.const_switch_logout).visibility)
        // With the progress rows deleted, the coin count reads 0.
        assertEquals("0", host.text(R.id.tv_coin))
        // still usable: a course can be chosen again
        host.view(R.id.const_switch_lan).performClick()
        host.idle()
        assertEquals(R.id.explorerMoreLanguageFragment, host.nav.currentDestination?.id)
    }

    @Test
    fun syncMergesThisInstallsProgressWithTheAccounts() {
        // the account's progress from another install
        val account = signedIn("Bo")
        // Server progress for course jp: vocab level 2 with xp 100.
        account.progress = JsonParser.parseString("""{"jp":{"jp_vocab_acquisition":{"level":2,"xp":100}}}""")
        account.learningHistory = "1000:300_10"
        account.srsRecords["w1"] = "w1:500:1:2:0:3:1;1;1;"
        // progress made on this install while signed out
        db.gameLevelXpDao.insertOrReplace(GameLevelXp().apply { id = 1L; wordGameOneXp = 40L; wordGameOneLevel = 3L })
        // Each side holds one history entry, and after the sync both sides must contain the
        // other's.
        MMKV.defaultMMKV().encode("learning_history", "2000:600_20")
        // w1 is on both sides and the merge is expected to give lastStudyTime 500; w2 exists only
        // here and must reach the server unchanged.
        db.gameWordStatusDao.insertOrReplace(GameWordStatus("w1:100:0:1:1:0:0;"))
        db.gameWordStatusDao.insertOrReplace(GameWordStatus("w2:900:1:1:0:1:1;"))

        val host = LoginTestHost(R.xml.nav_graph, R.id.accountFragment)
        host.view(R.id.const_switch_sync).performClick()
        // Sync completion is seen only through the success toast.
        host.waitUntil { ShadowToast.getTextOfLatestToast() == host.activity.getString(R.string.success) }

        val jp = db.gameLevelXpDao.load(1L)
        assertEquals(100L, jp.wordGameOneXp)
        assertEquals(3L, jp.wordGameOneLevel)
        assertTrue(MMKV.defaultMMKV().decodeString("learning_history").contains("1000:300_10"))
        assertTrue(account.learningHistory.contains("2000:600_20"))
        assertEquals(500L, db.gameWordStatusDao.load("w1").lastStudyTime)
        assertEquals("w2:900:1:1:0:1:1;", account.srsRecords["w2"])
        // The server's jp level rises from 2 to the local 3.
        assertEquals(3, account.progress.asJsonObject["jp"].asJsonObject["jp_vocab_acquisition"].asJsonObject["level"].asInt)
    }

    @Test
    fun signedOutSyncSendsNothing() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.accountFragment)
        // blockingFirst waits on this thread for the flow's first value, which is false when
        // signed out.
        val result = ViewModelProvider(host.activity).get(AccountViewModel::class.java).getSyncAndProgressFlow().blockingFirst()
        assertFalse(result)
    }
}
