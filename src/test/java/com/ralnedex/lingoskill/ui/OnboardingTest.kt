/*
 * Covers the first start: SplashIndexActivity's welcome screen leads to the course list, and a
 * tapped row starts LanguageSwitchActivity with the chosen LanguageItem. That activity stores the
 * course and then starts MainActivity. switchCourse runs several switch activities side by side,
 * polling each one for the intent it starts next. After each test the stored course rows and the
 * game database helper are cleared.
 */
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
import org.junit.After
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

    /** Runs LanguageSwitchActivity for each intent at once and waits for the activities they start next. */
    private fun switchCourse(vararg intents: Intent): List<Intent> {
        val activities = intents.map { Robolectric.buildActivity(LanguageSwitchActivity::class.java, it).setup().get() }
        // There is one slot per activity, and a filled slot keeps its intent, because
        // nextStartedActivity removes the intent it returns.
        val started = arrayOfNulls<Intent>(activities.size)
        // Up to 500 passes of idle plus a 10 ms sleep, about five seconds, give work done off the
        // main thread time to post its start.
        repeat(500) {
            idle()
            activities.forEachIndexed { i, a -> started[i] = started[i] ?: shadowOf(a).nextStartedActivity }
            if (started.all { it != null }) return started.map { it!! }
            Thread.sleep(10)
        }
        // Reached only when some activity started nothing within all the passes.
        throw AssertionError("no activity started")
    }

    /** SplashIndexActivity's welcome screen, then "start": the course list. */
    private fun rows(index: Activity): RecyclerView {
        index.findViewById<View>(R.id.btn_start).performClick()
        idle()
        return index.findViewById<RecyclerView>(R.id.recycler_view).apply {
            // The list gets an explicit measure, 1080 wide and at most 4000 high, and a layout, so
            // its rows exist as child views for getChildAt.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 4000)
        }
    }

    @After
    fun forgetCourse() {
        // The DB singletons outlive a test; later tests start with no course stored.
        LocalDataDatabase.getInstance().languageItemDao.deleteAll()
        GameDbHelper.instance?.dbHelper?.close()
        GameDbHelper.instance = null
    }

    @Test
    fun pickJapaneseOpensMainActivityOnIt() {
        val index = Robolectric.buildActivity(SplashIndexActivity::class.java).setup().get()
        // Backing out of the list and starting again shows the same list.
        rows(index)
        // Back from the list must return to the welcome screen, shown by the have-account view
        // being visible again, before the list opens a second time.
        index.onBackPressed()
        idle()
        assertEquals(View.VISIBLE, index.findViewById<View>(R.id.tv_have_account).visibility)
        val list = rows(index)
        // Names are read from the laid-out children, so all six rows must fit in the 4000 pixel
        // layout.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_language_name).text.toString() }
        assertEquals(listOf("英语", "日语", "韩语", "西班牙语", "法语", "德语"), names)

        // A double tap starts the switch twice; both runs end on MainActivity.
        list.getChildAt(1).performClick()
        list.getChildAt(1).performClick()
        val first = shadowOf(index).nextStartedActivity
        val second = shadowOf(index).nextStartedActivity
        // Row 1 carries keyLanguage 1, the same value found in MMKV after the switch.
        assertEquals(1L, first.getParcelableExtra<LanguageItem>(INTENTS.EXTRA_OBJECT)!!.keyLanguage)
        for (main in switchCourse(first, second)) {
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            // The two flags together clear the task, so MainActivity becomes its root.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        }

        assertEquals(1L, MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
        assertEquals(0L, MMKV.defaultMMKV().decodeLong("locateLanguage", -1L))
        // The stored language item is found under "1:0", matching the stored values 1 and 0.
        assertNotNull(LocalDataDatabase.getInstance().languageItemDao.load("1:0"))
        // game.db now holds the chosen course's vocabulary, which is checked on its first row.
        val words = GameDbHelper.getInstance().daoSession.gameVocabularyDao.loadAll()
        assertEquals("猫", words.first().word)
        assertEquals("ねこ", words.first().zhuyin)
    }

    @Test
    fun storedCourseIsMarkedAndOpensOnNextStart() {
        // A course is already stored, keyLanguage 2 and locateLanguage 0, before the splash
        // starts.
        MMKV.defaultMMKV().encode("keyLanguage", 2L)
        MMKV.defaultMMKV().encode("locateLanguage", 0L)
        val list = rows(Robolectric.buildActivity(SplashIndexActivity::class.java).setup().get())
        // createdFromResId tells which drawable each row's background came from; row 2 matches
        // keyLanguage 2, and the other five use the plain background.
        val marked = (0 until list.childCount).map { shadowOf(list.getChildAt(it).background).createdFromResId }
        assertEquals(R.drawable.bg_language_item_selected, marked[2])
        assertEquals(5, marked.count { it == R.drawable.bg_language_item })
        // A later start opens game.db from the stored course's asset.
        assertEquals("고양이", GameDbHelper.getInstance().daoSession.gameVocabularyDao.load(1L).word)
    }

    @Test
    fun switchWithoutCourseOnlyFinishes() {
        // Started with no chosen course in its intent, the switch activity finishes during setup
        // and writes nothing, so keyLanguage still reads the default of -1.
        val activity = Robolectric.buildActivity(LanguageSwitchActivity::class.java).setup().get()
        assertEquals(true, activity.isFinishing)
        assertEquals(-1L, MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
    }
}
