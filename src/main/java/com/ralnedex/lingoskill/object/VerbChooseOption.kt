package com.ralnedex.lingoskill.`object`

/**
 * One question of the verb game: the verb (wordId, its vocabulary entry word), the tense, the
 * label of the person or form asked (typeKey, shown as displaceName), the right answer, the
 * choices shown (options: whole forms to choose from, or parts to spell with), the parts of the
 * right answer in order (answers, spell questions), the question kind (type 0 choose, 1 spell),
 * the level and the person index (displaceType) that together key its GameWordStatus
 * "<lang>-<tense>-<displaceType>-<wordId>-<type>".
 */
class VerbChooseOption(
    var wordId: Long,
    var tense: String,
    var word: GameVocabulary,
    var typeKey: String = "",
    var answer: String = "",
    var options: List<String> = ArrayList(),
    var answers: List<String> = ArrayList(),
    var type: Long = 0,
    var level: Long = 0,
    var displaceType: Long = 0
) {
    val displaceName get() = typeKey
    val spellAnswers get() = answers
    val spellOptions get() = options
}
