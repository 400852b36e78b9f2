/*
 * Starts on course 3 with an XP row stored under id 3, then opens the course list and checks the
 * names shown. Tapping another course must start LanguageSwitchActivity carrying that course's
 * LanguageItem. The test then runs that activity until it queues MainActivity, and checks that the
 * stored course key changed, that a new content DB helper was opened, and that course 3's progress
 * row was kept.
 */
package com.ralnedex.lingoskill.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameLevelXp
import com.ralnedex.lingoskill.`object`.LanguageItem
import com.ralnedex.lingoskill.unity.INTENTS
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExplorerMoreLanguageFragmentTest {

    @Test
    fun pickingAnotherCourseSwitchesToIt() {
        MMKV.defaultMMKV().encode("keyLanguage", 3L)
        val levels = LocalDataDatabase.getInstance().daoSession.gameLevelXpDao
        // The row is keyed by course id 3, so it can be read back after the switch to tell whether
        // old progress survived.
        levels.insertOrReplace(GameLevelXp().apply { id = 3L; wordGameOneXp = 40L })
        val host = LoginTestHost(R.xml.nav_graph, R.id.explorerMoreLanguageFragment)
        val list = host.fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A child without a name view gives the string "null" (null text turned into a string),
        // which the next line filters out.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_language_name)?.text.toString() }
        assertEquals(listOf("英语", "日语", "韩语", "西班牙语", "法语", "德语"), names.filter { it != "null" })

        // Because names was built over every child in order, its index is also the child's
        // position in the list.
        list.getChildAt(names.indexOf("日语")).performClick()
        val intent = shadowOf(host.activity).nextStartedActivity
        assertEquals(LanguageSwitchActivity::class.java.name, intent.component!!.className)
        assertEquals(1L, intent.getParcelableExtra<LanguageItem>(INTENTS.EXTRA_OBJECT)!!.keyLanguage)

        // the switch opens the new course's content and restarts the main screen; the old course's progress stays
        val englishDb = GameDbHelper.getInstance().dbHelper
        val switch = Robolectric.buildActivity(LanguageSwitchActivity::class.java, intent).setup().get()
        // The switch has done its work once it has queued a MainActivity start.
        host.waitUntil { shadowOf(switch).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals(1L, MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
        assertNotSame(englishDb, GameDbHelper.getInstance().dbHelper)
        assertEquals(40L, levels.load(3L).wordGameOneXp)
    }
}
