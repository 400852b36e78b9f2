/*
 * Builds verb-conjugation quiz questions for a verb group one level at a time, tracks the answers
 * and reports progress. getChooseOptions reads the group's level from MMKV, loads the group's
 * verbs from the game database and turns them into options through buildOptions. It then matches
 * those options against GameWordStatus rows in the local database. recordAnswer writes those rows
 * under the key "<lang>-<tense>-<displaceType>-<wordId>-<type>", so both places must build keys
 * the same way. getGroupProgress repeats the level and option logic to turn the same rows into a
 * fraction.
 */
package app.verb.quiz

import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.JPGameVerb
import com.ralnedex.lingoskill.`object`.JPGameVerbDao
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.ResUtil
import com.tencent.mmkv.MMKV
import java.util.Collections

object VerbQuiz {
    /**
     * Tenses listed here get one extra level above the highest verb level, and in that level every
     * verb of the group is quizzed at once.
     */
    @JvmField
    val verbForms = arrayOf("TeForm", "TaForm", "UkemiForm", "ShiekiForm", "ShiekiukemiForm")

    // Prefix of every stored key, taken from the language chosen in the "keyLanguage" setting
    private val keyLanguage
        get() = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))

    /**
     * Returns the current level's options in two parts: first the options whose status row is
     * unresolved, in shuffled order, then the options with no row at this level. When the level is
     * done it raises the stored level and recurses.
     */
    @JvmStatic
    fun getChooseOptions(group: GameVerbGroup): ArrayList<VerbChooseOption> {
        val learnedIds = ArrayList<String>()

        // The level starts at 1 when nothing is stored.
        val currentLevel = MMKV.defaultMMKV().decodeLong("${keyLanguage}_vocab_verb_level_${group.tense}", 1L)
        val daoSession = GameDbHelper.newInstance().daoSession
        val queryBuilder = daoSession.jpGameVerbDao.queryBuilder()
        queryBuilder.where(JPGameVerbDao.Properties.Id.`in`(group.verbData))
        val verbList = queryBuilder.list()
        val currentLevelVerbs = ArrayList<JPGameVerb>()
        for (jpGameVerb in verbList) {
            // levelName is "L" plus a number, so level 2 matches "L2".
            if (jpGameVerb.levelName == "L$currentLevel") {
                currentLevelVerbs.add(jpGameVerb)
            }
        }
        // Sorting by the number after "L" puts the highest level first; an empty verbData list
        // makes the [0] access throw.
        val jpGameVerbs = verbList.sortedByDescending { it.levelName.replace("L", "").toLong() }
        val jpGameVerb = jpGameVerbs[0]
        var maxLevel = jpGameVerb.levelName.replace("L", "").toLong()
        val statusQueryBuilder = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
        // The LIKE prefix selects every row for this language and tense, whatever its
        // displaceType, word or type.
        statusQueryBuilder.where(GameWordStatusDao.Properties.Id.like("$keyLanguage-${group.tense}-%"))
        val statusList = statusQueryBuilder.list()
        val currentLevelLearned = ArrayList<GameWordStatus>()
        for (gameWordStatus in statusList) {
            // Rows with a null level or another level are skipped, so answers from earlier levels
            // don't count toward this one.
            if (gameWordStatus.level != null && gameWordStatus.level?.toLong() == currentLevel) {
                learnedIds.add(gameWordStatus.id)
            }
            if (gameWordStatus.level != null && gameWordStatus.level?.toLong() == currentLevel) {
                currentLevelLearned.add(gameWordStatus)
            }
        }
        currentLevelLearned.size
        // For example, verbs at L1 to L3 and tense "TeForm" give maxLevel 4, where buildOptions
        // gets the whole verb list.
        if (verbForms.contains(group.tense)) {
            maxLevel++
        }
        val chooseOptions: List<VerbChooseOption> = if (currentLevel > maxLevel) {
            emptyList()
        } else if (currentLevel == maxLevel) {
            if (verbForms.contains(group.tense)) {
                buildOptions(verbList, currentLevel)
            } else {
                buildOptions(currentLevelVerbs, currentLevel)
            }
        } else {
            buildOptions(currentLevelVerbs, currentLevel)
        }
        chooseOptions.size
        val unusedOptions = ArrayList<GameWordStatus>()
        for (learned in currentLevelLearned) {
            // A row stays unresolved until it has at least one correct answer and its last answer
            // was correct.
            if (learned.correctCount <= 0L || learned.lastStatus == 0) {
                unusedOptions.add(learned)
            }
        }
        unusedOptions.size
        // Every option of this level answered correctly at least once: move on to the next level
        if (currentLevelLearned.size >= chooseOptions.size && unusedOptions.isEmpty()) {
            // Level maxLevel+1 marks the group as finished. There the options are empty, the check
            // above passes with no rows, and this branch returns an empty list, which stops the
            // recursion.
            val result = if (currentLevel < maxLevel + 1) {
                MMKV.defaultMMKV().encode("${keyLanguage}_vocab_verb_level_${group.tense}", currentLevel + 1)
                getChooseOptions(group)
            } else {
                ArrayList()
            }
            return result
        }
        val result = ArrayList<VerbChooseOption>()
        if (unusedOptions.isNotEmpty()) {
            for (status in unusedOptions) {
                val chooseList = ArrayList<VerbChooseOption>()
                for (opt in chooseOptions) {
                    // buildOptions always sets displaceType -1 and type 1, so keys look like
                    // "<lang>-<tense>--1-<wordId>-1".
                    val key = "$keyLanguage-${group.tense}-${opt.displaceType}-${opt.wordId}-${opt.type}"
                    if (status.id == key) {
                        chooseList.add(opt)
                    }
                }
                if (chooseList.isNotEmpty()) {
                    // Only the first matching option is kept for each row, so one row adds at most
                    // one entry.
                    result.add(chooseList[0])
                }
            }
        }
        // Only the retry part is shuffled, so retries always come before unseen options.
        Collections.shuffle(result)
        val unlearnedOptions = ArrayList<VerbChooseOption>()
        for (opt in chooseOptions) {
            val key = "$keyLanguage-${group.tense}-${opt.displaceType}-${opt.wordId}-${opt.type}"
            // learnedIds holds every row at this level, unresolved ones included, so options
            // already added above aren't added twice.
            if (!learnedIds.contains(key)) {
                unlearnedOptions.add(opt)
            }
        }
        if (unlearnedOptions.isNotEmpty()) {
            result.addAll(unlearnedOptions)
        }
        result.size
        return result
    }

    /**
     * Turns each verb into one option. The correct parts come from wordForm and the distractors
     * from wordOption, each written as "part:reading". The option list mixes both kinds and is
     * shuffled.
     */
    @JvmStatic
    fun buildOptions(verbList: List<JPGameVerb>, currentLevel: Long): ArrayList<VerbChooseOption> {
        val chooseOptions = ArrayList<VerbChooseOption>()
        verbList.forEach { verb ->
            val jpwordStringList = ArrayList<String>()
            // The fields are "/"-separated, and each reading list must line up by position with
            // its word list, or the lookups below throw.
            val wordForm = verb.wordForm.split("/")
            val wordFormZhuyin = verb.wordFormZhuyin.split("/")
            val wordOption = verb.wordOption.split("/")
            val wordOptionZhuyin = verb.wordOptionZhuyin.split("/")
            val correctList = ArrayList<String>()
            // indexOf finds the first match, so a repeated part takes the reading of its first
            // occurrence. For example, "a/b" with readings "x/y" gives "a:x" and "b:y".
            wordForm.forEach { formChar -> correctList.add("$formChar:${wordFormZhuyin[wordForm.indexOf(formChar)]}") }
            val wrongList = ArrayList<String>()
            wordOption.forEach { optionChar -> wrongList.add("$optionChar:${wordOptionZhuyin[wordOption.indexOf(optionChar)]}") }
            jpwordStringList.addAll(correctList)
            val resultList = ArrayList<String>().apply { addAll(correctList); addAll(wrongList); shuffle() }
            val wordId = verb.wordId
            val gameWord = GameDbHelper.newInstance().daoSession.gameVocabularyDao.load(verb.wordId)
            val tense = verb.formType.replace("-", "")
            val answer = verb.wordForm
            val context = LingoSkillApplication.getAppContext()
            // The label comes from the string resource named "<lang>_verb_inner_" plus formType
            // with its dashes removed.
            val typeKey = context.getString(ResUtil.getStringByIdName("${keyLanguage}_verb_inner_${verb.formType.replace("-", "")}"))
            chooseOptions.add(
                VerbChooseOption(
                    wordId, tense, gameWord, typeKey, answer,
                    answers = jpwordStringList, options = resultList, type = 1, level = currentLevel, displaceType = -1
                )
            )
        }
        // The option order changes with every call.
        Collections.shuffle(chooseOptions)
        return chooseOptions
    }

    /**
     * Creates or updates the status row for one answer. The level written here is the level
     * getChooseOptions and getGroupProgress filter on.
     */
    @JvmStatic
    fun recordAnswer(wordId: Long, tense: String, type: Long, displaceType: Long, result: Boolean, level: Long) {
        val timeInSeconds = System.currentTimeMillis() / 1000
        val key = "$keyLanguage-$tense-$displaceType-$wordId-$type"
        var stats = LocalDataDatabase.getInstance().daoSession.getGameWordStatusDao().load(key)
        val successCount: Long = 1
        val successValue = if (result) 1 else 0
        // For a new row the two counter arguments swap with the result, so the first answer starts
        // one counter at 1 and the other at 0.
        if (stats == null) {
            stats = if (result) {
                GameWordStatus(key, timeInSeconds, successValue, level, 0L, successCount, "$successValue;")
            } else {
                GameWordStatus(key, timeInSeconds, successValue, level, successCount, 0L, "$successValue;")
            }
        } else {
            stats.lastStudyTime = timeInSeconds
            stats.lastStatus = successValue
            stats.level = level
            // lastThreeResult stores the answers as 1 or 0, each ending with ";".
            if (stats.lastThreeResult == null || stats.lastThreeResult.isEmpty()) {
                stats.lastThreeResult = "$successValue;"
            } else {
                stats.lastThreeResult = "${stats.lastThreeResult}$successValue;"
            }
            val recentResults = ArrayList<String>()
            stats.lastThreeResult.split(";").forEach { result ->
                if (result.length > 0) {
                    recentResults.add(result)
                }
            }
            // Only the latest three answers are kept, so "1;0;1;1;" becomes "0;1;1;".
            if (recentResults.size > 3) {
                val limitedResults = recentResults.subList(recentResults.size - 3, recentResults.size)
                val sb = StringBuilder()
                limitedResults.forEach { res -> sb.append("$res;") }
                stats.lastThreeResult = sb.toString()
            }
            if (result) {
                stats.correctCount += 1
            } else {
                stats.wrongCount += 1
            }
        }
        // insertOrReplace overwrites any row with the same key.
        LocalDataDatabase.getInstance().daoSession.getGameWordStatusDao().insertOrReplace(stats)
    }

    /**
     * Progress is ((level − 1) + learned/options) / maxLevel. For example, maxLevel 3, level 2, 4
     * options and 1 learned give (1 + 0.25) / 3 ≈ 0.417.
     */
    @JvmStatic
    fun getGroupProgress(group: GameVerbGroup): Float {
        val currentLevel = MMKV.defaultMMKV().decodeLong("${keyLanguage}_vocab_verb_level_${group.tense}", 1L)
        val tense = group.tense
        val daoSession = GameDbHelper.newInstance().daoSession
        val queryBuilder = daoSession.jpGameVerbDao.queryBuilder()
        queryBuilder.where(JPGameVerbDao.Properties.Id.`in`(group.verbData))
        val verbList = queryBuilder.list()
        val currentLevelVerbs = ArrayList<JPGameVerb>()
        for (jpGameVerb in verbList) {
            if (jpGameVerb.levelName == "L$currentLevel") {
                currentLevelVerbs.add(jpGameVerb)
            }
        }
        val jpGameVerbs = verbList.sortedByDescending { it.levelName.replace("L", "").toLong() }
        val jpGameVerb = jpGameVerbs[0]
        var maxLevel = jpGameVerb.levelName.replace("L", "").toLong()
        val statusQueryBuilder = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
        statusQueryBuilder.where(GameWordStatusDao.Properties.Id.like("$keyLanguage-$tense-%"))
        val statusList = statusQueryBuilder.list()
        var totalLearned = 0
        for (gameWordStatus in statusList) {
            // This counts rows with any correct answer and ignores lastStatus, which is looser
            // than the check in getChooseOptions.
            if (gameWordStatus.level != null && gameWordStatus.level?.toLong() == currentLevel && gameWordStatus.correctCount > 0L) {
                totalLearned++
            }
        }
        if (verbForms.contains(tense)) {
            maxLevel++
        }
        // A finished group reports exactly 1.
        if (currentLevel == maxLevel + 1) {
            return 1f
        }
        val chooseOptions: List<VerbChooseOption> = if (currentLevel > maxLevel) {
            emptyList()
        } else if (currentLevel == maxLevel) {
            if (verbForms.contains(tense)) {
                buildOptions(verbList, currentLevel)
            } else {
                buildOptions(currentLevelVerbs, currentLevel)
            }
        } else {
            buildOptions(currentLevelVerbs, currentLevel)
        }
        // With no options the division is by zero and gives a float NaN or Infinity.
        var progress = ((currentLevel - 1f) + (totalLearned.toFloat() / chooseOptions.size)) / maxLevel
        return progress
    }
}
