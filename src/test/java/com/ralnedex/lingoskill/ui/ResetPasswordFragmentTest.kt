package com.ralnedex.lingoskill.ui

import android.widget.Button
import cn.lingodeer.plus.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResetPasswordFragmentTest {

    private fun send(host: LoginTestHost, email: String) {
        val view = host.fragment.requireView()
        view.findViewById<TextInputEditText>(R.id.edt_user_name).setText(email)
        view.findViewById<Button>(R.id.btn_ok).performClick()
    }

    @Test
    fun resetSendsMailForKnownAddress() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.resetPasswordFragment)
        host.server.addAccount("reset@example.test", "secret1", "Reset")
        send(host, "reset@example.test")
        host.waitUntil { ShadowToast.getTextOfLatestToast() != "正在发送邮件！" }
        assertEquals("邮件已发送，请前往邮箱中查看！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resetOfUnknownAddressShowsNotRegistered() {
        // The splash graph holds its own copy of this destination under a different id.
        val host = LoginTestHost(R.xml.nav_splash, R.id.resetPasswordFragment2)
        send(host, "nobody@example.test")
        host.waitUntil { ShadowToast.getTextOfLatestToast() != "正在发送邮件！" }
        assertEquals("该邮箱尚未注册！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyAddressIsRefusedWithoutRequest() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.resetPasswordFragment)
        // An address of only spaces is refused like an empty one: the field shows an error and no
        // toast appears at all.
        send(host, "   ")
        val field = host.fragment.requireView().findViewById<TextInputEditText>(R.id.edt_user_name)
        assertEquals(host.activity.getString(R.string.content_could_not_be_null), field.error)
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
