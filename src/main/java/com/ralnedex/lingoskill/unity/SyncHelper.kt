/*
 * Builds a snapshot of the learner's progress and writes a snapshot back to local storage. Game
 * levels and XP come from one database row per language, verb-form levels come from MMKV long
 * keys, and medals come from one MMKV achievement string. getLocaleProgress calls the seven
 * per-language readers and the medal reader and packs their results into a SyncProgress.
 * mergeProgress folds one snapshot into another, language by language, through each language
 * object's merge. writeLocalProgress hands every part to its own writeToLocale. The object keeps
 * no state of its own, so every read goes to storage again and every reader returns a new object.
 */
package com.ralnedex.lingoskill.unity

import app.verb.quiz.LocalDataDatabase
import com.ralnedex.lingoskill.`object`.CNLanguageProgress
import com.ralnedex.lingoskill.`object`.DEOCLanguageProgress
import com.ralnedex.lingoskill.`object`.ENLanguageProgress
import com.ralnedex.lingoskill.`object`.ESOCLanguageProgress
import com.ralnedex.lingoskill.`object`.FROCLanguageProgress
import com.ralnedex.lingoskill.`object`.JPLanguageProgress
import com.ralnedex.lingoskill.`object`.KRLanguageProgress
import com.ralnedex.lingoskill.`object`.OtherProgress
import com.ralnedex.lingoskill.`object`.SyncProgress
import com.tencent.mmkv.MMKV

/**
 * A stateless singleton: it has no fields, and all data it handles lives in LocalDataDatabase,
 * MMKV or the progress objects passed in and returned.
 */
object SyncHelper {

    /**
     * Reads the row with key 0 of gameLevelXpDao into a new CNLanguageProgress. When that row does
     * not exist, the run block is skipped and the object keeps the defaults its constructor gives.
     * This reader copies no auxiliary game and no verb data, and it does not touch MMKV.
     */
    private fun getCNLanProgress(): CNLanguageProgress {
        val cnLanguageProgress = CNLanguageProgress()
        // Inside run the receiver is the loaded row, so wordGameOneLevel and the other plain names
        // below are that row's fields. The safe call makes the whole copy happen only when load
        // finds a row.
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(0L)?.run {
            // The row's three word-game slots map in order onto acquisition, retention and
            // spelling. Each slot copies its level and its xp together, so a pair always comes
            // from the same row.
            cnLanguageProgress.cn_vocab_acquisition.level = wordGameOneLevel
            cnLanguageProgress.cn_vocab_acquisition.xp = wordGameOneXp
            cnLanguageProgress.cn_vocab_retention.level = wordGameTwoLevel
            cnLanguageProgress.cn_vocab_retention.xp = wordGameTwoXp
            cnLanguageProgress.cn_vocab_spelling.level = wordGameThreeLevel
            cnLanguageProgress.cn_vocab_spelling.xp = wordGameThreeXp
            cnLanguageProgress.cn_gram_correction.level = grammarGameLevel
            cnLanguageProgress.cn_gram_correction.xp = grammarGameXp
            cnLanguageProgress.cn_gram_gender.level = genderGameLevel
            cnLanguageProgress.cn_gram_gender.xp = genderGameXp
            cnLanguageProgress.cn_game_phrase.level = phraseGameLevel
            cnLanguageProgress.cn_game_phrase.xp = phraseGameXp
            // The sentence game goes to cn_game_phrase_sentence, separate from cn_game_phrase,
            // which takes the phrase game. The three ct games then fill ct_one to ct_three in that
            // order.
            cnLanguageProgress.cn_game_phrase_sentence.level = sentenceGameLevel
            cnLanguageProgress.cn_game_phrase_sentence.xp = sentenceGameXp
            cnLanguageProgress.cn_game_ct_one.level = ctoneGameLevel
            cnLanguageProgress.cn_game_ct_one.xp = ctoneGameXp
            cnLanguageProgress.cn_game_ct_two.level = cttwoGameLevel
            cnLanguageProgress.cn_game_ct_two.xp = cttwoGameXp
            cnLanguageProgress.cn_game_ct_three.level = ctthreeGameLevel
            cnLanguageProgress.cn_game_ct_three.xp = ctthreeGameXp
        }
        // Returns a filled object when the row existed, and an untouched default object otherwise.
        return cnLanguageProgress
    }

    /**
     * Reads the row with key 6 into a new DEOCLanguageProgress. Beside the shared word, grammar,
     * phrase and ct games, it also copies the auxiliary and gender games and the verb-game XP.
     */
    private fun getDEOCLanProgress(): DEOCLanguageProgress {
        val deocLanguageProgress = DEOCLanguageProgress()
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(6L)?.run {
            deocLanguageProgress.deoc_vocab_acquisition.level = wordGameOneLevel
            deocLanguageProgress.deoc_vocab_acquisition.xp = wordGameOneXp
            deocLanguageProgress.deoc_vocab_retention.level = wordGameTwoLevel
            deocLanguageProgress.deoc_vocab_retention.xp = wordGameTwoXp
            deocLanguageProgress.deoc_vocab_spelling.level = wordGameThreeLevel
            deocLanguageProgress.deoc_vocab_spelling.xp = wordGameThreeXp
            deocLanguageProgress.deoc_gram_correction.level = grammarGameLevel
            deocLanguageProgress.deoc_gram_correction.xp = grammarGameXp
            // The auxiliary game is copied here, as in the EN, ESOC, FROC, JP and KR readers. The
            // CN reader has no such field.
            deocLanguageProgress.deoc_auxiliary_filling.level = auxiliaryGameLevel
            deocLanguageProgress.deoc_auxiliary_filling.xp = auxiliaryGameXp
            deocLanguageProgress.deoc_game_phrase.level = phraseGameLevel
            deocLanguageProgress.deoc_game_phrase.xp = phraseGameXp
            deocLanguageProgress.deoc_game_phrase_sentence.level = sentenceGameLevel
            deocLanguageProgress.deoc_game_phrase_sentence.xp = sentenceGameXp
            deocLanguageProgress.deoc_gram_gender.level = genderGameLevel
            deocLanguageProgress.deoc_gram_gender.xp = genderGameXp
            deocLanguageProgress.deoc_game_ct_one.level = ctoneGameLevel
            deocLanguageProgress.deoc_game_ct_one.xp = ctoneGameXp
            deocLanguageProgress.deoc_game_ct_two.level = cttwoGameLevel
            deocLanguageProgress.deoc_game_ct_two.xp = cttwoGameXp
            deocLanguageProgress.deoc_game_ct_three.level = ctthreeGameLevel
            deocLanguageProgress.deoc_game_ct_three.xp = ctthreeGameXp
            // Only the verb-game XP comes from the database row. The per-form verb levels below
            // come from MMKV, so the two halves of verb progress live in different stores.
            deocLanguageProgress.deoc_vocab_verb_xp = verbGameXp
        }

        // These MMKV reads sit outside the run block, so they happen even when the database row is
        // missing. decodeLong returns its default 1L for any key never written, so a fresh install
        // reports level 1 for every verb form. Each key string matches its field name exactly, so
        // a renamed field needs its key kept in step.
        deocLanguageProgress.deoc_vocab_verb_level_ZCSXZS = MMKV.defaultMMKV().decodeLong("deoc_vocab_verb_level_ZCSXZS", 1L)
        deocLanguageProgress.deoc_vocab_verb_level_ZCSGQS = MMKV.defaultMMKV().decodeLong("deoc_vocab_verb_level_ZCSGQS", 1L)
        deocLanguageProgress.deoc_vocab_verb_level_GQFS = MMKV.defaultMMKV().decodeLong("deoc_vocab_verb_level_GQFS", 1L)
        return deocLanguageProgress
    }

    /**
     * Reads the row with key 3 into a new ENLanguageProgress. It uses the same copy pattern as the
     * DEOC reader, gender game included, and adds five verb-form levels from MMKV.
     */
    private fun getENLanProgress(): ENLanguageProgress {
        val enLanguageProgress = ENLanguageProgress()
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(3L)?.run {
            enLanguageProgress.en_vocab_acquisition.level = wordGameOneLevel
            enLanguageProgress.en_vocab_acquisition.xp = wordGameOneXp
            enLanguageProgress.en_vocab_retention.level = wordGameTwoLevel
            enLanguageProgress.en_vocab_retention.xp = wordGameTwoXp
            enLanguageProgress.en_vocab_spelling.level = wordGameThreeLevel
            enLanguageProgress.en_vocab_spelling.xp = wordGameThreeXp
            enLanguageProgress.en_gram_correction.level = grammarGameLevel
            enLanguageProgress.en_gram_correction.xp = grammarGameXp
            enLanguageProgress.en_auxiliary_filling.level = auxiliaryGameLevel
            enLanguageProgress.en_auxiliary_filling.xp = auxiliaryGameXp
            enLanguageProgress.en_game_phrase.level = phraseGameLevel
            enLanguageProgress.en_game_phrase.xp = phraseGameXp
            enLanguageProgress.en_game_phrase_sentence.level = sentenceGameLevel
            enLanguageProgress.en_game_phrase_sentence.xp = sentenceGameXp
            enLanguageProgress.en_gram_gender.level = genderGameLevel
            enLanguageProgress.en_gram_gender.xp = genderGameXp
            enLanguageProgress.en_game_ct_one.level = ctoneGameLevel
            enLanguageProgress.en_game_ct_one.xp = ctoneGameXp
            enLanguageProgress.en_game_ct_two.level = cttwoGameLevel
            enLanguageProgress.en_game_ct_two.xp = cttwoGameXp
            enLanguageProgress.en_game_ct_three.level = ctthreeGameLevel
            enLanguageProgress.en_game_ct_three.xp = ctthreeGameXp
            // As in the other verb-capable readers, verbGameXp is set only when the row exists.
            // Otherwise it stays at the constructor default.
            enLanguageProgress.en_vocab_verb_xp = verbGameXp
        }
        // Five MMKV keys, each defaulting to 1L when absent. They are read after the run block, so
        // their values do not depend on the database row.
        enLanguageProgress.en_vocab_verb_level_plural = MMKV.defaultMMKV().decodeLong("en_vocab_verb_level_plural", 1L)
        enLanguageProgress.en_vocab_verb_level_present = MMKV.defaultMMKV().decodeLong("en_vocab_verb_level_present", 1L)
        enLanguageProgress.en_vocab_verb_level_presentcontinuous = MMKV.defaultMMKV().decodeLong("en_vocab_verb_level_presentcontinuous", 1L)
        enLanguageProgress.en_vocab_verb_level_past = MMKV.defaultMMKV().decodeLong("en_vocab_verb_level_past", 1L)
        enLanguageProgress.en_vocab_verb_level_pastparticiple = MMKV.defaultMMKV().decodeLong("en_vocab_verb_level_pastparticiple", 1L)
        return enLanguageProgress
    }

    /**
     * Reads the row with key 4 into a new ESOCLanguageProgress. Unlike the DEOC, EN and FROC
     * readers, it copies no gender game, so any gender values in this row are not carried into the
     * snapshot.
     */
    private fun getESOCLanProgress(): ESOCLanguageProgress {
        val esocLanguageProgress = ESOCLanguageProgress()
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(4L)?.run {
            esocLanguageProgress.esoc_vocab_acquisition.level = wordGameOneLevel
            esocLanguageProgress.esoc_vocab_acquisition.xp = wordGameOneXp
            esocLanguageProgress.esoc_vocab_retention.level = wordGameTwoLevel
            esocLanguageProgress.esoc_vocab_retention.xp = wordGameTwoXp
            esocLanguageProgress.esoc_vocab_spelling.level = wordGameThreeLevel
            esocLanguageProgress.esoc_vocab_spelling.xp = wordGameThreeXp
            esocLanguageProgress.esoc_gram_correction.level = grammarGameLevel
            esocLanguageProgress.esoc_gram_correction.xp = grammarGameXp
            esocLanguageProgress.esoc_auxiliary_filling.level = auxiliaryGameLevel
            esocLanguageProgress.esoc_auxiliary_filling.xp = auxiliaryGameXp
            esocLanguageProgress.esoc_game_phrase.level = phraseGameLevel
            esocLanguageProgress.esoc_game_phrase.xp = phraseGameXp
            esocLanguageProgress.esoc_game_phrase_sentence.level = sentenceGameLevel
            esocLanguageProgress.esoc_game_phrase_sentence.xp = sentenceGameXp
            esocLanguageProgress.esoc_game_ct_one.level = ctoneGameLevel
            esocLanguageProgress.esoc_game_ct_one.xp = ctoneGameXp
            esocLanguageProgress.esoc_game_ct_two.level = cttwoGameLevel
            esocLanguageProgress.esoc_game_ct_two.xp = cttwoGameXp
            esocLanguageProgress.esoc_game_ct_three.level = ctthreeGameLevel
            esocLanguageProgress.esoc_game_ct_three.xp = ctthreeGameXp
            esocLanguageProgress.esoc_vocab_verb_xp = verbGameXp
        }
        // Six verb-form levels, each read from the MMKV key of the same name with a 1L default.
        esocLanguageProgress.esoc_vocab_verb_level_CSSXZS = MMKV.defaultMMKV().decodeLong("esoc_vocab_verb_level_CSSXZS", 1L)
        esocLanguageProgress.esoc_vocab_verb_level_CSSJDGQS = MMKV.defaultMMKV().decodeLong("esoc_vocab_verb_level_CSSJDGQS", 1L)
        esocLanguageProgress.esoc_vocab_verb_level_CSSGQWWCS = MMKV.defaultMMKV().decodeLong("esoc_vocab_verb_level_CSSGQWWCS", 1L)
        esocLanguageProgress.esoc_vocab_verb_level_CSSJLWWCS = MMKV.defaultMMKV().decodeLong("esoc_vocab_verb_level_CSSJLWWCS", 1L)
        esocLanguageProgress.esoc_vocab_verb_level_XNSXZS = MMKV.defaultMMKV().decodeLong("esoc_vocab_verb_level_XNSXZS", 1L)
        esocLanguageProgress.esoc_vocab_verb_level_GQFS = MMKV.defaultMMKV().decodeLong("esoc_vocab_verb_level_GQFS", 1L)
        return esocLanguageProgress
    }

    /**
     * Reads the row with key 5 into a new FROCLanguageProgress. Its fields line up with the DEOC
     * reader's, gender and auxiliary games included, plus six MMKV verb-form levels.
     */
    private fun getFROCLanProgress(): FROCLanguageProgress {
        val frocLanguageProgress = FROCLanguageProgress()
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(5L)?.run {
            frocLanguageProgress.froc_vocab_acquisition.level = wordGameOneLevel
            frocLanguageProgress.froc_vocab_acquisition.xp = wordGameOneXp
            frocLanguageProgress.froc_vocab_retention.level = wordGameTwoLevel
            frocLanguageProgress.froc_vocab_retention.xp = wordGameTwoXp
            frocLanguageProgress.froc_vocab_spelling.level = wordGameThreeLevel
            frocLanguageProgress.froc_vocab_spelling.xp = wordGameThreeXp
            frocLanguageProgress.froc_gram_correction.level = grammarGameLevel
            frocLanguageProgress.froc_gram_correction.xp = grammarGameXp
            frocLanguageProgress.froc_auxiliary_filling.level = auxiliaryGameLevel
            frocLanguageProgress.froc_auxiliary_filling.xp = auxiliaryGameXp
            frocLanguageProgress.froc_game_phrase.level = phraseGameLevel
            frocLanguageProgress.froc_game_phrase.xp = phraseGameXp
            frocLanguageProgress.froc_game_phrase_sentence.level = sentenceGameLevel
            frocLanguageProgress.froc_game_phrase_sentence.xp = sentenceGameXp
            frocLanguageProgress.froc_gram_gender.level = genderGameLevel
            frocLanguageProgress.froc_gram_gender.xp = genderGameXp
            frocLanguageProgress.froc_game_ct_one.level = ctoneGameLevel
            frocLanguageProgress.froc_game_ct_one.xp = ctoneGameXp
            frocLanguageProgress.froc_game_ct_two.level = cttwoGameLevel
            frocLanguageProgress.froc_game_ct_two.xp = cttwoGameXp
            frocLanguageProgress.froc_game_ct_three.level = ctthreeGameLevel
            frocLanguageProgress.froc_game_ct_three.xp = ctthreeGameXp
            frocLanguageProgress.froc_vocab_verb_xp = verbGameXp
        }
        // Each decodeLong call fetches MMKV.defaultMMKV() again. This reader returns the
        // instance's current value for each key, with 1L standing in for keys never stored.
        frocLanguageProgress.froc_vocab_verb_level_ZCSXZS = MMKV.defaultMMKV().decodeLong("froc_vocab_verb_level_ZCSXZS", 1L)
        frocLanguageProgress.froc_vocab_verb_level_WWCGQS = MMKV.defaultMMKV().decodeLong("froc_vocab_verb_level_WWCGQS", 1L)
        frocLanguageProgress.froc_vocab_verb_level_JDJLS = MMKV.defaultMMKV().decodeLong("froc_vocab_verb_level_JDJLS", 1L)
        frocLanguageProgress.froc_vocab_verb_level_TJSXZS = MMKV.defaultMMKV().decodeLong("froc_vocab_verb_level_TJSXZS", 1L)
        frocLanguageProgress.froc_vocab_verb_level_XNXZS = MMKV.defaultMMKV().decodeLong("froc_vocab_verb_level_XNXZS", 1L)
        frocLanguageProgress.froc_vocab_verb_level_GQFS = MMKV.defaultMMKV().decodeLong("froc_vocab_verb_level_GQFS", 1L)
        return frocLanguageProgress
    }

    /**
     * Reads the row with key 1 into a new JPLanguageProgress. Here each nested progress field is
     * forced with `!!`, so if the constructor left any of them null, a NullPointerException is
     * thrown as soon as a row exists. That check is skipped when the row is missing. The JP reader
     * copies no gender game.
     */
    private fun getJPLanProgress(): JPLanguageProgress {
        val jpLanguageProgress = JPLanguageProgress()
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(1L)?.run {
            jpLanguageProgress.jp_vocab_acquisition!!.level = wordGameOneLevel
            jpLanguageProgress.jp_vocab_acquisition!!.xp = wordGameOneXp
            jpLanguageProgress.jp_vocab_retention!!.level = wordGameTwoLevel
            jpLanguageProgress.jp_vocab_retention!!.xp = wordGameTwoXp
            jpLanguageProgress.jp_vocab_spelling!!.level = wordGameThreeLevel
            jpLanguageProgress.jp_vocab_spelling!!.xp = wordGameThreeXp
            jpLanguageProgress.jp_gram_correction!!.level = grammarGameLevel
            jpLanguageProgress.jp_gram_correction!!.xp = grammarGameXp
            jpLanguageProgress.jp_auxiliary_filling!!.level = auxiliaryGameLevel
            jpLanguageProgress.jp_auxiliary_filling!!.xp = auxiliaryGameXp
            jpLanguageProgress.jp_game_phrase!!.level = phraseGameLevel
            jpLanguageProgress.jp_game_phrase!!.xp = phraseGameXp
            jpLanguageProgress.jp_game_phrase_sentence!!.level = sentenceGameLevel
            jpLanguageProgress.jp_game_phrase_sentence!!.xp = sentenceGameXp
            jpLanguageProgress.jp_game_ct_one!!.level = ctoneGameLevel
            jpLanguageProgress.jp_game_ct_one!!.xp = ctoneGameXp
            jpLanguageProgress.jp_game_ct_two!!.level = cttwoGameLevel
            jpLanguageProgress.jp_game_ct_two!!.xp = cttwoGameXp
            jpLanguageProgress.jp_game_ct_three!!.level = ctthreeGameLevel
            jpLanguageProgress.jp_game_ct_three!!.xp = ctthreeGameXp
            // The verb XP is copied after the ct games. Its level counterparts are the eleven MMKV
            // forms below.
            jpLanguageProgress.jp_vocab_verb_xp = verbGameXp
        }
        // Eleven MMKV verb-form keys, the most of any language here. Each defaults to 1L when
        // absent.
        jpLanguageProgress.jp_vocab_verb_level_MasuForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_MasuForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_TeForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_TeForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_NaiForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_NaiForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_TaForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_TaForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_YouForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_YouForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_KanouForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_KanouForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_MereiForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_MereiForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_BaForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_BaForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_UkemiForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_UkemiForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_ShiekiForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_ShiekiForm", 1L)
        jpLanguageProgress.jp_vocab_verb_level_ShiekiukemiForm = MMKV.defaultMMKV().decodeLong("jp_vocab_verb_level_ShiekiukemiForm", 1L)
        return jpLanguageProgress
    }

    /**
     * Reads the row with key 2 into a new KRLanguageProgress. It follows the JP field set, without
     * a gender game, but without `!!` on the nested objects.
     */
    private fun getKRLanProgress(): KRLanguageProgress {
        val krLanguageProgress = KRLanguageProgress()
        LocalDataDatabase.getInstance().daoSession.gameLevelXpDao.load(2L)?.run {
            krLanguageProgress.kr_vocab_acquisition.level = wordGameOneLevel
            krLanguageProgress.kr_vocab_acquisition.xp = wordGameOneXp
            krLanguageProgress.kr_vocab_retention.level = wordGameTwoLevel
            krLanguageProgress.kr_vocab_retention.xp = wordGameTwoXp
            krLanguageProgress.kr_vocab_spelling.level = wordGameThreeLevel
            krLanguageProgress.kr_vocab_spelling.xp = wordGameThreeXp
            krLanguageProgress.kr_gram_correction.level = grammarGameLevel
            krLanguageProgress.kr_gram_correction.xp = grammarGameXp
            krLanguageProgress.kr_auxiliary_filling.level = auxiliaryGameLevel
            krLanguageProgress.kr_auxiliary_filling.xp = auxiliaryGameXp
            krLanguageProgress.kr_game_phrase.level = phraseGameLevel
            krLanguageProgress.kr_game_phrase.xp = phraseGameXp
            krLanguageProgress.kr_game_phrase_sentence.level = sentenceGameLevel
            krLanguageProgress.kr_game_phrase_sentence.xp = sentenceGameXp
            krLanguageProgress.kr_game_ct_one.level = ctoneGameLevel
            krLanguageProgress.kr_game_ct_one.xp = ctoneGameXp
            krLanguageProgress.kr_game_ct_two.level = cttwoGameLevel
            krLanguageProgress.kr_game_ct_two.xp = cttwoGameXp
            krLanguageProgress.kr_game_ct_three.level = ctthreeGameLevel
            krLanguageProgress.kr_game_ct_three.xp = ctthreeGameXp
            krLanguageProgress.kr_vocab_verb_xp = verbGameXp
        }
        // Seven MMKV levels, one per key, each 1L when the key has never been stored.
        krLanguageProgress.kr_vocab_verb_level_dirregular = MMKV.defaultMMKV().decodeLong("kr_vocab_verb_level_dirregular", 1L)
        krLanguageProgress.kr_vocab_verb_level_lirregular = MMKV.defaultMMKV().decodeLong("kr_vocab_verb_level_lirregular", 1L)
        krLanguageProgress.kr_vocab_verb_level_birregular = MMKV.defaultMMKV().decodeLong("kr_vocab_verb_level_birregular", 1L)
        krLanguageProgress.kr_vocab_verb_level_leuirregular = MMKV.defaultMMKV().decodeLong("kr_vocab_verb_level_leuirregular", 1L)
        krLanguageProgress.kr_vocab_verb_level_sirregular = MMKV.defaultMMKV().decodeLong("kr_vocab_verb_level_sirregular", 1L)
        krLanguageProgress.kr_vocab_verb_level_euirregular = MMKV.defaultMMKV().decodeLong("kr_vocab_verb_level_euirregular", 1L)
        krLanguageProgress.kr_vocab_verb_level_hirregular = MMKV.defaultMMKV().decodeLong("kr_vocab_verb_level_hirregular", 1L)
        return krLanguageProgress
    }

    /**
     * Builds medal progress from the single MMKV string stored under "achievement". Each medal is
     * raised to a fixed value only when its marker text appears somewhere in that string. Medals
     * whose marker is not found keep whatever OtherProgress gives by default.
     */
    private fun getOthersProgress(): OtherProgress {
        val medalProgres = OtherProgress()
        // The stored string is read once and reused for all four checks below.
        val achievementMMKV = MMKV.defaultMMKV().decodeString("achievement", "")
        // contains is a plain substring test, so the string does not need any separator format.
        // For example, a stored value holding "continue_login_300" also matches
        // "continue_login_30" and sets CONTINUE_LOGIN to 30.
        if (achievementMMKV.contains("continue_login_30")) {
            medalProgres.medals.CONTINUE_LOGIN = 30L
        }
        // Same rule for the remaining markers. A match for "learn_time_50" sets STUDY_HOUR to 50,
        // "word_star_100" sets WORD_STAR to 100, and "grammar_star_100" sets GRAMMAR_STAR to 100.
        if (achievementMMKV.contains("learn_time_50")) {
            medalProgres.medals.STUDY_HOUR = 50L
        }
        if (achievementMMKV.contains("word_star_100")) {
            medalProgres.medals.WORD_STAR = 100L
        }
        if (achievementMMKV.contains("grammar_star_100")) {
            medalProgres.medals.GRAMMAR_STAR = 100L
        }
        return medalProgres
    }

    /**
     * Gathers all eight parts into one SyncProgress, reading the database and MMKV afresh on each
     * call. The result is a fresh object each time, so changing it does not alter local storage
     * until writeLocalProgress is called with it.
     */
    fun getLocaleProgress(): SyncProgress {
        // The arguments are positional. Their order (cn, jp, kr, esoc, froc, deoc, en, others)
        // must match the SyncProgress constructor, or one language's data would land in another's
        // slot. The readers run in this order, top to bottom.
        val syncProgress = SyncProgress(
                getCNLanProgress(),
                getJPLanProgress(),
                getKRLanProgress(),
                getESOCLanProgress(),
                getFROCLanProgress(),
                getDEOCLanProgress(),
                getENLanProgress(),
                getOthersProgress()
        )
        return syncProgress
    }

    /**
     * Merges language by language by calling merge on each part of oldProgress with the matching
     * part of newProgress. oldProgress is changed in place, and that same object is returned, not
     * a copy. How each pair is resolved is decided inside each language class's merge.
     */
    fun mergeProgress(newProgress: SyncProgress, oldProgress: SyncProgress): SyncProgress {
        // Seven languages are merged, in the same order as the constructor. The others part,
        // holding medals, is not passed to any merge here, so the returned object keeps
        // oldProgress.others as it was.
        oldProgress.cn.merge(newProgress.cn)
        oldProgress.jp.merge(newProgress.jp)
        oldProgress.kr.merge(newProgress.kr)
        oldProgress.esoc.merge(newProgress.esoc)
        oldProgress.froc.merge(newProgress.froc)
        oldProgress.deoc.merge(newProgress.deoc)
        oldProgress.en.merge(newProgress.en)
        // Callers holding a reference to oldProgress see the merged values too, since no new
        // SyncProgress is built.
        return oldProgress
    }

    /**
     * Pushes each of the eight parts back to local storage through its own writeToLocale, in the
     * order cn, jp, kr, esoc, froc, deoc, en, others. Unlike mergeProgress, this also writes the
     * others part.
     */
    fun writeLocalProgress(progress: SyncProgress) {
        // The calls run one after another with no error handling here. If one writeToLocale
        // throws, the parts after it are not written, while those before it stay written.
        progress.cn.writeToLocale()
        progress.jp.writeToLocale()
        progress.kr.writeToLocale()
        progress.esoc.writeToLocale()
        progress.froc.writeToLocale()
        progress.deoc.writeToLocale()
        progress.en.writeToLocale()
        progress.others.writeToLocale()
    }
}
