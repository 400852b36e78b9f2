/*
 * Handles a broadcast by posting a daily-mission reminder, unless today's mission is already
 * complete or reminders are switched off in MMKV. onReceive checks the per-language mission record
 * through checkTodayMission, then passes the intent to postNotification, which builds the title
 * and body from the intent's extras. Any exception along the way is printed and dropped, so a
 * malformed record or extra only suppresses the reminder.
 */
package com.ralnedex.lingoskill.unity

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import cn.lingodeer.plus.R

import com.ralnedex.lingoskill.ui.MainActivity
import com.tencent.mmkv.MMKV

import androidx.core.app.NotificationCompat

class ExternalDailyMissionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            if (intent == null) {
                return
            }
            // Reminders are on by default: a missing "daily_mission_reminder" key reads as true.
            if (!checkTodayMission()) {
                if (MMKV.defaultMMKV().decodeBool("daily_mission_reminder", true)) {
                    postNotification(intent, context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when each of the first three entries in today's record has a current count
     * at or above its total. The record is stored under the mapped language key plus
     * "_today_mission"; a missing or empty record counts as not done.
     */
    private fun checkTodayMission(): Boolean {
        val languageCode = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
        val keyLanguage = PhoneUtil.getKeyLanguageCode(languageCode)
        val todayMission = MMKV.defaultMMKV().decodeString(keyLanguage + "_today_mission", "") ?: return false
        if (todayMission.isEmpty()) {
            return false
        }
        // The record is expected as a prefix, a colon, then semicolon-separated entries whose
        // dash-separated fields hold the total at index 1 and the current count at index 2. For
        // example, "x:a-5-5;b-4-3;c-2-2;" yields three entries, and b is unfinished (3 < 4), so
        // finishNum is 2 and the result is false. The empty piece after the trailing semicolon is
        // filtered out.
        val timesString = todayMission.split(":")[1]
        val timesArray = timesString.split(";").filter { it.isNotEmpty() }
        var finishNum = 0
        // With fewer than three entries, or a field that is not a number, this throws. onReceive
        // catches the exception, so no notification is posted.
        for (i in timesArray.subList(0, 3).indices) {
            val finishTimes = timesArray[i].split("-")
            val total = finishTimes[1].toLong()
            val current = finishTimes[2].toLong()
            if (current >= total) {
                finishNum++
            }
        }
        return finishNum >= 3
    }


    companion object {

        fun postNotification(intent: Intent, context: Context) {
            // Nothing is posted when the intent has no extras or no "default" string.
            val bundle = intent.extras ?: return

            var message = bundle.getString("default")
            if (message != null) {
                // Text before "!@@@!" becomes the title, and text after it becomes the body,
                // skipping the five marker characters. For example, "Hi!@@@!Study now" gives the
                // title "Hi" and the body "Study now". Without the marker, the title stays empty.
                val notificationPos = message.indexOf("!@@@!")
                var title = ""
                if (notificationPos != -1) {
                    title = message.substring(0, notificationPos)
                    message = message.substring(notificationPos + 5)
                }
                val notificationIntent = Intent(context, MainActivity::class.java)
                if (bundle.containsKey("source")) {
                    val source = bundle.getString("source")
                    // An "alarm" source is passed to MainActivity as "srs alarm"; any other source
                    // is not forwarded.
                    if (source != null && source == "alarm") {
                        notificationIntent.putExtra("source", "srs alarm")
                    }
                }
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val contentIntent = PendingIntent.getActivity(context,
                    0, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT)

                val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = NotificationCompat.Builder(context, "DeerPlus push channel")
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(message)
                bigTextStyle.setBigContentTitle(title)
                notificationBuilder.setStyle(bigTextStyle)
                notificationBuilder.setSmallIcon(getNotificationIcon())
                notificationBuilder.setContentTitle(title)
                notificationBuilder.setContentText(message)
                notificationBuilder.setAutoCancel(true)
                val notification = notificationBuilder.build()
                // Sound, lights and audio attributes are set directly on the built notification.
                // On Android O and later, the channel's settings take over.
                notification.sound = ringtone
                notification.audioStreamType = -1
                notification.audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                notification.ledARGB = Color.GREEN
                notification.ledOnMS = 1000
                notification.ledOffMS = 1000
                // Kotlin infix calls group left to right, so this clears FLAG_SHOW_LIGHTS and then
                // sets it, leaving the flag on.
                notification.flags = notification.flags and Notification.FLAG_SHOW_LIGHTS.inv() or Notification.FLAG_SHOW_LIGHTS
                notification.contentIntent = contentIntent

                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating the channel on every call is harmless, because re-creating an existing
                // id does not reset its importance or lights.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val channel = NotificationChannel("DeerPlus push channel", "Wordcub", importance)
                    channel.enableLights(true)
                    channel.lightColor = Color.GREEN
                    channel.setShowBadge(true)
                    notificationManager.createNotificationChannel(channel)
                }
                // The id is fixed at 0, so a new reminder replaces one that is still showing.
                notificationManager.notify(0, notification)
            }
        }


        private fun getNotificationIcon(): Int {
            // Lollipop and later get the white icon; earlier versions get the launcher icon.
            val useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            return if (useWhiteIcon) R.drawable.ic_notification_white else R.mipmap.ic_launcher
        }
    }
}
