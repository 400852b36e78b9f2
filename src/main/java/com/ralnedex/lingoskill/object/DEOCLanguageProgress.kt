/*
 * Holds one learner's progress across eleven GameProgress entries, plus a verb xp value and three
 * verb level counters, and moves that state between copies and local storage. merge folds another
 * instance into this one in place. writeToLocale then persists the state by splitting it between a
 * GameLevelXp database row and three MMKV keys. The verb levels are the only values kept in MMKV,
 * under keys spelled exactly like their property names, and clearLocale resets those same keys.
 */
package com.ralnedex.lingoskill.`object`

import com.ralnedex.lingoskill.unity.ArgHelper
import app.verb.quiz.LocalDataDatabase
import com.tencent.mmkv.MMKV

/**
 * Every game entry defaults to a fresh GameProgress, verb xp to 0 and each verb level to 1. A
 * default instance merged into another therefore leaves that one's verb fields unchanged whenever
 * they are already at least 0 and 1.
 */
data class DEOCLanguageProgress(
    var deoc_vocab_acquisition: GameProgress = GameProgress(),
    var deoc_vocab_retention: GameProgress = GameProgress(),
    var deoc_vocab_spelling: GameProgress = GameProgress(),
    var deoc_gram_correction: GameProgress = GameProgress(),
    var deoc_auxiliary_filling: GameProgress = GameProgress(),
    var deoc_game_phrase: GameProgress = GameProgress(),
    var deoc_game_phrase_sentence: GameProgress = GameProgress(),
    var deoc_gram_gender: GameProgress = GameProgress(),
    var deoc_game_ct_one: GameProgress = GameProgress(),
    var deoc_game_ct_two: GameProgress = GameProgress(),
    var deoc_game_ct_three: GameProgress = GameProgress(),
    var deoc_vocab_verb_xp: Long = 0,
    var deoc_vocab_verb_level_ZCSXZS: Long = 1,
    var deoc_vocab_verb_level_ZCSGQS: Long = 1,
    var deoc_vocab_verb_level_GQFS: Long = 1
) {
    /**
     * Writes 1 to the three verb level keys in MMKV only. The properties of this object and the
     * database row keep their values, so a later writeToLocale writes the object's levels back.
     */
    fun clearLocale(){
        MMKV.defaultMMKV().encode("deoc_vocab_verb_level_ZCSXZS",1L)
        MMKV.defaultMMKV().encode("deoc_vocab_verb_level_ZCSGQS",1L)
        MMKV.defaultMMKV().encode("deoc_vocab_verb_level_GQFS",1L)
    }
    /**
     * Updates this instance in place and leaves the argument untouched. Each of the eleven game
     * entries is passed to ArgHelper as the incoming entry, this entry's current value and this
     * entry as the target. The four verb fields are then combined here with Math.max.
     */
    fun merge(progress:DEOCLanguageProgress){
        // mergeLevel runs before mergeXp, and the xp argument to mergeXp is read only after
        // mergeLevel has returned. Any change mergeLevel makes to this entry is therefore already
        // visible to the xp merge.
        ArgHelper.mergeLevel(progress.deoc_vocab_acquisition,deoc_vocab_acquisition.level, deoc_vocab_acquisition)
        ArgHelper.mergeXp(progress.deoc_vocab_acquisition,deoc_vocab_acquisition.xp, deoc_vocab_acquisition)

        ArgHelper.mergeLevel(progress.deoc_vocab_retention,deoc_vocab_retention.level, deoc_vocab_retention)
        ArgHelper.mergeXp(progress.deoc_vocab_retention,deoc_vocab_retention.xp, deoc_vocab_retention)

        ArgHelper.mergeLevel(progress.deoc_vocab_spelling,deoc_vocab_spelling.level, deoc_vocab_spelling)
        ArgHelper.mergeXp(progress.deoc_vocab_spelling,deoc_vocab_spelling.xp, deoc_vocab_spelling)

        ArgHelper.mergeLevel(progress.deoc_gram_correction,deoc_gram_correction.level, deoc_gram_correction)
        ArgHelper.mergeXp(progress.deoc_gram_correction,deoc_gram_correction.xp, deoc_gram_correction)

        ArgHelper.mergeLevel(progress.deoc_auxiliary_filling,deoc_auxiliary_filling.level, deoc_auxiliary_filling)
        ArgHelper.mergeXp(progress.deoc_auxiliary_filling,deoc_auxiliary_filling.xp, deoc_auxiliary_filling)

        ArgHelper.mergeLevel(progress.deoc_game_phrase,deoc_game_phrase.level, deoc_game_phrase)
        ArgHelper.mergeXp(progress.deoc_game_phrase,deoc_game_phrase.xp, deoc_game_phrase)

        ArgHelper.mergeLevel(progress.deoc_game_phrase_sentence,deoc_game_phrase_sentence.level, deoc_game_phrase_sentence)
        ArgHelper.mergeXp(progress.deoc_game_phrase_sentence,deoc_game_phrase_sentence.xp, deoc_game_phrase_sentence)

        ArgHelper.mergeLevel(progress.deoc_gram_gender,deoc_gram_gender.level, deoc_gram_gender)
        ArgHelper.mergeXp(progress.deoc_gram_gender,deoc_gram_gender.xp, deoc_gram_gender)

        ArgHelper.mergeLevel(progress.deoc_game_ct_one,deoc_game_ct_one.level, deoc_game_ct_one)
        ArgHelper.mergeXp(progress.deoc_game_ct_one,deoc_game_ct_one.xp, deoc_game_ct_one)

        ArgHelper.mergeLevel(progress.deoc_game_ct_two,deoc_game_ct_two.level, deoc_game_ct_two)
        ArgHelper.mergeXp(progress.deoc_game_ct_two,deoc_game_ct_two.xp, deoc_game_ct_two)

        ArgHelper.mergeLevel(progress.deoc_game_ct_three,deoc_game_ct_three.level, deoc_game_ct_three)
        ArgHelper.mergeXp(progress.deoc_game_ct_three,deoc_game_ct_three.xp, deoc_game_ct_three)

        // Keeps the larger value per field. For example, a local ZCSGQS level of 2 merged with an
        // incoming 3 becomes 3, and an incoming 1 leaves it at 2, so merging can never lower these
        // values.
        deoc_vocab_verb_xp = Math.max(deoc_vocab_verb_xp,progress.deoc_vocab_verb_xp)
        deoc_vocab_verb_level_ZCSXZS = Math.max(deoc_vocab_verb_level_ZCSXZS,progress.deoc_vocab_verb_level_ZCSXZS)
        deoc_vocab_verb_level_ZCSGQS = Math.max(deoc_vocab_verb_level_ZCSGQS,progress.deoc_vocab_verb_level_ZCSGQS)
        deoc_vocab_verb_level_GQFS = Math.max(deoc_vocab_verb_level_GQFS,progress.deoc_vocab_verb_level_GQFS)
    }

    /**
     * Copies each game entry's level and xp into the matching pair of GameLevelXp fields, then
     * stores the verb levels in MMKV and the row in the database.
     */
    fun writeToLocale(){
        val gameLevelXp = GameLevelXp()
        // Every call writes a row with this same fixed id, so repeated saves target one record
        // rather than adding new ones.
        gameLevelXp.id = 6L
        gameLevelXp.wordGameOneLevel = deoc_vocab_acquisition.level
        gameLevelXp.wordGameOneXp = deoc_vocab_acquisition.xp
        gameLevelXp.wordGameTwoLevel = deoc_vocab_retention.level
        gameLevelXp.wordGameTwoXp = deoc_vocab_retention.xp
        gameLevelXp.wordGameThreeLevel = deoc_vocab_spelling.level
        gameLevelXp.wordGameThreeXp = deoc_vocab_spelling.xp
        gameLevelXp.grammarGameLevel = deoc_gram_correction.level
        gameLevelXp.grammarGameXp = deoc_gram_correction.xp
        gameLevelXp.auxiliaryGameLevel = deoc_auxiliary_filling.level
        gameLevelXp.auxiliaryGameXp = deoc_auxiliary_filling.xp
        gameLevelXp.phraseGameLevel = deoc_game_phrase.level
        gameLevelXp.phraseGameXp = deoc_game_phrase.xp
        gameLevelXp.sentenceGameLevel = deoc_game_phrase_sentence.level
        gameLevelXp.sentenceGameXp = deoc_game_phrase_sentence.xp
        gameLevelXp.genderGameLevel = deoc_gram_gender.level
        gameLevelXp.genderGameXp = deoc_gram_gender.xp
        gameLevelXp.ctoneGameLevel = deoc_game_ct_one.level
        gameLevelXp.ctoneGameXp = deoc_game_ct_one.xp
        gameLevelXp.cttwoGameLevel = deoc_game_ct_two.level
        gameLevelXp.cttwoGameXp = deoc_game_ct_two.xp
        gameLevelXp.ctthreeGameLevel = deoc_game_ct_three.level
        gameLevelXp.ctthreeGameXp = deoc_game_ct_three.xp
        // The verb xp is the only verb value that goes into the row.
        gameLevelXp.verbGameXp = deoc_vocab_verb_xp
        // verb levels are kept in MMKV, not in the game level table
        MMKV.defaultMMKV().encode("deoc_vocab_verb_level_ZCSXZS",deoc_vocab_verb_level_ZCSXZS)
        MMKV.defaultMMKV().encode("deoc_vocab_verb_level_ZCSGQS",deoc_vocab_verb_level_ZCSGQS)
        MMKV.defaultMMKV().encode("deoc_vocab_verb_level_GQFS",deoc_vocab_verb_level_GQFS)

        // The MMKV writes above run first, so if this insert fails the verb levels are already
        // saved while the row is not.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(gameLevelXp)

    }
}
