/*
 * Sets up process-wide state at start: the Application instance behind getAppContext and
 * getContext, MMKV storage, the app's SDKs and the DNS resolver.
 */
package com.ralnedex.lingoskill

import android.app.Application
import android.content.Context
import com.ralnedex.lingoskill.unity.InitHelper
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import com.tencent.msdk.dns.MSDKDnsResolver

class LingoSkillApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Must run before any MMKV.defaultMMKV call, and activities and models make those calls
        // throughout the app.
        MMKV.initialize(this)
        InitHelper.initSDK(this)
        MSDKDnsResolver.getInstance().init(this)
    }

    companion object {
        private lateinit var instance: Application

        lateinit var api: IWXAPI

        @JvmStatic
        fun getAppContext(): Context = instance

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getWxApi(): IWXAPI = api
    }
}
