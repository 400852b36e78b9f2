/*
 * Drives SplashActivity under Robolectric through three starts. The first is a first launch with
 * the consent dialog accepted, the second a first launch declined, and the third a later launch
 * with consent stored and a course present. startedAfterTimer waits out the routing timer and
 * returns the Intent the splash started, or null.
 */
package com.ralnedex.lingoskill

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.LanguageItem
import com.ralnedex.lingoskill.ui.MainActivity
import com.ralnedex.lingoskill.ui.SplashActivity
import com.ralnedex.lingoskill.ui.SplashIndexActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J01: privacy consent and routing. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /** The route is taken by a 400 ms timer on a worker thread, then handed to the main looper. */
    private fun startedAfterTimer(splash: SplashActivity): Intent? {
        // Sleeps in real time past the 400 ms timer, then gives the main looper 450 ms so the
        // handed-over start runs.
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450))
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstStartAsksConsentThenOpensOnboarding() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog is already showing after setup, with no idling of the looper.
        assertTrue(dialog.isShowing)
        val body = dialog.findViewById<TextView>(R.id.tv_body).text as Spanned
        // Collects the text under each ClickableSpan of the dialog body, in span order.
        val links = body.getSpans(0, body.length, ClickableSpan::class.java).map { body.subSequence(body.getSpanStart(it), body.getSpanEnd(it)).toString() }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links)

        dialog.findViewById<TextView>(R.id.btn_yes).performClick()
        // Accepting stores the consent under the newTimeDiscountBegin key.
        assertTrue(MMKV.defaultMMKV().decodeBool("newTimeDiscountBegin", false))
        assertEquals(SplashIndexActivity::class.java.name, startedAfterTimer(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun declineFinishesWithoutStoringConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_no).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(MMKV.defaultMMKV().decodeBool("newTimeDiscountBegin", false))
        // Even after the timer has run, no activity was started.
        assertNull(startedAfterTimer(splash))
    }

    @Test
    fun laterStartWithCourseGoesStraightToMain() {
        MMKV.defaultMMKV().encode("newTimeDiscountBegin", true)
        // A stored LanguageItem plus the stored consent skips both the dialog and the onboarding.
        LocalDataDatabase.getInstance().languageItemDao.insert(LanguageItem(1L, 0L, "日语"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, startedAfterTimer(splash)!!.component!!.className)
    }
}
