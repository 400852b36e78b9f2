/*
 * Builds the multiple-choice questions for a verb tense drill, tracks how far the learner has got,
 * and records each answer. The current level for each language and tense is kept in MMKV under
 * "<code>_vocab_verb_level_<tense>". Verbs come from the game database, and per-answer
 * GameWordStatus rows come from the local database. A status row is keyed
 * "<code>-<tense>-<displaceType>-<wordId>-<type>", so recordWordAnswer must write the same key
 * that buildVerbChoices and getVerbProgress look up. Both readers pick a builder by tense and
 * level, so progress and the quiz use the same set of options.
 */
@file:JvmName("VerbQuizHelper")

package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GameVerb
import com.ralnedex.lingoskill.`object`.GameVerbDao
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.GameVerbTranslationDao
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.unity.EncryptUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import java.util.Collections
import kotlin.random.Random

/**
 * Returns progress as completed levels plus the correctly answered share of the current level,
 * divided by the number of levels for the tense. It rebuilds the current level's options only to
 * count them.
 */
fun getVerbProgress(gameVerbGroup: GameVerbGroup): Float {
    val mmkv = MMKV.defaultMMKV()
    val tense = gameVerbGroup.tense
    // The level is stored per learning language and tense
    val level =
        mmkv.decodeLong("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_vocab_verb_level_$tense", 1L)
    val tenseName = gameVerbGroup.tenseName

    // Loads the group's verbs by the ids in verbData; maxLevel below is taken from these rows.
    val verbList = mutableListOf<GameVerb>()
    app.verb.quiz.GameDbHelper.getInstance().daoSession.gameVerbDao.queryBuilder().apply {
        where(GameVerbDao.Properties.Id.`in`(gameVerbGroup.verbData))
    }.list().let {
        verbList.addAll(it)
    }

    // Verbs whose levelName is "L<level>", e.g. "L2" when the stored level is 2; only these feed
    // the level's option builders.
    val verbListCurrentLevel = mutableListOf<GameVerb>()
    verbList.forEach {
        if (it.levelName == "L$level") {
            verbListCurrentLevel.add(it)
        }
    }
    // Highest level name among the verbs, e.g. "L3" -> 3
    val maxLevel =
        verbList.sortedByDescending { it.levelName.replace("L", "").toLong() }[0].levelName.replace(
            "L",
            ""
        ).toLong()
    // Tenses other than GQFS have one extra level after maxLevel, for buildAnswerOptions, so they
    // are finished at maxLevel + 2. GQFS is finished at maxLevel + 1.
    if (tense != "GQFS" && level == maxLevel + 2 || tense == "GQFS" && level == maxLevel + 1) {
        return 1.0f
    }
    // The LIKE pattern matches on language code and tense alone, so it returns status rows for
    // every word of this tense, not just this group's verbs.
    val levelVocabList = mutableListOf<GameWordStatus>()
    LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder().apply {
        where(GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-$tense-%"))
    }.list().let {
        levelVocabList.addAll(it)
    }
    val mLevelStudyList = mutableListOf<GameWordStatus>()
    // A row counts toward the level when its stored level equals the current one and it has been
    // answered correctly at least once.
    for (item in levelVocabList) {
        if (item.level != null && item.level == level) {
            if (item.correctCount > 0) mLevelStudyList.add(item)
        }
    }
    // Mirrors the branch choice in buildVerbChoices so the denominator equals the number of
    // questions the learner gets at this level.
    val choices: List<VerbChooseOption> =
        if (tense == "GQFS") {
            if (level > maxLevel) emptyList() else buildOptionsFromVerbs(
                verbListCurrentLevel,
                level
            )
        } else if (level < maxLevel + 1) {
            buildSentenceOptions(verbListCurrentLevel, level)
        } else if (level == maxLevel + 1) {
            buildAnswerOptions(verbList, level)
        } else {
            emptyList()
        }
    // Example for a non-GQFS tense with maxLevel 3 at level 2 with 60 options and 30 correct rows:
    // complete = 30 / 60 + 1 = 1.5, and progress = 1.5 / 4 = 0.375.
    val complete = mLevelStudyList.size / choices.size.toFloat() + (level - 1)
    val progress = complete /  if (tense == "GQFS") {
        maxLevel
    } else maxLevel + 1
    return progress
}


/**
 * Returns the questions to ask now: first the options answered wrongly at this level (shuffled),
 * then those not yet answered at this level. If every option of the level has a row and none has a
 * correctCount of zero or less, the stored level is raised and the function calls itself. This
 * repeats until a level has work left or the cap is reached, when an empty list is returned.
 */
fun buildVerbChoices(gameVerbGroup: GameVerbGroup): ArrayList<VerbChooseOption> {
    val levelIdList = ArrayList<String>()
    val choices = ArrayList<VerbChooseOption>()

    val mmkv = MMKV.defaultMMKV()
    val tense = gameVerbGroup.tense
    // Read on every call, so the recursive call below sees the level it has just written.
    val level =
        mmkv.decodeLong("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_vocab_verb_level_$tense", 1L)

    val verbList = mutableListOf<GameVerb>()
    app.verb.quiz.GameDbHelper.getInstance().daoSession.gameVerbDao.queryBuilder().apply {
        where(GameVerbDao.Properties.Id.`in`(gameVerbGroup.verbData))
    }.list().let {
        verbList.addAll(it)
    }

    val verbListCurrentLevel = mutableListOf<GameVerb>()
    verbList.forEach {
        if (it.levelName == "L$level") {
            verbListCurrentLevel.add(it)
        }
    }
    // Parses the number after "L" in each levelName and takes the largest, e.g. "L1", "L3", "L2"
    // give 3.
    val maxLevel =
        verbList.sortedByDescending { it.levelName.replace("L", "").toLong() }[0].levelName.replace(
            "L",
            ""
        ).toLong()
    val levelVocabList = mutableListOf<GameWordStatus>()
    LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder().apply {
        where(GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-$tense-%"))
    }.list().let {
        levelVocabList.addAll(it)
    }
    val mLevelStudyList = mutableListOf<GameWordStatus>()


    // levelIdList and mLevelStudyList get the same rows, every status row stored with the current
    // level, whether it was answered right or wrong.
    for (item in levelVocabList) {

        if (item.level != null && item.level == level) {
            levelIdList.add(item.id)
        }


        if (item.level != null && item.level == level) {
            mLevelStudyList.add(item)
        }
    }
    // Same level-to-builder mapping as getVerbProgress: GQFS uses participle options up to
    // maxLevel. Other tenses use pronoun sentences up to maxLevel, then one multi-answer level at
    // maxLevel + 1. Any higher level has no options.
    val levelChoices: List<VerbChooseOption> =
        if (tense == "GQFS") {
            if (level > maxLevel) emptyList() else buildOptionsFromVerbs(
                verbListCurrentLevel,
                level
            )
        } else if (level > maxLevel) {
            if (level > maxLevel + 1) emptyList() else buildAnswerOptions(
                verbList,
                level
            )
        } else {
            buildSentenceOptions(verbListCurrentLevel, level)
        }
    // Answered at this level but never correctly
    val unlearnedStudyList = mutableListOf<GameWordStatus>()
    for (item in mLevelStudyList) {
        if (item.correctCount <= 0) unlearnedStudyList.add(item)
    }
    val newChoices = mutableListOf<VerbChooseOption>()
    // Comparing counts, not ids, means rows at this level for words outside the current option set
    // also count toward the size check.
    if (mLevelStudyList.size >= levelChoices.size && unlearnedStudyList.isEmpty()) {
        // Everything at this level has been answered correctly: move on to the next level
        return if (tense == "GQFS") {
            if (level < maxLevel + 1) {
                mmkv.encode("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_vocab_verb_level_$tense", level + 1)
                // Each recursion re-queries verbs and statuses and rebuilds the options for the
                // new level.
                buildVerbChoices(gameVerbGroup)
            } else ArrayList()
        } else {
            // The level can be raised up to maxLevel + 2. At that level levelChoices is empty, the
            // size check passes at once, and the else branch returns an empty list, which ends the
            // quiz.
            if (level < maxLevel + 2) {
                mmkv.encode("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_vocab_verb_level_$tense", level + 1)
                buildVerbChoices(gameVerbGroup)
            } else ArrayList()
        }
    } else if (unlearnedStudyList.isNotEmpty()) {
        // Repeat the options not yet answered correctly first
        for (status in unlearnedStudyList) {
            // Builds the same key format that recordWordAnswer stores, so a status row is matched
            // to the option it was written for. Only the first match is kept.
            val ids = mutableListOf<VerbChooseOption>()
            for (item in levelChoices) {
                if (status.id == "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-$tense-${item.displaceType}-${item.wordId}-${item.type}") {
                    ids.add(item)
                }
            }
            if (ids.isNotEmpty()) {
                choices.add(ids[0])
            }
        }
        // Only the retry options are shuffled; new options keep the order the builder produced.
        Collections.shuffle(choices)
    }
    // Then the options not yet answered at this level
    for (item in levelChoices) {
        // Options with a status row at this level are skipped here, whether answered right or
        // wrong. Wrong ones were already added above, and right ones are not asked again.
        if (!levelIdList.contains("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-$tense-${item.displaceType}-${item.wordId}-${item.type}")
        ) {
            newChoices.add(item)
        }
    }
    if (newChoices.isNotEmpty()) choices.addAll(newChoices)

    return choices
}

/**
 * Makes one type-1 question per verb. The correct answers are the slash-separated parts of
 * participle, and wrong parts from the verb's options string fill the list up to five choices.
 * displaceType is -1 because no pronoun is involved.
 */
fun buildOptionsFromVerbs(verbList: List<GameVerb>, level: Long): ArrayList<VerbChooseOption> {
    val verbOptions: MutableList<VerbChooseOption> = mutableListOf()
    for (i in verbList.indices) {
        val option = verbList[i]
        val options = mutableListOf<String>()
        // Splits on "/" and strips square brackets, e.g. "[a]/[b]" becomes "a" and "b"; these are
        // the accepted answers.
        option.participle.split("/").map { it.replace("[", "").replace("]", "") }.let {
            options.addAll(it)
        }
        val participleList = mutableListOf<String>()
        participleList.addAll(options)

        val wrongOptions = mutableListOf<String>()
        option.options.split("/").map { it.replace("[", "").replace("]", "") }.let {
            wrongOptions.addAll(it)
        }
        // Parts that are also correct answers are removed so a distractor never duplicates an
        // answer. With two answers, 5 - 2 = 3 distractors are taken.
        val distractors = ArrayList(wrongOptions)
        distractors.removeAll(options)
        Collections.shuffle(distractors)
        // Fill up to five choices with distractors
        participleList.addAll(distractors.subList(0, 5 - options.size))
        participleList.shuffle()
        // The vocabulary row for the word is shown with the question.
        val verb = app.verb.quiz.GameDbHelper.getInstance().daoSession.gameVocabularyDao.load(option.wordId)
        val currentId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
        // For language id 5 the translation fields on the loaded vocabulary object are replaced
        // with those of the first GameVerbTranslation row for the word, when one exists.
        if (currentId == 5L) {
            app.verb.quiz.GameDbHelper.getInstance().daoSession.gameVerbTranslationDao.queryBuilder()
                .apply {
                    where(GameVerbTranslationDao.Properties.WordId.eq(option.wordId))
                    limit(1)
                }.list().apply {
                    if (isNotEmpty()) {
                        this[0].apply {
                            verb.setTRNEnglish(getTRNEnglish())
                            verb.setTRNSpanish(getTRNSpanish())
                            verb.setTRNFrench(getTRNFrench())
                            verb.setTRNGerman(getTRNGerman())
                            verb.setTRNChinese(getTRNChinese())
                            verb.setTRNJapanese(getTRNJapanese())
                            verb.setTRNKorean(getTRNKorean())
                            verb.setTRNPortuguese(getTRNPortuguese())
                            verb.setTRNIndonesia(getTRNIndonesia())
                            verb.setTRNMalaysia(getTRNMalaysia())
                            verb.setTRNVietnam(getTRNVietnam())
                            verb.setTRNThai(getTRNThai())
                            verb.setTRNTChinese(getTRNTChinese())
                        }
                    }
                }
        }
        // answers keeps the correct parts for checking, and options is the shuffled list of five
        // that is displayed.
        val verbOption = VerbChooseOption(
            option.wordId,
            option.tense,
            verb,
            "",
            option.participle,
            answers = options,
            options = participleList,
            type = 1,
            level = level,
            displaceType = -1L
        )
        verbOptions.add(verbOption)
    }
    // The cast relies on mutableListOf returning an ArrayList on the JVM.
    return verbOptions as ArrayList<VerbChooseOption>
}




/**
 * Returns six pronouns whose indexes 0 to 5 line up with the forms sFirst, sSecond, sThird,
 * dFirst, dSecond and dThird. Language ids other than 5, 4 and 6 throw IllegalAccessException, so
 * the two builders that call this fail for them.
 */
fun getConjugationPronouns(): MutableList<String> {
    val currentId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
    val conjugationPronouns =  if (currentId == 5L) {
        mutableListOf(
            "je",
            "tu",
            "il",
            "nous",
            "vous",
            "ils"
        )
    } else if (currentId == 4L) {
        mutableListOf(
            "yo",
            "tú",
            "él",
            "nosotros",
            "vosotros",
            "ellos"
        )
    } else if (currentId == 6L) {
        mutableListOf(
            "ich",
            "du",
            "er",
            "wir",
            "ihr",
            "Sie"
        )
    } else throw IllegalAccessException()
    return conjugationPronouns
}

/**
 * Makes maxCount questions, each pairing one verb with one pronoun, with the matching conjugated
 * form as the answer. Questions are shuffled in groups of six and tagged with the pronoun index as
 * displaceType, which becomes part of the status key.
 */
fun buildSentenceOptions(verbList: List<GameVerb>, level: Long): ArrayList<VerbChooseOption> {
    val verbOptions: MutableList<VerbChooseOption> = mutableListOf()
    val conjugationPronouns = getConjugationPronouns()
    val dataSize = verbList.size
    val verbTense = verbList[0].tense
    val currentId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
    // Fixed counts apply to some language, tense and level combinations. Otherwise the count is
    // dataSize * 6, one question per verb and pronoun, e.g. 7 verbs give 42.
    var maxCount  = if (currentId == 5L) {
        when (verbTense) {
            "TJSXZS" -> {
                when (level) {
                    1L -> 60
                    2L -> 42
                    else -> dataSize * 6
                }
            }
            "ZCSXZS",
            "XNXZS",
            "WWCGQS" -> {
                when (level) {
                    1L -> 60
                    2L -> 48
                    else -> dataSize * 6
                }
            }
            "JDJLS" -> {
                when (level) {
                    1L -> 60
                    else -> dataSize * 6
                }
            }
            else -> dataSize * 6
        }
    } else if (currentId == 6L) {
        when (verbTense) {
            "ZCSXZS", "ZCSGQS" -> {
                when (level) {
                    1L -> 60
                    else -> dataSize * 6
                }
            }
            else -> dataSize * 6
        }
    } else if (currentId == 4L) {
        when (verbTense) {
            "CSSJDGQS",
            "CSSGQWWCS",
            "XNSXZS" -> {
                when (level) {
                    1L, 2L -> 60
                    else -> dataSize * 6
                }
            }
            "CSSJLWWCS" -> {
                when (level) {
                    1L -> 60
                    else -> dataSize * 6
                }
            }
            "CSSXZS" -> {
                when (level) {
                    1L -> 60
                    3L -> 48
                    5L -> 54
                    else -> dataSize * 6
                }
            }
            else -> dataSize * 6
        }
    } else dataSize * 6
    // onPage is reset to the pass number j at the start of each pass over the verbs and then rises
    // by one per question, so in pass p the verb at index d gets pronoun (p + d) % 6.
    var onPage = 0
    var j = 0
    val onePageList = mutableListOf<VerbChooseOption>()
    for (i in 0 until maxCount) {
        // Each new pass over the verbs starts one pronoun further
        if (i % verbList.size == 0) {
            onPage = j++
        }
        val dataIndex = i % verbList.size
        val word = verbList[dataIndex]
        // Example with 4 verbs: pass 0 uses pronouns 0,1,2,3, pass 1 uses 1,2,3,4 and pass 2 uses
        // 2,3,4,5. Over six passes each verb meets every pronoun once.
        val conjugationIndex = onPage % 6
        val result = arrayOf(
            word.sFirst,
            word.sSecond,
            word.sThird,
            word.dFirst,
            word.dSecond,
            word.dThird
        )
        // Same order as the pronoun list, so one index selects both the pronoun and its form.
        val resultArray = mutableListOf(*result)
        val option = conjugationPronouns[conjugationIndex]
        val answer = resultArray[conjugationIndex]
        val wrongAnswers = ArrayList<String>()

        // The correct answer goes in first so the duplicate checks below keep every distractor
        // different from it.
        wrongAnswers.add(answer)
        // For language id 6 and tense ZCSGQS the distractor comes from the row for the same word
        // whose tense column equals the DES-encrypted "ZCSXZS". If no such row exists, no
        // distractor is added here.
        if (MMKV.defaultMMKV()
                .decodeLong("keyLanguage", -1L) == 6L && word.tense == "ZCSGQS"
        ) {
            // Use the present tense form of the same verb as a distractor
            app.verb.quiz.GameDbHelper.getInstance().daoSession.gameVerbDao.queryBuilder()
                .apply {
                    where(
                        GameVerbDao.Properties.Tense.eq(EncryptUtil.encryptDES("ZCSXZS")),
                        GameVerbDao.Properties.WordId.eq(word.wordId)
                    )
                }.list().let { data ->
                    if (data.isNotEmpty()) {
                        val randomVerb = data[0]
                        val presentAnswer =
                            mutableListOf(
                                randomVerb.sFirst,
                                randomVerb.sSecond,
                                randomVerb.sThird,
                                randomVerb.dFirst,
                                randomVerb.dSecond,
                                randomVerb.dThird
                            )[conjugationIndex]
                        wrongAnswers.add(presentAnswer)
                    }
                }
        } else {
            // Draws random forms of the same verb until one differs, ignoring slashes, from those
            // already in the list. The loop needs enough distinct forms among the six to end.
            var otherAnswer = resultArray[Random.nextInt(resultArray.size)]
            while (containsSameOption(wrongAnswers, otherAnswer)) {
                otherAnswer = resultArray[Random.nextInt(resultArray.size)]
            }
            wrongAnswers.add(otherAnswer)
        }
        // One more distinct distractor, so a question normally has three choices: the answer and
        // two other forms.
        var wrongAnswer = resultArray[Random.nextInt(resultArray.size)]
        while (containsSameOption(wrongAnswers, wrongAnswer)) {
            wrongAnswer = resultArray[Random.nextInt(resultArray.size)]
        }
        wrongAnswers.add(wrongAnswer)
        // Shuffled so the correct form is not always first.
        Collections.shuffle(wrongAnswers)


        // Loads the vocabulary shown with the question; for language id 5 its translation fields
        // are overwritten as in buildOptionsFromVerbs.
        val verb = app.verb.quiz.GameDbHelper.getInstance().daoSession.gameVocabularyDao.load(word.wordId)
        val currentId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
        if (currentId == 5L) {
            app.verb.quiz.GameDbHelper.getInstance().daoSession.gameVerbTranslationDao.queryBuilder()
                .apply {
                    where(GameVerbTranslationDao.Properties.WordId.eq(word.wordId))
                    limit(1)
                }.list().apply {
                    if (isNotEmpty()) {
                        this[0].apply {
                            verb.setTRNEnglish(getTRNEnglish())
                            verb.setTRNSpanish(getTRNSpanish())
                            verb.setTRNFrench(getTRNFrench())
                            verb.setTRNGerman(getTRNGerman())
                            verb.setTRNChinese(getTRNChinese())
                            verb.setTRNJapanese(getTRNJapanese())
                            verb.setTRNKorean(getTRNKorean())
                            verb.setTRNPortuguese(getTRNPortuguese())
                            verb.setTRNIndonesia(getTRNIndonesia())
                            verb.setTRNMalaysia(getTRNMalaysia())
                            verb.setTRNVietnam(getTRNVietnam())
                            verb.setTRNThai(getTRNThai())
                            verb.setTRNTChinese(getTRNTChinese())
                        }
                    }
                }
        }
        val vobulary = verb
        // Passes the pronoun, the correct form and the three choices. displaceType equals
        // conjugationIndex, so each verb-pronoun pair gets its own status key.
        val verbOption = VerbChooseOption(
            word.wordId,
            word.tense,
            vobulary,
            option,
            answer,
            wrongAnswers,
            level = level,
            displaceType = onPage % 6L
        )
        // Questions collect in a page of up to six. A full page is shuffled and appended, and the
        // last partial page is flushed when i reaches maxCount - 1. Example: maxCount 44 gives
        // seven pages of six and one of two.
        if (onePageList.size < 6) onePageList.add(verbOption)

        // Options are shuffled in pages of six
        if (onePageList.size == 6) {
            Collections.shuffle(onePageList)
            verbOptions.addAll(onePageList)
            onePageList.clear()
        } else if (i == maxCount - 1) {
            Collections.shuffle(onePageList)
            verbOptions.addAll(onePageList)
            onePageList.clear()
        }
        // Moves to the next pronoun for the next verb in the same pass.
        onPage++
    }
    return verbOptions as ArrayList<VerbChooseOption>
}


/**
 * Builds type-1 questions in which a form may have several accepted parts. Only verbs whose dFirst
 * contains "/" are used, and each is asked three times with successive pronouns. The full list is
 * shuffled at the end.
 */
fun buildAnswerOptions(
    alltaskList: List<GameVerb>,
    level: Long
): MutableList<VerbChooseOption> {
    val verbOptions: MutableList<VerbChooseOption> = mutableListOf()
    val conjugationPronouns = getConjugationPronouns()
    val verbList = mutableListOf<GameVerb>()
    // Verbs without a slash in dFirst are dropped; if none remain the result is empty.
    for (item in alltaskList) {
        if (item.dFirst.contains("/")) {
            verbList.add(item)
        }
    }
    // Round k starts the pronoun index at k and adds one per verb. Example with two verbs: round 0
    // uses indexes 0 and 1, round 1 uses 1 and 2, and round 2 uses 2 and 3.
    for (k in 0 until 3) {
        var j = k
        for (verb in verbList) {
            val resultArray = arrayOf(verb.sFirst, verb.sSecond, verb.sThird, verb.dFirst, verb.dSecond, verb.dThird)
            val verbTense = verb.tense
            val currentId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            // For some language and tense pairs, an ending list indexed like the pronouns adds one
            // extra choice. All other pairs get an empty list and no extra choice.
            val conjugationArray: MutableList<String> =  if (currentId == 5L) {
                when (verbTense) {
                    "TJSXZS" -> {
                        mutableListOf(
                            "rai",
                            "ras",
                            "ra",
                            "rons",
                            "rez",
                            "ront"
                        )
                    }
                    "WWCGQS" -> {
                        mutableListOf(
                            "rais",
                            "rais",
                            "rait",
                            "rions",
                            "riez",
                            "raient"
                        )
                    }
                    "JDJLS" -> {
                        mutableListOf(
                            "rais",
                            "rais",
                            "rait",
                            "rions",
                            "riez",
                            "raient"
                        )
                    }
                    else -> mutableListOf()
                }
            } else if (currentId == 4L) {
                when (verbTense) {
                    else -> mutableListOf()
                }
            } else if (currentId == 6L) {
                when (verbTense) {
                    "ZCSGQS" -> {
                        mutableListOf(
                            "e",
                            "st",
                            "t",
                            "en",
                            "t",
                            "en"
                        )
                    }
                    else -> mutableListOf()
                }
            } else mutableListOf()
            // The index selects the pronoun, the correct form and the ending together.
            val index = j % 6
            val conjugation = conjugationPronouns[index]
            val correctOption = resultArray[index]

            val correctOptions = mutableListOf<String>()
            // Empty parts are dropped and brackets stripped, e.g. "[x]/[y]/" gives "x" and "y";
            // all of these must be picked.
            correctOption.split("/").filter { it.isNotEmpty() }
                .map { it.replace("[", "").replace("]", "") }.let {
                    correctOptions.addAll(it)
                }
            val options = mutableListOf<String>()
            // The ending goes into the choices but not into correctOptions, so it is a wrong
            // choice.
            if (conjugationArray.isNotEmpty()) {
                options.add(conjugationArray[index])
            }
            options.addAll(correctOptions)
            val forms = arrayOf(
                verb.sFirst,
                verb.sSecond,
                verb.sThird,
                verb.dFirst,
                verb.dSecond,
                verb.dThird
            )
            // Distinct parts of all forms and of the verb's options serve as distractors
            val distractors = mutableListOf<String>()
            forms.forEach { item ->
                item.split("/").filter { it.isNotEmpty() }
                    .map { it.replace("[", "").replace("]", "") }.forEach {
                        if (!distractors.contains(it)) distractors.add(it)
                    }
            }

            verb.options.split("/").filter { it.isNotEmpty() }
                .map { it.replace("[", "").replace("]", "") }.forEach {
                    if (!distractors.contains(it)) distractors.add(it)
                }

            // Correct parts are removed after collecting, so the pool holds only other parts of
            // the verb's forms and options, each once.
            distractors.removeAll(correctOptions)

            Collections.shuffle(distractors)
            // Fills up to five choices. Example: one ending plus two correct parts leaves room for
            // two distractors.
            options.addAll(distractors.subList(0, 5 - options.size))
            options.shuffle()

            // Vocabulary and, for language id 5, its translation overwrite, as in the other
            // builders.
            val vocabulary = app.verb.quiz.GameDbHelper.getInstance().daoSession.gameVocabularyDao.load(verb.wordId)

            val currentId2 = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            if (currentId2 == 5L) {
                app.verb.quiz.GameDbHelper.getInstance().daoSession.gameVerbTranslationDao.queryBuilder()
                    .apply {
                        where(GameVerbTranslationDao.Properties.WordId.eq(verb.wordId))
                        limit(1)
                    }.list().apply {
                        if (isNotEmpty()) {
                            this[0].apply {
                                vocabulary.setTRNEnglish(getTRNEnglish())
                                vocabulary.setTRNSpanish(getTRNSpanish())
                                vocabulary.setTRNFrench(getTRNFrench())
                                vocabulary.setTRNGerman(getTRNGerman())
                                vocabulary.setTRNChinese(getTRNChinese())
                                vocabulary.setTRNJapanese(getTRNJapanese())
                                vocabulary.setTRNKorean(getTRNKorean())
                                vocabulary.setTRNPortuguese(getTRNPortuguese())
                                vocabulary.setTRNIndonesia(getTRNIndonesia())
                                vocabulary.setTRNMalaysia(getTRNMalaysia())
                                vocabulary.setTRNVietnam(getTRNVietnam())
                                vocabulary.setTRNThai(getTRNThai())
                                vocabulary.setTRNTChinese(getTRNTChinese())
                            }
                        }
                    }
            }


            // displaceType is the pronoun index, matching the key that recordWordAnswer builds
            // from it.
            val verbOption = VerbChooseOption(
                verb.wordId,
                verb.tense,
                vocabulary,
                conjugation,
                correctOption,
                answers = correctOptions,
                options = options,
                type = 1,
                level = level,
                displaceType = j % 6.toLong()
            )
            verbOptions.add(verbOption)
            j++
        }
    }

    // Unlike buildSentenceOptions, the whole list is shuffled rather than pages of six.
    Collections.shuffle(verbOptions)


    return verbOptions
}

// True if any option equals the given one when slashes are ignored
fun containsSameOption(
    stringList: ArrayList<String>,
    otherType: String
): Boolean {
    // Removing slashes makes "a/b" and "ab" equal. All entries are checked and the result is true
    // if any matched.
    var isSame = false
    stringList.forEach {
        val same = it.replace("/", "") == otherType.replace("/", "")
        if (same) {
            isSame = same
        }
    }
    return isSame
}


/**
 * Creates or updates the status row for one answered question. The key is built from the same
 * parts the quiz builders use to find it, and the row's level is set to the level passed in.
 */
fun recordWordAnswer(wordId: Long, tense: String, type: Long, displaceType: Long, isRight: Boolean, level: Long) {
    // Stored in seconds, not milliseconds.
    val timestamp = System.currentTimeMillis() / 1000
    // Example key for tense T, pronoun index 2, word 15 and type 1: "<code>-T-2-15-1";
    // buildSentenceOptions options pass their own type here.
    val wordKey = "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-$tense-$displaceType-$wordId-$type"
    var gameWordStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(wordKey)
    // New row: lastStatus and the history start from this one result. Of the fifth and sixth
    // arguments, the fifth is 1 only when wrong and the sixth is 1 only when right.
    if (gameWordStatus == null) {
        val thisChooseResult = if (isRight) 1 else 0
        gameWordStatus = GameWordStatus(
            wordKey,
            timestamp,
            if (isRight) 1 else 0,
            level,
            if (isRight) 0L else 1L,
            if (isRight) 1L else 0L,
            "$thisChooseResult;"
        )
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(gameWordStatus)
    } else {
        gameWordStatus?.lastStudyTime = timestamp
        gameWordStatus?.lastStatus = if (isRight) 1 else 0
        // Overwriting the level moves the row to the current level, so an earlier answer at
        // another level no longer counts at the old one.
        gameWordStatus?.level = level
        val thisChooseResult = if (isRight) 1 else 0
        if (gameWordStatus?.lastThreeResult.isNullOrEmpty()) {
            gameWordStatus?.lastThreeResult = "$thisChooseResult;"
        } else {
            gameWordStatus.lastThreeResult = gameWordStatus.lastThreeResult + "$thisChooseResult;"
        }

        val list =
        gameWordStatus?.lastThreeResult?.split(";")
        var result = mutableListOf<String>()

        list?.forEach {
            if (it.isNotEmpty()) result.add(it)
        }
        // Keep only the last three results
        if (!result.isNullOrEmpty() && result.size > 3) {
            // Example: "1;0;1;" plus a wrong answer gives "1;0;1;0;", split into four results; the
            // last three are written back as "0;1;0;".
            result  = result.subList(result.size - 3, result.size)
            var last3 = ""
            result.forEach {
               last3+="$it;"

            }
            gameWordStatus?.lastThreeResult = last3
        }



        // Counters add up over all levels; they are not reset when the level changes.
        if (isRight) {
            gameWordStatus.correctCount = gameWordStatus.correctCount + 1
        } else {
            gameWordStatus.wrongCount = gameWordStatus.wrongCount + 1
        }
        // insertOrReplace by the same key keeps one row per word, tense, pronoun index and type.
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(gameWordStatus)

    }

}
