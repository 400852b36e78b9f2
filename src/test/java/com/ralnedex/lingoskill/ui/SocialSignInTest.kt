/*
 * Checks sign-in through the login page's WeChat, Google and Facebook buttons against the account
 * server held by LoginTestHost, and WeChat binding from CropUserPicActivity. Google and Facebook
 * are driven by answer: the button is tapped, the activity it started for a result is taken from
 * the Robolectric shadow, and a chosen result is fed back to the page. WeChat's reply is handed to
 * WXEntryActivity through answerAsWeChat instead. Successful cases end in assertSignedIn, which
 * waits for the pages to close and then matches the stored accountType and uid against the
 * server's account.
 */
package com.ralnedex.lingoskill.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.lingodeer.plus.R
import cn.lingodeer.plus.wxapi.WXEntryActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.ralnedex.lingoskill.LingoSkillApplication
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.SignInEndpoints
import standin.StandInServer

/** J23: WeChat, Google and Facebook sign-in from the login page's buttons, through openid2. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    private val mmkv get() = MMKV.defaultMMKV()

    private fun openLogin() = LoginTestHost(R.xml.nav_graph, R.id.resetPasswordFragment).apply {
        nav.navigate(R.id.loginFragment)
        // The wait lasts until getWxApi stops throwing, so no WeChat button is tapped before that
        // API is available.
        waitUntil { runCatching { LingoSkillApplication.getWxApi() }.isSuccess }
    }

    /** The provider's screen that the button opened answers the page with this result. */
    private fun answer(host: LoginTestHost, button: Int, resultCode: Int, data: Intent?): Intent {
        host.fragment.requireView().findViewById<View>(button).performClick()
        // nextStartedActivityForResult gives the intent the button launched, and receiveResult
        // delivers resultCode and data back as if that screen had finished. The intent is returned
        // so callers can check how the provider was asked.
        val request = shadowOf(host.activity).nextStartedActivityForResult.intent
        shadowOf(host.activity).receiveResult(request, resultCode, data)
        return request
    }

    private fun wechatAnswers(resp: BaseResp) = answerAsWeChat(resp, WXEntryActivity::class.java)

    private fun assertSignedIn(host: LoginTestHost, accountType: String, nickname: String) {
        // Sign-in closes both login pages, so the controller landing back on resetPasswordFragment
        // signals that the flow has finished.
        host.waitUntil { host.nav.currentDestination?.id == R.id.resetPasswordFragment }
        assertEquals(accountType, mmkv.decodeString("accountType"))
        assertEquals(nickname, host.server.accountByUid(mmkv.decodeString("uid"))!!.nickname)
    }

    @Test
    fun googleAccountSignsIn() {
        val host = openLogin()
        // The result carries a Google account with id g-42, name Gina and an email. The test
        // expects accountType "gg", that name as the server nickname, and the email kept in MMKV.
        val request = answer(host, R.id.iv_google_login, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", GoogleSignInAccount("g-42", "Gina", "gina@example.test")))
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.action)
        assertSignedIn(host, "gg", "Gina")
        assertEquals("gina@example.test", mmkv.decodeString("email"))
    }

    @Test
    fun facebookLoginAndProfileSignIn() {
        val host = openLogin()
        val request = answer(host, R.id.iv_fb_login, Activity.RESULT_OK, Intent().putExtra("access_token", "fb-token")
            .putExtra("user_id", "fb-7").putExtra("name", "Finn").putExtra("email", "finn@example.test"))
        // The launched request must ask for the email permission; the token, user id, name and
        // email come back as extras of the result.
        assertTrue(request.getStringArrayListExtra("permissions")!!.contains("email"))
        assertSignedIn(host, "fb", "Finn")
        assertEquals("finn@example.test", mmkv.decodeString("email"))
    }

    @Test
    fun wechatCodeSignsInAndTheLoginPageCloses() {
        val host = openLogin()
        host.fragment.requireView().findViewById<View>(R.id.iv_wx_login).performClick()
        // WeChat is not installed here: the code's message, and no request leaves
        assertEquals("你还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        // A successful SendAuth response carries the code wx-code-1 and a state value, and the
        // entry activity finishes once it has handled the response.
        val entry = wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1"; state = "lingodeer_wx_login" })
        host.waitUntil { entry.isFinishing }
        assertEquals("lingoDeer_wx", mmkv.decodeString("accountType"))
        // back on the login page, the signed-in user is sent on
        host.controller.pause().resume()
        // The expected nickname is the code with "wx" in front: wx-code-1 becomes wxwx-code-1.
        assertSignedIn(host, "lingoDeer_wx", "wxwx-code-1")
        // the account info page opens with no email shown, and the sign-in's progress sync reached the server
        val page = Robolectric.buildActivity(CropUserPicActivity::class.java).setup().get()
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_email).visibility)
        // The server account's progress is filled only when the sync after sign-in arrives, so the
        // test polls for it instead of reading it at once.
        host.waitUntil { host.server.accountByUid(mmkv.decodeString("uid"))!!.progress != null }
    }

    @Test
    fun signedInUserBindsWechatFromTheAccountInfoPage() {
        // The account is created before any screen opens, and its uid, email and accountType are
        // written to MMKV, so CropUserPicActivity starts as that email user.
        val account = StandInServer.start().addAccount("bind@example.test", "secret1", "Bea")
        mmkv.encode("uid", account.uid)
        mmkv.encode("email", account.email)
        mmkv.encode("accountType", "email")
        val page = Robolectric.buildActivity(CropUserPicActivity::class.java).setup().get()
        page.findViewById<View>(R.id.btn_bind_wx).performClick()
        assertEquals("你还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        // Unlike the sign-in reply, this SendAuth response sets no state. The page shows its
        // success toast once the bind reply has been handled.
        val entry = wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-2" })
        GameTestSupport.waitUntil("the bind reply") { entry.isFinishing }
        assertEquals(page.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        // Binding keeps the account's own type: accountType stays email rather than switching to
        // the WeChat type.
        assertEquals("email", mmkv.decodeString("accountType"))
        // a later WeChat sign-in with that WeChat user reaches the same account
        assertEquals(account, StandInServer.start().openIdAccount("wx:wx-code-2", null, "other"))
    }

    @Test
    fun refusedSignInShowsTheCodesMessage() {
        val host = openLogin()
        // The openid2 handler is replaced by one that fails. The finally block reinstalls the
        // normal sign-in endpoints on that server even when the wait times out.
        host.server.on("openid2") { _, _ -> StandInServer.fail("fail@server busy") }
        try {
            answer(host, R.id.iv_google_login, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", GoogleSignInAccount("g-9", "Gus", "")))
            // The page shows its generic error string, not the server's message.
            host.waitUntil { ShadowToast.getTextOfLatestToast() == host.activity.getString(R.string.error) }
        } finally {
            SignInEndpoints.install(host.server)
        }
        assertEquals("unlogin_user", mmkv.decodeString("accountType", "unlogin_user"))
        // After the refusal the user stays signed out and the controller stays on the login page.
        assertEquals(R.id.loginFragment, host.nav.currentDestination!!.id)
    }

    @Test
    fun cancelledSignInsLeaveTheUserSignedOut() {
        val host = openLogin()
        // Each provider is answered with a cancel: Google and Facebook with RESULT_CANCELED and no
        // data, WeChat with ERR_USER_CANCEL, whose entry activity finishes without any wait.
        // idle() then runs whatever was queued before the checks.
        answer(host, R.id.iv_google_login, Activity.RESULT_CANCELED, null)
        answer(host, R.id.iv_fb_login, Activity.RESULT_CANCELED, null)
        assertTrue(wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }).isFinishing)
        host.idle()
        assertEquals("unlogin_user", mmkv.decodeString("accountType", "unlogin_user"))
        assertEquals(R.id.loginFragment, host.nav.currentDestination!!.id)
    }
}
