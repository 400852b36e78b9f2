/*
 * Splits delimited text fields into id arrays, key-value maps and string arrays, and picks display
 * text out of alternatives separated by ';' or '!@@@!'. The text getters all go through getSplits,
 * which chooses the separator and trims the pieces. When the input holds neither separator,
 * getSplits yields null and each getter returns the input unchanged. Pieces that are returned
 * together are joined with '/'.
 */
package com.ralnedex.lingoskill.unity

object ParseFieldUtil {
    /**
     * Blank pieces are skipped and the rest trimmed, so "1; 2;;3" gives [1, 2, 3]; a nonnumeric
     * piece makes toLong throw NumberFormatException.
     */
    fun parseIdLst(s: String): Array<Long> {
        val l = ArrayList<Long>()
        val split = s.split(";")
        split.forEach { sub ->
            if (sub.trim() != "") {
                l.add(sub.trim().toLong())
            }
        }
        return l.toTypedArray()
    }

    /**
     * Uses the same filtering with a caller-chosen separator and returns Ints, so "4,,5" split on
     * "," gives [4, 5].
     */
    fun parseIdLst(s: String, spt: String): List<Int> {
        return s.split(spt).filter { it.trim() != "" }.map { it.trim().toInt() }
    }

    fun parseOptionList(s: String): HashMap<String, String> {
        val r = HashMap<String, String>()
        s.split(";")
                .filter { it.trim() != "" }
                .forEach { sub ->
                    val l = sub.split("=").dropLastWhile { it.isEmpty() }

                    r[l[0]
                            .trim()] = l[1].trim()
                }

        return r
    }

    fun parseStringOption(s: String): Array<String> {
        val l = ArrayList<String>()
        s.split(";")
                .filter { it.trim() != "" }
                .forEach { sub ->
                    l.add(sub.trim())
                }

        return l.toTypedArray()
    }

    fun parseStringOption2(s: String): Array<String> {
        val l = ArrayList<String>()
        s.split("!@@@!")
                .filter { it.trim() != "" }
                .forEach { sub ->
                    l.add(sub.trim())
                }

        return l.toTypedArray()
    }

    private fun getSplits(s: String): Array<String>? {
        // When both separators are present ';' wins, so "x;y!@@@!z" splits into "x" and "y!@@@!z".
        if (s.indexOf(";") == -1 && s.indexOf("!@@@!") == -1) {
            return null
        }

        val r = if (s.indexOf(";") != -1) {
            // Trailing empty pieces are dropped before trimming, so "a;b;" gives two pieces, while
            // "a; " keeps a second piece that trims to blank.
            s.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
        } else {
            s.split("!@@@!").dropLastWhile { it.isEmpty() }.toTypedArray()

        }
        for ((i, sub) in r.withIndex()) {
            r[i] = sub.trim()
        }
        return r
    }

    fun getRnd(s: String): String {
        val notecards = getSplits(s)
        return if (notecards != null && notecards.isNotEmpty()) {
            val index = RndUtil.producePositive(notecards.size)
            notecards[index]
        } else {
            s
        }
    }


    /**
     * Needs at least two pieces. With one or none the raw input comes back, so "a;" stays "a;".
     */
    fun getRndTwo(s: String): String {
        val notecards = getSplits(s) ?: return s
        if (notecards.size < 2) {
            return s
        }
        val index = RndUtil.produceRnd(notecards.size, 2)
        return "${notecards[index[0]]}/${notecards[index[1]]}"
    }

    fun getAll(s: String): String {
        val split = getSplits(s) ?: return s
        val r = StringBuilder()
        for ((i, sub) in split.withIndex()) {
            if (i != split.size - 1) {
                r.append("${split[i]}/")
            } else {
                r.append(split[i])
            }
        }
        return r.toString()
    }

    fun getTopTwo(s: String): String {
        val split = getSplits(s) ?: return s
        val r = StringBuilder()
        // Output is capped at two pieces: "a;b;c" gives "a/b", while "a;" gives just "a".
        val k = if (split.size >= 2) {
            2
        } else {
            split.size
        }
        for (i in 0 until k) {
            if (i != k - 1) {
                r.append("${split[i]}/")
            } else {
                r.append(split[i])
            }
        }
        return r.toString()
    }

    fun getTop(s: String): String {
        val split = getSplits(s) ?: return s
        return if (split.isNotEmpty()) {
            split[0]
        } else {
            return s
        }
    }
}
