package com.ralnedex.lingoskill.`object`

/**
 * One question of a word game: the word asked and the options shown for it (the word among them).
 */
class WordOptions(var word: GameVocabulary, var options: List<GameVocabulary>)
