package com.ralnedex.lingoskill.`object`

/**
 * One question of the verb game: the verb (wordId, its vocabulary entry word), the tense, the form
 * asked (typeKey, the right answer and its parts in answers), the choices shown (options), the
 * question kind (type 0 choose, 1 spell), the level and the person index (displaceType) that
 * together key its GameWordStatus "<lang>-<tense>-<displaceType>-<wordId>-<type>".
 */
class VerbChooseOption(
    var wordId: Long,
    var tense: String,
    var word: GameVocabulary,
    var typeKey: String = "",
    var answer: String = "",
    var answers: List<String> = ArrayList(),
    var options: List<String> = ArrayList(),
    var type: Long = 0,
    var level: Long = 0,
    var displaceType: Long = 0
)
