/*
 * Tests the verb game's rules below the screens: the builders that turn verb rows into questions,
 * the two question views judging taps, the answer recorder with the level advance, and the group
 * mappers. Question views are inflated into a plain AppCompatActivity and given a Heard that logs
 * each callback, so the order of answered, wrong, correct and next can be compared. Content rows
 * come from GameDbHelper for the course stored in keyLanguage. open switches course by closing and
 * dropping the helper and deleting game.db, so the next getInstance builds it anew.
 */
package com.ralnedex.lingoskill.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.game.levels.GameVerbGroupMapper
import app.game.levels.KrVerbGroupMapper
import app.game.ui.VerbChooseGameView
import com.google.android.flexbox.FlexboxLayout
import app.game.ui.VerbGameView
import app.verb.quiz.GameDbHelper
import app.verb.quiz.VerbQuiz
import app.verb.quiz.KrVerbQuiz
import app.verb.quiz.buildOptionsFromVerbs
import app.verb.quiz.buildSentenceOptions
import app.verb.quiz.buildVerbChoices
import app.verb.quiz.getVerbProgress
import app.verb.quiz.recordWordAnswer
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.`object`.GameVerb
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.KRGameVerb
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.ui.GameTestSupport.waitUntil
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicBoolean

/** J10: how the verb game judges a chosen and a spelled form, and when a tense's level moves on. */
@RunWith(RobolectricTestRunner::class)
class VerbRulesTest {
    private lateinit var activity: AppCompatActivity

    /** What a question view reports to the game screen. */
    private class Heard : VerbGameView.VerbGameCallback {
        /**
         * Callbacks are appended in the order they arrive, so tests can check that answered comes
         * before the verdict.
         */
        val calls = mutableListOf<String>()
        override fun onAnswered() { calls += "answered" }
        override fun onWrong() { calls += "wrong" }
        override fun onCorrect() { calls += "correct" }
        override fun onNext() { calls += "next" }
    }

    @Before
    fun course() {
        MMKV.defaultMMKV().encode("keyLanguage", 4L)
        // The ZCSXZS level starts at 1, the level the builders below are asked about.
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_ZCSXZS", 1L)
        GameTestSupport.setUp()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun done() = GameTestSupport.tearDown()

    /**
     * Loads every verb row from the current course's content database and keeps only the rows of
     * one tense.
     */
    private fun verbs(tense: String) = GameDbHelper.getInstance().daoSession.gameVerbDao.loadAll().filter { it.tense == tense }

    /**
     * The throwaway FrameLayout only supplies layout params for inflation; the view is then set as
     * the activity's content so it is laid out and can take clicks.
     */
    private fun show(layout: Int) = LayoutInflater.from(activity).inflate(layout, FrameLayout(activity), false).also { activity.setContentView(it) }

    private fun options(view: View) = listOf(R.id.tv_option_1, R.id.tv_option_2, R.id.tv_option_3, R.id.tv_option_4, R.id.tv_option_5)
        .map { view.findViewById<TextView>(it) }

    /**
     * first throws when no option carries the tag, which fails the test at the tap itself.
     */
    private fun tap(view: View, tag: String) = options(view).first { it.tag == tag }.performClick()

    /**
     * Each call builds a new view with a new AtomicBoolean and an empty list, so each round starts
     * from fresh state.
     */
    private fun spellView(option: VerbChooseOption, heard: Heard) =
        show(R.layout.include_fragment_verb_game_spell).also { VerbGameView(it, option, AtomicBoolean(), ArrayList(), heard, AudioPlayback(activity), "") }

    /** Another course: its content DB is opened in place of the last one. */
    private fun open(course: Long) {
        // The order matters. The new course is stored first, then the helper is closed and
        // cleared, and game.db is deleted, so the next getInstance call opens the new course's
        // data instead of the cached file.
        MMKV.defaultMMKV().encode("keyLanguage", course)
        GameDbHelper.instance?.dbHelper?.close()
        GameDbHelper.instance = null
        activity.getDatabasePath("game.db").delete()
    }

    @Test
    fun aSpelledFormIsJudgedOnceEveryBlankHoldsAPartInItsOrder() {
        // At level 1 the first GQFS question splits the form into stem and ending, habl plus ado,
        // and offers five parts that include both.
        val option = buildOptionsFromVerbs(verbs("GQFS"), 1L)[0]
        assertEquals(listOf("habl", "ado"), option.spellAnswers)
        assertEquals(5, option.spellOptions.size)
        assertTrue(option.spellOptions.containsAll(option.spellAnswers))

        val wrong = Heard()
        val view = spellView(option, wrong)
        // Tapping ado first puts it in the first blank. Even 300 ms later no callback has fired,
        // because one blank is still empty.
        tap(view, "ado")
        val blank = view.findViewById<FlexboxLayout>(R.id.ll_blank).getChildAt(0) as TextView
        waitUntil(advanceMs = 20, what = "the first part in its blank") { blank.text == "ado" }
        val filled = System.currentTimeMillis()
        waitUntil(advanceMs = 20, what = "its check") { System.currentTimeMillis() - filled > 300 }
        assertTrue(wrong.calls.isEmpty())
        // Filling the second blank completes the spelling in the wrong order, ado then habl, so
        // the view reports answered and then wrong.
        tap(view, "habl")
        waitUntil(advanceMs = 20, what = "the verdict") { "wrong" in wrong.calls }
        assertEquals(listOf("answered", "wrong"), wrong.calls.take(2))

        val right = Heard()
        val again = spellView(option, right)
        // The right order gives correct exactly once and, after a delay, next, with no wrong.
        tap(again, "habl")
        tap(again, "ado")
        waitUntil(advanceMs = 20, what = "the verdict") { "correct" in right.calls }
        waitUntil(advanceMs = 50, what = "the next question") { "next" in right.calls }
        assertEquals(1, right.calls.count { it == "correct" })
        assertTrue("wrong" !in right.calls)
    }

    @Test
    fun aChosenFormIsRightOnlyWhenItIsTheAnswer() {
        // At level 1 the ZCSXZS tense gives one question per pronoun, six in all, listed here in
        // displaceType order.
        val asked = buildSentenceOptions(verbs("ZCSXZS"), 1L)
        assertEquals(6, asked.size)
        assertEquals(listOf("yo", "tú", "él", "nosotros", "vosotros", "ellos"), asked.sortedBy { it.displaceType }.map { it.displaceName })
        val option = asked.first { it.displaceName == "yo" }
        // The answer marks the ending in brackets after a slash, and the view draws it joined, so
        // habl/[o] is shown as hablo.
        assertEquals("habl/[o]", option.answer)
        // Three distinct options, the answer among them, fill only some of the five slots, and the
        // fifth slot is hidden.
        assertEquals(3, option.options.distinct().size)
        assertTrue(option.answer in option.options)

        val wrong = Heard()
        val view = show(R.layout.include_fragment_verb_game_choose)
        VerbChooseGameView(view, option, AtomicBoolean(), ArrayList(), wrong, AudioPlayback(activity), AndroidDisposable(), "")
        assertEquals("hablo", options(view).first { it.tag == option.answer }.text.toString())
        assertEquals(View.GONE, options(view)[4].visibility)
        // Picking a visible wrong option at once reports answered then wrong, colours the real
        // answer, disables every option and, later, moves on.
        val picked = options(view).first { it.tag != option.answer && it.visibility == View.VISIBLE }
        picked.performClick()
        assertEquals(listOf("answered", "wrong"), wrong.calls)
        assertEquals(Color.parseColor("#7BFF02"), options(view).first { it.tag == option.answer }.currentTextColor)
        assertTrue(options(view).none { it.isEnabled })
        waitUntil(advanceMs = 50, what = "the next question") { "next" in wrong.calls }

        val right = Heard()
        val again = show(R.layout.include_fragment_verb_game_choose)
        VerbChooseGameView(again, option, AtomicBoolean(), ArrayList(), right, AudioPlayback(activity), AndroidDisposable(), "")
        // Tapping the answer reports answered then correct within the click itself, with no wait.
        tap(again, option.answer)
        assertEquals(listOf("answered", "correct"), right.calls)
    }

    @Test
    fun aLevelMovesOnWhenEveryQuestionOfItWasAnsweredRight() {
        // The group holds every ZCSXZS verb id at level 1; buildVerbChoices uses the recorded
        // answers to decide what to ask next.
        val group = GameVerbGroup("ZCSXZS", "ZCSXZS", "Present indicative", "L1", "L1", 1L, ArrayList(verbs("ZCSXZS").map { it.id }))
        val level1 = buildVerbChoices(group)
        assertEquals(6, level1.size)
        assertTrue(level1.all { it.type == 0L })
        // Answers are recorded for all six, with only the one at index 2 wrong.
        level1.forEachIndexed { i, it -> recordWordAnswer(it.wordId, it.tense, it.type, it.displaceType, i != 2, it.level) }
        // the one answered wrong is asked again, alone
        val retry = buildVerbChoices(group).single()
        assertEquals(level1[2].displaceType, retry.displaceType)
        // With one question still wrong the level stays 1, and progress is half of five right out
        // of six: 5/6/2 ≈ 0.417.
        assertEquals(1L, MMKV.defaultMMKV().decodeLong("esoc_vocab_verb_level_ZCSXZS", 1L))
        assertEquals(5f / 6 / 2, getVerbProgress(group), 0.001f)

        // Answering the retry right completes level 1. On the next build the level key is 2, three
        // spell questions on the habl stem are asked, and progress reaches one half.
        recordWordAnswer(retry.wordId, retry.tense, retry.type, retry.displaceType, true, retry.level)
        val level2 = buildVerbChoices(group)
        assertEquals(2L, MMKV.defaultMMKV().decodeLong("esoc_vocab_verb_level_ZCSXZS", 1L))
        assertEquals(3, level2.size)
        assertTrue(level2.all { it.type == 1L && it.spellAnswers.first() == "habl" && it.spellAnswers.size == 2 })
        assertEquals(0.5f, getVerbProgress(group), 0.001f)
    }

    /** A tense's group takes its level from its lowest level, L2 before L10, for the Korean forms too. */
    @Test
    fun aGroupBeginsAtItsLowestLevelPastLevelNine() {
        // As text, L10 sorts before L2, so taking the smallest string would give level 10; the
        // asserted 2 shows that the mapper compares the numbers after L.
        val late = verbs("ZCSXZS").single().apply { levelName = "L10" }
        // This verb shares the tense, so the mapper puts both rows into one group, which single()
        // checks.
        val early = GameVerb().apply { id = 0L; tense = late.tense; levelName = "L2"; levelNameV = "L2" }
        assertEquals(2L, GameVerbGroupMapper(activity).apply(mutableListOf(late, early)).single().level)
        // The same check runs on course 2's Korean rows, which are grouped by formType.
        open(2L)
        val krLate = GameDbHelper.getInstance().daoSession.krGameVerbDao.loadAll().first().apply { levelName = "L10" }
        val krEarly = KRGameVerb().apply { id = 0L; formType = krLate.formType; levelName = "L2"; levelNameV = "L2" }
        assertEquals(2L, KrVerbGroupMapper(activity).apply(mutableListOf(krLate, krEarly)).single().level)
    }

    @Test
    fun theJapaneseFormsFollowTheDisplaySettingAndTheKoreanOnesAskEachEnding() {
        open(1L)
        // The display setting is read when the view draws. At 1, options show the written form and
        // the reading goes to tv_extra_info; after setting 0 and redrawing with run(), the options
        // show the reading instead.
        MMKV.defaultMMKV().encode("jp_verb_display", 1)
        val jp = VerbQuiz.buildOptions(GameDbHelper.getInstance().daoSession.jpGameVerbDao.loadAll().filter { it.wordId == 101L }, 1L).single()
        // Each Japanese part holds the written form and the reading joined by a colon, and the
        // option's tag keeps that pair whichever one is shown.
        assertEquals(listOf("食べ:たべ", "て:て"), jp.spellAnswers)
        assertEquals("て形", jp.displaceName)
        val view = show(R.layout.include_fragment_verb_game_spell)
        val game = VerbGameView(view, jp, AtomicBoolean(), ArrayList(), Heard(), AudioPlayback(activity), "")
        assertEquals("食べ", options(view).first { it.tag == "食べ:たべ" }.text.toString())
        assertEquals("たべる", view.findViewById<TextView>(R.id.tv_extra_info).text.toString())
        MMKV.defaultMMKV().encode("jp_verb_display", 0)
        game.run()
        assertEquals("たべ", options(view).first { it.tag == "食べ:たべ" }.text.toString())
        assertEquals("たべる", view.findViewById<TextView>(R.id.tv_verb).text.toString())

        open(2L)
        // The Korean builder asks one question per ending, two here, and each question offers
        // three forms of the verb.
        val kr = KrVerbQuiz.createChooseOptions(GameDbHelper.getInstance().daoSession.krGameVerbDao.loadAll(), 1L)
        assertEquals(listOf("아/어/여요", "(으)면"), kr.sortedBy { it.displaceType }.map { it.displaceName })
        val first = kr.first { it.displaceType == 1L }
        assertEquals("들어요", first.answer)
        assertEquals(setOf("들어요", "듣어요", "들러요"), first.options.toSet())
        assertEquals("듣다", first.word.word)
    }
}
