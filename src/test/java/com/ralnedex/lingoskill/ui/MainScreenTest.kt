/*
 * Drives MainActivity under Robolectric with the course stored in MMKV, and checks what the main
 * list shows. Before each test the cached game database helper is closed and dropped and all word
 * statuses are deleted, so every test starts with no progress recorded. The list's first row is
 * the header, and its second row holds the vocabulary section's cards, the first of which is the
 * choose game. The helpers reach into those nested RecyclerViews by adapter position. Card and
 * icon taps are followed through the NavController until the expected destination is current.
 */
package com.ralnedex.lingoskill.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.recordAnswer
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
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

/** J03: the main screen of a chosen course, its sections and cards, and a card tap; the pro icon (J28). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 1L)
        MMKV.defaultMMKV().encode("locateLanguage", 0L)
        // Dropping the helper keeps the next test from reusing the one an earlier test left open.
        GameDbHelper.instance?.dbHelper?.close()
        GameDbHelper.instance = null
        // With every status gone, the choose card's progress starts at zero, which
        // aRecordedLevelMovesTheCardsProgress asserts first.
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.deleteAll()
    }

    /**
     * Idling after setup runs the posted work, so the list is laid out before the helpers ask it
     * for view holders.
     */
    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun header(activity: MainActivity) =
        activity.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView

    /**
     * Reads the progress of the first card in the second row; the !! throws at once if either
     * holder is not bound yet.
     */
    private fun chooseProgress(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)
        .findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recycler_section)
        .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<DonutProgress>(R.id.game_pb).progress

    @Test
    fun japaneseCourseShowsItsSectionsCardsAndProgress() {
        // one word of the choose game answered before
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
            .insertOrReplace(GameWordStatus("jp-${GAME.GAME_CHOOSE}-1", 0L, 1, 1L, 0L, 1L, "1;"))
        // The status row stored under the id jp-<choose game>-1 is what makes the choose card show
        // a progress of 1 below.
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val sections = (list.adapter as MainAdapter).data
        // The titles are compared as resolved strings of the same resources, in this exact order
        // of four sections.
        assertEquals(listOf(R.string.vocabulary_training, R.string.grammar_trainning, R.string.phrase_training, R.string.ct_game_section_title)
            .map(activity::getString), sections.map { it.sectionHeader })
        // The card types per section, in order: three, three, two and three cards.
        assertEquals(listOf(
            listOf(GAME.GAME_CHOOSE, GAME.GAME_LISTEN, GAME.GAME_SPELL),
            listOf(GAME.GAME_GRAMMAR, GAME.GAME_VERB, GAME.GAME_AUXILIARY),
            listOf(GAME.GAME_PHRASE, GAME.GAME_SENTENCE),
            listOf(GAME.GAME_CTONE, GAME.GAME_CTTWO, GAME.GAME_CTTHREE)), sections.map { s -> s.sectionList.map { it.type } })

        // header: non-members see the pro icon
        assertEquals(View.VISIBLE, header(activity).findViewById<ImageView>(R.id.iv_pro).visibility)

        // Adapter position 1 is the vocabulary section, the first in the list above, so its first
        // card is the choose game.
        val cards = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recycler_section)
        val choose = cards.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(R.string.acquisition), choose.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(1f, choose.findViewById<DonutProgress>(R.id.game_pb).progress)

        // The tap must both navigate and write the choose game under the key read last; reading it
        // with a default of -1 makes a missing write fail.
        choose.performClick()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Navigation from the tap is not checked at once but polled, because it can land on a
        // later pass of the looper.
        GameTestSupport.waitUntil("the choose game's index") { nav.currentDestination?.id == R.id.wordChooseGameIndexFragment }
        assertEquals(GAME.GAME_CHOOSE, MMKV.defaultMMKV().decodeLong("1-last-enter-game", -1L))
    }

    @Test
    fun aRecordedLevelMovesTheCardsProgress() {
        val activity = open()
        // Zero here because the @Before step removed every stored status.
        assertEquals(0f, chooseProgress(activity))
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(R.id.action_mainFragment_to_wordChooseGameIndexFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // level 1 of the choose game played through, as the game records it
        val levelOne = GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder()
            .where(GameVocabularyDao.Properties.CategoryTwoValue.eq(1L)).list()
        levelOne.forEach { recordAnswer(it.wordId, true, 1L, false) }
        nav.popBackStack()
        // The card is read again only after popBackStack has returned to the main screen, and the
        // wait allows the new count to arrive later.
        GameTestSupport.waitUntil("the card's new progress") { chooseProgress(activity) == levelOne.size.toFloat() }
    }

    @Test
    fun theProIconOpensThePaywall() {
        val activity = open()
        header(activity).findViewById<ImageView>(R.id.iv_pro).performClick()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // There are two waits: first the destination changes, then the host's primary child
        // fragment becomes BillingIntroFragment, since that transaction can land after the
        // destination is set.
        GameTestSupport.waitUntil("the paywall") { nav.currentDestination?.id == R.id.billingIntroFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        GameTestSupport.waitUntil("the paywall's page") { host.childFragmentManager.primaryNavigationFragment is BillingIntroFragment }
    }
}
