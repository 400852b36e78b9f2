/*
 * Holds one level and xp pair for each of ten Chinese games, combines two such objects field by
 * field, and saves the result as the single GameLevelXp row with id 0. merge changes this object's
 * own GameProgress objects and leaves the argument unchanged. writeToLocale then copies each pair
 * to its GameLevelXp columns and replaces the row. Calling merge before writeToLocale saves the
 * larger of the local and incoming values.
 */
package com.ralnedex.lingoskill.`object`

import app.verb.quiz.LocalDataDatabase

/**
 * Chinese progress per game, each a level and xp pair. Chinese has no auxiliary-filling and no
 * verb game, so nothing goes to MMKV; the whole part is GameLevelXp row 0.
 */
data class CNLanguageProgress(
    var cn_vocab_acquisition: GameProgress = GameProgress(),
    var cn_vocab_retention: GameProgress = GameProgress(),
    var cn_vocab_spelling: GameProgress = GameProgress(),
    var cn_gram_correction: GameProgress = GameProgress(),
    var cn_gram_gender: GameProgress = GameProgress(),
    var cn_game_phrase: GameProgress = GameProgress(),
    var cn_game_phrase_sentence: GameProgress = GameProgress(),
    var cn_game_ct_one: GameProgress = GameProgress(),
    var cn_game_ct_two: GameProgress = GameProgress(),
    var cn_game_ct_three: GameProgress = GameProgress()
) {

    /** Raises every level and xp of this object to the larger of the two. */
    fun merge(progress: CNLanguageProgress) {
        // Level and xp are taken separately, so the result can mix sources: level 3 with xp 120
        // merged with level 4 with xp 80 gives level 4 with xp 120. copy() of this data class
        // shares these GameProgress objects, so merging into a copy also changes the original.
        cn_vocab_acquisition.apply {
            level = Math.max(level, progress.cn_vocab_acquisition.level)
            xp = Math.max(xp, progress.cn_vocab_acquisition.xp)
        }
        cn_vocab_retention.apply {
            level = Math.max(level, progress.cn_vocab_retention.level)
            xp = Math.max(xp, progress.cn_vocab_retention.xp)
        }
        cn_vocab_spelling.apply {
            level = Math.max(level, progress.cn_vocab_spelling.level)
            xp = Math.max(xp, progress.cn_vocab_spelling.xp)
        }
        cn_gram_correction.apply {
            level = Math.max(level, progress.cn_gram_correction.level)
            xp = Math.max(xp, progress.cn_gram_correction.xp)
        }
        cn_gram_gender.apply {
            level = Math.max(level, progress.cn_gram_gender.level)
            xp = Math.max(xp, progress.cn_gram_gender.xp)
        }
        cn_game_phrase.apply {
            level = Math.max(level, progress.cn_game_phrase.level)
            xp = Math.max(xp, progress.cn_game_phrase.xp)
        }
        cn_game_phrase_sentence.apply {
            level = Math.max(level, progress.cn_game_phrase_sentence.level)
            xp = Math.max(xp, progress.cn_game_phrase_sentence.xp)
        }
        cn_game_ct_one.apply {
            level = Math.max(level, progress.cn_game_ct_one.level)
            xp = Math.max(xp, progress.cn_game_ct_one.xp)
        }
        cn_game_ct_two.apply {
            level = Math.max(level, progress.cn_game_ct_two.level)
            xp = Math.max(xp, progress.cn_game_ct_two.xp)
        }
        cn_game_ct_three.apply {
            level = Math.max(level, progress.cn_game_ct_three.level)
            xp = Math.max(xp, progress.cn_game_ct_three.xp)
        }
    }

    fun writeToLocale() {
        val xp = GameLevelXp().apply {
            // The fixed id 0 keeps a single progress row, so every save replaces it rather than
            // adding another.
            id = 0L
            // Word games one to three take acquisition, retention and spelling, in that order.
            wordGameOneLevel = cn_vocab_acquisition.level
            wordGameOneXp = cn_vocab_acquisition.xp
            wordGameTwoLevel = cn_vocab_retention.level
            wordGameTwoXp = cn_vocab_retention.xp
            wordGameThreeLevel = cn_vocab_spelling.level
            wordGameThreeXp = cn_vocab_spelling.xp
            grammarGameLevel = cn_gram_correction.level
            grammarGameXp = cn_gram_correction.xp
            genderGameLevel = cn_gram_gender.level
            genderGameXp = cn_gram_gender.xp
            phraseGameLevel = cn_game_phrase.level
            phraseGameXp = cn_game_phrase.xp
            sentenceGameLevel = cn_game_phrase_sentence.level
            sentenceGameXp = cn_game_phrase_sentence.xp
            ctoneGameLevel = cn_game_ct_one.level
            ctoneGameXp = cn_game_ct_one.xp
            cttwoGameLevel = cn_game_ct_two.level
            cttwoGameXp = cn_game_ct_two.xp
            ctthreeGameLevel = cn_game_ct_three.level
            ctthreeGameXp = cn_game_ct_three.xp
        }
        // insertOrReplace writes the whole row, so a save replaces every game's stored pair with
        // these values, even lower ones. Run merge first to keep the higher values.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.insertOrReplace(xp)
    }
}
