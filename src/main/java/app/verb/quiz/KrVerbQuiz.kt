/*
 * Builds, scores and records Korean verb-conjugation multiple-choice drills that are split into
 * numbered levels for each tense. The current level of each tense is kept in MMKV, verbs are read
 * from the game database, and answer history is kept as GameWordStatus rows in the local database
 * under ids of the form prefix-tense-displaceType-wordId-type. buildQuestionOptions compares that
 * history with the questions of the current level, and when the level is done it stores the next
 * level and builds again. recordAnswer writes the history that later calls of buildQuestionOptions
 * and getLevelProgress read.
 */
package app.verb.quiz

import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.`object`.KRGameVerb
import com.ralnedex.lingoskill.`object`.KRGameVerbDao
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

object KrVerbQuiz {

    /**
     * Order matters: displaceType is the subject's index here plus one, so "(으)면" gives 2, and a
     * subject not listed gives 0.
     */
    val koreanSuffixes = arrayOf(
        "아/어/여요",
        "(으)면",
        "(으)세요",
        "(으)ㄴ",
        "ㅂ니다/습니다",
        "(으)니까",
        "아/어/여서",
        "았/었/였어요"
    )

    // 当前学习语言的键前缀
    private fun keyLanguagePrefix(): String {
        val builder = StringBuilder()
        // ArgHelper fills the builder. The resulting string begins each MMKV key and
        // GameWordStatus id in this object, so levels and history are kept apart for each learning
        // language.
        ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
        return builder.toString()
    }

    /**
     * 获取等级进度 (0.0 ~ 1.0)
     * @param group 单词组
     * @return 进度值, 所有等级完成时为1
     */
    fun getLevelProgress(group: GameVerbGroup): Float {
        // 当前等级
        val currentLevel = MMKV.defaultMMKV()
            .decodeLong("${keyLanguagePrefix()}_vocab_verb_level_${group.tense}", 1L)

        // 获取单词组的所有数据
        val list = GameDbHelper.getInstance().daoSession.krGameVerbDao.queryBuilder()
            .where(KRGameVerbDao.Properties.Id.`in`(group.verbData))
            .list()
        // 获取当前选择的等级下的所有数据
        val currentLevelList = list.filter { it.levelName == "L$currentLevel" }
        // 获取group中的最大等级
        val maxLevel = list.sortedByDescending { it.levelName.replace("L", "").toLong() }[0].levelName
            .replace("L", "").toLong()

        // 所有等级均已完成
        if (currentLevel == 1L + maxLevel) {
            // maxLevel is the highest number after the "L" in levelName, so L3 gives 3; this needs
            // group.verbData to match at least one verb. Once the stored level reaches maxLevel +
            // 1, the group counts as finished.
            return 1f
        }

        // History lives in the local database, not the game database. The like pattern loads every
        // row of this tense across all displace types and words, and the filter then keeps only
        // rows of the current level that have at least one correct answer.
        val dao = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao

        // 当前等级中已答对的题目
        val wordStatus = dao.queryBuilder()
                .where(GameWordStatusDao.Properties.Id.like("${keyLanguagePrefix()}-${group.tense}-%"))
                .list()
                .filter { it.level != null && it.level == currentLevel && it.correctCount > 0 }

        // 当前等级中所有题目 超过最大等级时为空
        val levelList = if (currentLevel > maxLevel) {
            emptyList<VerbChooseOption>()
        } else {
            // levelList only supplies the question count for the current level. For example, with
            // maxLevel 3, level 2 and 4 of 8 questions correct, the result is (4/8 + 1) / 3 = 0.5.
            createChooseOptions(currentLevelList, currentLevel)
        }

        // 计算当前等级进度
        return (wordStatus.size.toFloat() / levelList.size + (currentLevel - 1)).div(
            maxLevel
        )
    }


    /**
     * 创建学习或复习用的题目
     * @param group 单词组
     * @return 题目列表
     */
    fun buildQuestionOptions(
            group: GameVerbGroup
    ): ArrayList<VerbChooseOption> {

        // Holds the ids of every current-level row, answered right or wrong; questions whose id is
        // in this list are left out of the unseen part that is built below.
        val reviewList = ArrayList<String>()

        // This is the same key that getLevelProgress reads and that is raised below when a level
        // is finished; it defaults to level 1.
        val currentLevel = MMKV.defaultMMKV()
            .decodeLong("${keyLanguagePrefix()}_vocab_verb_level_${group.tense}", 1L)

        // 获取单词组的所有数据
        val list = GameDbHelper.getInstance().daoSession.krGameVerbDao.queryBuilder()
            .where(KRGameVerbDao.Properties.Id.`in`(group.verbData))
            .list()
        // 获取选中的等级下的所有数据
        val studyList = list.filter { it.levelName == "L$currentLevel" }

        // 获取group中的最大等级
        val maxLevel = list.sortedByDescending { it.levelName.replace("L", "").toLong() }[0].levelName
            .replace("L", "").toLong()

        val dao = LocalDataDatabase.getInstance().daoSession
            .gameWordStatusDao


        // Loads rows of every level of this tense; the loop narrows them to the current level.
        val wordStatus = dao.queryBuilder()
                .where(GameWordStatusDao.Properties.Id.like("${keyLanguagePrefix()}-${group.tense}-%"))
                .list()

        //过滤当前level的所有题目
        val nowWordStatus = ArrayList<GameWordStatus>()

        // 已做过题目id
        for (word in wordStatus) {
            // 筛选当前等级的所有题目
            if (word.level != null && word.level == currentLevel) {
                reviewList.add(word.id)
            }
            // 筛选当前等级的所有题目
            if (word.level != null && word.level == currentLevel) {
                nowWordStatus.add(word)
            }
        }
        // When the level has passed maxLevel, there are no questions and usually no rows at that
        // level, so the level counts as complete and the method returns an empty list.
        val questionList = if (currentLevel > maxLevel) {
            emptyList()
        } else {
            createChooseOptions(studyList, currentLevel)
        }
        // 当前等级中尚未答对的题目
        val notCorrect = nowWordStatus.filter { it.correctCount <= 0 }

        // 当前等级是否已完成
        val isLevelComplete = if (nowWordStatus.size >= questionList.size && notCorrect.isEmpty()) {
            // The level is complete when there are at least as many rows as questions and each row
            // has a correct answer. With 8 questions, 8 rows that are all correct advance the
            // level, but 7 rows do not.
            true
        } else {
            false
        }
        // 当前等级已完成
        if (isLevelComplete) {
            // 未超过最大等级时升级, 否则已完成学习
            return if (currentLevel < maxLevel + 1) {
                // 升级 等级+1后重新创建题目
                MMKV.defaultMMKV().encode("${keyLanguagePrefix()}_vocab_verb_level_${group.tense}", currentLevel + 1)
                // The recursion ends at maxLevel + 1, which returns an empty list. A level with no
                // verbs also counts as complete, so it is skipped.
                buildQuestionOptions(
                        group
                )
            } else {
                // 返回空列表 表示已完成学习
                ArrayList()
            }
        }
        // 已建立过得题目对象
        val correctData = ArrayList<VerbChooseOption>()

        // 应复习选项 合并
        if (!isLevelComplete && notCorrect.isNotEmpty()) {
            // For each row without a correct answer, the question id is rebuilt the same way as
            // the row id, and only the first matching question is kept.
            for (word in notCorrect) {
                // 当前word得所有可做题目
                val thatWordArray = ArrayList<VerbChooseOption>()
                for (levelWord in questionList) {
                    if (word.id == "${keyLanguagePrefix()}-${group.tense}-${levelWord.displaceType}-${levelWord.wordId}-${levelWord.type}") {
                        thatWordArray.add(levelWord)
                    }
                }
                // 避免数据长度为0
                if (thatWordArray.isNotEmpty()) {
                    correctData.add(thatWordArray[0])
                }
            }
        }
        // 打乱顺序
        correctData.shuffle()


        // 创建题目对象
        val options = ArrayList<VerbChooseOption>()

        // 筛选可学习数据
        for (levelWord in questionList) {
            // Questions never answered at this level come after the shuffled review items, in the
            // order createChooseOptions produced.
            if (!reviewList.contains("${keyLanguagePrefix()}-${group.tense}-${levelWord.displaceType}-${levelWord.wordId}-${levelWord.type}")) {
                options.add(levelWord)
            }
        }


        // 如果有可学单词加入数据列表
        if (options.isNotEmpty()) {
            correctData.addAll(options)
        }
        // Review items come first, then unseen questions. The list is empty only when the group is
        // finished.
        return correctData
    }

    /**
     * 建立训练课 选择题结构
     * @param krGameVerbs 单词集合
     * @param level 等级
     * @return ArrayList<VerbChooseOption> 返回选择题数据集合
     */
    fun createChooseOptions(
            krGameVerbs: List<KRGameVerb>,
            level: Long
    ): ArrayList<VerbChooseOption> {
        // Builds one question from each verb, in the level given by the caller.
        val options = ArrayList<VerbChooseOption>()
        for (dataItem in krGameVerbs) {
            // The choices are the correct wordForm plus each "/"-separated distractor in
            // wordOption, then shuffled. For example, "a/b/c" gives four choices.
            val chooseList = ArrayList<String>()
            // 添加第一个正确项
            chooseList.add(dataItem.wordForm)
            // 添加干扰项
            chooseList.addAll(dataItem.wordOption.split("/"))

            // 打乱顺序
            chooseList.shuffle()

            // Copies the root form and all translations so the question can show the meaning;
            // TRNEnglish is taken from trans.
            val wordThis = GameVocabulary()
            wordThis.wordId = dataItem.wordId
            wordThis.word = dataItem.wordRoot
            wordThis.wordIndex = dataItem.wordIndex
            wordThis.TRNChinese = dataItem.trnChinese
            wordThis.TRNJapanese = dataItem.trnJapanese
            wordThis.TRNKorean = dataItem.trnKorean
            wordThis.TRNEnglish = dataItem.trans
            wordThis.TRNSpanish = dataItem.trnSpanish
            wordThis.TRNFrench = dataItem.trnFrench
            wordThis.TRNGerman = dataItem.trnGerman
            wordThis.TRNPortuguese = dataItem.trnPortuguese
            wordThis.TRNMalaysia = dataItem.trnMalaysia
            wordThis.TRNVietnam = dataItem.trnVietnam
            // 创建选项对象

            options.add(
                    VerbChooseOption(
                            wordId = dataItem.wordId,
                            tense = dataItem.formType.replace("_", ""),
                            word = wordThis,
                            typeKey = dataItem.subject,
                            answer = dataItem.wordForm,
                            options = chooseList,
                            level = level,
                            displaceType = (koreanSuffixes.indexOf(dataItem.subject) + 1).toLong()
                    )
            )
        }
        // The questions are shuffled as well, so each build gives a new order.
        options.shuffle()

        return options
    }

    /**
     * 记录答案
     * @param wordId 单词id
     * @param wordIndex 单词在库当中的Index
     * @param type 题型
     * @param isSuccess 是否成功
     */
    fun recordAnswer(
            wordId: Long,
            type: String,
            wordIndex: Long,
            displaceType: Long,
            isSuccess: Boolean,
            level: Long
    ) {
        // Stored in seconds, not milliseconds.
        val time = System.currentTimeMillis() / 1000
        // For buildQuestionOptions to find this row, the five parts must line up with its pattern:
        // prefix, tense, displaceType, wordId, option type.
        val id = "${keyLanguagePrefix()}-${type}-${displaceType}-${wordId}-${wordIndex}"
        var gameWordStatus = LocalDataDatabase.getInstance().daoSession
            .gameWordStatusDao
            .load(id)
        // A first answer creates the row, with the history string "1;" or "0;".
        if (gameWordStatus == null) {
            gameWordStatus = if (isSuccess) {
                GameWordStatus(
                    id,
                    time,
                    if (isSuccess) 1 else 0,
                    level,
                    0L,
                    1L,
                    "${(if (isSuccess) 1 else 0)};"
                )
            } else {
                GameWordStatus(
                    id,
                    time,
                    if (isSuccess) 1 else 0,
                    level,
                    1L,
                    0L,
                    "${(if (isSuccess) 1 else 0)};"
                )
            }
        } else {
            // 上一次学习时间
            gameWordStatus.lastStudyTime = time
            // 上次答题结果（0/1）
            gameWordStatus.lastStatus = if (isSuccess) 1 else 0
            // Overwritten on each answer, so a row belongs to the level it was last answered at.
            gameWordStatus.level = level
            if (gameWordStatus.lastThreeResult == null || gameWordStatus.lastThreeResult == "") {
                gameWordStatus.lastThreeResult = "${(if (isSuccess) 1 else 0)};"
            } else {
                gameWordStatus.lastThreeResult += "${(if (isSuccess) 1 else 0)};"
            }
            val list = gameWordStatus.lastThreeResult
                .split(";")
                .filter { it.isNotEmpty() }
            // Keeps only the last three results. For example, "1;0;1;1;" becomes "0;1;1;".
            if (list.size > 3) {
                val lastThree = list.subList(list.size - 3, list.size)
                val stringBuilder = java.lang.StringBuilder()
                for (j in lastThree) {
                    stringBuilder.append("$j;")
                }
                gameWordStatus.lastThreeResult = stringBuilder.toString()
            }
            // correctCount never goes down, so a word answered right once stays out of review even
            // after later wrong answers.
            if (isSuccess) {
                gameWordStatus.correctCount += 1
            } else {
                gameWordStatus.wrongCount += 1
            }
        }

        // insertOrReplace stores a new row or overwrites an existing one under the same id.
        LocalDataDatabase.getInstance().daoSession
            .gameWordStatusDao
            .insertOrReplace(gameWordStatus)
    }
}
