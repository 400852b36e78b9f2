package com.ralnedex.lingoskill.ui

import android.widget.Button
import cn.lingodeer.plus.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpFragmentTest {

    private fun fill(host: LoginTestHost, email: String, nickname: String, password: String, confirm: String) {
        val view = host.fragment.requireView()
        view.findViewById<TextInputEditText>(R.id.edt_user_name).setText(email)
        view.findViewById<TextInputEditText>(R.id.edt_nickname).setText(nickname)
        view.findViewById<TextInputEditText>(R.id.edt_password).setText(password)
        view.findViewById<TextInputEditText>(R.id.edt_password_confirm).setText(confirm)
        view.findViewById<Button>(R.id.btn_sign_up).performClick()
    }

    @Test
    fun signUpCreatesTheAccount() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.signUpFragment)
        fill(host, "eve@example.test", "Eve", "secret1", "secret1")
        host.waitUntil { host.server.account("eve@example.test") != null }
        assertEquals("Eve", host.server.account("eve@example.test").nickname)
    }

    @Test
    fun passwordRulesAreCheckedBeforeAnyRequest() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.signUpFragment)
        val password = host.fragment.requireView().findViewById<TextInputEditText>(R.id.edt_password)
        fill(host, "fay@example.test", "Fay", "abc12", "abc12")
        assertEquals(host.activity.getString(R.string.the_password_can_not_be_less_than_6_digits), password.error?.toString())
        fill(host, "fay@example.test", "Fay", "secret1", "secret2")
        val confirm = host.fragment.requireView().findViewById<TextInputEditText>(R.id.edt_password_confirm)
        assertEquals(host.activity.getString(R.string.two_password_are_inconsistent), confirm.error?.toString())
        assertNull(host.server.account("fay@example.test"))
    }
}
