/*
 * Holds one learner's Japanese progress: ten nullable GameProgress records, each with a level and
 * xp, plus a verb xp counter and eleven verb-form levels that start at 1. merge folds another
 * progress object into this one, passing the game records to ArgHelper and taking the larger value
 * for each verb field. writeToLocale then saves the result in two places: the verb-form levels go
 * to the default MMKV store under keys equal to the field names, and the game values and verb xp
 * go into one GameLevelXp database row. clearLocale touches only those MMKV verb-form keys.
 */
package com.ralnedex.lingoskill.`object`

import app.verb.quiz.LocalDataDatabase
import com.ralnedex.lingoskill.unity.ArgHelper
import com.tencent.mmkv.MMKV

/**
 * All properties are var so that merge can update this object in place. The game records are
 * nullable but default to non-null instances, and merge and writeToLocale dereference them with
 * !!, so none of them may be null when either method is called.
 */
data class JPLanguageProgress
    (
    var jp_vocab_acquisition: GameProgress? = GameProgress(),
    var jp_vocab_retention: GameProgress? = GameProgress(),
    var jp_vocab_spelling: GameProgress? = GameProgress(),
    var jp_gram_correction: GameProgress? = GameProgress(),
    var jp_auxiliary_filling: GameProgress? = GameProgress(),
    var jp_game_phrase: GameProgress? = GameProgress(),
    var jp_game_phrase_sentence: GameProgress? = GameProgress(),

    var jp_game_ct_one: GameProgress? = GameProgress(),
    var jp_game_ct_two: GameProgress? = GameProgress(),
    var jp_game_ct_three: GameProgress? = GameProgress(),
    var jp_vocab_verb_xp : Long = 0,
    var jp_vocab_verb_level_MasuForm : Long = 1,
    var jp_vocab_verb_level_TeForm : Long = 1,
    var jp_vocab_verb_level_NaiForm : Long = 1,
    var jp_vocab_verb_level_TaForm : Long = 1,
    var jp_vocab_verb_level_YouForm : Long = 1,
    var jp_vocab_verb_level_KanouForm : Long = 1,
    var jp_vocab_verb_level_MereiForm : Long = 1,
    var jp_vocab_verb_level_BaForm : Long = 1,
    var jp_vocab_verb_level_UkemiForm : Long = 1,
    var jp_vocab_verb_level_ShiekiForm : Long = 1,
    var jp_vocab_verb_level_ShiekiukemiForm : Long = 1,
) {

    // Resets every stored verb form level to 1.
    fun clearLocale() {
        // Only the MMKV entries change here. The verb level fields on this object keep their
        // values, so a later writeToLocale writes them back. jp_vocab_verb_xp and the database row
        // are left as they are.
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_MasuForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_TeForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_NaiForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_TaForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_YouForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_KanouForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_MereiForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_BaForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_UkemiForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_ShiekiForm", 1L);
        MMKV.defaultMMKV().encode("jp_vocab_verb_level_ShiekiukemiForm", 1L);
    }
        // For each game record, ArgHelper.mergeLevel and then mergeXp receive the incoming record,
        // this object's current level or xp, and this object's record. How those values are
        // combined is decided inside ArgHelper. Each !! throws if this object's record is null,
        // while the incoming record is passed through without a check.
        fun merge(progress: JPLanguageProgress) {
            ArgHelper.mergeLevel(progress.jp_vocab_acquisition,
                jp_vocab_acquisition!!.level, jp_vocab_acquisition)
            ArgHelper.mergeXp(progress.jp_vocab_acquisition, jp_vocab_acquisition!!.xp,
                jp_vocab_acquisition)

            ArgHelper.mergeLevel(progress.jp_vocab_retention,
                jp_vocab_retention!!.level, jp_vocab_retention)
            ArgHelper.mergeXp(progress.jp_vocab_retention, jp_vocab_retention!!.xp,
                jp_vocab_retention)

            ArgHelper.mergeLevel(progress.jp_vocab_spelling, jp_vocab_spelling!!.level,
                jp_vocab_spelling)
            ArgHelper.mergeXp(progress.jp_vocab_spelling, jp_vocab_spelling!!.xp,
                jp_vocab_spelling)

            ArgHelper.mergeLevel(progress.jp_gram_correction,
                jp_gram_correction!!.level, jp_gram_correction)
            ArgHelper.mergeXp(progress.jp_gram_correction, jp_gram_correction!!.xp,
                jp_gram_correction)

            ArgHelper.mergeLevel(progress.jp_auxiliary_filling,
                jp_auxiliary_filling!!.level, jp_auxiliary_filling)
            ArgHelper.mergeXp(progress.jp_auxiliary_filling, jp_auxiliary_filling!!.xp,
                jp_auxiliary_filling)

            // The three ct games are merged in the same level-then-xp order as the records above.
            ArgHelper.mergeLevel(progress.jp_game_phrase, jp_game_phrase!!.level, jp_game_phrase)
            ArgHelper.mergeXp(progress.jp_game_phrase, jp_game_phrase!!.xp, jp_game_phrase)

            ArgHelper.mergeLevel(progress.jp_game_phrase_sentence,
                jp_game_phrase_sentence!!.level, jp_game_phrase_sentence)
            ArgHelper.mergeXp(progress.jp_game_phrase_sentence,
                jp_game_phrase_sentence!!.xp, jp_game_phrase_sentence)

            ArgHelper.mergeLevel(progress.jp_game_ct_one, jp_game_ct_one!!.level, jp_game_ct_one)
            ArgHelper.mergeXp(progress.jp_game_ct_one, jp_game_ct_one!!.xp, jp_game_ct_one)

            ArgHelper.mergeLevel(progress.jp_game_ct_two, jp_game_ct_two!!.level, jp_game_ct_two)
            ArgHelper.mergeXp(progress.jp_game_ct_two, jp_game_ct_two!!.xp, jp_game_ct_two)

            ArgHelper.mergeLevel(progress.jp_game_ct_three, jp_game_ct_three!!.level, jp_game_ct_three)
            ArgHelper.mergeXp(progress.jp_game_ct_three, jp_game_ct_three!!.xp, jp_game_ct_three)


                // Each verb field keeps the larger of the local and incoming values, so merging
                // never lowers one. For example, local TeForm 3 and incoming 5 gives 5, while
                // local 4 and incoming 2 keeps 4. Merging the same object twice therefore gives
                // the same result as merging it once.
                jp_vocab_verb_xp= Math.max(jp_vocab_verb_xp,progress.jp_vocab_verb_xp);
                jp_vocab_verb_level_MasuForm =  Math.max(jp_vocab_verb_level_MasuForm, progress.jp_vocab_verb_level_MasuForm);
                jp_vocab_verb_level_TeForm = Math.max(jp_vocab_verb_level_TeForm, progress.jp_vocab_verb_level_TeForm);
                jp_vocab_verb_level_NaiForm = Math.max(jp_vocab_verb_level_NaiForm, progress.jp_vocab_verb_level_NaiForm);
                jp_vocab_verb_level_TaForm = Math.max(jp_vocab_verb_level_TaForm, progress.jp_vocab_verb_level_TaForm);
                jp_vocab_verb_level_YouForm =  Math.max(jp_vocab_verb_level_YouForm, progress.jp_vocab_verb_level_YouForm);
                jp_vocab_verb_level_KanouForm =  Math.max(jp_vocab_verb_level_KanouForm, progress.jp_vocab_verb_level_KanouForm);
                jp_vocab_verb_level_MereiForm =  Math.max(jp_vocab_verb_level_MereiForm, progress.jp_vocab_verb_level_MereiForm);
                jp_vocab_verb_level_BaForm = Math.max(jp_vocab_verb_level_BaForm, progress.jp_vocab_verb_level_BaForm);
                jp_vocab_verb_level_UkemiForm =  Math.max(jp_vocab_verb_level_UkemiForm, progress.jp_vocab_verb_level_UkemiForm);
                jp_vocab_verb_level_ShiekiForm = Math.max(jp_vocab_verb_level_ShiekiForm, progress.jp_vocab_verb_level_ShiekiForm);
                jp_vocab_verb_level_ShiekiukemiForm = Math.max(jp_vocab_verb_level_ShiekiukemiForm, progress.jp_vocab_verb_level_ShiekiukemiForm);

        }

        // Builds the row from the current in-memory fields, so calling merge first makes the
        // merged values the ones that get stored.
        fun writeToLocale() {
            val progress = GameLevelXp().apply {
                // The id is fixed at 1, so insertOrReplace overwrites that single row each time
                // instead of adding a new one.
                id = 1L
                // The mapping is positional: acquisition goes to wordGameOne, retention to
                // wordGameTwo and spelling to wordGameThree. The ct fields map to ctone, cttwo and
                // ctthree. Swapping any pair would store one game's values under another game's
                // columns.
                wordGameOneLevel = jp_vocab_acquisition!!.level
                wordGameOneXp = jp_vocab_acquisition!!.xp
                wordGameTwoLevel = jp_vocab_retention!!.level
                wordGameTwoXp = jp_vocab_retention!!.xp
                wordGameThreeLevel = jp_vocab_spelling!!.level
                wordGameThreeXp = jp_vocab_spelling!!.xp
                grammarGameLevel = jp_gram_correction!!.level
                grammarGameXp = jp_gram_correction!!.xp
                auxiliaryGameLevel = jp_auxiliary_filling!!.level
                auxiliaryGameXp = jp_auxiliary_filling!!.xp
                phraseGameLevel = jp_game_phrase!!.level
                phraseGameXp = jp_game_phrase!!.xp
                sentenceGameLevel = jp_game_phrase_sentence!!.level
                sentenceGameXp = jp_game_phrase_sentence!!.xp
                ctoneGameLevel = jp_game_ct_one!!.level
                ctoneGameXp = jp_game_ct_one!!.xp
                cttwoGameLevel = jp_game_ct_two!!.level
                cttwoGameXp = jp_game_ct_two!!.xp
                ctthreeGameLevel = jp_game_ct_three!!.level
                ctthreeGameXp = jp_game_ct_three!!.xp
                // Only the verb xp goes into the row. The eleven verb-form levels are not among
                // the columns set here and are saved to MMKV below.
                verbGameXp=jp_vocab_verb_xp
            }
            // These keys must match the ones clearLocale resets, so a key renamed in one method
            // must be renamed in the other.
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_MasuForm", jp_vocab_verb_level_MasuForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_TeForm", jp_vocab_verb_level_TeForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_NaiForm", jp_vocab_verb_level_NaiForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_TaForm", jp_vocab_verb_level_TaForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_YouForm", jp_vocab_verb_level_YouForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_KanouForm", jp_vocab_verb_level_KanouForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_MereiForm", jp_vocab_verb_level_MereiForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_BaForm", jp_vocab_verb_level_BaForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_UkemiForm", jp_vocab_verb_level_UkemiForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_ShiekiForm", jp_vocab_verb_level_ShiekiForm);
            MMKV.defaultMMKV().encode("jp_vocab_verb_level_ShiekiukemiForm", jp_vocab_verb_level_ShiekiukemiForm);

            // The row is written after all the MMKV values, so if this insert throws, the new verb
            // levels are already stored while the game values are not.
            LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(progress)
        }
    }
