/*
 * Runs a level-based verb-tense quiz. Verbs come from the GameDbHelper session, filtered by a
 * group's verb ids. Answer records live in LocalDataDatabase under ids built from language code,
 * tense, displaceType, wordId and type, and the current level per tense is kept in MMKV.
 * recordAnswer writes each answer. buildChooseOptions turns verbs into questions through
 * buildOptionsForLevel and raises the stored level once a level is done, and getLevelProgress
 * turns the same records into a fraction.
 */
package app.verb.quiz

import android.content.Context
import com.ralnedex.lingoskill.`object`.GameVerb
import com.ralnedex.lingoskill.`object`.GameVerbDao
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

object VerbProgress {
    /**
     * These tenses get one extra final level that quizzes every verb of the group, and both public
     * builders add 1 to maxLevel for them.
     */
    @JvmField
    val tenseForms = arrayOf("plural", "present", "presentcontinuous", "past", "pastparticiple")

    // 当前 tense 的学习进度
    @JvmStatic
    fun getLevelProgress(context: Context, group: GameVerbGroup): Float {
        // The stored level for this tense starts at 1 when nothing was saved, and only
        // buildChooseOptions raises it.
        val level = MMKV.defaultMMKV().decodeLong(
            "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_vocab_verb_level_${group.tense}", 1L)
        group.tense

        // group.verbData must match at least one verb, since the maximum level below is read from
        // element 0 of the sorted list.
        val verbs = GameDbHelper.getInstance().daoSession.gameVerbDao.queryBuilder().where(
            GameVerbDao.Properties.Id.`in`(group.verbData)
        ).list()

        // 过滤出当前 level 的动词
        val curLevelVerbs: ArrayList<GameVerb> = ArrayList()
        for (verb in verbs) {
            if (verb.levelName == "L$level") {
                curLevelVerbs.add(verb)
            }
        }

        // 最大 level
        val maxLevelName = verbs.sortedWith(Comparator<GameVerb> { t, t2 ->
            compareValues(t2.levelName.replace("L", "").toLong(), t.levelName.replace("L", "").toLong())
        })[0].levelName
        // Levels sort by their number with every "L" removed, largest first, so names L1, L3, L2
        // give 3.
        var maxLevel = maxLevelName.replace("L", "").toLong()

        // 这些时态多一个包含全部动词的 level
        if (tenseForms.contains(group.tense)) {
            maxLevel += 1
        }
        // A stored level one past the last means the tense is finished.
        if (level == maxLevel + 1) {
            return 1.0f
        }

        // 当前 level 中做对过的题目
        val wordStatuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder().where(
            GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${group.tense}-%")
        ).list()
        val correctStatuses = ArrayList<GameWordStatus>()
        for (status in wordStatuses) {
            // The like-pattern matches records of every level of this tense, so only those at the
            // current level that were answered right at least once are kept.
            if (status.level != null && status.level == level && status.correctCount > 0) {
                correctStatuses.add(status)
            }
        }

        val targetOptions = when {
            level > maxLevel ->
                listOf<VerbChooseOption>()
            level == maxLevel && tenseForms.contains(group.tense) ->
                buildOptionsForLevel(verbs, level)
            else ->
                buildOptionsForLevel(curLevelVerbs, level)
        }

        val finishedLevels = (level - 1L).toFloat()
        // Each finished level counts as one whole unit out of maxLevel. With levels L1 to L3 and
        // tense past, maxLevel is 4, and at level 2 with 5 of 10 options right this gives (0.5 +
        // 1) / 4 = 0.375.
        return (correctStatuses.size.toFloat() / targetOptions.size + finishedLevels) / maxLevel
    }

    //进度记录只有两种状态：学习到了第几个 Level，并且做对的题目是哪些
    @JvmStatic
    fun recordAnswer(wordId: Long, tense: String, type: Long, displaceType: Long, correct: Boolean, newlevel: Long) {
        val now = System.currentTimeMillis() / 1000L
        // This id must equal the one buildChooseOptions rebuilds from each option, or the answer
        // is never matched to its question. The study time above is in whole seconds.
        val id = "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${tense}-${displaceType}-${wordId}-${type}"
        var wordStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(id)
        val correctString = if (correct) "1" else "0"
        if (wordStatus == null) {
            // A first answer starts a record whose history is "1;" or "0;" and whose two count
            // arguments are 1 and 0, in the order set by correct.
            wordStatus = GameWordStatus(
                id,
                now,
                if (correct) 1 else 0,
                newlevel,
                if (correct) 0L else 1L,
                if (correct) 1L else 0L,
                "$correctString;"
            )
        } else {
            wordStatus.lastStudyTime = now
            wordStatus.lastStatus = if (correct) 1 else 0
            wordStatus.level = newlevel
            if(wordStatus.lastThreeResult.isNullOrEmpty()){
                wordStatus.lastThreeResult = "$correctString;"
            }else{
                wordStatus.lastThreeResult += "$correctString;"
            }
            // Only the last three results are kept. "1;0;1;" plus a wrong answer becomes
            // "1;0;1;0;", splits into four entries and is cut to "0;1;0;".
            val split = wordStatus.lastThreeResult.split(";").filter {
                it.isNotEmpty()
            }
            if(split.size > 3){
                val orignvalue = StringBuilder()
                split.subList(split.size - 3, split.size).forEach {
                    orignvalue.append("$it;")
                }
                wordStatus.lastThreeResult = orignvalue.toString()
            }
            if (correct) {
                wordStatus.correctCount += 1
            } else {
                wordStatus.wrongCount += 1
            }
        }
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(wordStatus)
    }

    @JvmStatic
    fun buildChooseOptions(context: Context, group: GameVerbGroup): ArrayList<VerbChooseOption> {
        // Despite its name, this collects the id of every record at the current level, right or
        // wrong. It later marks which options have never been answered at this level.
        var correctVerbIds = arrayListOf<String>()

        var level = MMKV.defaultMMKV().decodeLong(
            "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_vocab_verb_level_${group.tense}", 1L)

        val verbs = GameDbHelper.getInstance().daoSession.gameVerbDao.queryBuilder().where(
            GameVerbDao.Properties.Id.`in`(group.verbData)
        ).list()


        // 过滤出当前 level 的动词
        var curLevelVerbs: ArrayList<GameVerb> = ArrayList()
        for (verb in verbs) {
            if (verb.levelName == "L$level") {
                curLevelVerbs.add(verb)
            }
        }

        // 最大 level
        var maxLevelName = verbs.sortedWith(Comparator<GameVerb> { t, t2 ->
            compareValues(t2.levelName.replace("L", "").toLong(), t.levelName.replace("L", "").toLong())
        })[0].levelName
        var maxLevel = maxLevelName.replace("L", "").toLong()

        // 整个 verbgroup 中的 group.tense 对应的做错和做对的题目
        var wordStatuses = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder().where(
            GameWordStatusDao.Properties.Id.like("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${group.tense}-%")
        ).list()
        val wordStatusesCount = wordStatuses.size

        // 当前 level 的记录
        val allVerbCombineStatuses = ArrayList<GameWordStatus>()
        for (status in wordStatuses) {
            if (status.level != null && status.level == level) {
                correctVerbIds.add(status.id)
            }
            if (status.level != null && status.level == level) {
                allVerbCombineStatuses.add(status)
            }
        }
        val allVerbCombineStatusesCount = allVerbCombineStatuses.size

        // 当前 level
        val curLevel = level

        // 这些时态多一个包含全部动词的 level
        if (tenseForms.contains(group.tense)) {
            maxLevel += 1
        }

        // 真正的 options
        val targetOptions = when {
            curLevel > maxLevel ->
                listOf<VerbChooseOption>()
            curLevel == maxLevel && tenseForms.contains(group.tense) ->
                // 使用全部动词
                buildOptionsForLevel(verbs, curLevel)
            else ->
                buildOptionsForLevel(curLevelVerbs, curLevel)

        }

        val targetOptionsCount = targetOptions.size

        // 当前 level 中还没有做对的记录
        val unstudiedTargetOptions = ArrayList<GameWordStatus>()

        for (verb in allVerbCombineStatuses) {
            // A record still needs work when it was never answered right or its latest answer was
            // wrong.
            if (verb.correctCount <= 0 || verb.lastStatus == 0) {
                unstudiedTargetOptions.add(verb)
            }
        }
        // debug 代码块
        val unstudiedCount = unstudiedTargetOptions.size
        //如果当前 level 的所有 optons 需要重复，并且所有的options都已经做过了。
        var shouldReset = allVerbCombineStatuses.size >= targetOptions.size && unstudiedTargetOptions.isEmpty()
        if (shouldReset) {
            // The raised level is stored and the list rebuilt. The recursion ends because a level
            // past maxLevel has no options: with maxLevel 4 and level 4 done, 5 is stored, the
            // next call finds no options, and since 5 is not below 5 it returns an empty list.
            return if (curLevel < maxLevel + 1) {
                MMKV.defaultMMKV().encode(
                    "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_vocab_verb_level_${group.tense}", curLevel + 1)
                buildChooseOptions(context, group)
            } else {
                arrayListOf()
            }
        }
        // 一个 group 中，单个题目的不重复出法
        val unduplicatedOptions = arrayListOf<VerbChooseOption>()
        // Options that need another try come first, each found by rebuilding its status id. A
        // record with no matching option is skipped.
        if (!shouldReset && unstudiedTargetOptions.isNotEmpty()) {
            for (option in unstudiedTargetOptions) {
                val relatedOptions = targetOptions.filter {
                    option.id == "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${group.tense}-${it.displaceType}-${it.wordId}-${it.type}"
                }
                if(relatedOptions.isNotEmpty()){
                    unduplicatedOptions.add(relatedOptions[0])
                }
            }
        }
        unduplicatedOptions.shuffle()

        // Options with no record at this level follow in the builder's order. Those placed above
        // already have a record, so no option is added twice.
        val duplicatedOptions = targetOptions.filter {
            !correctVerbIds.contains("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${group.tense}-${it.displaceType}-${it.wordId}-${it.type}")
        }
        if (duplicatedOptions.isNotEmpty()) {
            unduplicatedOptions.addAll(duplicatedOptions)
        }

        val finalOptionCount = unduplicatedOptions.size
        return unduplicatedOptions
    }

    @JvmStatic
    fun buildOptionsForLevel(targetVerbs: List<GameVerb>, level: Long): ArrayList<VerbChooseOption> {
        var optionList = arrayListOf<VerbChooseOption>()
        targetVerbs.forEach {
            var answersInOrder = arrayListOf<String>()
            // The participle's slash-separated parts are the correct answers in order, and the
            // parts of options are distractors. For example, "has/gone" with "have/went" gives
            // answers [has, gone] and four shuffled choices.
            var answerParts = it.participle.split("/")
            var optionParts = it.options.split("/")
            answersInOrder.addAll(answerParts)

            var allAnswers = ArrayList<String>()
            allAnswers.addAll(answerParts)
            allAnswers.addAll(optionParts)
            allAnswers.shuffle()
            // Every option gets type 1 and displaceType -1, so its rebuilt status id ends in
            // "--1-<wordId>-1". The vocabulary entry is loaded from the game database by wordId.
            val option = VerbChooseOption(it.wordId,
                it.tense.replace(" ", ""),
                GameDbHelper.getInstance().daoSession.gameVocabularyDao.load(it.wordId),
                "",
                it.participle.replace("/", ""),
                answers = answersInOrder,
                options = allAnswers,
                type = 1,
                level = level,
                displaceType = -1)
            optionList.add(option)
        }
        // Both each option's choices and the order of options are shuffled anew on every call.
        optionList.shuffle()
        return optionList
    }

}
