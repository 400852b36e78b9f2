/* Stand-in for the KF5 help-desk SDK (not served): the SDK's preferences and its desk host. */
package com.kf5.sdk.system.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPrefsHolder {
    val prefs: SharedPreferences
        get() = (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
            .getSharedPreferences("kf5_sdk", Context.MODE_PRIVATE)

    @JvmStatic
    fun getHost(): String = "desk.company.example"
}
