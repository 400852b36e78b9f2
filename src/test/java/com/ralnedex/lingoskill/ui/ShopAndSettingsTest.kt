/*
 * Drives the shop and settings screens through LoginTestHost, started at a chosen destination of
 * nav_graph, and checks what they show against state seeded in the local game database and in the
 * default MMKV store. The settings tests rely on MMKV keeping values between hosts. Building a
 * second LoginTestHost acts as a restart, so whatever the second screen shows must come from
 * stored values rather than from the old views.
 */
package com.ralnedex.lingoskill.ui

import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.checkItem
import com.ralnedex.lingoskill.`object`.GameLevelXp
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J33 shop, J20 settings. */
@RunWith(RobolectricTestRunner::class)
class ShopAndSettingsTest {

    @Test
    fun shopShowsTheCoinsOfEveryCourse() {
        // Clearing the table first keeps rows left by other tests out of the total, so the
        // expected sum comes only from the two rows inserted below.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.deleteAll()
        // The coin total adds XP across rows and across XP fields: 40 from wordGameOneXp in row 1
        // plus 2 from grammarGameXp in row 3 gives the "42" asserted below.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(GameLevelXp().apply { id = 1L; wordGameOneXp = 40L })
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(GameLevelXp().apply { id = 3L; grammarGameXp = 2L })
        val host = LoginTestHost(R.xml.nav_graph, R.id.shopFragment)
        assertEquals("42", host.fragment.requireView().findViewById<TextView>(R.id.tv_coin).text.toString())
    }

    @Test
    fun settingsAreKeptAfterRestartAndTheDebugRowStaysHidden() {
        // The course is stored before the host is built so the first draw already uses it; with
        // this value the display subtitle is taken from the jp_display_item array.
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        var host = LoginTestHost(R.xml.nav_graph, R.id.settingsFragment)
        var view = host.fragment.requireView()
        val items = host.activity.resources.getStringArray(R.array.jp_display_item)
        assertEquals(items[1], view.findViewById<TextView>(R.id.tv_display_subtitle).text.toString())
        // The display row opens a list dialog. Checking item 2 and pressing the positive button is
        // what saves the choice, and idle() lets the resulting updates run before the subtitle is
        // read again.
        view.findViewById<View>(R.id.ll_setting_display).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).apply {
            checkItem(2)
            getActionButton(WhichButton.POSITIVE).performClick()
        }
        host.idle()
        assertEquals(items[2], view.findViewById<TextView>(R.id.tv_display_subtitle).text.toString())
        // This tap turns the daily mission reminder off, which the rebuilt screen must still show
        // as an unchecked switch.
        view.findViewById<View>(R.id.ll_daily_mission_reminder).performClick()

        // A fresh host over the same destination rebuilds the fragment, so each value asserted
        // after this must have been stored rather than kept in the old view.
        host = LoginTestHost(R.xml.nav_graph, R.id.settingsFragment)
        view = host.fragment.requireView()
        assertEquals(items[2], view.findViewById<TextView>(R.id.tv_display_subtitle).text.toString())
        assertFalse(view.findViewById<Switch>(R.id.switch_daily_mission).isChecked)
        // The debug purchase row must stay hidden and its flag must read false, with false also
        // given as the default for when the key was never written.
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_debug_pay_now).visibility)
        assertFalse(MMKV.defaultMMKV().decodeBool("is_debug_purchase", false))
    }

    @Test
    fun reminderSwitchSetsOrCancelsTheAlarmAndTheCacheIsCleared() {
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.settingsFragment)
        val view = host.fragment.requireView()
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The reminder starts out on: the first tap must leave a stored false even though the read
        // defaults to true, and it leaves no alarm scheduled. The second tap turns it back on and
        // an alarm is scheduled again.
        view.findViewById<View>(R.id.ll_daily_mission_reminder).performClick()
        assertFalse(MMKV.defaultMMKV().decodeBool("daily_mission_reminder", true))
        assertNull(alarms.nextScheduledAlarm)
        view.findViewById<View>(R.id.ll_daily_mission_reminder).performClick()
        assertNotNull(alarms.nextScheduledAlarm)

        // A file written into the app's cache directory gives the clear-cache action something to
        // delete.
        val cached = File(host.activity.cacheDir, "old.bin").apply { writeText("x") }
        view.findViewById<View>(R.id.ll_setting_clear_cache).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The file may still exist when the confirm click returns, so the test polls until it is
        // gone instead of checking once.
        host.waitUntil { !cached.exists() }
    }
}
