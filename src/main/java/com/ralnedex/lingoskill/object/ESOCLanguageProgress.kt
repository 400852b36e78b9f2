/*
 * Holds one learner's progress across a fixed set of games: each game is a GameProgress with its
 * own level and xp, plus a verb xp total and six separate verb levels. merge folds another
 * instance into this one by taking the larger value of every field, so combining records never
 * lowers anything. writeToLocale then persists the result in two places: the six verb levels go to
 * MMKV's default instance under keys spelled like the field names, and everything else goes into
 * one GameLevelXp row written through the database DAO. clearLocale resets only those six MMKV
 * keys to 1, leaving this object's fields and the database row unchanged. Calling merge before
 * writeToLocale stores the combined maxima.
 */
package com.ralnedex.lingoskill.`object`

import app.verb.quiz.LocalDataDatabase
import com.tencent.mmkv.MMKV

/**
 * Defaults give each game a fresh GameProgress, verb xp 0 and every verb level 1, the same value
 * clearLocale writes back to storage.
 */
data class ESOCLanguageProgress(
    var esoc_vocab_acquisition: GameProgress = GameProgress(),
    var esoc_vocab_retention: GameProgress = GameProgress(),
    var esoc_vocab_spelling: GameProgress = GameProgress(),
    var esoc_gram_correction: GameProgress = GameProgress(),
    var esoc_auxiliary_filling: GameProgress = GameProgress(),
    var esoc_game_phrase: GameProgress = GameProgress(),
    var esoc_game_phrase_sentence: GameProgress = GameProgress(),
    var esoc_game_ct_one: GameProgress = GameProgress(),
    var esoc_game_ct_two: GameProgress = GameProgress(),
    var esoc_game_ct_three: GameProgress = GameProgress(),
    var esoc_vocab_verb_xp: Long = 0L,
    var esoc_vocab_verb_level_CSSXZS: Long = 1,
    var esoc_vocab_verb_level_CSSJDGQS: Long = 1,
    var esoc_vocab_verb_level_CSSGQWWCS: Long = 1,
    var esoc_vocab_verb_level_CSSJLWWCS: Long = 1,
    var esoc_vocab_verb_level_XNSXZS: Long = 1,
    var esoc_vocab_verb_level_GQFS: Long = 1
) {

    /**
     * Uses the same six key strings as writeToLocale, so renaming a key means changing both
     * methods or a reset will miss the stored value.
     */
    fun clearLocale() {
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_CSSXZS", 1L)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_CSSJDGQS", 1L)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_CSSGQWWCS", 1L)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_CSSJLWWCS", 1L)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_XNSXZS", 1L)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_GQFS", 1L)
    }

    // Keeps the higher level and xp of each game.
    fun merge(progress: ESOCLanguageProgress) {
        // Level and xp are maxed independently, so the result can pair the level of one record
        // with the xp of the other: this level 3 xp 50 merged with level 2 xp 80 gives level 3 xp
        // 80. Only this object's GameProgress instances are assigned; the argument's fields are
        // only read.
        esoc_vocab_acquisition.level = Math.max(esoc_vocab_acquisition.level,
            progress.esoc_vocab_acquisition.level)
        esoc_vocab_acquisition.xp = Math.max(esoc_vocab_acquisition.xp, progress.esoc_vocab_acquisition.xp)

        esoc_vocab_retention.level = Math.max(esoc_vocab_retention.level,
            progress.esoc_vocab_retention.level)
        esoc_vocab_retention.xp = Math.max(esoc_vocab_retention.xp, progress.esoc_vocab_retention.xp)

        esoc_vocab_spelling.level = Math.max(esoc_vocab_spelling.level,
            progress.esoc_vocab_spelling.level)
        esoc_vocab_spelling.xp = Math.max(esoc_vocab_spelling.xp, progress.esoc_vocab_spelling.xp)

        esoc_gram_correction.level = Math.max(esoc_gram_correction.level,
            progress.esoc_gram_correction.level)
        esoc_gram_correction.xp = Math.max(esoc_gram_correction.xp, progress.esoc_gram_correction.xp)

        esoc_auxiliary_filling.level = Math.max(esoc_auxiliary_filling.level,
            progress.esoc_auxiliary_filling.level)
        esoc_auxiliary_filling.xp = Math.max(esoc_auxiliary_filling.xp, progress.esoc_auxiliary_filling.xp)

        esoc_game_phrase.level = Math.max(esoc_game_phrase.level,
            progress.esoc_game_phrase.level)
        esoc_game_phrase.xp = Math.max(esoc_game_phrase.xp, progress.esoc_game_phrase.xp)

        esoc_game_phrase_sentence.level = Math.max(esoc_game_phrase_sentence.level,
            progress.esoc_game_phrase_sentence.level)
        esoc_game_phrase_sentence.xp = Math.max(esoc_game_phrase_sentence.xp,
            progress.esoc_game_phrase_sentence.xp)

        esoc_game_ct_one.level = Math.max(esoc_game_ct_one.level,
            progress.esoc_game_ct_one.level)
        esoc_game_ct_one.xp = Math.max(esoc_game_ct_one.xp,
            progress.esoc_game_ct_one.xp)

        esoc_game_ct_two.level = Math.max(esoc_game_ct_two.level,
            progress.esoc_game_ct_two.level)
        esoc_game_ct_two.xp = Math.max(esoc_game_ct_two.xp,
            progress.esoc_game_ct_two.xp)

        esoc_game_ct_three.level = Math.max(esoc_game_ct_three.level,
            progress.esoc_game_ct_three.level)
        esoc_game_ct_three.xp = Math.max(esoc_game_ct_three.xp,
            progress.esoc_game_ct_three.xp)

        // Verb xp takes the maximum rather than a sum, so merging the same record twice, or
        // merging an instance with itself, changes nothing.
        esoc_vocab_verb_xp = Math.max(esoc_vocab_verb_xp, progress.esoc_vocab_verb_xp)

        // Because fresh verb levels default to 1, merging in a new instance keeps every existing
        // level of 1 or more.
        esoc_vocab_verb_level_CSSXZS = Math.max(esoc_vocab_verb_level_CSSXZS,
            progress.esoc_vocab_verb_level_CSSXZS)
        esoc_vocab_verb_level_CSSJDGQS = Math.max(esoc_vocab_verb_level_CSSJDGQS,
            progress.esoc_vocab_verb_level_CSSJDGQS)
        esoc_vocab_verb_level_CSSGQWWCS = Math.max(esoc_vocab_verb_level_CSSGQWWCS,
            progress.esoc_vocab_verb_level_CSSGQWWCS)
        esoc_vocab_verb_level_CSSJLWWCS = Math.max(esoc_vocab_verb_level_CSSJLWWCS,
            progress.esoc_vocab_verb_level_CSSJLWWCS)
        esoc_vocab_verb_level_XNSXZS = Math.max(esoc_vocab_verb_level_XNSXZS,
            progress.esoc_vocab_verb_level_XNSXZS)
        esoc_vocab_verb_level_GQFS = Math.max(esoc_vocab_verb_level_GQFS,
            progress.esoc_vocab_verb_level_GQFS)
    }

    fun writeToLocale() {
        // The row carries every game's level and xp but no verb levels; those only reach storage
        // through the MMKV writes below.
        val gameLevelXp = GameLevelXp()
        // A constant id makes insertOrReplace overwrite the same row on every call instead of
        // adding a new one.
        gameLevelXp.id = 4L
        gameLevelXp.wordGameOneLevel = esoc_vocab_acquisition.level
        gameLevelXp.wordGameOneXp = esoc_vocab_acquisition.xp
        gameLevelXp.wordGameTwoLevel = esoc_vocab_retention.level
        gameLevelXp.wordGameTwoXp = esoc_vocab_retention.xp
        gameLevelXp.wordGameThreeLevel = esoc_vocab_spelling.level
        gameLevelXp.wordGameThreeXp = esoc_vocab_spelling.xp
        gameLevelXp.grammarGameLevel = esoc_gram_correction.level
        gameLevelXp.grammarGameXp = esoc_gram_correction.xp
        gameLevelXp.auxiliaryGameLevel = esoc_auxiliary_filling.level
        gameLevelXp.auxiliaryGameXp = esoc_auxiliary_filling.xp
        gameLevelXp.phraseGameLevel = esoc_game_phrase.level
        gameLevelXp.phraseGameXp = esoc_game_phrase.xp
        gameLevelXp.sentenceGameLevel = esoc_game_phrase_sentence.level
        gameLevelXp.sentenceGameXp = esoc_game_phrase_sentence.xp
        gameLevelXp.ctoneGameLevel = esoc_game_ct_one.level
        gameLevelXp.ctoneGameXp = esoc_game_ct_one.xp
        gameLevelXp.cttwoGameLevel = esoc_game_ct_two.level
        gameLevelXp.cttwoGameXp = esoc_game_ct_two.xp
        gameLevelXp.ctthreeGameLevel = esoc_game_ct_three.level
        gameLevelXp.ctthreeGameXp = esoc_game_ct_three.xp
        // Only the verb xp goes on the row; the six verb levels are kept separately under their
        // own keys.
        gameLevelXp.verbGameXp = esoc_vocab_verb_xp

        // Each key matches its field name, and clearLocale resets these same keys to 1.
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_CSSXZS", esoc_vocab_verb_level_CSSXZS)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_CSSJDGQS", esoc_vocab_verb_level_CSSJDGQS)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_CSSGQWWCS", esoc_vocab_verb_level_CSSGQWWCS)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_CSSJLWWCS", esoc_vocab_verb_level_CSSJLWWCS)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_XNSXZS", esoc_vocab_verb_level_XNSXZS)
        MMKV.defaultMMKV().encode("esoc_vocab_verb_level_GQFS", esoc_vocab_verb_level_GQFS)

        // The row is written after the MMKV values, so if this call throws, the verb levels have
        // already been stored while the row keeps its earlier contents.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(gameLevelXp)
    }
}
