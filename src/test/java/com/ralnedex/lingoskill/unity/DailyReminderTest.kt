/*
 * Robolectric checks of the daily reminder. DailyMissionAlarmSetter.addAlarm schedules a repeating
 * alarm, and ExternalDailyMissionReceiver posts or skips a notification when that alarm's intent
 * arrives. The first test reads the alarm back from the shadow AlarmManager, hands its saved
 * intent to onReceive, and inspects the single notification and the intent it opens. The second
 * test stores today's mission record and the reminder switch in the default MMKV. It then expects
 * addAlarm to schedule nothing and the receiver to post nothing.
 */
package com.ralnedex.lingoskill.unity

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import cn.lingodeer.plus.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** J05: the 18:00 daily alarm and the reminder it posts. */
@RunWith(RobolectricTestRunner::class)
class DailyReminderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
    }

    @Test
    fun alarmFiresAndPostsTheReminder() {
        DailyMissionAlarmSetter.addAlarm(context)

        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        // Calendar uses the default time zone, so this checks the local hour of the trigger.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY))
        // With the hour fixed at 18, a run at 19:30 passes only if the alarm was moved to 18:00 on
        // a later day.
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())

        // The PendingIntent is never sent; its saved intent goes straight to onReceive, so no
        // system broadcast takes part.
        val fired = shadowOf(alarm.operation).savedIntent
        ExternalDailyMissionReceiver().onReceive(context, fired)

        // single() fails unless exactly one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals(context.getString(R.string.daily_mission_push_msg),
            shadowOf(posted).contentText.toString())
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.ralnedex.lingoskill.ui.MainActivity", open.component!!.className)
        assertEquals("srs alarm", open.getStringExtra("source"))
    }

    @Test
    fun finishedMissionsOrReminderOffPostNothing() {
        val today = TimeUtil.getTodayFireTime()
        MMKV.defaultMMKV().encode("jp_today_mission", "$today:1-2-2-false;2-3-3-false;3-2-2-false;false;false;")
        DailyMissionAlarmSetter.addAlarm(context)
        assertNull(alarms.nextScheduledAlarm)
        // Built by hand, since this case schedules no alarm to take an intent from.
        val reminder = Intent(context, ExternalDailyMissionReceiver::class.java)
            .putExtra("source", "alarm").putExtra("default", "text")
        ExternalDailyMissionReceiver().onReceive(context, reminder)
        assertTrue(notifications.allNotifications.isEmpty())

        MMKV.defaultMMKV().encode("jp_today_mission", "$today:1-2-0-false;2-3-0-false;3-2-0-false;false;false;")
        MMKV.defaultMMKV().encode("daily_mission_reminder", false)
        ExternalDailyMissionReceiver().onReceive(context, reminder)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
