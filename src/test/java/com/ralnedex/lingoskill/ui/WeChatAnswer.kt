package com.ralnedex.lingoskill.ui

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat answers a request through the app's entry activity of that kind, as the WeChat app sends it. */
fun <T : Activity> answerAsWeChat(resp: BaseResp, entry: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    val extras = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
    MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName; targetClassName = entry.name; bundle = extras; content = "weixin://sendresp"
    })
    return Robolectric.buildActivity(entry, shadowOf(app).nextStartedActivity).setup().get()
}
