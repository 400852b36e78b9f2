/*
 * Hosts the main screen with a context wrapped by PhoneUtil. When the system animator duration
 * scale reads 0, onCreate forces it back to 1 through reflection before setting the layout, and it
 * registers the daily mission alarm on each creation. Pause and resume are reported to
 * MobclickAgent.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.DailyMissionAlarmSetter
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.umeng.analytics.MobclickAgent

class MainActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(PhoneUtil.wrapContext(newBase))
    }

    @SuppressLint("PrivateApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-enable animations when the system animator duration scale is turned off
        try {
            // If the setting is absent, the default 0f is used, so a missing value is treated the
            // same as animations being turned off.
            val f = Settings.Global.getFloat(
                baseContext.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 0f
            )
            if (f == 0.0f) {
                try {
                    // setDurationScale is a hidden static method reached by reflection, so it is
                    // invoked with a null receiver. If the call fails, the failure is only logged
                    // and startup continues.
                    val c = Class.forName("android.animation.ValueAnimator")
                    val m = c.getMethod("setDurationScale", Float::class.java)
                    m.invoke(null, 1.0f)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.activity_main)
        // This runs on every creation of the activity, including recreations after a language
        // switch.
        DailyMissionAlarmSetter.addAlarm(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
