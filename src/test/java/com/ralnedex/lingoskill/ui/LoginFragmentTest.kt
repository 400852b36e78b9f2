/*
 * Checks the login page under Robolectric. The page is opened by navigating to it over another
 * destination of a graph, so a finished sign-in has a page to return to. Sign-in fills the email
 * and password fields and clicks the button, and the host's server holds the accounts. Results are
 * read from MMKV, the email field's error, the back stack or the activity's next started intent.
 * One test checks the request envelope's AES key directly on ApiClient.
 */
package com.ralnedex.lingoskill.ui

import android.widget.Button
import app.http.api.ApiClient
import cn.lingodeer.plus.R
import com.google.android.material.textfield.TextInputEditText
import com.ralnedex.lingoskill.unity.INTENTS
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    /** The login page opened over another page of the graph, as the account page or onboarding do. */
    private fun openLogin(graph: Int, under: Int, login: Int) = LoginTestHost(graph, under).apply {
        // Navigates to the login destination, and idle lets its view be created before the fields
        // are filled.
        nav.navigate(login)
        idle()
    }

    /**
     * Fills both fields and clicks sign in. Any request this starts runs asynchronously, so
     * callers wait on its effects.
     */
    private fun signIn(host: LoginTestHost, email: String, password: String) {
        val view = host.fragment.requireView()
        view.findViewById<TextInputEditText>(R.id.edt_user_name).setText(email)
        view.findViewById<TextInputEditText>(R.id.edt_password).setText(password)
        view.findViewById<Button>(R.id.btn_sign_in).performClick()
    }

    private fun emailError(host: LoginTestHost) =
        host.fragment.requireView().findViewById<TextInputEditText>(R.id.edt_user_name).error?.toString()

    @Test
    fun rightPasswordSignsInAndGoesBack() {
        val host = openLogin(R.xml.nav_graph, R.id.resetPasswordFragment, R.id.loginFragment)
        val account = host.server.addAccount("ann@example.test", "secret1", "Ann")
        signIn(host, "ann@example.test", "secret1")
        // A successful sign-in pops back to the page under the login page.
        host.waitUntil { host.nav.currentDestination?.id == R.id.resetPasswordFragment }
        val mmkv = MMKV.defaultMMKV()
        // The account's uid, its nickname and the email account type are all stored in MMKV.
        assertEquals(account.uid, mmkv.decodeString("uid"))
        assertEquals("Ann", mmkv.decodeString("nickName"))
        assertEquals("email", mmkv.decodeString("accountType"))
    }

    @Test
    fun signInFromOnboardingRestoresTheCourse() {
        val host = openLogin(R.xml.nav_splash, R.id.resetPasswordFragment2, R.id.loginFragment2)
        // The account's settings carry lan_from_learn, which a sign-in made during onboarding
        // brings back into MMKV.
        host.server.addAccount("bo@example.test", "secret1", "Bo").settings.addProperty("lan_from_learn", "jp:en")
        signIn(host, "bo@example.test", "secret1")
        // In the splash graph, a sign-in finishes the activity and starts LanguageSwitchActivity
        // with an object extra.
        host.waitUntil { host.activity.isFinishing }
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(LanguageSwitchActivity::class.java.name, started.component?.className)
        assertTrue(started.hasExtra(INTENTS.EXTRA_OBJECT))
        assertEquals("jp:en", MMKV.defaultMMKV().decodeString("lan_from_learn"))
    }

    @Test
    fun serverErrorsAreShownOnTheEmailField() {
        val host = openLogin(R.xml.nav_graph, R.id.resetPasswordFragment, R.id.loginFragment)
        host.server.addAccount("cy@example.test", "secret1", "Cy")
        signIn(host, "cy@example.test", "wrong-one")
        host.waitUntil { emailError(host) != null }
        // The server's failure message is shown as the email field's error.
        assertTrue(emailError(host)!!.contains("fail@password incorrect"))
        signIn(host, "nobody@example.test", "secret1")
        // An unknown address gives its own message. The account type then reads as unlogin_user,
        // so no signed-in type was stored.
        host.waitUntil { emailError(host)!!.contains("fail@unregistered user") }
        assertEquals("unlogin_user", MMKV.defaultMMKV().decodeString("accountType", "unlogin_user"))
    }

    /** The AES key of the request envelope is 16 random bytes, not characters of a UUID. */
    @Test
    fun eachRequestIsSealedWithAWholeRandomKey() {
        // buildEncryptedContent sets aesKey as it runs, and the key's encoded bytes are what is
        // checked.
        val key = ApiClient().apply { buildEncryptedContent("{}") }.aesKey.encoded
        assertEquals(16, key.size)
        // Fails if every byte is a lowercase hex digit or a dash, as characters taken from a
        // UUID's text would be.
        assertFalse(key.all { it.toInt().toChar() in "0123456789abcdef-" })
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyRequest() {
        val host = openLogin(R.xml.nav_graph, R.id.resetPasswordFragment, R.id.loginFragment)
        // A single space counts as an empty email and is refused with the enter-your-email error.
        signIn(host, " ", "secret1")
        assertEquals(host.activity.getString(R.string.please_enter_your_email), emailError(host))
        // An empty password sets the content-could-not-be-null error on the password field.
        signIn(host, "dee@example.test", "")
        val password = host.fragment.requireView().findViewById<TextInputEditText>(R.id.edt_password)
        assertEquals(host.activity.getString(R.string.content_could_not_be_null), password.error?.toString())
    }
}
