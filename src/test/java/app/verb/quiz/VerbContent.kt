/*
 * Writes the verb-game rows for one course asset into a content database that ContentDbMaker has
 * already filled. It clears the four verb tables, then, by asset name, inserts vocabulary entries
 * and verb rows through small builders. All of these builders end in insert, which encrypts every
 * String value. An asset name with no branch leaves the verb tables empty.
 */
package app.verb.quiz

import android.database.sqlite.SQLiteDatabase
import com.ralnedex.lingoskill.unity.EncryptUtil

/**
 * The verb game's rows of each course's content DB (ContentDbMaker calls it): the verbs of one or
 * two tenses at level 1 and their vocabulary entries (ids from 101, no word-game category, so the
 * word games leave them out). Text goes in as EncryptUtil.encryptDES makes it.
 */
object VerbContent {
    /**
     * Translation column names. SQLite matches column names without regard to case, so the
     * upper-cased forms used in some rows name the same columns.
     */
    private val TRN = listOf("TRNEnglish", "TRNSpanish", "TRNFrench", "TRNGerman", "TRNJapanese", "TRNKorean",
        "TRNPortuguese", "TRNIndonesia", "TRNMalaysia", "TRNVietnam", "TRNThai", "TRNTChinese")

    fun write(db: SQLiteDatabase, asset: String) {
        // Removes the rows ContentDbMaker generated for these tables, so only the rows inserted
        // below remain.
        listOf("GameVerb", "GameVerbTranslation", "JPGameVerb", "KRGameVerb").forEach { db.execSQL("DELETE FROM \"$it\"") }
        when (asset) {
            "zip_jp_game_67.db" -> {
                // Vocabulary ids start at 101, clear of the 1 to 12 ids of the generated rows, and
                // the verb rows point back at them through wordId.
                vocab(db, 101, "食べる", "たべる", "taberu", "吃", "to eat")
                vocab(db, 102, "飲む", "のむ", "nomu", "喝", "to drink")
                jp(db, 1, 101, "食べる", "食べ/て", "たべ/て", "る/た/ない", "る/た/ない")
                jp(db, 2, 102, "飲む", "飲ん/で", "のん/で", "む/だ/み", "む/だ/み")
            }
            "zip_kr_game_67.db" -> {
                // Both Korean rows use word id 101 and carry their own translations in KRGameVerb.
                kr(db, 1, 101, "아/어/여요", "들어요", "듣어요/들러요")
                kr(db, 2, 101, "(으)면", "들으면", "듣으면/들면")
            }
            "zip_enoc_game_34.db" -> {
                vocab(db, 101, "walk", "", "", "走", "to walk")
                vocab(db, 102, "play", "", "", "玩", "to play")
                verb(db, 1, 101, "past", "walk", List(6) { "walk/[ed]" }, "ing/s/en", "walk/ed")
                verb(db, 2, 102, "past", "play", List(6) { "play/[ed]" }, "ing/s/en", "play/ed")
            }
            "zip_esoc_game_67.db" -> {
                vocab(db, 101, "hablar", "", "", "说", "to speak")
                // One marked ending per person, in the order that verb zips with SFIRST to DTHIRD.
                verb(db, 1, 101, "ZCSXZS", "hablar", listOf("o", "as", "a", "amos", "áis", "an").map { "habl/[$it]" },
                    "habl/[e]/[es]/[en]", "habl/[ado]")
                verb(db, 2, 101, "GQFS", "hablar", List(6) { "habl/[ado]" }, "habl/[ido]/[ando]/[ada]/[ar]", "habl/[ado]")
            }
            "zip_froc_game_67.db" -> {
                vocab(db, 101, "parler", "", "", "说", "to speak")
                verb(db, 1, 101, "GQFS", "parler", List(6) { "parl/[é]" }, "parl/[er]/[ez]/[ons]/[ait]", "parl/[é]")
                // The French course also gets a GameVerbTranslation row for word 101, with every
                // TRN column set to the English gloss.
                insert(db, "GameVerbTranslation", mapOf("_id" to 1L, "WORD_ID" to 101L, "TRNCHINESE" to "说") +
                    TRN.associate { it.uppercase() to "to speak" })
            }
            "zip_deoc_game_67.db" -> {
                vocab(db, 101, "machen", "", "", "做", "to make")
                verb(db, 1, 101, "GQFS", "machen", List(6) { "ge/mach/[t]" }, "ge/mach/[en]/[e]/[st]", "ge/mach/[t]")
            }
        }
    }

    /**
     * An empty reading or romanisation falls back to the word, and all five category values are 0.
     * The TRN list adds the remaining translation columns after the fixed ones.
     */
    private fun vocab(db: SQLiteDatabase, id: Long, word: String, zhuyin: String, luoma: String, chinese: String, gloss: String) =
        insert(db, "GameVocabulary", mapOf("WordId" to id, "Word" to word, "Zhuyin" to zhuyin.ifEmpty { word },
            "Luoma" to luoma.ifEmpty { word }, "POS" to "v", "Difficuty" to "1", "Tone" to "1", "TRNChinese" to chinese,
            "TRNRUSSIA" to gloss, "TRNITALIAN" to gloss, "TRNARABIC" to gloss, "TRNPOLISH" to gloss, "TRNTURKISH" to gloss,
            "WordIndex" to id, "CategoryOneValue" to 0L, "CategoryTwoValue" to 0L, "CategoryThreeValue" to 0L,
            "CategoryFourValue" to 0L, "CategoryFiveValue" to 0L) + TRN.associateWith { gloss })

    private fun jp(db: SQLiteDatabase, id: Long, wordId: Long, root: String, form: String, formZhuyin: String, option: String, optionZhuyin: String) =
        insert(db, "JPGameVerb", mapOf("_id" to id, "WORD_ID" to wordId, "WORD_ROOT" to root, "FORM_TYPE" to "Te-Form",
            "WORD_FORM" to form, "WORD_FORM_ZHUYIN" to formZhuyin, "WORD_OPTION" to option, "WORD_OPTION_ZHUYIN" to optionZhuyin,
            "LEVEL_NAME" to "L1", "LEVEL_NAME_V" to "L1", "WORD_INDEX" to id))

    /**
     * On equal keys the later map wins. TRNKOREAN is added last, so it holds the Korean root '듣다'
     * while every other TRN column holds 'to listen'.
     */
    private fun kr(db: SQLiteDatabase, id: Long, wordId: Long, subject: String, form: String, option: String) =
        insert(db, "KRGameVerb", mapOf("_id" to id, "WORD_ID" to wordId, "WORD_ROOT" to "듣다", "FORM_TYPE" to "D_irregular",
            "SUBJECT" to subject, "WORD_FORM" to form, "WORD_OPTION" to option, "LEVEL_NAME" to "L1", "LEVEL_NAME_V" to "L1",
            "TRNCHINESE" to "听", "TRNRUSSIA" to "to listen", "TRNITALIAN" to "to listen", "TRNARABIC" to "to listen",
            "TRNPOLISH" to "to listen", "TRNTURKISH" to "to listen", "WORD_INDEX" to id) +
            TRN.filter { it != "TRNKorean" }.associate { it.uppercase() to "to listen" } + mapOf("TRNKOREAN" to "듣다"))

    /** forms: the six persons (sFirst..dThird), "/" between a form's parts, the marked part in []. */
    private fun verb(db: SQLiteDatabase, id: Long, wordId: Long, tense: String, root: String, forms: List<String>, options: String, participle: String) =
        insert(db, "GameVerb", mapOf("_id" to id, "WORD_ID" to wordId, "TENSE" to tense, "TENSE_NAME" to tense, "WORD_INDEX" to id,
            "WORD_ROOT" to root, "LEVEL_NAME" to "L1", "LEVEL_NAME_V" to "L1", "OPTIONS" to options, "PARTICIPLE" to participle) +
            listOf("SFIRST", "SSECOND", "STHIRD", "DFIRST", "DSECOND", "DTHIRD").zip(forms).toMap())

    /**
     * INSERT OR REPLACE names each column, so a row whose primary key already exists is
     * overwritten. String values are encrypted; numbers are bound as they are.
     */
    private fun insert(db: SQLiteDatabase, table: String, row: Map<String, Any>) {
        val columns = row.keys.toList()
        db.execSQL("INSERT OR REPLACE INTO \"$table\" (" + columns.joinToString(",") { "\"$it\"" } + ") VALUES (" +
            columns.joinToString(",") { "?" } + ")",
            columns.map { row[it].let { v -> if (v is String) EncryptUtil.encryptDES(v) else v } }.toTypedArray())
    }
}
