/*
 * Fills the sign-up form and checks the outcome on screen, on the account server held by
 * LoginTestHost and in the session values stored in MMKV. fill sets all four fields and presses
 * sign-up in one step, so each outcome follows a single button press. emailError reads the error
 * text shown on the email field, which is null while there is none.
 */
package com.ralnedex.lingoskill.ui

import android.widget.Button
import cn.lingodeer.plus.R
import com.google.android.material.textfield.TextInputEditText
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    private fun emailError(host: LoginTestHost) =
        host.fragment.requireView().findViewById<TextInputEditText>(R.id.edt_user_name).error?.toString()

    /** Sign-up opened from the login page over another page: the new account is signed in and both pages close. */
    @Test
    fun signUpCreatesTheAccountAndSignsIn() {
        // Opening login and then sign-up over resetPasswordFragment puts both pages on the back
        // stack, so success shows up as the controller returning to resetPasswordFragment.
        val host = LoginTestHost(R.xml.nav_graph, R.id.resetPasswordFragment).apply {
            nav.navigate(R.id.loginFragment)
            nav.navigate(R.id.signUpFragment)
            idle()
        }
        fill(host, "eve@example.test", "Eve", "secret1", "secret1")
        host.waitUntil { host.nav.currentDestination?.id == R.id.resetPasswordFragment }
        assertEquals("Eve", host.server.account("eve@example.test").nickname)
        // The uid stored in MMKV must equal the new server account's uid, which shows the client
        // signed in as that account and did not only create it.
        assertEquals(host.server.account("eve@example.test").uid, MMKV.defaultMMKV().decodeString("uid"))
        assertEquals("email", MMKV.defaultMMKV().decodeString("accountType"))
    }

    @Test
    fun aTakenEmailIsRefusedOnTheEmailField() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.signUpFragment)
        // The account is added before submitting so the server refuses the email; the server's
        // error text is expected on the email field.
        host.server.addAccount("gus@example.test", "secret1", "Gus")
        fill(host, "gus@example.test", "Gus", "secret1", "secret1")
        host.waitUntil { emailError(host) != null }
        assertTrue(emailError(host)!!.contains("fail@email already registered"))
        // A default is passed to decodeString so the check also holds when accountType was never
        // written.
        assertEquals("unlogin_user", MMKV.defaultMMKV().decodeString("accountType", "unlogin_user"))
    }

    @Test
    fun passwordRulesAreCheckedBeforeAnyRequest() {
        val host = LoginTestHost(R.xml.nav_graph, R.id.signUpFragment)
        val password = host.fragment.requireView().findViewById<TextInputEditText>(R.id.edt_password)
        // abc12 has five characters, one short of the minimum of six, so the length error appears
        // on the password field.
        fill(host, "fay@example.test", "Fay", "abc12", "abc12")
        assertEquals(host.activity.getString(R.string.the_password_can_not_be_less_than_6_digits), password.error?.toString())
        // These two passwords meet the length rule but differ, so only the match rule fails, and
        // its error sits on the confirm field.
        fill(host, "fay@example.test", "Fay", "secret1", "secret2")
        val confirm = host.fragment.requireView().findViewById<TextInputEditText>(R.id.edt_password_confirm)
        assertEquals(host.activity.getString(R.string.two_password_are_inconsistent), confirm.error?.toString())
        // No account exists on the server afterwards, so neither submission reached it.
        assertNull(host.server.account("fay@example.test"))
    }
}
