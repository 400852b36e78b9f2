/*
 * Holds Korean game progress: a level and xp for each of ten games, a verb xp, and seven
 * verb-level counters. It moves this data between memory, MMKV key-value storage and a database
 * row. merge folds in another copy by taking the larger value in each field, so merging never
 * lowers anything. writeToLocale then saves the result: verb levels go to MMKV and everything else
 * goes into one GameLevelXp row. clearLocale resets only the MMKV verb levels to 1, leaving the
 * in-memory fields and the database row as they are.
 */
package com.ralnedex.lingoskill.`object`

import app.verb.quiz.LocalDataDatabase
import com.tencent.mmkv.MMKV

/**
 * Each GameProgress default is its own instance. Verb levels start at 1 and verb xp at 0;
 * clearLocale writes that same 1 for the levels. copy() is shallow, so a copy shares these
 * GameProgress objects, and merge on either copy changes both.
 */
data class KRLanguageProgress(
    var kr_vocab_acquisition: GameProgress = GameProgress(),
    var kr_vocab_retention: GameProgress = GameProgress(),
    var kr_vocab_spelling: GameProgress = GameProgress(),
    var kr_gram_correction: GameProgress = GameProgress(),
    var kr_auxiliary_filling: GameProgress = GameProgress(),
    var kr_game_phrase: GameProgress = GameProgress(),
    var kr_game_phrase_sentence: GameProgress = GameProgress(),
    var kr_game_ct_one: GameProgress = GameProgress(),
    var kr_game_ct_two: GameProgress = GameProgress(),
    var kr_game_ct_three: GameProgress = GameProgress(),
    var kr_vocab_verb_xp: Long = 0,
    var kr_vocab_verb_level_dirregular: Long = 1,
    var kr_vocab_verb_level_lirregular: Long = 1,
    var kr_vocab_verb_level_birregular: Long = 1,
    var kr_vocab_verb_level_leuirregular: Long = 1,
    var kr_vocab_verb_level_sirregular: Long = 1,
    var kr_vocab_verb_level_euirregular: Long = 1,
    var kr_vocab_verb_level_hirregular: Long = 1
) {

    /**
     * Writes 1 under each of the seven verb-level keys but leaves this object's properties alone.
     * A later writeToLocale call writes the object's current levels back over the reset.
     */
    fun clearLocale() {
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_dirregular", 1L)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_lirregular", 1L)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_birregular", 1L)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_leuirregular", 1L)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_sirregular", 1L)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_euirregular", 1L)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_hirregular", 1L)
    }

    /**
     * Takes the maximum of every field, with level and xp compared separately, so one game can end
     * up with the level from one side and the xp from the other. For example, this side has level
     * 3 and xp 50 and the argument has level 2 and xp 80; the result is level 3 and xp 80. The
     * GameProgress objects are changed in place and the argument is left as it was.
     */
    fun merge(progress: KRLanguageProgress) {
        kr_vocab_acquisition.apply {
            level = Math.max(level, progress.kr_vocab_acquisition.level)
            xp = Math.max(xp, progress.kr_vocab_acquisition.xp)
        }
        kr_vocab_retention.apply {
            level = Math.max(level, progress.kr_vocab_retention.level)
            xp = Math.max(xp, progress.kr_vocab_retention.xp)
        }
        kr_vocab_spelling.apply {
            level = Math.max(level, progress.kr_vocab_spelling.level)
            xp = Math.max(xp, progress.kr_vocab_spelling.xp)
        }
        kr_gram_correction.apply {
            level = Math.max(level, progress.kr_gram_correction.level)
            xp = Math.max(xp, progress.kr_gram_correction.xp)
        }
        kr_auxiliary_filling.apply {
            level = Math.max(level, progress.kr_auxiliary_filling.level)
            xp = Math.max(xp, progress.kr_auxiliary_filling.xp)
        }
        kr_game_phrase.apply {
            level = Math.max(level, progress.kr_game_phrase.level)
            xp = Math.max(xp, progress.kr_game_phrase.xp)
        }
        kr_game_phrase_sentence.apply {
            level = Math.max(level, progress.kr_game_phrase_sentence.level)
            xp = Math.max(xp, progress.kr_game_phrase_sentence.xp)
        }
        kr_game_ct_one.apply {
            level = Math.max(level, progress.kr_game_ct_one.level)
            xp = Math.max(xp, progress.kr_game_ct_one.xp)
        }
        kr_game_ct_two.apply {
            level = Math.max(level, progress.kr_game_ct_two.level)
            xp = Math.max(xp, progress.kr_game_ct_two.xp)
        }
        kr_game_ct_three.apply {
            level = Math.max(level, progress.kr_game_ct_three.level)
            xp = Math.max(xp, progress.kr_game_ct_three.xp)
        }
        // Verb xp and each of the seven verb levels follow the same larger-value rule; here the
        // fields are Long and are reassigned directly.
        kr_vocab_verb_xp = Math.max(kr_vocab_verb_xp, progress.kr_vocab_verb_xp)
        kr_vocab_verb_level_dirregular =
            Math.max(kr_vocab_verb_level_dirregular, progress.kr_vocab_verb_level_dirregular)
        kr_vocab_verb_level_lirregular =
            Math.max(kr_vocab_verb_level_lirregular, progress.kr_vocab_verb_level_lirregular)
        kr_vocab_verb_level_birregular =
            Math.max(kr_vocab_verb_level_birregular, progress.kr_vocab_verb_level_birregular)
        kr_vocab_verb_level_leuirregular =
            Math.max(kr_vocab_verb_level_leuirregular, progress.kr_vocab_verb_level_leuirregular)
        kr_vocab_verb_level_sirregular =
            Math.max(kr_vocab_verb_level_sirregular, progress.kr_vocab_verb_level_sirregular)
        kr_vocab_verb_level_euirregular =
            Math.max(kr_vocab_verb_level_euirregular, progress.kr_vocab_verb_level_euirregular)
        kr_vocab_verb_level_hirregular =
            Math.max(kr_vocab_verb_level_hirregular, progress.kr_vocab_verb_level_hirregular)
    }

    /**
     * Copies the game levels and xp into a GameLevelXp and the verb levels into MMKV. Call it
     * after merge to save the merged state.
     */
    fun writeToLocale() {
        val xp = GameLevelXp().apply {
            // The id is fixed, so insertOrReplace overwrites the same row on every call instead of
            // adding a new one.
            id = 2L
            wordGameOneLevel = kr_vocab_acquisition.level
            wordGameOneXp = kr_vocab_acquisition.xp
            wordGameTwoLevel = kr_vocab_retention.level
            wordGameTwoXp = kr_vocab_retention.xp
            wordGameThreeLevel = kr_vocab_spelling.level
            wordGameThreeXp = kr_vocab_spelling.xp
            grammarGameLevel = kr_gram_correction.level
            grammarGameXp = kr_gram_correction.xp
            auxiliaryGameLevel = kr_auxiliary_filling.level
            auxiliaryGameXp = kr_auxiliary_filling.xp
            phraseGameLevel = kr_game_phrase.level
            phraseGameXp = kr_game_phrase.xp
            sentenceGameLevel = kr_game_phrase_sentence.level
            sentenceGameXp = kr_game_phrase_sentence.xp
            ctoneGameLevel = kr_game_ct_one.level
            ctoneGameXp = kr_game_ct_one.xp
            cttwoGameLevel = kr_game_ct_two.level
            cttwoGameXp = kr_game_ct_two.xp
            ctthreeGameLevel = kr_game_ct_three.level
            ctthreeGameXp = kr_game_ct_three.xp
            // Only verb xp goes into the row; the seven verb levels have no column here and are
            // stored in MMKV below.
            verbGameXp = kr_vocab_verb_xp
        }
        // Each key matches the property name and is one of the keys clearLocale resets, so the two
        // methods act on the same entries.
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_dirregular", kr_vocab_verb_level_dirregular)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_lirregular", kr_vocab_verb_level_lirregular)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_birregular", kr_vocab_verb_level_birregular)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_leuirregular", kr_vocab_verb_level_leuirregular)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_sirregular", kr_vocab_verb_level_sirregular)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_euirregular", kr_vocab_verb_level_euirregular)
        MMKV.defaultMMKV()
            .encode("kr_vocab_verb_level_hirregular", kr_vocab_verb_level_hirregular)

        // The database write comes after all the MMKV writes. If this call throws, MMKV already
        // holds the new verb levels while the row keeps its old values.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(xp)
    }
}
