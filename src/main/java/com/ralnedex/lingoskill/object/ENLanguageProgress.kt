/*
 * Holds English game progress and verb levels, combines two snapshots of them, and stores the
 * result on the device. The eleven GameProgress properties are combined through
 * ArgHelper.mergeLevel and ArgHelper.mergeXp. The verb xp and five verb levels simply keep the
 * larger value. writeToLocale copies every level and xp into one GameLevelXp database row and
 * saves the verb levels as separate MMKV keys. clearLocale resets only those MMKV keys, so its key
 * strings must stay spelled exactly as in writeToLocale.
 */
package com.ralnedex.lingoskill.`object`

import app.verb.quiz.LocalDataDatabase
import com.ralnedex.lingoskill.unity.ArgHelper
import com.tencent.mmkv.MMKV
import kotlin.math.max

/**
 * The defaults describe a fresh learner: an empty GameProgress for each game, verb xp 0, and each
 * verb level 1, which is the same value clearLocale writes.
 */
data class ENLanguageProgress(
    var en_vocab_acquisition: GameProgress = GameProgress(),
    var en_vocab_retention: GameProgress = GameProgress(),
    var en_vocab_spelling: GameProgress = GameProgress(),
    var en_gram_correction: GameProgress = GameProgress(),
    var en_auxiliary_filling: GameProgress = GameProgress(),
    var en_game_phrase: GameProgress = GameProgress(),
    var en_game_phrase_sentence: GameProgress = GameProgress(),
    var en_gram_gender: GameProgress = GameProgress(),
    var en_game_ct_one: GameProgress = GameProgress(),
    var en_game_ct_two: GameProgress = GameProgress(),
    var en_game_ct_three: GameProgress = GameProgress(),
    var en_vocab_verb_xp: Long = 0L,
    var en_vocab_verb_level_plural: Long = 1L,
    var en_vocab_verb_level_present: Long = 1L,
    var en_vocab_verb_level_presentcontinuous: Long = 1L,
    var en_vocab_verb_level_past: Long = 1L,
    var en_vocab_verb_level_pastparticiple: Long = 1L
) {

    /**
     * Writes 1 under each of the five verb-level keys in the default MMKV instance. It does not
     * change this object's properties or the GameLevelXp row, so a later writeToLocale writes the
     * in-memory levels back again.
     */
    fun clearLocale(){
        MMKV.defaultMMKV().encode("en_vocab_verb_level_plural", 1L)
        MMKV.defaultMMKV().encode("en_vocab_verb_level_present", 1L)
        MMKV.defaultMMKV().encode("en_vocab_verb_level_presentcontinuous", 1L)
        MMKV.defaultMMKV().encode("en_vocab_verb_level_past", 1L)
        MMKV.defaultMMKV().encode("en_vocab_verb_level_pastparticiple", 1L)
    }

    /**
     * Changes this object in place and only reads from progress. Each game is handled by a pair of
     * calls that pass the incoming GameProgress, this object's current level or xp, and this
     * object's GameProgress; ArgHelper decides how those values combine.
     */
    fun merge(progress: ENLanguageProgress) {
        ArgHelper.mergeLevel(progress.en_vocab_acquisition, en_vocab_acquisition.level, en_vocab_acquisition)
        ArgHelper.mergeXp(progress.en_vocab_acquisition, en_vocab_acquisition.xp, en_vocab_acquisition)
        ArgHelper.mergeLevel(progress.en_vocab_retention, en_vocab_retention.level, en_vocab_retention)
        ArgHelper.mergeXp(progress.en_vocab_retention, en_vocab_retention.xp, en_vocab_retention)
        ArgHelper.mergeLevel(progress.en_vocab_spelling, en_vocab_spelling.level, en_vocab_spelling)
        ArgHelper.mergeXp(progress.en_vocab_spelling, en_vocab_spelling.xp, en_vocab_spelling)
        ArgHelper.mergeLevel(progress.en_gram_correction, en_gram_correction.level, en_gram_correction)
        ArgHelper.mergeXp(progress.en_gram_correction, en_gram_correction.xp, en_gram_correction)
        ArgHelper.mergeLevel(progress.en_auxiliary_filling, en_auxiliary_filling.level, en_auxiliary_filling)
        ArgHelper.mergeXp(progress.en_auxiliary_filling, en_auxiliary_filling.xp, en_auxiliary_filling)
        ArgHelper.mergeLevel(progress.en_game_phrase, en_game_phrase.level, en_game_phrase)
        ArgHelper.mergeXp(progress.en_game_phrase, en_game_phrase.xp, en_game_phrase)
        ArgHelper.mergeLevel(progress.en_game_phrase_sentence, en_game_phrase_sentence.level, en_game_phrase_sentence)
        ArgHelper.mergeXp(progress.en_game_phrase_sentence, en_game_phrase_sentence.xp, en_game_phrase_sentence)
        ArgHelper.mergeLevel(progress.en_gram_gender, en_gram_gender.level, en_gram_gender)
        ArgHelper.mergeXp(progress.en_gram_gender, en_gram_gender.xp, en_gram_gender)
        ArgHelper.mergeLevel(progress.en_game_ct_one, en_game_ct_one.level, en_game_ct_one)
        ArgHelper.mergeXp(progress.en_game_ct_one, en_game_ct_one.xp, en_game_ct_one)
        ArgHelper.mergeLevel(progress.en_game_ct_two, en_game_ct_two.level, en_game_ct_two)
        ArgHelper.mergeXp(progress.en_game_ct_two, en_game_ct_two.xp, en_game_ct_two)
        ArgHelper.mergeLevel(progress.en_game_ct_three, en_game_ct_three.level, en_game_ct_three)
        ArgHelper.mergeXp(progress.en_game_ct_three, en_game_ct_three.xp, en_game_ct_three)
        // The larger value wins, so merging can never lower a count. For example, a local level of
        // 3 with an incoming 5 becomes 5, while an incoming 2 leaves it at 3. An incoming reset to
        // 1 therefore does not undo local progress.
        en_vocab_verb_xp = max(en_vocab_verb_xp, progress.en_vocab_verb_xp)
        en_vocab_verb_level_plural = max(en_vocab_verb_level_plural, progress.en_vocab_verb_level_plural)
        en_vocab_verb_level_present = max(en_vocab_verb_level_present, progress.en_vocab_verb_level_present)
        en_vocab_verb_level_presentcontinuous = max(en_vocab_verb_level_presentcontinuous, progress.en_vocab_verb_level_presentcontinuous)
        en_vocab_verb_level_past = max(en_vocab_verb_level_past, progress.en_vocab_verb_level_past)
        en_vocab_verb_level_pastparticiple = max(en_vocab_verb_level_pastparticiple, progress.en_vocab_verb_level_pastparticiple)
    }

    fun writeToLocale() {
        val gameLevelXp = GameLevelXp()
        // Every call uses the same fixed id, so insertOrReplace overwrites one row instead of
        // adding a new row each time.
        gameLevelXp.id = 3L
        gameLevelXp.setWordGameOneLevel(en_vocab_acquisition.level)
        gameLevelXp.wordGameOneXp = en_vocab_acquisition.xp
        gameLevelXp.setWordGameTwoLevel(en_vocab_retention.level)
        gameLevelXp.wordGameTwoXp = en_vocab_retention.xp
        gameLevelXp.setWordGameThreeLevel(en_vocab_spelling.level)
        gameLevelXp.wordGameThreeXp = en_vocab_spelling.xp
        gameLevelXp.setGrammarGameLevel(en_gram_correction.level)
        gameLevelXp.grammarGameXp = en_gram_correction.xp
        gameLevelXp.setAuxiliaryGameLevel(en_auxiliary_filling.level)
        gameLevelXp.auxiliaryGameXp = en_auxiliary_filling.xp
        gameLevelXp.setPhraseGameLevel(en_game_phrase.level)
        gameLevelXp.phraseGameXp = en_game_phrase.xp
        gameLevelXp.setSentenceGameLevel(en_game_phrase_sentence.level)
        gameLevelXp.sentenceGameXp = en_game_phrase_sentence.xp
        gameLevelXp.setGenderGameLevel(en_gram_gender.level)
        gameLevelXp.genderGameXp = en_gram_gender.xp
        gameLevelXp.setCtoneGameLevel(en_game_ct_one.level)
        gameLevelXp.ctoneGameXp = en_game_ct_one.xp
        gameLevelXp.setCttwoGameLevel(en_game_ct_two.level)
        gameLevelXp.cttwoGameXp = en_game_ct_two.xp
        gameLevelXp.setCtthreeGameLevel(en_game_ct_three.level)
        gameLevelXp.ctthreeGameXp = en_game_ct_three.xp
        // The verb xp is the only verb value this method puts in the row; the five verb levels go
        // to MMKV below.
        gameLevelXp.verbGameXp = en_vocab_verb_xp

        // These keys must match the ones in clearLocale, or a reset would leave stale levels
        // behind.
        MMKV.defaultMMKV().encode("en_vocab_verb_level_plural", en_vocab_verb_level_plural)
        MMKV.defaultMMKV().encode("en_vocab_verb_level_present", en_vocab_verb_level_present)
        MMKV.defaultMMKV().encode("en_vocab_verb_level_presentcontinuous", en_vocab_verb_level_presentcontinuous)
        MMKV.defaultMMKV().encode("en_vocab_verb_level_past", en_vocab_verb_level_past)
        MMKV.defaultMMKV().encode("en_vocab_verb_level_pastparticiple", en_vocab_verb_level_pastparticiple)
        // The MMKV writes above run first, so if this database write throws, the verb levels are
        // already stored while the game row keeps its old values.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(gameLevelXp)
    }
}
