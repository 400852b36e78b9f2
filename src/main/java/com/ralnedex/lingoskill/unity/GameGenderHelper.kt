package com.ralnedex.lingoskill.unity

import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.Word
import com.tencent.mmkv.MMKV

object GameGenderHelper {

    private fun getEnOptionWords(word: Word): ArrayList<Word> {
        val list = ArrayList<Word>()
        val arrayList = ArrayList<Word>()
        arrayList.add(Word().apply { this.word = "un" })
        arrayList.add(Word().apply { this.word = "une" })
        arrayList.add(Word().apply { this.word = "des" })
        // Each group holds three articles. Removing the answer shrinks exactly the group it
        // belongs to, so a size below 3 picks that group, and its other two articles plus the
        // answer become the options.
        arrayList.removeAll { it.word == word.word }
        val arrayList2 = ArrayList<Word>()
        arrayList2.add(Word().apply { this.word = "le" })
        arrayList2.add(Word().apply { this.word = "la" })
        arrayList2.add(Word().apply { this.word = "l'" })
        arrayList2.removeAll { it.word == word.word }
        val arrayList3 = ArrayList<Word>()
        arrayList3.add(Word().apply { this.word = "le" })
        arrayList3.add(Word().apply { this.word = "la" })
        arrayList3.add(Word().apply { this.word = "les" })
        arrayList3.removeAll { it.word == word.word }
        val arrayList4 = ArrayList<Word>()
        arrayList4.add(Word().apply { this.word = "du" })
        arrayList4.add(Word().apply { this.word = "de l'" })
        arrayList4.add(Word().apply { this.word = "de la" })
        arrayList4.removeAll { it.word == word.word }
        val arrayList5 = ArrayList<Word>()
        arrayList5.add(Word().apply { this.word = "der" })
        arrayList5.add(Word().apply { this.word = "die" })
        arrayList5.add(Word().apply { this.word = "das" })
        arrayList5.removeAll { it.word == word.word }
        if (arrayList.size != 3) {
            arrayList.add(word)
            list.addAll(arrayList)
        } else if (arrayList2.size != 3) {
            arrayList2.add(word)
            list.addAll(arrayList2)
        } else if (arrayList3.size != 3) {
            arrayList3.add(word)
            list.addAll(arrayList3)
        } else if (arrayList4.size != 3) {
            arrayList4.add(word)
            list.addAll(arrayList4)
        } else if (arrayList5.size != 3) {
            arrayList5.add(word)
            list.addAll(arrayList5)
        }
        return list
    }

    private fun getSteamWords(parts: Array<String>, partsZhuyin: Array<String>): ArrayList<Word> {
        val arrayList = ArrayList<Word>()
        for ((index, part) in parts.withIndex()) {
            // A missing zhuyin entry becomes "" rather than failing on a shorter array.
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
            // Punctuation is checked before brackets.
            if (PuncUtil.isPunch(part)) {
                temp.wordType = 1 // punctuation
            } else if (part.contains("[") && part.contains("]")) {
                temp.wordType = 2 // answer
            } else {
                temp.wordType = 0
            }
            arrayList.add(temp)
        }
        return arrayList
    }

    fun loadFullObject(genderObj: GameGender) {
        val parts: Array<String>
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
            parts = (genderObj.articleform!!).split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else {
            // Inserts a " " part between words so spaces survive the split, but not after an
            // apostrophe. E.g. "le/chat" gives ["le"," ","chat"], while "l'/ami" gives
            // ["l'","ami"].
            parts = (genderObj.articleform!!).replace("/", "/ /").replace("'/ ", "'").split("/").toTypedArray()
        }
        val partsZhuyin = genderObj.articleformZhuyin!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val optionParts = genderObj.options!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val optionPartsZhuyin = genderObj.optionsZhuyin!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val fullList = getSteamWords(parts, partsZhuyin)
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L) {
            // In this branch the first part is always the answer.
            fullList[0].wordType = 2
        }
        // If several parts are answers, the last one wins.
        for (word in fullList) {
            if (word.wordType == 2) {
                genderObj.answerWord = word
            }
        }
        val optionWords = if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L) {
            val optionLikeList = getSteamWords(optionParts, optionPartsZhuyin)
            // The answer joins the option list so it is among the choices.
            optionLikeList.add(genderObj.answerWord)
            optionLikeList
        } else {
            getEnOptionWords(genderObj.answerWord!!)
        }
        optionWords.shuffle()
        genderObj.steamWords = fullList
        genderObj.optionsWords = optionWords
    }
}
