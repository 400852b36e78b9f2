package com.ralnedex.lingoskill.`object`

/**
 * One question of the word spell game: the word to spell and the letters offered for it, shuffled.
 */
class WordSpellOption(var word: GameVocabulary, var letters: List<String>)
