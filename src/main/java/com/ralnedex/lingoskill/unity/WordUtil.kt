/*
 * Splits Word entries into lists of one-character Word items for character exercises, either one
 * word at a time or by flattening a whole sentence of words. Each sentence form comes as an
 * in-order answer list and a reordered list. The single-word entry points read the long stored
 * under "keyLanguage" in the default MMKV instance and pass the word to a per-language splitter;
 * callers choose the sentence methods directly. Readings are matched to characters by position:
 * space-separated syllables go into zhuyin, and for kana, space-separated romaji go into luoma,
 * with each SPEC_PING pair kept as one item. In the JP, KO and generic shuffled sentence lists,
 * only the first qualifying word is forced out of its original order.
 */
package com.ralnedex.lingoskill.unity

import android.text.TextUtils
import android.util.SparseIntArray

import androidx.core.util.keyIterator

import com.ralnedex.lingoskill.`object`.Word
import com.tencent.mmkv.MMKV

object WordUtil {

    var smallPing = "っ"
    var smallPian = "ッ"

    /**
     * True only when order[i] == i for every index of the trimmed word, meaning the order leaves
     * it unchanged. For "abc", [0,1,2] gives true and [1,0,2] gives false; an empty word gives
     * true.
     */
    private fun checkIsSame(word: Word, order: IntArray): Boolean{
        val spRandString = word.word.trim()
        var isSame = true
        for (i in 0 until spRandString.length) {
            if (i != order[i]) {
                isSame = false
            }
        }
        return isSame
    }

    private fun checkIsSameJPChar(word: Word, charList: List<Word>):Boolean{
        val roma = word.luoma
        var isSameChar = true


        val romaArr = roma.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in romaArr.indices) {
            if(romaArr[i]==charList[i].luoma)
                isSameChar = false
        }

        return isSameChar
    }

    /**
     * Pairs each character of word.word with the space-separated syllable at the same index in
     * zhuyin. If there is no syllable at that index, the item's zhuyin is left at its default.
     */
    private fun getCNWordList(word: Word): List<Word> {
        val result = ArrayList<Word>()
        var zhuArr = word.zhuyin.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // One syllable fewer than characters triggers the split: zhuyin "nar" for two characters
        // becomes "na er", which gives two syllables.
        if (zhuArr.size == word.word.length - 1) {
            //Erhua: split the final "r" off into its own "er" syllable
            val zb = StringBuilder(word.zhuyin)
            // With empty zhuyin and a one-character word, the split yields zero syllables, so the
            // check matches and replace gets start -1 and throws. The catch keeps the unchanged
            // zhuyin, so the loop below finds no syllable.
            try {
                zb.replace(zb.length-1, zb.length, " er")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val newZZhu = zb.toString()
            zhuArr = newZZhu.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        for (i in 0 until word.word.length) {
            val onlyWord = Word()
            try {
                onlyWord.zhuyin = zhuArr[i]
            } catch (e: Exception) {
                e.printStackTrace()
            }

            onlyWord.word = word.word[i].toString()
            result.add(onlyWord)
        }
        return result
    }

    private fun getENWordList(word: Word): List<Word> {
        val result = ArrayList<Word>()
        for (i in 0 until word.word.length) {
            val c = word.word[i].toString()
            val onlyWord = Word()
            onlyWord.word = c
            result.add(onlyWord)
        }
        return result
    }

    /**
     * Same index pairing as the Chinese splitter but on the trimmed word and without the "er"
     * handling. A missing syllable sets zhuyin to the empty string instead of leaving it unset.
     */
    private fun getKRWordList(word: Word): MutableList<Word> {
        val kChar = word.word.trim()
        val result = ArrayList<Word>()
         for (i in kChar.indices) {
            val c = kChar[i].toString()
            val wordItem = Word()
            wordItem.word = c
            try {
                wordItem.zhuyin = word.zhuyin.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[i]
            } catch (e: Exception) {
                wordItem.zhuyin = ""
            }

            result.add(wordItem)
        }
        return result
    }

    /**
     * Two-character kana combinations that the kana splitters emit as one item sharing a single
     * romaji token. Every entry has length 2.
     */
    @JvmField
    val SPEC_PING = arrayOf("きゃ", "きゅ", "きょ", "しゃ", "しゅ", "しょ", "ちゃ", "ちゅ", "ちょ", "にゃ", "にゅ", "にょ", "ひゃ", "ひゅ", "ひょ", "みゃ", "みゅ", "みょ", "りゃ", "りゅ", "りょ", "ぎゃ", "ぎゅ", "ぎょ", "じゃ", "じゅ", "じょ", "びゃ", "びゅ", "びょ", "ぴゃ", "ぴゅ", "ぴょ", "でぃ", "ディ", "ふぇ", "フェ", "ふぃ", "フィ", "ふぁ", "ファ", "うぇ", "ウェ", "てぃ", "ティ")


    /**
     * Splits the kana in zhuyin, not word.word, into items carrying luoma, consuming one romaji
     * token per emitted item.
     */
    private fun getJPZhuyinList(word: Word): List<Word> {
        val result = ArrayList<Word>()
        val sp = SparseIntArray()
        for (kana in SPEC_PING) {
            // indexOf finds only the first occurrence, so a combination that appears twice is
            // grouped only at its first position; the later one is split into single kana.
            val start = word.zhuyin.indexOf(kana)
            if (start != -1) {
                val value = kana.length
                sp.put(start, value)
            }
        }

        val roma = word.luoma

        var nowIndex = 0
        val romaArr = roma.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Tracing zhuyin "きょう" with luoma "kyo u": the span map holds {0:2}. At i=0 the loop emits
        // "きょ"/"kyo", i=1 is skipped as inside the span, and i=2 emits "う"/"u". Running out of
        // tokens gives an empty luoma.
        for (i in 0 until word.zhuyin.length) {
            var hasSp = false
            //A multi-character syllable becomes one item at its first character
            for (key in sp.keyIterator()) {
                if (i >= key && i < key + sp.get(key)) {
                    hasSp = true
                    if (i == key) {
                        val c = word.zhuyin.substring(key, key + sp.get(key))

                        val wordItem = Word()
                        wordItem.word = c
                        try {
                            wordItem.luoma = romaArr[nowIndex]
                        } catch (e: Exception) {
                            wordItem.luoma = ""
                        }

                        result.add(wordItem)
                        nowIndex++
                    }
                    break
                }
            }

            if (!hasSp) {
                val c = word.zhuyin[i].toString()
                val wordItem = Word()
                wordItem.word = c
                try {
                    wordItem.luoma = romaArr[nowIndex]
                } catch (e: Exception) {
                    wordItem.luoma = ""
                }

                result.add(wordItem)
                nowIndex++
            }
        }
        return result
    }

    private fun getJPWordList(word: Word): List<Word> {
        val result = ArrayList<Word>()
        for (i in 0 until word.word.length) {
            val c = word.word[i].toString()
            val onlyWord = Word()
            onlyWord.word = c
            result.add(onlyWord)
        }
        return result
    }

    /**
     * Value 0 goes to getCNWordList, 1 to getJPWordList, 2 to getKRWordList, and anything else,
     * including the -1 default when the key is unset, to getENWordList.
     */
    fun getWordList(word: Word): List<Word> {
        val mmkv = MMKV.defaultMMKV()
        val language = mmkv.decodeLong("keyLanguage", -1L)
        return if (language == 0L) getCNWordList(word) else
            if(language == 1L) getJPWordList(word) else
                if(language == 2L) getKRWordList(word) else
            getENWordList(word)
    }

    /**
     * Differs from getWordList only for value 1, which splits the kana reading with romaji instead
     * of the characters of word.word.
     */
    fun getM10WordList(word: Word): List<Word> {
        val mmkv = MMKV.defaultMMKV()
        val language = mmkv.decodeLong("keyLanguage", -1L)
        return if (language == 0L) getCNWordList(word) else
                if(language == 1L) getJPZhuyinList(word) else
                if(language == 2L) getKRWordList(word) else
                    getENWordList(word)
    }

    /**
     * Flattens the sentence in order into character items carrying syllables. Words with wordType
     * 1 and empty words are dropped.
     */
    fun getCNSentenceCharAnswerList(list: List<Word>): MutableList<Word> {
        val result = ArrayList<Word>()
        for (word in list) {
            if (word.wordType == 1 || TextUtils.isEmpty(word.word)) continue
            var zhuArr = word.zhuyin.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (zhuArr.size == word.word.length - 1) {
                //Erhua: split the final "r" off into its own "er" syllable
                val zb = StringBuilder(word.zhuyin)
                zb.replace(zb.length-1, zb.length, " er")
                val newZZhu = zb.toString()
                zhuArr = newZZhu.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            }
            for (i in 0 until word.word.length) {
                val wordItem = Word()
                wordItem.word = word.word[i].toString()
                // This has no try/catch, unlike getCNWordList. Fewer syllables than characters,
                // after the "er" split, throws ArrayIndexOutOfBoundsException, and so does empty
                // zhuyin on a one-character word when replace is called.
                wordItem.zhuyin = zhuArr[i]
                result.add(wordItem)
            }
        }
        return result
    }

    /**
     * Produces the same character items as getCNSentenceCharAnswerList but shuffles them in
     * consecutive groups. Characters can only trade places within their own group.
     */
    fun getCNSentenceCharList(list: List<Word>): MutableList<Word> {
        val result = ArrayList<Word>()
        // Total count of kept characters, used to flush the last partial group.
        var sum = 0
        for (word in list) {
            if (word.wordType == 1 || TextUtils.isEmpty(word.word)) continue
            sum += word.word.length
        }

        //Characters are shuffled in groups of four
        val charList = ArrayList<Word>()
        var now = 0
        for (word in list) {
            if (word.wordType == 1 || TextUtils.isEmpty(word.word)) continue
            var zhuArr = word.zhuyin.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (zhuArr.size == word.word.length - 1) {
                //Erhua: split the final "r" off into its own "er" syllable
                val zb = StringBuilder(word.zhuyin)
                zb.replace(zb.length-1, zb.length, " er")
                val newZZhu = zb.toString()
                zhuArr = newZZhu.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            }
            for (i in 0 until word.word.length) {
                val wordItem = Word()
                wordItem.zhuyin = zhuArr[i]
                wordItem.word = word.word[i].toString()
                charList.add(wordItem)
                // With six characters, items 0–3 are shuffled and appended when the group reaches
                // four. Items 4–5 are appended when now reaches sum - 1 = 5.
                if (charList.size == 4) {
                    charList.shuffle()
                    result.addAll(charList)
                    charList.clear()
                } else if (now == sum - 1) {
                    charList.shuffle()
                    result.addAll(charList)
                    charList.clear()
                }
                now++
            }
        }
        return result
    }

    /**
     * Kana counterpart of the in-order answer list. Each kept word's zhuyin is split with the
     * SPEC_PING grouping, and the items are appended in reading order.
     */
    fun getJPSentenceCharAnswerList(list: List<Word>): MutableList<Word> {
        val result = ArrayList<Word>()
        for (word_ in list) {
            if (word_.wordType == 1 || TextUtils.isEmpty(word_.zhuyin)) continue
            val charList = ArrayList<Word>()
            val sp = SparseIntArray()
            for (kana in SPEC_PING) {
                val start = word_.zhuyin.indexOf(kana)
                if (start != -1) {
                    val value = kana.length
                    sp.put(start, value)
                }
            }

            val roma = word_.luoma

            var nowIndex = 0
            val romaArr = roma.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in 0 until word_.zhuyin.length) {
                var hasSp = false
                for (key in sp.keyIterator()) {
                    if (i >= key && i < key + sp.get(key)) {
                        hasSp = true
                        if (i == key) {
                            val c = word_.zhuyin.substring(key, key + sp.get(key))

                            val wordItem = Word()
                            wordItem.word = c
                            // Unlike getJPZhuyinList, a missing romaji token here throws instead
                            // of becoming an empty luoma.
                            wordItem.luoma = romaArr[nowIndex]

                            charList.add(wordItem)
                            nowIndex++
                        }
                        break
                    }
                }

                if (!hasSp) {
                    val c = word_.zhuyin[i].toString()
                    val wordItem = Word()
                    wordItem.word = c
                    wordItem.luoma = romaArr[nowIndex]

                    charList.add(wordItem)
                    nowIndex++
                }

            }
            result.addAll(charList)
        }
        return result
    }

    /**
     * Builds the same per-word kana items as getJPSentenceCharAnswerList, then shuffles each
     * word's items separately, so items never cross word boundaries.
     */
    fun getJPSentenceCharList(list: List<Word>): MutableList<Word> {
        val result = ArrayList<Word>()
        var spRandResult = 0
        for (word_ in list) {
            if (word_.wordType == 1 || TextUtils.isEmpty(word_.zhuyin)) continue
            val charList = ArrayList<Word>()
            val sp = SparseIntArray()
            for (kana in SPEC_PING) {
                val start = word_.zhuyin.indexOf(kana)
                if (start != -1) {
                    val value = kana.length
                    sp.put(start, value)
                }
            }

            val roma = word_.luoma

            var nowIndex = 0
            val romaArr = roma.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in 0 until word_.zhuyin.length) {
                var hasSp = false
                for (key in sp.keyIterator()) {
                    if (i >= key && i < key + sp.get(key)) {
                        hasSp = true
                        if (i == key) {
                            val c = word_.zhuyin.substring(key, key + sp.get(key))

                            val wordItem = Word()
                            wordItem.word = c
                            wordItem.luoma = romaArr[nowIndex]

                            charList.add(wordItem)
                            nowIndex++
                        }
                        break
                    }
                }

                if (!hasSp) {
                    val c = word_.zhuyin[i].toString()
                    val wordItem = Word()
                    wordItem.word = c
                    wordItem.luoma = romaArr[nowIndex]

                    charList.add(wordItem)
                    nowIndex++
                }

            }
            // The copy keeps the original order so the loop below can compare item identity
            // position by position.
            val originList = ArrayList(charList)
            charList.shuffle()
            // Only the first word with more than one romaji token is reshuffled until some
            // position holds a different item. The size check stops an endless loop when that word
            // produced a single item.
            if (romaArr.size > 1 && spRandResult == 0) {
                while (charList.size > 1 && charList.indices.all { charList[it] === originList[it] }) {
                    charList.shuffle()
                }
                spRandResult = 1
            }
            result.addAll(charList)
        }
        return result
    }

    /**
     * Items inside a kept word are in order. A word equal to a single space passes the filter even
     * with wordType 1 and becomes one space item whose zhuyin is also a space.
     */
    fun getKOSentenceCharAnswerList(list: List<Word>): MutableList<Word>{
        val result = ArrayList<Word>()

        for (word in list) {
            if (word.wordType == 1&&word.word!=" " || TextUtils.isEmpty(word.word)) continue
            if (word.word == " ") {
                val w = Word()
                w.word = " "
                w.zhuyin = " "
                result.add(w)
                continue
            }
            val kChar = if (word.word!=" ") word.word.trim() else word.word
            // Splitting on the plain " " string keeps empty trailing parts, unlike the regex
            // splits above.
            var zhuArr =  word.zhuyin.split(" ").toMutableList()
            // Each space inside the word gets a " " syllable inserted at its own index, so
            // the syllables after it move up one position.
            kChar.forEachIndexed { index, c ->
                if (c.toString() == " ") zhuArr.add(index, " ")
            }
            for (i in kChar.indices) {
                val c = kChar[i].toString()
                val wordItem = Word()
                wordItem.word = c
                if (i < zhuArr.size) wordItem.zhuyin = zhuArr[i]
                result.add(wordItem)
            }
        }
        return result
    }

    /**
     * Reordered form of getKOSentenceCharAnswerList. Each character is taken at the index given by
     * RndUtil.produceRnd, and its syllable is read at that same original index, so readings stay
     * attached to their characters.
     */
    fun getKOSentenceCharList(list: List<Word>): MutableList<Word>{
        val result = ArrayList<Word>()

        var spRandResult = 0
        for (word in list) {
            if (word.wordType == 1&&word.word!=" " || TextUtils.isEmpty(word.word)) continue
            val kChar = if(word.word != " ")word.word.trim() else word.word

            var order = RndUtil.produceRnd(kChar.length)

            // checkIsSame uses the trimmed word here, matching kChar, so the comparison covers
            // exactly the characters being reordered.
            if (kChar.length > 1 && spRandResult == 0) {
                //Reshuffle the first multi-character word until its order differs
                while (checkIsSame(word, order)) {
                    order = RndUtil.produceRnd(kChar.length)
                }
                spRandResult = 1
            }

            // A space-only word reaches this point: " " splits into ["", ""], and the inserted
            // space makes it [" ", "", ""], so its single item gets zhuyin " ".
            var zhuArr =  word.zhuyin.split(" ".toRegex()).toMutableList()
            kChar.forEachIndexed { index, c ->
                if (c.toString() == " ") zhuArr.add(index, " ")
            }
            for (i in order.indices) {
                val ran = order[i]
                val c = kChar[ran].toString()
                val wordItem = Word()
                wordItem.word = c
                if(ran < zhuArr.size) {
                    wordItem.zhuyin = zhuArr[ran]
                }
                wordItem.word
                wordItem.zhuyin
                result.add(wordItem)
            }
        }
        return result
    }


    /**
     * Splits each kept word into characters reordered by RndUtil.produceRnd, carrying no readings.
     * If isHasSpace is set, a space item separates the words.
     */
    fun getSentenceCharList(list: List<Word>, isHasSpace: Boolean): MutableList<Word> {
        var spRandResult = 0
        val result = ArrayList<Word>()

        var nowWord : Word?
        var nextWord : Word?
        var nextIndex : Int

        for (index in list.indices) {
            nowWord = list[index]
            nextIndex = index+1
            // The next word is read from the raw list before filtering, so it can be a wordType 1
            // or empty entry.
            nextWord = if(nextIndex < list.size) list[nextIndex] else null

            if(nowWord.wordType == 1) continue
            if(TextUtils.isEmpty(nowWord.word)) continue

            // The order's length comes from the untrimmed word, while checkIsSame below walks the
            // trimmed one.
            var order = RndUtil.produceRnd(nowWord.word.length)
            if (nowWord.word.length > 1 && spRandResult == 0) {
                //Reshuffle the first multi-character word until its order differs
                while (checkIsSame(nowWord, order)) {
                    order = RndUtil.produceRnd(nowWord.word.length)
                }
                spRandResult = 1
            }
            for (i in order.indices) {
                val ran = order[i]
                val c = nowWord.word[ran].toString()
                val wordItem = Word()
                wordItem.word = c
                result.add(wordItem)
            }
            if (isHasSpace) {
                val wordItem = Word()
                wordItem.word = " "
                // Under language 5 no separator is added when the conditions below match the
                // current or next word.
                if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 5L) {
                    if (nowWord.wordId == 544L || nowWord.wordId == 1858L || nowWord.word.contains("'")
                            || nextWord == null || nextWord.wordId == 544L || nextWord.wordId >= 1858L) {
                        continue
                    }
                }
                result.add(wordItem)
            }
        }

        //Remove the trailing space
        if(isHasSpace && result.isNotEmpty()){
            val lastWord = result.get(result.size-1)
            if (lastWord.word==" ") result.removeAt(result.size-1)
        }

        return result
    }

    /**
     * In-order counterpart of getSentenceCharList. It always adds a separator after each kept word
     * when isHasSpace is set, with no language 5 exceptions, so under that value its space items
     * can differ from the shuffled list.
     */
    fun getSentenceCharAnswerList(list: List<Word>, isHasSpace: Boolean): MutableList<Word> {
        val result = ArrayList<Word>()

        for (word in list) {
            if (word.wordType == 1 || TextUtils.isEmpty(word.word)) continue
            for (i in word.word.indices) {
                val c = word.word[i].toString()
                val wordItem = Word()
                wordItem.word = c
                result.add(wordItem)
            }
            if (isHasSpace) {
                val word = Word()
                word.word = " "
                result.add(word)
            }
        }

        if (isHasSpace && result.isNotEmpty()) {
            val word = result.get(result.size-1)
            if (word.word==" ") result.removeAt(result.size-1)
        }

        return result
    }

}
