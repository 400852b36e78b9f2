/*
 * Checks the daily missions stored in MMKV under jp_today_mission. The format is
 * "<day>:<game>-<target>-<progress>-<done>;" for each of three missions, followed by two box
 * flags. `progressMission` moves only the mission of its game, stops at the target and changes
 * nothing for another day. `openPopup` starts MainActivity and opens the mission popup. From that
 * popup the tests read the progress labels, start a mission's game and open a box, whose coins
 * must reach the learning history.
 */
package com.ralnedex.lingoskill.unity

import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import app.verb.quiz.GameDbHelper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.ui.GameTestSupport
import com.ralnedex.lingoskill.ui.MainActivity
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** J04: today's missions move with recorded results, show in the popup, start their game and pay coins. */
@RunWith(RobolectricTestRunner::class)
class DailyMissionTest {
    /**
     * Today's day stamp is the prefix that `progressMission` must match.
     */
    private val today = TimeUtil.getTodayFireTime()
    /**
     * Read fresh on each use, so it always shows the stored string after the last change.
     */
    private val mission get() = MMKV.defaultMMKV().decodeString("jp_today_mission")

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        MMKV.defaultMMKV().encode("locateLanguage", 0L)
        // Gives every data source a 200 ms media info so the shadow media player can handle any
        // sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // Closes and clears the game database singleton so it is opened again for this course.
        GameDbHelper.instance?.dbHelper?.close()
        GameDbHelper.instance = null
    }

    private lateinit var activity: MainActivity

    private fun openPopup(): android.view.View {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the main looper's pending work before the mission icon is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<ImageView>(R.id.iv_daily_mission).performClick()
        // The mission popup is the latest popup window the shadow application has seen.
        return shadowOf(activity.application).latestPopupWindow.contentView
    }

    @Test
    fun aRecordedResultMovesItsMissionAndStartOpensTheGame() {
        // One choose result moves its mission from 0/2 to 1/2. The grammar mission stays at 0/3.
        MMKV.defaultMMKV().encode("jp_today_mission",
            "$today:${GAME.GAME_CHOOSE}-2-0-false;${GAME.GAME_GRAMMAR}-3-0-false;${GAME.GAME_SPELL}-2-0-false;false;false;")
        progressMission(GAME.GAME_CHOOSE)

        val popup = openPopup()
        assertEquals("1/2", popup.findViewById<TextView>(R.id.tv_mission_1_subtitle).text.toString())
        assertEquals("0/3", popup.findViewById<TextView>(R.id.tv_mission_2_subtitle).text.toString())
        val start = popup.findViewById<Button>(R.id.btn_mission_1_state)
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The mission's start button must navigate to the choose game's index.
        assertEquals(R.id.wordChooseGameIndexFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun progressCountsOnlyItsGameUpToTheTargetAndOnlyToday() {
        MMKV.defaultMMKV().encode("jp_today_mission",
            "$today:${GAME.GAME_CHOOSE}-2-1-false;${GAME.GAME_LISTEN}-2-0-false;${GAME.GAME_SPELL}-2-0-false;false;false;")
        progressMission(GAME.GAME_CHOOSE)
        // The first call moves progress from 1 to 2 of 2 and sets done to true. The second call
        // stays at 2.
        progressMission(GAME.GAME_CHOOSE)
        assertEquals("$today:${GAME.GAME_CHOOSE}-2-2-true;${GAME.GAME_LISTEN}-2-0-false;${GAME.GAME_SPELL}-2-0-false;false;false;", mission)

        val yesterday = "20000101:${GAME.GAME_LISTEN}-2-0-false;${GAME.GAME_CHOOSE}-2-0-false;${GAME.GAME_SPELL}-2-0-false;false;false;"
        MMKV.defaultMMKV().encode("jp_today_mission", yesterday)
        // The stamp is not today, so the stored string must stay unchanged.
        progressMission(GAME.GAME_LISTEN)
        assertEquals(yesterday, mission)
    }

    @Test
    fun openingABoxStoresItsCoins() {
        // The first two missions are at their targets, so box 1 can be opened.
        MMKV.defaultMMKV().encode("jp_today_mission",
            "$today:${GAME.GAME_CHOOSE}-2-2-false;${GAME.GAME_LISTEN}-2-2-false;${GAME.GAME_SPELL}-2-0-false;false;false;")
        val popup = openPopup()
        popup.findViewById<android.view.View>(R.id.fl_box_1).performClick()
        // Opening box 1 is checked as 10 added to the choose game's XP.
        assertEquals(10L, GameUtil.getXP(GAME.GAME_CHOOSE))
        popup.findViewById<android.view.View>(R.id.const_popup).performClick()
        // After the popup is dismissed, the first box flag is stored as true and the second stays
        // false.
        assertEquals(true, mission!!.endsWith("true;false;"))
        // The coins reach today's learning history entry after some delay, so the test waits until
        // day_coin_earned is 10.
        GameTestSupport.waitUntil("today's coins") { parseDaily(MMKV.defaultMMKV().decodeString("learning_history")).any { it.time == today && it.day_coin_earned == 10L } }
    }
}
