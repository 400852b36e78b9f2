/*
 * Sets up the WeChat API object and Umeng analytics on one background thread, in that order.
 */
package com.ralnedex.lingoskill.unity

import android.app.Application

import com.ralnedex.lingoskill.LingoSkillApplication
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object InitHelper {
    private fun initUmeng(application: Application) {
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "wandoujia", UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setLogEnabled(true)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }


    private fun registToWX(application: Application) {
        LingoSkillApplication.api = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID")

        // Registers through the API object just stored on LingoSkillApplication, so it must follow
        // its creation.
        LingoSkillApplication.api.registerApp("YOUR_WECHAT_APP_ID")
    }

    fun initSDK(application: Application) {

        // Nothing joins this thread, so LingoSkillApplication.api is set only once it runs
        // registToWX.
        Thread {
            registToWX(application)
            initUmeng(application)
        }.start()

    }
}
