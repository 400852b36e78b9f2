package com.ralnedex.lingoskill.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.LanguageItem
import com.ralnedex.lingoskill.unity.INTENTS
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J02: the course list on first start, and the chosen course applied. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs LanguageSwitchActivity for the intent and waits for the activity it starts next. */
    private fun switchCourse(intent: Intent): Intent {
        val activity = Robolectric.buildActivity(LanguageSwitchActivity::class.java, intent).setup().get()
        repeat(500) {
            idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no activity started")
    }

    private fun rows(index: Activity): RecyclerView {
        idle()
        return index.findViewById<RecyclerView>(R.id.recycler_view).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 4000)
        }
    }

    @Test
    fun switchWithoutCourseOnlyFinishes() {
        val activity = Robolectric.buildActivity(LanguageSwitchActivity::class.java).setup().get()
        assertEquals(true, activity.isFinishing)
        assertEquals(-1L, MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
    }
}
