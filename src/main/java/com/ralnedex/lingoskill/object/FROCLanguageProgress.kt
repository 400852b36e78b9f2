/*
 * Keeps a learner's progress for eleven games and a verb game, merges two such records field by
 * field by taking the larger value, and saves the result locally. The eleven games' level and xp
 * and the verb xp go into one GameLevelXp database row. The six verb levels go into the default
 * MMKV store under keys spelled like the property names. clearLocale resets only those MMKV levels
 * to 1. It leaves the object's fields and the database row unchanged.
 */
package com.ralnedex.lingoskill.`object`

import app.verb.quiz.LocalDataDatabase

import com.tencent.mmkv.MMKV
import kotlin.math.max

/**
 * A new record starts with default GameProgress objects, verb xp 0 and each verb level 1L. As a
 * data class, copy() is shallow, so a copy shares the same GameProgress objects, and merging into
 * the copy also changes the source.
 */
data class FROCLanguageProgress(var froc_vocab_acquisition: GameProgress = GameProgress(),
                                var froc_vocab_retention: GameProgress = GameProgress(),
                                var froc_vocab_spelling: GameProgress = GameProgress(),
                                var froc_gram_correction: GameProgress = GameProgress(),
                                var froc_auxiliary_filling: GameProgress = GameProgress(),
                                var froc_game_phrase: GameProgress = GameProgress(),
                                var froc_game_phrase_sentence: GameProgress = GameProgress(),
                                var froc_gram_gender: GameProgress = GameProgress(),
                                var froc_game_ct_one: GameProgress = GameProgress(),
                                var froc_game_ct_two: GameProgress = GameProgress(),
                                var froc_game_ct_three: GameProgress = GameProgress(),
                                var froc_vocab_verb_xp: Long = 0,
                                var froc_vocab_verb_level_ZCSXZS: Long = 1L,
                                var froc_vocab_verb_level_WWCGQS: Long = 1L,
                                var froc_vocab_verb_level_JDJLS: Long = 1L,
                                var froc_vocab_verb_level_TJSXZS: Long = 1L,
                                var froc_vocab_verb_level_XNXZS: Long = 1L,
                                var froc_vocab_verb_level_GQFS: Long = 1L) {

    // Keeps the higher level and xp of each game from both progress records.
    fun merge(progress: FROCLanguageProgress) {
        // Level and xp are maxed separately, so the result can pair one record's level with the
        // other's xp. For example, level 3 xp 40 merged with level 4 xp 10 gives level 4 xp 40.
        // The GameProgress objects of this record are changed in place, and the argument is left
        // untouched.
        froc_vocab_acquisition.level = max(froc_vocab_acquisition.level, progress.froc_vocab_acquisition.level)
        froc_vocab_acquisition.xp = max(froc_vocab_acquisition.xp, progress.froc_vocab_acquisition.xp)

        froc_vocab_retention.level = max(froc_vocab_retention.level, progress.froc_vocab_retention.level)
        froc_vocab_retention.xp = max(froc_vocab_retention.xp, progress.froc_vocab_retention.xp)

        froc_vocab_spelling.level = max(froc_vocab_spelling.level, progress.froc_vocab_spelling.level)
        froc_vocab_spelling.xp = max(froc_vocab_spelling.xp, progress.froc_vocab_spelling.xp)

        froc_gram_correction.level = max(froc_gram_correction.level, progress.froc_gram_correction.level)
        froc_gram_correction.xp = max(froc_gram_correction.xp, progress.froc_gram_correction.xp)

        froc_auxiliary_filling.level = max(froc_auxiliary_filling.level, progress.froc_auxiliary_filling.level)
        froc_auxiliary_filling.xp = max(froc_auxiliary_filling.xp, progress.froc_auxiliary_filling.xp)

        froc_game_phrase.level = max(froc_game_phrase.level, progress.froc_game_phrase.level)
        froc_game_phrase.xp = max(froc_game_phrase.xp, progress.froc_game_phrase.xp)

        froc_game_phrase_sentence.level = max(froc_game_phrase_sentence.level, progress.froc_game_phrase_sentence.level)
        froc_game_phrase_sentence.xp = max(froc_game_phrase_sentence.xp, progress.froc_game_phrase_sentence.xp)

        froc_gram_gender.level = max(froc_gram_gender.level, progress.froc_gram_gender.level)
        froc_gram_gender.xp = max(froc_gram_gender.xp, progress.froc_gram_gender.xp)

        froc_game_ct_one.level = max(froc_game_ct_one.level, progress.froc_game_ct_one.level)
        froc_game_ct_one.xp = max(froc_game_ct_one.xp, progress.froc_game_ct_one.xp)

        froc_game_ct_two.level = max(froc_game_ct_two.level, progress.froc_game_ct_two.level)
        froc_game_ct_two.xp = max(froc_game_ct_two.xp, progress.froc_game_ct_two.xp)

        froc_game_ct_three.level = max(froc_game_ct_three.level, progress.froc_game_ct_three.level)
        froc_game_ct_three.xp = max(froc_game_ct_three.xp, progress.froc_game_ct_three.xp)

        // Verb xp is a plain Long on this class, so it is maxed directly rather than through a
        // GameProgress.
        froc_vocab_verb_xp = max(froc_vocab_verb_xp, progress.froc_vocab_verb_xp)

        // The verb levels default to 1L, so merging with a fresh record never lowers a stored
        // level.
        froc_vocab_verb_level_ZCSXZS = max(froc_vocab_verb_level_ZCSXZS, progress.froc_vocab_verb_level_ZCSXZS)
        froc_vocab_verb_level_WWCGQS = max(froc_vocab_verb_level_WWCGQS, progress.froc_vocab_verb_level_WWCGQS)
        froc_vocab_verb_level_JDJLS = max(froc_vocab_verb_level_JDJLS, progress.froc_vocab_verb_level_JDJLS)
        froc_vocab_verb_level_TJSXZS = max(froc_vocab_verb_level_TJSXZS, progress.froc_vocab_verb_level_TJSXZS)
        froc_vocab_verb_level_XNXZS = max(froc_vocab_verb_level_XNXZS, progress.froc_vocab_verb_level_XNXZS)
        froc_vocab_verb_level_GQFS = max(froc_vocab_verb_level_GQFS, progress.froc_vocab_verb_level_GQFS)
    }

    fun writeToLocale() {
        // A fresh GameLevelXp is filled from the current fields each time, so any column not set
        // here keeps that class's own default.
        var xp = GameLevelXp()
        // The fixed id means each write replaces the row keyed 5 instead of adding a new row.
        xp.id = 5L
        xp.wordGameOneLevel = froc_vocab_acquisition.level
        xp.wordGameOneXp = froc_vocab_acquisition.xp
        xp.wordGameTwoLevel = froc_vocab_retention.level
        xp.wordGameTwoXp = froc_vocab_retention.xp
        xp.wordGameThreeLevel = froc_vocab_spelling.level
        xp.wordGameThreeXp = froc_vocab_spelling.xp
        xp.grammarGameLevel = froc_gram_correction.level
        xp.grammarGameXp = froc_gram_correction.xp
        xp.auxiliaryGameLevel = froc_auxiliary_filling.level
        xp.auxiliaryGameXp = froc_auxiliary_filling.xp
        xp.phraseGameLevel = froc_game_phrase.level
        xp.phraseGameXp = froc_game_phrase.xp
        xp.sentenceGameLevel = froc_game_phrase_sentence.level
        xp.sentenceGameXp = froc_game_phrase_sentence.xp
        xp.genderGameLevel = froc_gram_gender.level
        xp.genderGameXp = froc_gram_gender.xp
        xp.ctoneGameLevel = froc_game_ct_one.level
        xp.ctoneGameXp = froc_game_ct_one.xp
        xp.cttwoGameLevel = froc_game_ct_two.level
        xp.cttwoGameXp = froc_game_ct_two.xp
        xp.ctthreeGameLevel = froc_game_ct_three.level
        xp.ctthreeGameXp = froc_game_ct_three.xp
        // GameLevelXp gets only the verb xp here; the six verb levels are written to MMKV below
        // instead.
        xp.verbGameXp = froc_vocab_verb_xp

        // Each key matches its property name and is written as a Long. A reader must use these
        // exact keys and decode a Long.
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_ZCSXZS", froc_vocab_verb_level_ZCSXZS)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_WWCGQS", froc_vocab_verb_level_WWCGQS)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_JDJLS", froc_vocab_verb_level_JDJLS)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_TJSXZS", froc_vocab_verb_level_TJSXZS)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_XNXZS", froc_vocab_verb_level_XNXZS)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_GQFS", froc_vocab_verb_level_GQFS)

        // The database write runs after the MMKV writes, so if it fails, the new verb levels are
        // already stored while the row still holds the old values.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(xp)
    }

    /**
     * Only the MMKV verb levels go back to 1L. A later writeToLocale on an unchanged object writes
     * its in-memory levels back again.
     */
    fun clearLocale() {
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_ZCSXZS", 1L)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_WWCGQS", 1L)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_JDJLS", 1L)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_TJSXZS", 1L)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_XNXZS", 1L)
        MMKV.defaultMMKV().encode("froc_vocab_verb_level_GQFS", 1L)
    }
}
