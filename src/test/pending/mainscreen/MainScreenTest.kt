package com.ralnedex.lingoskill.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.ui.adapter.MainAdapter
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.widget.DonutProgress
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J03: the main screen of a chosen course, its sections and cards, and a card tap. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        MMKV.defaultMMKV().encode("locateLanguage", 0L)
        GameDbHelper.instance?.dbHelper?.close()
        GameDbHelper.instance = null
    }

    @Test
    fun japaneseCourseShowsItsSectionsCardsAndProgress() {
        // one word of the choose game answered before
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
            .insertOrReplace(GameWordStatus("jp-${GAME.GAME_CHOOSE}-1", 0L, 1, 1L, 0L, 1L, "1;"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val sections = (list.adapter as MainAdapter).data
        assertEquals(listOf(R.string.vocabulary_training, R.string.grammar_trainning, R.string.phrase_training, R.string.ct_game_section_title)
            .map(activity::getString), sections.map { it.sectionHeader })
        assertEquals(listOf(
            listOf(GAME.GAME_CHOOSE, GAME.GAME_LISTEN, GAME.GAME_SPELL),
            listOf(GAME.GAME_GRAMMAR, GAME.GAME_VERB, GAME.GAME_AUXILIARY),
            listOf(GAME.GAME_PHRASE, GAME.GAME_SENTENCE),
            listOf(GAME.GAME_CTONE, GAME.GAME_CTTWO, GAME.GAME_CTTHREE)), sections.map { s -> s.sectionList.map { it.type } })

        // header: non-members see the pro icon
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, header.findViewById<ImageView>(R.id.iv_pro).visibility)

        val cards = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recycler_section)
        val choose = cards.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(R.string.acquisition), choose.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(1f, choose.findViewById<DonutProgress>(R.id.game_pb).progress)

        choose.performClick()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        GameTestSupport.waitUntil("the choose game's index") { nav.currentDestination?.id == R.id.wordChooseGameIndexFragment }
        assertEquals(GAME.GAME_CHOOSE, MMKV.defaultMMKV().decodeLong("1-last-enter-game", -1L))
    }
}
