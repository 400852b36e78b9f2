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
import com.ralnedex.lingoskill.`object`.GameLevelXp
import com.ralnedex.lingoskill.unity.constance.GAME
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

/** Pending draft, not yet run: needs AccountViewModel and GameUtil in the build (then move to src/test/java/com/ralnedex/lingoskill/ui and run). */
@RunWith(RobolectricTestRunner::class)
class ShopAndSettingsTest {

    @Test
    fun shopShowsTheCoinsOfEveryCourse() {
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(GameLevelXp().apply { id = 3L })
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(3L).apply {
            setGameTypeXp(GAME.GAME_CHOOSE, 40L)
            LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.update(this)
        }
        val host = LoginTestHost(R.xml.nav_graph, R.id.shopFragment)
        assertEquals("40", host.fragment.requireView().findViewById<TextView>(R.id.tv_coin).text.toString())
    }

    @Test
    fun reminderSwitchStoresTheChoiceAndSetsOrCancelsTheAlarm() {
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        val host = LoginTestHost(R.xml.nav_graph, R.id.settingsFragment)
        val view = host.fragment.requireView()
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_debug_pay_now).visibility)
        assertEquals(host.activity.resources.getStringArray(R.array.jp_display_item)[1],
            view.findViewById<TextView>(R.id.tv_display_subtitle).text.toString())

        view.findViewById<View>(R.id.ll_daily_mission_reminder).performClick()
        assertFalse(view.findViewById<Switch>(R.id.switch_daily_mission).isChecked)
        assertFalse(MMKV.defaultMMKV().decodeBool("daily_mission_reminder", true))
        assertNull(alarms.nextScheduledAlarm)
        view.findViewById<View>(R.id.ll_daily_mission_reminder).performClick()
        assertNotNull(alarms.nextScheduledAlarm)

        val cached = File(host.activity.cacheDir, "old.bin").apply { writeText("x") }
        view.findViewById<View>(R.id.ll_setting_clear_cache).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        host.waitUntil { !cached.exists() }
    }
}
