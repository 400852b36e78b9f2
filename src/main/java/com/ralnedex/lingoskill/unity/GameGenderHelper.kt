/*
 * Builds one gender or article quiz item from a GameGender record by splitting its slash-separated
 * sentence, zhuyin and option strings into Word tokens, marking the answer token and assembling a
 * shuffled option list. loadFullObject drives the steps and writes steamWords, answerWord and
 * optionsWords back onto the record. The Long stored under "keyLanguage" in the default MMKV picks
 * the path: 0 takes options from the record, while any other value makes the first token the
 * answer and draws options from fixed article groups.
 */
package com.ralnedex.lingoskill.unity

import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.Word
import com.tencent.mmkv.MMKV

object GameGenderHelper {

    /**
     * Uses the first group that contains the answer text: the match is removed and the answer Word
     * itself is appended, so the result has three entries. For example, "la" is not an indefinite
     * article but is a definite one, which gives le, l', la. "le" and "la" also appear in the
     * plural group, but the definite group is checked first. If no group matches, the list is
     * empty.
     */
    private fun getEnOptionWords(word: Word): ArrayList<Word> {
        val options = ArrayList<Word>()
        val indefiniteArticles = ArrayList<Word>()
        indefiniteArticles.add(Word().apply { this.word = "un" })
        indefiniteArticles.add(Word().apply { this.word = "une" })
        indefiniteArticles.add(Word().apply { this.word = "des" })
        indefiniteArticles.removeAll { it.word == word.word }
        val definiteArticles = ArrayList<Word>()
        definiteArticles.add(Word().apply { this.word = "le" })
        definiteArticles.add(Word().apply { this.word = "la" })
        definiteArticles.add(Word().apply { this.word = "l'" })
        definiteArticles.removeAll { it.word == word.word }
        val pluralDefiniteArticles = ArrayList<Word>()
        pluralDefiniteArticles.add(Word().apply { this.word = "le" })
        pluralDefiniteArticles.add(Word().apply { this.word = "la" })
        pluralDefiniteArticles.add(Word().apply { this.word = "les" })
        pluralDefiniteArticles.removeAll { it.word == word.word }
        val partitiveArticles = ArrayList<Word>()
        partitiveArticles.add(Word().apply { this.word = "du" })
        partitiveArticles.add(Word().apply { this.word = "de l'" })
        partitiveArticles.add(Word().apply { this.word = "de la" })
        partitiveArticles.removeAll { it.word == word.word }
        val germanArticles = ArrayList<Word>()
        germanArticles.add(Word().apply { this.word = "der" })
        germanArticles.add(Word().apply { this.word = "die" })
        germanArticles.add(Word().apply { this.word = "das" })
        germanArticles.removeAll { it.word == word.word }
        // A size below 3 means removeAll found the answer in this group.
        if (indefiniteArticles.size != 3) {
            indefiniteArticles.add(word)
            options.addAll(indefiniteArticles)
        } else if (definiteArticles.size != 3) {
            definiteArticles.add(word)
            options.addAll(definiteArticles)
        } else if (pluralDefiniteArticles.size != 3) {
            pluralDefiniteArticles.add(word)
            options.addAll(pluralDefiniteArticles)
        } else if (partitiveArticles.size != 3) {
            partitiveArticles.add(word)
            options.addAll(partitiveArticles)
        } else if (germanArticles.size != 3) {
            germanArticles.add(word)
            options.addAll(germanArticles)
        }
        return options
    }

    /**
     * Zhuyin pieces are paired with parts by index, and a missing piece becomes an empty string.
     * Brackets are stripped from the text but still decide the type, and punctuation is checked
     * before brackets.
     */
    private fun getSteamWords(parts: Array<String>, partsZhuyin: Array<String>): ArrayList<Word> {
        val steamWords = ArrayList<Word>()
        for ((index, part) in parts.withIndex()) {
            val zhuyin = if (index < partsZhuyin.size) partsZhuyin[index] else ""
            val word = part
                    .replace("[", "")
                    .replace("]", "")
                    .replace("\u25a0", " ")
            val zhuyin1 = zhuyin
                    .replace("[", "")
                    .replace("]", "")
                    .replace("\u25a0", " ")
            val temp = Word()
            temp.word = word
            temp.zhuyin = zhuyin1
            if (PuncUtil.isPunch(part)) {
                temp.wordType = 1 // punctuation
            } else if (part.contains("[") && part.contains("]")) {
                temp.wordType = 2 // answer
            } else {
                temp.wordType = 0
            }
            steamWords.add(temp)
        }
        return steamWords
    }

    fun loadFullObject(genderObj: GameGender) {
        val parts: Array<String>
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
            // dropLastWhile discards the empty pieces left by trailing slashes.
            parts = (genderObj.articleform!!).split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else {
            // Inserts a space token between parts except after an apostrophe: "le/chat" becomes
            // le, " ", chat, while "l'/homme" stays l', homme.
            parts = (genderObj.articleform!!).replace("/", "/ /").replace("'/ ", "'").split("/").toTypedArray()
        }
        val partsZhuyin = genderObj.articleformZhuyin!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val optionParts = genderObj.options!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val optionPartsZhuyin = genderObj.optionsZhuyin!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val fullList = getSteamWords(parts, partsZhuyin)
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L) {
            // On this path the first token becomes the answer whether or not it was bracketed.
            fullList[0].wordType = 2
        }
        // If several tokens are answers, the last one is kept.
        for (word in fullList) {
            if (word.wordType == 2) {
                genderObj.answerWord = word
            }
        }
        val optionWords = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
            val optionLikeList = getSteamWords(optionParts, optionPartsZhuyin)
            optionLikeList.add(genderObj.answerWord)
            optionLikeList
        } else {
            getEnOptionWords(genderObj.answerWord!!)
        }
        // Shuffling keeps the answer from always taking the last slot, where both branches put it.
        optionWords.shuffle()
        genderObj.steamWords = fullList
        genderObj.optionsWords = optionWords
    }
}
