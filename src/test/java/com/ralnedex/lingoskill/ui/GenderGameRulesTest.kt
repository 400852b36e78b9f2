/*
 * Checks three rules of the gender game under Robolectric. The first is how an article/word form
 * is split into the sentence, its blank and the article options. The second is how the level
 * loader scores a played level and orders its groups. The third is which screen a level click
 * opens for a guest and for a signed-in account. Before each test, course 5 is stored under
 * keyLanguage and GameTestSupport.setUp runs; tearDown runs after it.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.game.levels.GenderLevelLoader
import app.game.levels.WordGameViewModel
import app.verb.quiz.GenderRepository
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.GameGenderLevelGroup
import com.ralnedex.lingoskill.unity.GameGenderHelper
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

/** The rules the gender game rests on: the blank and its options, the level list's stars, the gates above level 1. */
@RunWith(RobolectricTestRunner::class)
class GenderGameRulesTest {

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 5L)
        GameTestSupport.setUp()
    }

    @After
    fun forgetCourse() = GameTestSupport.tearDown()

    /**
     * Builds a GameGender from an article/word form with empty Options.
     * GameGenderHelper.loadFullObject then fills in the sentence words, the answer and the options
     * that the assertions read.
     */
    private fun parsed(articleform: String) = GameGender().apply {
        Articleform = articleform
        Options = ""
        GameGenderHelper.loadFullObject(this)
    }

    @Test
    fun theArticleIsTheBlankAndItsGroupGivesTheOptions() {
        val chat = parsed("le/chat")
        // "le/chat" splits at the slash into the article, a space and the noun. The article, at
        // index 0, has wordType 2 and is the answer word.
        assertEquals(listOf("le", " ", "chat"), chat.steamWords.map { it.word })
        assertEquals(2, chat.steamWords[0].wordType)
        assertEquals("le", chat.answerWord.word)
        // Options are compared as sets, since only which articles are offered is asserted, not
        // their order.
        assertEquals(setOf("le", "la", "l'"), chat.optionsWords.map { it.word }.toSet())
        // no space after an elided article
        assertEquals(listOf("l'", "ami"), parsed("l'/ami").steamWords.map { it.word })
        // An article from another set brings that set as its options: die gives der, die and das.
        assertEquals(setOf("der", "die", "das"), parsed("die/Katze").optionsWords.map { it.word }.toSet())
    }

    @Test
    fun aClearedLevelShowsItsStarsAndOpensTheNext() {
        // Records each level-1 word as right except the first (index 0), so level 1 ends with five
        // right out of six and the first word is the weakest.
        GenderRepository.byLevel(1L).forEachIndexed { i, g -> GenderRepository.record(g.wordId, i > 0, 1L, false) }
        // Makes level 2 the current level, so level 1 is a learned level and level 2 is the one to
        // play.
        GameUtil.updateLevel(2L, GAME.GAME_GENDER)
        // Calls the loader's call() directly, with a fresh view model and counter, and asserts on
        // the groups it returns.
        val groups = GenderLevelLoader(WordGameViewModel(), Ref.IntRef()).call()
        // the strengthen group of the weakest words comes first
        assertEquals(0L, groups[0].level)
        assertEquals(GenderRepository.byLevel(1L)[0].wordId, groups[0].list[0].wordId)
        val one = groups.first { it.level == 1L }
        // five of six words right: 5/6 is not above 0.84, two stars
        assertTrue(one.isReview && !one.isActive)
        // Five right of six is 0.8333, checked within 0.001.
        assertEquals(5f / 6, one.correctRate, 0.001f)
        // The star count is read from MMKV under a key made of froc, the game's id and starCount.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("froc-${GAME.GAME_GENDER}-starCount", 0))
        assertTrue(groups.first { it.level == 2L }.isActive)
    }

    @Test
    fun aLevelAboveOneNeedsSignInThenMembership() {
        // Opens the navigation graph at the gender level list and waits until that fragment is
        // shown.
        val host = LoginTestHost(R.xml.nav_graph, R.id.genderGameIndexFragment)
        GameTestSupport.waitUntil("the level list", advanceMs = 20) { host.fragment is GenderGameIndexFragment }
        val fragment = host.fragment as GenderGameIndexFragment
        var target = 0
        val view = View(host.activity)
        // Gives a throwaway view a NavController whose navigate only records the destination id.
        // Each click is then checked by that id without leaving the list.
        Navigation.setViewNavController(view, object : NavController(host.activity) {
            override fun navigate(resId: Int, args: Bundle?) {
                target = resId
            }
        })
        // With no account type stored, a click on level 2 leads to the login action.
        GenderGameIndexFragment.onLevelClick(fragment, GameGenderLevelGroup(level = 2, isActive = true), view)
        assertEquals(R.id.action_global_loginFragment, target)
        // Once an email account is stored, the same click leads to the billing intro instead.
        MMKV.defaultMMKV().encode("accountType", "email")
        GenderGameIndexFragment.onLevelClick(fragment, GameGenderLevelGroup(level = 2, isActive = true), view)
        assertEquals(R.id.action_global_billingIntroFragment, target)
        // Level 1 needs neither sign-in nor membership and goes straight to the download screen.
        GenderGameIndexFragment.onLevelClick(fragment, GameGenderLevelGroup(level = 1, isActive = true), view)
        assertEquals(R.id.action_genderGameIndexFragment_to_genderGameDownloadFragment, target)
    }
}
