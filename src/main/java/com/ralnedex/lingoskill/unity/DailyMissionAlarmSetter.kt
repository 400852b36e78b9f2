/*
 * Schedules a daily 18:00 reminder broadcast to ExternalDailyMissionReceiver while today's
 * missions are unfinished and the reminder setting, which defaults to on, is enabled. addAlarm
 * first cancels any earlier alarm, so finishing the missions or turning the setting off leaves no
 * alarm after the next call. Both methods build the broadcast with request code 0 for the same
 * receiver. Extras are ignored when intents are matched, so closeAlarm cancels the alarm that
 * addAlarm set.
 */
package com.ralnedex.lingoskill.unity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import cn.lingodeer.plus.R

import com.tencent.mmkv.MMKV

import java.util.Calendar

object DailyMissionAlarmSetter {
    const val TAG = "AlarmManageService"
    private lateinit var alarmManager: AlarmManager

    fun addAlarm(context: Context) {
        closeAlarm(context)
        val completed = checkTodayMission()
        if (!completed && MMKV.defaultMMKV().decodeBool("daily_mission_reminder", true)) {
            // The first trigger is today at 18:00:00, or tomorrow's if that has passed, because a
            // past start time makes setRepeating fire at once. A call at 19:30 fires the next day
            // at 18:00.
            var triggerAtMillis = setTriggerTime()
            if (System.currentTimeMillis() >= triggerAtMillis) {
                triggerAtMillis = nextTriggerTime()
            }
            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, ExternalDailyMissionReceiver::class.java)
            intent.putExtra("source", "alarm")
            intent.putExtra("default", context.getString(R.string.daily_mission_push_msg))
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            try {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setTriggerTime(): Long {
        val calendar = Calendar.getInstance()
        //设置起始时间
        calendar.set(Calendar.HOUR_OF_DAY, 18)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val time = calendar.time
        time.toString()
        return calendar.timeInMillis
    }

    private fun nextTriggerTime(): Long {
        val calendar = Calendar.getInstance()
        //设置起始时间
        calendar.set(Calendar.HOUR_OF_DAY, 18)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val time = calendar.time
        time.toString()
        return calendar.timeInMillis
    }

    private fun checkTodayMission(): Boolean {
        // Takes the text after the first ':', splits it on ';' and keeps the first three non-empty
        // entries. Each entry counts when its third '-' field is at least its second.
        // "t:a-5-7;b-3-3;c-2-1" gives 7≥5, 3≥3 and 1<2, so the result is false. Fewer than three
        // entries makes subList throw.
        val missionString = MMKV.defaultMMKV().decodeString(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "_today_mission", "")
        if (missionString.isNullOrEmpty()) {
            return false
        } else {
            val missionArray = missionString.split(":")[1].split(";")
            val missions = missionArray.filter {
                it.isNotEmpty()
            }
            val missionFields = missions.subList(0, 3).indices.filter { missions[it].split("-")[2].toLong() >= missions[it].split("-")[1].toLong() }
            return missionFields.size >= 3
        }

    }

    fun closeAlarm(context: Context) {
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(context, ExternalDailyMissionReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        alarmManager.cancel(pendingIntent)
    }
}
