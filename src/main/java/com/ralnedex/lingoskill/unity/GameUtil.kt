/*
 * Reads and writes per-language game progress and builds the shared on-screen pieces around the
 * quiz games. The active language is read from MMKV "keyLanguage" on every call. That value picks
 * the display-mode keys, the GameLevelXp row and the language code used as a prefix in
 * GameWordStatus ids. Level and XP are kept in one GameLevelXp row per language. setLevel and
 * setVerGroupLevel rebuild a game's status rows from the game content database. The dialog helpers
 * store display modes that the setAsianDisplay and setJPBrickDisplay renderers read back.
 * showLevelUp and showNewRecord lay a blurred, animated result panel over a game screen and award
 * XP through addXP.
 */
package com.ralnedex.lingoskill.unity

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.game.ui.NavigateBackOnClickListener
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.VerbProgress
import app.verb.quiz.VerbQuiz
import app.verb.quiz.buildAnswerOptions
import app.verb.quiz.buildOptionsFromVerbs
import app.verb.quiz.buildSentenceOptions
import app.verb.quiz.recordWordAnswer
import app.verb.quiz.KrVerbQuiz


import cn.lingodeer.plus.R

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.`object`.GameAuxiliaryDao
import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.`object`.GameCTOneDao
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestionDao
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.GameCTTwoDao
import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.GameGenderDao
import com.ralnedex.lingoskill.`object`.GameLevelXp
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.GamePhraseDao
import com.ralnedex.lingoskill.`object`.GameSentence
import com.ralnedex.lingoskill.`object`.GameSentenceDao
import com.ralnedex.lingoskill.`object`.GameVerbDao
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.`object`.GrammarSentDao
import com.ralnedex.lingoskill.`object`.JPGameVerbDao
import com.ralnedex.lingoskill.`object`.KRGameVerbDao
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.ui.adapter.AuxiliaryGameFinishAdapter
import com.ralnedex.lingoskill.ui.adapter.BrickGameFinishAdapter
import com.ralnedex.lingoskill.ui.adapter.CTOneGameFinishAdapter
import com.ralnedex.lingoskill.ui.adapter.CTThreeGameFinishAdapter
import com.ralnedex.lingoskill.ui.adapter.CTTwoGameFinishAdapter
import com.ralnedex.lingoskill.ui.adapter.GenderGameFinishAdapter
import com.ralnedex.lingoskill.ui.adapter.GrammarListenGameFinishAdapter
import com.ralnedex.lingoskill.ui.adapter.SentenceGameFinishAdapter
import com.ralnedex.lingoskill.ui.adapter.WordListenGameFinishAdapter
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import jp.wasabeef.blurry.Blurry

/**
 * Holds no state of its own: everything it reads or writes lives in MMKV, LocalDataDatabase
 * (progress) or GameDbHelper (game content). A change of "keyLanguage" between two calls therefore
 * changes which rows and keys the second call touches.
 */
object GameUtil {

    /**
     * Fills a word's main text and two reading views for the active language, then shows or hides
     * the reading views from the stored display mode. word always receives vocabData.word before
     * any mode applies. Only cn_display mode 2 changes it afterwards. luoma is nullable, so
     * callers without a second reading view can pass null and every access to it is skipped.
     */
    fun setAsianDisplay(zhuyinPinyin: TextView, luoma: TextView?, word: TextView, vocabData: Word) {
        // When PhoneUtil.isAsianLan() is false, the method hides both reading views and returns
        // before it writes any text, so word keeps whatever text it already had.
        if (!PhoneUtil.isAsianLan()) {
            zhuyinPinyin.visibility = View.GONE
            luoma?.visibility = View.GONE
            return
        }
        zhuyinPinyin.text = vocabData.zhuyin
        word.text = vocabData.word

        // For keyLanguage 1, luoma may carry two parts joined by "#". Only when the split gives
        // exactly two pieces is the second one shown. For example "ab#cd_ef" shows "cd ef", while
        // "ab" or "a#b#c" is shown whole with underscores turned into spaces.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L) {
            val split = vocabData.luoma.split("#")
            if (split.size == 2) {
                luoma?.text = split[1].replace("_", " ")
            } else {
                luoma?.text = vocabData.luoma.replace("_", " ")
            }
        } else {
            luoma?.text = vocabData.luoma.replace("_", " ")
        }

        // Both reading views are hidden first, and the when below only switches on the ones a mode
        // needs. Any mode value not listed, or any other keyLanguage, leaves both hidden.
        zhuyinPinyin.visibility = View.GONE
        luoma?.visibility = View.GONE
        when{
            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L -> {
                // The default of 1 must stay the same as in showDisplayOption, showCNBrickSetting
                // and setJPBrickDisplay. Otherwise the dialog would show a different preselected
                // choice from the one the renderers actually apply.
                when(MMKV.defaultMMKV().decodeInt("cn_display", 1)){
                    1 ->{
                        zhuyinPinyin.visibility = View.VISIBLE
                    }
                    // In mode 2 the reading replaces the word in the main view. The word is kept
                    // only when zhuyin is null or empty and word is non-empty. If both are empty,
                    // word.text becomes the empty zhuyin.
                    2 -> if (vocabData.zhuyin.isNullOrEmpty() && vocabData.word.isNotEmpty()) {
                            word.text = vocabData.word
                        }else{
                            word.text = vocabData.zhuyin
                        }
                }
            }
            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L -> {
                when(MMKV.defaultMMKV().decodeInt("jp_display", 1)){
                    1 -> {
                        zhuyinPinyin.visibility = View.VISIBLE
                    }
                    // Mode 2 is the only case that shows both reading views. Mode 1 shows
                    // zhuyinPinyin alone.
                    2 -> {
                        zhuyinPinyin.visibility = View.VISIBLE
                        luoma?.visibility = View.VISIBLE
                    }
                }
            }
            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 2L -> {
                // Its default is 0 rather than 1. With no stored value, neither reading view
                // appears for keyLanguage 2.
                when(MMKV.defaultMMKV().decodeInt("kr_display", 0)){
                    1 -> {
                        zhuyinPinyin.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Renders a brick whose text may use "#" as a separator. Each "#" becomes four spaces, so
     * "a#b" displays as "a    b". Modes come from jp_brick_display for keyLanguage 1 and from
     * cn_display for keyLanguage 0. Every other language gets the plain word with the reading view
     * hidden.
     */
    fun setJPBrickDisplay(zhuyin_view: TextView, word_view: TextView, word: Word){
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1L || MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
            when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                1L -> {
                    // The default of 2 must match showJPBrickSetting. Mode 0 shows the word only,
                    // mode 1 shows the reading in the word's place, and mode 2 shows the reading
                    // above the word.
                    when (MMKV.defaultMMKV().decodeInt("jp_brick_display", 2)) {
                        0 -> {
                            word_view.text = word.word.replace("#", "    ")
                            zhuyin_view.visibility = View.GONE
                        }
                        1 -> {
                            word_view.text = word.zhuyin.replace("#", "    ")
                            zhuyin_view.visibility = View.GONE
                        }
                        2 -> {
                            // The reading is blanked when it equals the word and the word is not
                            // blank, so a brick such as "x"/"x" shows "x" once. When both are "
                            // ", trim() gives an empty word, so the reading is still written: "  "
                            // with no "#" to replace.
                            zhuyin_view.text =
                                if (word.zhuyin == word.word && word.word.trim().toString().isNotEmpty()) {
                                    ""
                                } else {
                                    word.zhuyin.replace("#", "    ")
                                }
                            // This runs after the text assignment above and overrides it, so a
                            // punctuation brick never shows a reading even when it differs from
                            // its word.
                            if (PuncUtil.isPunch(word.zhuyin)) {
                                zhuyin_view.text = ""
                            }
                            word_view.text = word.word.replace("#", "    ")
                            zhuyin_view.visibility = View.VISIBLE
                        }
                    }
                }
                0L -> {
                    when (MMKV.defaultMMKV().decodeInt("cn_display", 1)) {
                        0 -> {
                            word_view.text = word.word.replace("#", "    ")
                            zhuyin_view.visibility = View.GONE
                        }
                        1 -> {
                            zhuyin_view.text =
                                if (word.zhuyin == word.word && word.word.trim().toString().isNotEmpty()) {
                                    ""
                                } else {
                                    word.zhuyin.replace("#", "    ")
                                }
                            // Same blanking rule as the keyLanguage 1 mode 2 branch above:
                            // punctuation as judged by PuncUtil.isPunch wins over the equality
                            // test.
                            if (PuncUtil.isPunch(word.zhuyin)) {
                                zhuyin_view.text = ""
                            }
                            word_view.text = word.word.replace("#", "    ")
                            zhuyin_view.visibility = View.VISIBLE
                        }
                        2 -> {
                            word_view.text = word.zhuyin
                            zhuyin_view.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            // Reached for any keyLanguage other than 0 or 1, including the default -1 when no
            // language is stored.
            word_view.text = word.word.replace("#", "    ")
            zhuyin_view.visibility = View.GONE
        }
    }

    /**
     * Builds and shows a single-choice dialog for the active language's reading mode. The title,
     * item array and MMKV key are chosen together per language. The chosen index is stored as an
     * int under cn_display, jp_display or kr_display. The renderers read these values on their
     * next call, so views already drawn do not change by themselves.
     */
    fun showDisplayOption(context: Context): MaterialDialog {
        val loadingDialog = MaterialDialog(context)
        // For any keyLanguage other than 0, 1 or 2, no branch matches and the dialog has only the
        // OK button, with no title or list.
        when(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
            0L -> {
                loadingDialog.title(R.string.cn_display_title)
                // initialSelection is the stored index. The string array and the mode numbers read
                // by setAsianDisplay must therefore stay in the same order.
                loadingDialog.listItemsSingleChoice(R.array.cn_display_item, initialSelection = MMKV.defaultMMKV().decodeInt("cn_display", 1)) { dialog, which, text ->
                    MMKV.defaultMMKV().encode("cn_display", which)
                }
            }
            1L -> {
                loadingDialog.title(R.string.jp_display_title)
                loadingDialog.listItemsSingleChoice(R.array.jp_display_item, initialSelection = MMKV.defaultMMKV().decodeInt("jp_display", 1)) { dialog, which, text ->
                    MMKV.defaultMMKV().encode("jp_display", which)
                }
            }
            2L -> {
                loadingDialog.title(R.string.kr_display_title)
                loadingDialog.listItemsSingleChoice(R.array.kr_display_item, initialSelection = MMKV.defaultMMKV().decodeInt("kr_display", 0)) { dialog, which, text ->
                    MMKV.defaultMMKV().encode("kr_display", which)
                }
            }
        }
        // The empty handler only adds an OK button. No extra work is done when it is pressed.
        loadingDialog.positiveButton(R.string.ok) {

        }
        // The dialog is already showing when it is returned, so callers use the result to attach
        // listeners or dismiss it, not to show it.
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * Same pattern for the jp_verb_display key, which defaults to 1. It is independent of
     * "keyLanguage", so it works whatever language is active.
     */
    fun showJPVerbSetting(context: Context): MaterialDialog {
        val loadingDialog = MaterialDialog(context)
        loadingDialog.title(R.string.jp_display_title)
        loadingDialog.listItemsSingleChoice(R.array.jp_verb_display_item, initialSelection = MMKV.defaultMMKV().decodeInt("jp_verb_display", 1)) { dialog, which, text ->
            MMKV.defaultMMKV().encode("jp_verb_display", which)
        }
        loadingDialog.positiveButton(R.string.ok) {

        }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * Edits the same cn_display key as showDisplayOption, so a choice made here also changes what
     * setAsianDisplay shows for keyLanguage 0.
     */
    fun showCNBrickSetting(context: Context): MaterialDialog {
        val loadingDialog = MaterialDialog(context)
        loadingDialog.title(R.string.cn_display_title)
        loadingDialog.listItemsSingleChoice(R.array.cn_display_item, initialSelection = MMKV.defaultMMKV().decodeInt("cn_display", 1)) { dialog, which, text ->
            MMKV.defaultMMKV().encode("cn_display", which)
        }
        loadingDialog.positiveButton(R.string.ok) {

        }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * Stores jp_brick_display, the only key setJPBrickDisplay reads for keyLanguage 1. Its default
     * of 2 matches that method.
     */
    fun showJPBrickSetting(context: Context): MaterialDialog {
        val loadingDialog = MaterialDialog(context)
        loadingDialog.title(R.string.jp_display_title)
        loadingDialog.listItemsSingleChoice(R.array.jp_brick_display_item, initialSelection = MMKV.defaultMMKV().decodeInt("jp_brick_display", 2)) { dialog, which, text ->
            MMKV.defaultMMKV().encode("jp_brick_display", which)
        }
        loadingDialog.positiveButton(R.string.ok) {

        }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * Returns the stored level of one game type for the active language, or 1 when that language
     * has no GameLevelXp row yet. showLevelUp reads it after the caller has raised the level.
     */
    fun getLevel(gameType: Long): Long{
        var level = 1L

        val languageId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
        val gameLevelXp = LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(languageId)
        if (gameLevelXp != null) {
            level = gameLevelXp.getGameTypeLevel(gameType)
        }

        return level
    }

    /**
     * Returns the XP of one game type for the active language, or 0 when no row exists. The
     * overload further down takes the language id explicitly.
     */
    fun getXP(gameType: Long): Long{
        var xp = 0L

        val languageId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
        val gameLevelXp = LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(languageId)
        if (gameLevelXp != null) {
            xp = gameLevelXp.getGameTypeXp(gameType)
        }

        return xp
    }

    /**
     * Formats with grouping separators in the default locale's symbols. For example 1234567
     * becomes "1,234,567" where the grouping separator is a comma.
     */
    fun formateXp(userXp: Int):String  {
        val decimalFormat = DecimalFormat("#,###")
        return decimalFormat.format(userXp.toDouble())
    }

    /**
     * Read-modify-write of the language's GameLevelXp row. An existing row gets xp added to the
     * current value; a missing row is created with id = keyLanguage and xp as the starting total.
     * Two overlapping calls can each read the same old total, because nothing here serialises
     * them.
     */
    fun addXP(xp: Long, gameType: Long){
        val languageId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
        var gameLevelXp = LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(languageId)
        if (gameLevelXp != null) {
            // Example: a stored 120 for this game type plus xp 5 saves 125.
            gameLevelXp.setGameTypeXp(gameType, gameLevelXp.getGameTypeXp(gameType) + xp)
        }else{
            gameLevelXp = GameLevelXp().apply {
                this.id = languageId
                setGameTypeXp(gameType, xp)
            }
        }
        // insertOrReplace writes either the updated row or the new one keyed by the language id,
        // so one row per language is kept.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(gameLevelXp)
        // The daily tally is updated on the computation scheduler. Nothing is done with the result
        // on the main thread, and the subscription is not kept, so it cannot be cancelled from
        // here.
        earnDaily(0L, xp)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    /**
     * Jumps a game type to a given level and marks every item up to that level as already seen. It
     * first stores the level, then deletes all of this game's status rows for the active language.
     * It then re-inserts one GameWordStatus per content item whose level is at or below level. The
     * content table and the level column used depend on gameType.
     */
    fun setLevel(level: Long, gameType: Long) {
        updateLevel(level, gameType)

        val queryBuilder = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
        // Matches ids of the form "<language code>-<gameType>-<anything>". The "-" after gameType
        // keeps game 1 from matching rows of game 12, because "xx-12-5" does not start with
        // "xx-1-".
        queryBuilder.where(GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-%"))
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.deleteInTx(queryBuilder.list())

        // The branches are tested in order and only the first one whose constant is non-null and
        // equal to gameType runs. A gameType matching none of them ends with the status rows
        // deleted and none re-inserted.
        if (GAME.GAME_GRAMMAR != null && gameType == GAME.GAME_GRAMMAR) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.grammarSentDao.queryBuilder()
            queryBuilder.where(
                    GrammarSentDao.Properties.Level.le(level),
                    GrammarSentDao.Properties.Level.gt(0)
            )
            // Each row id joins the language code, gameType and the item id, the same shape the
            // delete above matches. insertOrReplace lets an item that appears twice overwrite its
            // own row instead of failing.
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.sentenceId}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.level,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_CHOOSE != null && gameType == GAME.GAME_CHOOSE) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder()
            // The gt(0) bound leaves out items whose category value is 0 or below. With level 0 or
            // less, this branch inserts nothing.
            queryBuilder.where(
                    GameVocabularyDao.Properties.CategoryTwoValue.le(level),
                    GameVocabularyDao.Properties.CategoryTwoValue.gt(0)
            )
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.wordId}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.categoryTwoValue,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_LISTEN != null && gameType == GAME.GAME_LISTEN) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder()
            queryBuilder.where(
                    GameVocabularyDao.Properties.CategoryThreeValue.le(level),
                    GameVocabularyDao.Properties.CategoryThreeValue.gt(0)
            )
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.wordId}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.categoryThreeValue,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_SPELL != null && gameType == GAME.GAME_SPELL) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder()
            queryBuilder.where(
                    GameVocabularyDao.Properties.CategoryFourValue.le(level),
                    GameVocabularyDao.Properties.CategoryFourValue.gt(0)
            )
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.wordId}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.categoryFourValue,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_AUXILIARY != null && gameType == GAME.GAME_AUXILIARY) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gameAuxiliaryDao.queryBuilder()
            // Unlike the grammar and vocabulary branches, this one has no lower bound. Entries
            // with level 0 are included once the test-out names are filtered out.
            queryBuilder.where(
                    GameAuxiliaryDao.Properties.Level.le(level)
            )
            // test-out sentences are left out
            val tmp = queryBuilder.list().filter {
                !it.levelName.contains("testout")
            }
            tmp.forEach {
                it.levelName.toString()
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.sentenceId}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.level,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_PHRASE != null && gameType == GAME.GAME_PHRASE) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gamePhraseDao.queryBuilder()
            // Phrase, sentence, gender and the CT branches bound only from above, so any item
            // whose level column is at or below level is marked, including 0 and negatives.
            queryBuilder.where(
                    GamePhraseDao.Properties.LevelIndex.le(level)
            )
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.id}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.levelIndex,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_SENTENCE != null && gameType == GAME.GAME_SENTENCE) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gameSentenceDao.queryBuilder()
            queryBuilder.where(
                    GameSentenceDao.Properties.LevelIndex.le(level)
            )
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.id}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.levelIndex,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_GENDER != null && gameType == GAME.GAME_GENDER) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gameGenderDao.queryBuilder()
            queryBuilder.where(
                    GameGenderDao.Properties.LevelIndex.le(level)
            )
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.wordId}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.levelIndex,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_CTONE != null && gameType == GAME.GAME_CTONE) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gameCTOneDao.queryBuilder()
            // LevelName is used as the numeric level here: it is compared with level and stored as
            // the row's level.
            queryBuilder.where(
                    GameCTOneDao.Properties.LevelName.le(level)
            )
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.id}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.levelName,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_CTTWO != null && gameType == GAME.GAME_CTTWO) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gameCTTwoDao.queryBuilder()
            queryBuilder.where(
                    GameCTTwoDao.Properties.LevelName.le(level)
            )
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.id}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.levelName,
                                0L,
                                1L,
                                "1;")
                )
            }
        }else if (GAME.GAME_CTTHREE != null && gameType == GAME.GAME_CTTHREE) {
            val queryBuilder = GameDbHelper.getInstance().daoSession.gameCTThreeQuestionDao.queryBuilder()
            queryBuilder.where(
                    GameCTThreeQuestionDao.Properties.LevelIndex.le(level)
            )
            queryBuilder.list().forEach {
                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(
                        GameWordStatus(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-${it.sentenceId}",
                                System.currentTimeMillis() / 1000L,
                                1,
                                it.levelIndex,
                                0L,
                                1L,
                                "1;")
                )
            }
        }

    }

    /**
     * Jumps one verb group to a level and marks the verbs of each lower level as answered. The
     * level is saved in MMKV under "<code>_vocab_verb_level_<tense>". The group's status rows are
     * deleted, and answers are recorded for levels 0 until level, so level 3 covers i = 0, 1, 2.
     * How verbs are grouped per level depends on keyLanguage.
     */
    fun setVerGroupLevel(level: Long, verbGroup: GameVerbGroup) {
        MMKV.defaultMMKV().encode("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_vocab_verb_level_${verbGroup.tense}", level)

        val queryBuilder = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
        // The prefix uses the tense string in place of a game type, so it clears only rows of this
        // verb group.
        queryBuilder.where(GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${verbGroup.tense}-%"))
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.deleteInTx(queryBuilder.list())

        when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
            3L -> {
                val queryBuilder = GameDbHelper.getInstance().daoSession.gameVerbDao.queryBuilder()
                queryBuilder.where(
                        GameVerbDao.Properties.Id.`in`(verbGroup.verbData)
                )
                val verbs = queryBuilder.list()
                // Levels are parsed from names like "L7". sortedByDescending places entries whose
                // names do not parse (null) after every numeric one, so sortedVerb[0] holds the
                // highest numeric level when one exists.
                val sortedVerb = verbs.sortedByDescending { it.levelName.replace("L", "").toLongOrNull() }

                // verbGroup.verbData must match at least one verb, because indexing the empty list
                // throws. The top verb's levelName must also parse as a number after "L" is
                // removed, or toLong() throws.
                val maxVerbLevel = sortedVerb[0].levelName.replace("L", "").toLong()
                val grammarGames = arrayOf("plural", "present", "presentcontinuous", "past", "pastparticiple")
                var curVerbLevel = maxVerbLevel
                // The listed tenses get one level beyond the highest verb level. At that level all
                // the group's verbs are used together instead of a single section.
                if (grammarGames.contains(verbGroup.tense)) curVerbLevel++
                for (i in 0L until level) {
                    // For tenses outside grammarGames this test is always false, so every i takes
                    // the section path below.
                    if (i == curVerbLevel && grammarGames.contains(verbGroup.tense)) {
                        VerbProgress.buildOptionsForLevel(verbs, i).forEachIndexed { index, options ->
                            VerbQuiz.recordAnswer(options.wordId, options.tense, options.type, options.displaceType, true, i)
                        }
                    }else{
                        verbs.filter {
                            // equals is an exact match, so "L1" does not pick up "L10" or "L12".
                            it.levelName.equals("L$i")
                        }.let { sectionList ->
                            VerbProgress.buildOptionsForLevel(sectionList, i).forEachIndexed { index, options ->
                                VerbProgress.recordAnswer(options.wordId, options.tense, options.type, options.displaceType, true, i)
                            }

                            sectionList
                        }
                    }
                }
            }
            1L -> {

                val queryBuilder = GameDbHelper.getInstance().daoSession.jpGameVerbDao.queryBuilder()
                queryBuilder.where(
                        JPGameVerbDao.Properties.Id.`in`(verbGroup.verbData)
                )
                val verbs = queryBuilder.list()
                val sortedVerb = verbs.sortedByDescending { it.levelName.replace("L", "").toLongOrNull() }

                val maxVerbLevel = sortedVerb[0].levelName.replace("L", "").toLong()
                // Same scheme as the keyLanguage 3 branch with this language's form names: those
                // forms get the extra all-verbs level right after the highest verb level.
                val grammarGames = arrayOf("TeForm", "TaForm", "UkemiForm", "ShiekiForm", "ShiekiukemiForm")
                var curVerbLevel = maxVerbLevel
                if (grammarGames.contains(verbGroup.tense)) curVerbLevel++
                for (i in 0L until level) {
                    // Example: highest "L2", tense "TeForm", level 4. i = 0 to 2 use sections and
                    // i = 3 uses all verbs.
                    if (i == curVerbLevel && grammarGames.contains(verbGroup.tense)) {
                        VerbQuiz.buildOptions(verbs, i).forEachIndexed { index, options ->
                            VerbQuiz.recordAnswer(options.wordId, options.tense, options.type, options.displaceType, true, i)
                        }
                    }else{
                        verbs.filter {
                            it.levelName.equals("L$i")
                        }.let { sectionList ->
                            VerbQuiz.buildOptions(sectionList, i).forEachIndexed { index, options ->
                                VerbQuiz.recordAnswer(options.wordId, options.tense, options.type, options.displaceType, true, i)
                            }

                            sectionList
                        }
                    }
                }
            }
            2L -> {
                val queryBuilder = GameDbHelper.getInstance().daoSession.krGameVerbDao.queryBuilder()
                queryBuilder.where(
                        KRGameVerbDao.Properties.Id.`in`(verbGroup.verbData)
                )
                val verbs = queryBuilder.list()
                // This language has no all-verbs level: every i from 0 until level uses only the
                // verbs named "L$i", whatever the tense.
                for (i in 0L until level) {
                    KrVerbQuiz.createChooseOptions(verbs.filter { verb ->
                        verb.levelName.equals("L$i")
                    }, i).forEachIndexed { index, options ->
                        KrVerbQuiz.recordAnswer(options.wordId, options.tense, options.type, options.displaceType, true, i)
                    }
                }
            }
            else -> {
                val queryBuilder = GameDbHelper.getInstance().daoSession.gameVerbDao.queryBuilder()
                queryBuilder.where(
                        GameVerbDao.Properties.Id.`in`(verbGroup.verbData)
                )
                val verbs = queryBuilder.list()
                val sortedVerb = verbs.sortedByDescending { it.levelName.replace("L", "").toLongOrNull() }

                // Same precondition as above: the group must contain at least one verb, and its
                // top levelName must parse after "L" is removed.
                val maxVerbLevel = sortedVerb[0].levelName.replace("L", "").toLong()
                var curVerbLevel = maxVerbLevel
                // Level 0 records nothing, levels 1..maxVerbLevel use their own section, and higher
                // levels use all verbs. E.g. highest "L2", level 5: i = 0 skipped, i = 1 and 2
                // their sections, i = 3 and 4 all verbs.
                for (i in 0L until level) {
                    i.toString()
                    if (i > 0) {
                        if (i <= curVerbLevel) {
                            verbs.filter { verb ->
                                verb.levelName.equals("L$i")
                            }.let { sectionList ->
                                if (verbGroup.tense != "GQFS") {
                                    buildSentenceOptions(sectionList, i).forEachIndexed { index, options ->
                                        recordWordAnswer(options.wordId, options.tense, options.type, options.displaceType, true, i)
                                    }
                                }else{
                                    buildOptionsFromVerbs(sectionList, i).forEachIndexed { index, options ->
                                        recordWordAnswer(options.wordId, options.tense, options.type, options.displaceType, true, i)
                                    }
                                }

                                sectionList
                            }
                        }else{
                            // For "GQFS", levels above maxVerbLevel record nothing; the other
                            // tenses build them from all verbs.
                            if (verbGroup.tense != "GQFS") {
                                buildAnswerOptions(verbs, i).forEachIndexed { index, options ->
                                    recordWordAnswer(options.wordId, options.tense, options.type, options.displaceType, true, i)
                                }
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * Puts the pause menu on top of viewGroup. Resume, restart and quit all receive the same
     * release listener, so that listener has to tell them apart by the clicked view. Nothing here
     * removes the menu; the listener or the caller must take it off viewGroup.
     */
    fun showMenu(viewGroup: ViewGroup, context: Activity, release: View.OnClickListener){

        // Passing viewGroup with attach = false applies its layout params without adding the view.
        // The view is added once, explicitly, after its listeners are set.
        val menuView = LayoutInflater.from(context).inflate(R.layout.layout_pinyin_tone_game_menu, viewGroup, false)
        menuView.findViewById<View>(R.id.btn_resume).setOnClickListener(release)
        menuView.findViewById<View>(R.id.btn_restart).setOnClickListener(release)
        menuView.findViewById<View>(R.id.btn_quit).setOnClickListener(release)

        // swallows clicks so they do not reach the game underneath
        menuView.setOnClickListener {
        }

        viewGroup.addView(menuView)

    }

    /**
     * Shows the level-up panel after a game ends. It reads the game's current level and compares
     * it with the highest level in that game's content table. It then fills a review list from
     * whichever answer list was passed, plays the entrance animations, awards 5 XP and plays the
     * level-up sound. gameType must match one of the GAME constants below, or the method throws
     * IllegalAccessException before anything is added.
     */
    fun showLevelUp(viewGroup: ViewGroup, context: Context, gameType: Long, userStar: Int, score: Float,
                    playback: AudioPlayback,
                    playlistAudioPlayer: PlaylistAudioPlayer? = null,
                    userAnswers: List<GameVocabulary>? = null, sentAnswer: List<GrammarSent>? = null,
                    auxiliaryAnswer: List<GameAuxiliary>? = null, phraseAnswer: List<GamePhrase>? = null,
                    sentenceAnswer: List<GameSentence>? = null, genderAnswer: List<GameGender>? = null,
                    ctOneAnswer: List<GameCTOne>? = null, ctTwoAnswer: List<GameCTTwo>? = null,
                    ctThreeAnswer: List<GameCTThreeQuestion>? = null) {
        // The blur is applied to viewGroup before the panel is added, so the panel itself is not
        // part of the blurred snapshot.
        Blurry.with(context).radius(15).sampling(2).onto(viewGroup)

        val levelUpView = LayoutInflater.from(context).inflate(R.layout.include_word_listen_game_levelup, viewGroup, false)
        val ivBottom = levelUpView.findViewById<ImageView>(R.id.iv_btm)
        val curLevelView = levelUpView.findViewById<TextView>(R.id.tv_level)
        val arrowView = levelUpView.findViewById<ImageView>(R.id.iv_arrow)
        val nextLevelView = levelUpView.findViewById<TextView>(R.id.tv_level2)
        val levelUp = levelUpView.findViewById<TextView>(R.id.tv_level_up)
        val goFurther = levelUpView.findViewById<Button>(R.id.btn_keep_going)
        val xpView = levelUpView.findViewById<TextView>(R.id.tv_coin)
        val starView = levelUpView.findViewById<ImageView>(R.id.iv_star)

        // Read after the caller has raised the level. curGameLevel is the level just reached, and
        // the label below shows the step from curGameLevel - 1.
        val curGameLevel = getLevel(gameType)
        // The highest level in the game's content is found by sorting on its level column and
        // taking one row. An empty content table makes list()[0] throw.
        val lastGameLevel: Long = when{
            GAME.GAME_GRAMMAR != null && gameType == GAME.GAME_GRAMMAR -> GameDbHelper.getInstance().daoSession.grammarSentDao.queryBuilder().orderDesc(GrammarSentDao.Properties.Level).limit(1).list()[0].level
            GAME.GAME_CHOOSE != null && gameType == GAME.GAME_CHOOSE -> GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder().orderDesc(GameVocabularyDao.Properties.CategoryTwoValue).limit(1).list()[0].categoryTwoValue
            GAME.GAME_LISTEN != null && gameType == GAME.GAME_LISTEN -> GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder().orderDesc(GameVocabularyDao.Properties.CategoryThreeValue).limit(1).list()[0].categoryThreeValue
            GAME.GAME_SPELL != null && gameType == GAME.GAME_SPELL -> GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder().orderDesc(GameVocabularyDao.Properties.CategoryFourValue).limit(1).list()[0].categoryFourValue
            GAME.GAME_AUXILIARY != null && gameType == GAME.GAME_AUXILIARY -> GameDbHelper.getInstance().daoSession.gameAuxiliaryDao.queryBuilder().orderDesc(GameAuxiliaryDao.Properties.Level).limit(1).list()[0].level
            GAME.GAME_PHRASE != null && gameType == GAME.GAME_PHRASE -> GameDbHelper.getInstance().daoSession.gamePhraseDao.queryBuilder().orderDesc(GamePhraseDao.Properties.LevelIndex).limit(1).list()[0].levelIndex
            GAME.GAME_SENTENCE != null && gameType == GAME.GAME_SENTENCE -> GameDbHelper.getInstance().daoSession.gameSentenceDao.queryBuilder().orderDesc(GameSentenceDao.Properties.LevelIndex).limit(1).list()[0].levelIndex
            GAME.GAME_GENDER != null && gameType == GAME.GAME_GENDER -> GameDbHelper.getInstance().daoSession.gameGenderDao.queryBuilder().orderDesc(GameGenderDao.Properties.LevelIndex).limit(1).list()[0].levelIndex
            GAME.GAME_CTONE != null && gameType == GAME.GAME_CTONE -> GameDbHelper.getInstance().daoSession.gameCTOneDao.queryBuilder().orderDesc(GameCTOneDao.Properties.LevelName).limit(1).list()[0].levelName
            GAME.GAME_CTTWO != null && gameType == GAME.GAME_CTTWO -> GameDbHelper.getInstance().daoSession.gameCTTwoDao.queryBuilder().orderDesc(GameCTTwoDao.Properties.LevelName).limit(1).list()[0].levelName
            GAME.GAME_CTTHREE != null && gameType == GAME.GAME_CTTHREE -> GameDbHelper.getInstance().daoSession.gameCTThreeQuestionDao.queryBuilder().orderDesc(GameCTThreeQuestionDao.Properties.LevelIndex).limit(1).list()[0].levelIndex
            else -> throw IllegalAccessException()
        }

        // Example: content tops out at level 20 and curGameLevel is 21. The panel then shows the
        // all-levels-passed text and hides the second label and the arrow.
        if (curGameLevel > lastGameLevel){
            levelUp.text = context.getString(R.string.congratulations)
            curLevelView.text = context.getString(R.string.you_passed_all_levels)
            nextLevelView.visibility = View.GONE
            arrowView.visibility = View.GONE
        }else{
            levelUp.text = context.getString(R.string.level_up)
            // Example: curGameLevel 4 shows "Level 3" then "Level 4", using the localized level
            // string.
            curLevelView.text = context.getString(R.string.level).plus(" ${curGameLevel - 1}")
            nextLevelView.text = context.getString(R.string.level).plus(" $curGameLevel")

            // Saves the newly reached level under "<code>-<gameType>-ENTER-LEVEL". This happens
            // only in the not-finished case, so completing the last level leaves the previous
            // value in place.
            MMKV.defaultMMKV().encode("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${gameType}-ENTER-LEVEL", curGameLevel)
        }

        levelUpView.findViewById<RecyclerView>(R.id.recycler_level_up).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Only the first non-null answer list is used, in the order below. Passing none leaves
            // the list without an adapter. Each list is copied into a new ArrayList before it is
            // handed to the adapter.
            if (userAnswers != null) {
                // Asian languages and others use different row layouts with the same adapter
                // class.
                if (PhoneUtil.isAsianLan()) {
                    adapter = WordListenGameFinishAdapter(R.layout.item_word_listen_finish_game_item, ArrayList(userAnswers), playback, gameType)
                }else{
                    adapter = WordListenGameFinishAdapter(R.layout.item_word_listen_finish_game_item_en, ArrayList(userAnswers), playback, gameType)
                }
            }else if (sentAnswer != null) {
                adapter = GrammarListenGameFinishAdapter(R.layout.item_sentence_listen_finish_game_item, ArrayList(sentAnswer), playback, R.drawable.ic_game_word_audio)
            }else if (auxiliaryAnswer != null) {
                adapter = AuxiliaryGameFinishAdapter(R.layout.item_auxiliary_finish_game_item, ArrayList(auxiliaryAnswer), playback)
            }else if (phraseAnswer != null) {
                adapter = BrickGameFinishAdapter(R.layout.item_auxiliary_finish_game_item, ArrayList(phraseAnswer), playback)
            }else if (sentenceAnswer != null) {
                adapter = SentenceGameFinishAdapter(R.layout.item_auxiliary_finish_game_item, ArrayList(sentenceAnswer), playback)
            }else if (genderAnswer != null) {
                adapter = GenderGameFinishAdapter(R.layout.item_word_listen_finish_game_item_gender_sentence, ArrayList(genderAnswer), playback)
            }else if (ctOneAnswer != null) {
                adapter = CTOneGameFinishAdapter(R.layout.item_ctone_game_finish_item, ArrayList(ctOneAnswer), playback)
            }else if (ctTwoAnswer != null) {
                adapter = CTTwoGameFinishAdapter(R.layout.item_ctone_game_finish_item, ArrayList(ctTwoAnswer), playback)
            }else if (ctThreeAnswer != null) {
                adapter = CTThreeGameFinishAdapter(R.layout.item_ctthree_game_finish_item, ArrayList(ctThreeAnswer), playback, playlistAudioPlayer)
            }
            addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        // Adds 15 dp under each row. At density 2.0 that is 30 px, and (int)
                        // truncation turns 15 × 2.625 = 39.375 into 39 px.
                        outRect.set(0, 0, 0, (15 * context.resources.displayMetrics.density).toInt())
                    }
                }
            )


        }

        when{
            // Every game type gets the same NavigateBackOnClickListener and differs only in its
            // art. A GAME_PHRASE panel reuses the choose-game drawables.
            GAME.GAME_LISTEN != null && gameType == GAME.GAME_LISTEN -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_listen)
                goFurther.setBackgroundResource(R.drawable.bg_game_word_listen_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_PHRASE != null && gameType == GAME.GAME_PHRASE -> {

                ivBottom.setImageResource(R.drawable.ic_levelup_btm_choose)
                goFurther.setBackgroundResource(R.drawable.bg_game_word_choose_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_CHOOSE != null && gameType == GAME.GAME_CHOOSE -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_choose)
                goFurther.setBackgroundResource(R.drawable.bg_game_word_choose_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_SPELL != null && gameType == GAME.GAME_SPELL -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_spell)
                goFurther.setBackgroundResource(R.drawable.bg_game_word_spell_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_GRAMMAR != null && gameType == GAME.GAME_GRAMMAR -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_grammar)
                goFurther.setBackgroundResource(R.drawable.bg_game_grammar_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_AUXILIARY != null && gameType == GAME.GAME_AUXILIARY -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_auxiliary)
                goFurther.setBackgroundResource(R.drawable.bg_game_auxiliary_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_SENTENCE != null && gameType == GAME.GAME_SENTENCE -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_sentence)
                goFurther.setBackgroundResource(R.drawable.bg_sentence_game_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_GENDER != null && gameType == GAME.GAME_GENDER -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_gender)
                goFurther.setBackgroundResource(R.drawable.bg_gender_game_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_CTONE != null && gameType == GAME.GAME_CTONE -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_ctone)
                goFurther.setBackgroundResource(R.drawable.bg_ctone_game_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_CTTWO != null && gameType == GAME.GAME_CTTWO -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_cttwo)
                goFurther.setBackgroundResource(R.drawable.bg_cttwo_game_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            GAME.GAME_CTTHREE != null && gameType == GAME.GAME_CTTHREE -> {
                ivBottom.setImageResource(R.drawable.ic_levelup_btm_ctthree)
                goFurther.setBackgroundResource(R.drawable.bg_ctthree_game_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
        }

        // The level labels start transparent and fade in later, so they are not visible while the
        // panel slides in.
        curLevelView.alpha = 0.0f
        nextLevelView.alpha = 0.0f
        arrowView.alpha = 0.0f
        levelUpView.visibility = View.INVISIBLE
        // Setting INVISIBLE and moving the panel one screen height down before addView keeps it
        // from being drawn at its final place for a frame.
        levelUpView.translationY = DimenUtil.getScreenHeight(context)

        viewGroup.addView(levelUpView)
        // Starts the animation held by that image's background once the panel is attached.
        AnimationUtil.startAnim(levelUpView.findViewById<ImageView>(R.id.iv_levelup_show_more).background)
        levelUpView.visibility = View.VISIBLE
        // The panel slides up over 300 ms. The three level views fade in over the next 300 ms
        // because of their 300 ms start delay.
        levelUpView.animate().translationY(0f).setDuration(300).start()
        curLevelView.animate().alpha(1f).setDuration(300).setStartDelay(300).start()
        nextLevelView.animate().alpha(1f).setDuration(300).setStartDelay(300).start()
        arrowView.animate().alpha(1f).setDuration(300).setStartDelay(300).start()


        // From 700 ms on, each level label pulses 1.0 → 1.05 → 1.0 once per second. repeatCount is
        // INFINITE, so the pulse runs until the view or animator is torn down elsewhere.
        ObjectAnimator.ofPropertyValuesHolder(curLevelView,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.05f, 1.0f)).apply {
            startDelay = 700
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }.start()
        ObjectAnimator.ofPropertyValuesHolder(nextLevelView,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.05f, 1.0f)).apply {
            startDelay = 700
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }.start()



        // score is compared as a fraction: 0.3 gives one star, 0.6 gives two and 0.9 gives three.
        // The boundaries 0.4 and 0.84 are included in the lower band.
        when{
            score <= 0.4 -> starView.setImageResource(R.drawable.ic_levelup_star_1)
            score <= 0.84 -> starView.setImageResource(R.drawable.ic_levelup_star_2)
            else -> starView.setImageResource(R.drawable.ic_levelup_star_3)
        }
        // The text shows userStar plus the fixed 5, but addXP here records only the 5 for this
        // gameType.
        xpView.text = "+ ${userStar + 5}"
        addXP(5, gameType)

        // The sound starts straight away, while the panel is still sliding in.
        playback.play(R.raw.level_up)
    }

    /**
     * Shows the new-record panel: a blurred overlay, the same answer list rules as showLevelUp,
     * and one to three gold stars revealed on timers. The extra 5 XP is added when the last star
     * appears. Every timer is added to disposable, so disposing it before the last star fires also
     * skips that XP award and its text update.
     */
    fun showNewRecord(viewGroup: ViewGroup, context: Context, gameType: Long, userStar: Int, score: Float,
                      disposable: AndroidDisposable,
                      playback: AudioPlayback,
                      playlistAudioPlayer: PlaylistAudioPlayer? = null,
                      userAnswers: List<GameVocabulary>? = null, sentAnswer: List<GrammarSent>? = null,
                      auxiliaryAnswer: List<GameAuxiliary>? = null, phraseAnswer: List<GamePhrase>? = null,
                      sentenceAnswer: List<GameSentence>? = null, genderAnswer: List<GameGender>? = null,
                      ctOneAnswer: List<GameCTOne>? = null, ctTwoAnswer: List<GameCTTwo>? = null,
                      ctThreeAnswer: List<GameCTThreeQuestion>? = null) {
        Blurry.with(context).radius(15).sampling(2).onto(viewGroup)

        val newRecordView = LayoutInflater.from(context).inflate(R.layout.include_word_game_new_record, viewGroup, false)

        val goFurther = newRecordView.findViewById<Button>(R.id.btn_keep_going)
        val starLayout = newRecordView.findViewById<LinearLayout>(R.id.ll_star_parent)
        val xpView = newRecordView.findViewById<TextView>(R.id.tv_coin)
        // The first text leaves out the bonus. It is replaced with userStar + 5 when the last star
        // appears.
        xpView.text = "+ $userStar"

        newRecordView.findViewById<RecyclerView>(R.id.recycler_level_up).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // First non-null list wins, exactly as in showLevelUp. The two chains must stay in
            // step if a new game type is added.
            if (userAnswers != null) {
                if (PhoneUtil.isAsianLan()) {
                    adapter = WordListenGameFinishAdapter(R.layout.item_word_listen_finish_game_item, ArrayList(userAnswers), playback, gameType)
                }else{
                    adapter = WordListenGameFinishAdapter(R.layout.item_word_listen_finish_game_item_en, ArrayList(userAnswers), playback, gameType)
                }
            }else if (sentAnswer != null) {
                adapter = GrammarListenGameFinishAdapter(R.layout.item_sentence_listen_finish_game_item, ArrayList(sentAnswer), playback, R.drawable.ic_game_word_audio)
            }else if (auxiliaryAnswer != null) {
                adapter = AuxiliaryGameFinishAdapter(R.layout.item_auxiliary_finish_game_item, ArrayList(auxiliaryAnswer), playback)
            }else if (phraseAnswer != null) {
                adapter = BrickGameFinishAdapter(R.layout.item_auxiliary_finish_game_item, ArrayList(phraseAnswer), playback)
            }else if (sentenceAnswer != null) {
                adapter = SentenceGameFinishAdapter(R.layout.item_auxiliary_finish_game_item, ArrayList(sentenceAnswer), playback)
            }else if (genderAnswer != null) {
                adapter = GenderGameFinishAdapter(R.layout.item_word_listen_finish_game_item_gender_sentence, ArrayList(genderAnswer), playback)
            }else if (ctOneAnswer != null) {
                adapter = CTOneGameFinishAdapter(R.layout.item_ctone_game_finish_item, ArrayList(ctOneAnswer), playback)
            }else if (ctTwoAnswer != null) {
                adapter = CTTwoGameFinishAdapter(R.layout.item_ctone_game_finish_item, ArrayList(ctTwoAnswer), playback)
            }else if (ctThreeAnswer != null) {
                adapter = CTThreeGameFinishAdapter(R.layout.item_ctthree_game_finish_item, ArrayList(ctThreeAnswer), playback, playlistAudioPlayer)
            }
            addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.set(0, 0, 0, (15 * context.resources.displayMetrics.density).toInt())
                    }
                }
            )
        }

        when {
            // These comparisons have no null guard. A gameType matching none of the branches
            // leaves the button with its layout background and no click listener set here.
            gameType == GAME.GAME_GENDER -> {
                goFurther.setBackgroundResource(R.drawable.bg_game_word_listen_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_LISTEN -> {
                goFurther.setBackgroundResource(R.drawable.bg_game_word_listen_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_PHRASE -> {

                goFurther.setBackgroundResource(R.drawable.bg_game_word_choose_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_CHOOSE -> {

                goFurther.setBackgroundResource(R.drawable.bg_game_word_choose_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_SPELL -> {
                goFurther.setBackgroundResource(R.drawable.bg_game_word_spell_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_GRAMMAR -> {
                goFurther.setBackgroundResource(R.drawable.bg_game_grammar_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_AUXILIARY -> {
                goFurther.setBackgroundResource(R.drawable.bg_game_grammar_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_SENTENCE -> {
                goFurther.setBackgroundResource(R.drawable.bg_sentence_game_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_CTONE -> {
                goFurther.setBackgroundResource(R.drawable.bg_ctone_game_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_CTTWO -> {
                goFurther.setBackgroundResource(R.drawable.bg_cttwo_game_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
            gameType == GAME.GAME_CTTHREE -> {
                goFurther.setBackgroundResource(R.drawable.bg_ctthree_game_finish_btn)
                goFurther.setOnClickListener(NavigateBackOnClickListener)
            }
        }

        newRecordView.visibility = View.INVISIBLE
        newRecordView.translationY = DimenUtil.getScreenHeight(context)

        viewGroup.addView(newRecordView)
        AnimationUtil.startAnim(newRecordView.findViewById<ImageView>(R.id.iv_levelup_show_more).background)
        newRecordView.visibility = View.VISIBLE
        newRecordView.animate().translationY(0f).setDuration(300).start()

        // Same score bands as showLevelUp: score 0.84 gives 2 stars and 0.85 gives 3.
        val starLength = when {
            score <= 0.4 -> 1
            score <= 0.84 -> 2
            else -> 3
        }
        val extraXp = 5

        // Each star slot i of ll_star_parent must be a FrameLayout whose second child (index 1) is
        // the gold star image. At least starLength slots must exist, or getChildAt returns null
        // and the cast throws.
        for (i in 0 until starLength) {
            val starFrameView = starLayout.getChildAt(i) as FrameLayout
            val goldStar = starFrameView.getChildAt(1) as ImageView
            // Stars start at three times their size and shrink to normal when revealed. Example:
            // three stars appear at 400, 800 and 1200 ms, each shrinking over 400 ms.
            goldStar.scaleX = 3f
            goldStar.scaleY = 3f
            // stars drop in one after another, 400 ms apart
            Observable.timer(((i + 1) * 400).toLong(), TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs on the main thread because of observeOn above, so the views can be
                        // touched here.
                        goldStar.visibility = View.VISIBLE
                        goldStar.animate().scaleX(1f).scaleY(1f).setDuration(400).start()
                        // Only the last star's timer awards the bonus, so it is added once per
                        // call however many stars are shown.
                        if (i == starLength - 1) {
                            xpView.text = "+ ${userStar + extraXp}"
                            addXP(extraXp.toLong(), gameType)
                        }
                    }, {
                        it.printStackTrace()
                    }).addTo(disposable)

        }

        // Plays at once, while the star timers are still pending.
        playback.play(R.raw.level_up)
    }

    /**
     * Stores the level for one game type in the active language's GameLevelXp row, creating the
     * row with id = keyLanguage if it is missing. setLevel calls this before it rebuilds the
     * status rows.
     */
    fun updateLevel(level: Long, gameType: Long) {

        val languageId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
        var gameLevelXp = LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(languageId)
        if (gameLevelXp != null) {
            gameLevelXp.setGameTypeLevel(gameType, level)
        }else{
            gameLevelXp = GameLevelXp().apply {
                this.id = languageId
                setGameTypeLevel(gameType, level)
            }
        }
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(gameLevelXp)

    }

    fun formateXp(userXp: Long):String  {
        val decimalFormat = DecimalFormat("#,###")
        return decimalFormat.format(userXp.toDouble())
    }

    /**
     * Same as getXP(gameType) but for an explicit language id instead of "keyLanguage". It returns
     * 0 when that language has no row.
     */
    fun getXP(gameType: Long, languageId: Long): Long{
        var xp = 0L

        val gameLevelXp = LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(languageId)
        if (gameLevelXp != null) {
            xp = gameLevelXp.getGameTypeXp(gameType)
        }

        return xp
    }
}
