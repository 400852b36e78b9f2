/*
 * Builds one zipped SQLite content database for each entry of courses. For each DAO it reads the
 * table name and column Properties by reflection, creates the table and inserts generated rows
 * whose values Row.value picks from the column name and type. VerbContent then rewrites the verb
 * tables, and the file is zipped as a single game.db entry.
 */
package app.verb.quiz

import android.database.sqlite.SQLiteDatabase
import com.ralnedex.lingoskill.`object`.*
import com.ralnedex.lingoskill.unity.EncryptUtil
import org.greenrobot.greendao.Property
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Makes the bundled content DBs (src/main/assets/zip_<code>_game_NN.db), run by hand:
 * `mvn -B -q test -Dtest=ContentDbMaker -Dcontent.out=src/main/assets`. Tables follow the DAOs'
 * Properties; text goes in as EncryptUtil.encryptDES makes it. Levels 1 and 2, ROWS items each.
 * Words: "word|kana or reading|romanisation|Chinese|English". The verb game's rows: VerbContent.
 */
@RunWith(RobolectricTestRunner::class)
class ContentDbMaker {
    /**
     * Each course has twelve words. make splits them on spaces and then on '|', and empty reading
     * and romanisation fields fall back to the word in Row.w.
     */
    private val courses = mapOf(
        "zip_jp_game_67.db" to "猫|ねこ|neko|猫|cat 犬|いぬ|inu|狗|dog 水|みず|mizu|水|water 山|やま|yama|山|mountain 本|ほん|hon|书|book 花|はな|hana|花|flower 魚|さかな|sakana|鱼|fish 空|そら|sora|天空|sky 月|つき|tsuki|月亮|moon 火|ひ|hi|火|fire 木|き|ki|树|tree 雨|あめ|ame|雨|rain",
        "zip_kr_game_67.db" to "고양이|고양이|goyangi|猫|cat 개|개|gae|狗|dog 물|물|mul|水|water 산|산|san|山|mountain 책|책|chaek|书|book 꽃|꽃|kkot|花|flower 물고기|물고기|mulgogi|鱼|fish 하늘|하늘|haneul|天空|sky 달|달|dal|月亮|moon 불|불|bul|火|fire 나무|나무|namu|树|tree 비|비|bi|雨|rain",
        "zip_enoc_game_34.db" to "cat|||猫|cat dog|||狗|dog water|||水|water mountain|||山|mountain book|||书|book flower|||花|flower fish|||鱼|fish sky|||天空|sky moon|||月亮|moon fire|||火|fire tree|||树|tree rain|||雨|rain",
        "zip_esoc_game_67.db" to "gato|||猫|cat perro|||狗|dog agua|||水|water monte|||山|mountain libro|||书|book flor|||花|flower pez|||鱼|fish cielo|||天空|sky luna|||月亮|moon fuego|||火|fire árbol|||树|tree lluvia|||雨|rain",
        "zip_froc_game_67.db" to "chat|||猫|cat chien|||狗|dog eau|||水|water mont|||山|mountain livre|||书|book fleur|||花|flower poisson|||鱼|fish ciel|||天空|sky lune|||月亮|moon feu|||火|fire arbre|||树|tree pluie|||雨|rain",
        "zip_deoc_game_67.db" to "Katze|||猫|cat Hund|||狗|dog Wasser|||水|water Berg|||山|mountain Buch|||书|book Blume|||花|flower Fisch|||鱼|fish Himmel|||天空|sky Mond|||月亮|moon Feuer|||火|fire Baum|||树|tree Regen|||雨|rain")
    /**
     * The gender game's articles per course; all other courses get 'a/the/an'. GENDER and
     * ARTICLEFORM both pick by n % 2, so an even item is 'M' and gets the first article.
     */
    private val articles = mapOf("zip_froc_game_67.db" to "le/la/les", "zip_deoc_game_67.db" to "der/die/das")
    private val daos = listOf(GameVocabularyDao::class.java, GrammarPointDao::class.java, GrammarSentDao::class.java,
        GameVerbDao::class.java, GameVerbTranslationDao::class.java, JPGameVerbDao::class.java, KRGameVerbDao::class.java,
        GameAuxiliaryDao::class.java, GameGenderDao::class.java, GamePhraseDao::class.java, GameSentenceDao::class.java,
        GameCTOneDao::class.java, GameCTTwoDao::class.java, GameCTThreeQuestionDao::class.java, GameCTThreeSentenceDao::class.java)

    @Test
    fun make() {
        val out = System.getProperty("content.out")
        // Without -Dcontent.out the test is reported as skipped instead of failing, and nothing is
        // written.
        assumeTrue(out != null)
        courses.forEach { (asset, data) -> write(File(out, asset), asset, data.split(" ").map { it.split("|") }) }
    }

    private fun write(target: File, asset: String, words: List<List<String>>) {
        // The temp file is deleted at once, so the path holds no file when openOrCreateDatabase
        // creates the database there.
        val file = File.createTempFile("content", ".db").apply { delete() }
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        db.execSQL("PRAGMA page_size = 1024")
        db.version = 1
        for (dao in daos) {
            // TABLENAME is the DAO's static table name, and each field of the nested Properties
            // class is a greenDAO Property. Sorting by ordinal puts the columns in the DAO's
            // order, which the INSERT below relies on because it gives its values without a column
            // list.
            val props = dao.getField("TABLENAME").get(null) to Class.forName(dao.name + "\$Properties").fields
                .map { it.get(null) as Property }.sortedBy { it.ordinal }
            val (table, columns) = props
            // String properties become TEXT and every other type INTEGER, and the primary-key flag
            // is carried over.
            db.execSQL("CREATE TABLE \"$table\" (" + columns.joinToString(",") {
                "\"${it.columnName}\" " + (if (it.type == String::class.java) "TEXT" else "INTEGER") + if (it.primaryKey) " PRIMARY KEY" else ""
            } + ")")
            // the auxiliary index's "?" shows the sentence of a fixed id (16 es, 114 fr, 79 de): level 0, set apart as test-out
            val tutorial = if (table == "GameAuxiliary") listOf(15, 78, 113) else emptyList()
            // Items 0 to 11 are made with ROWS = 6. GameAuxiliary also gets items 15, 78 and 113,
            // whose ids are n + 1 (16, 79, 114) and whose level is 0.
            for (n in (0 until 2 * ROWS) + tutorial) {
                // Level is n / ROWS + 1, so items 0 to 5 are level 1 and items 6 to 11 are level
                // 2.
                val row = Row(n, words, articles[asset] ?: "a/the/an", if (n in tutorial) 0L else (n / ROWS + 1).toLong(), asset.startsWith("zip_jp"))
                db.execSQL("INSERT INTO \"$table\" VALUES (" + columns.joinToString(",") { "?" } + ")",
                    columns.map { row.value(table as String, it) }.toTypedArray())
            }
        }
        // This runs after the generic rows, so VerbContent can delete and rewrite the verb tables
        // this loop filled.
        VerbContent.write(db, asset)
        db.close()
        ZipOutputStream(target.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("game.db"))
            file.inputStream().use { it.copyTo(zip) }
        }
        file.delete()
    }

    /** Item n (0-based) of the course: level n / ROWS + 1, built from words n, n+1, n+2. */
    private class Row(val n: Int, val words: List<List<String>>, val articles: String, val level: Long, val jp: Boolean) {
        /**
         * The index wraps around the word list: with 12 words, n = 11 and k = 2 read word 1. An
         * empty part, such as a Western course's reading, yields the word itself.
         */
        fun w(k: Int, part: Int) = words[(n + k) % words.size][part].ifEmpty { words[(n + k) % words.size][0] }
        /**
         * Joins count words starting at offset from with '/', wraps the mark-th word in [] and
         * appends end. For the Japanese course with n = 0, tokens(0, 0, 3, mark = 1) gives
         * '猫/[犬]/水/.'. An empty end leaves a trailing '/', which callers trim.
         */
        fun tokens(part: Int, from: Int, count: Int, mark: Int = -1, end: String = ".") =
            ((0 until count).map { if (it == mark) "[" + w(from + it, part) + "]" else w(from + it, part) } + end).joinToString("/")
        fun gloss(chinese: Boolean) = w(0, if (chinese) 3 else 4)

        /**
         * Column names are compared in upper case, and each when below takes its first match. The
         * specific branches (GameAuxiliary LEVELNAME, GameSentence, the Japanese auxiliary and
         * OPTIONS) must therefore stay above the general LEVEL, SENTENCE and OPTION prefixes.
         */
        fun value(table: String, p: Property): Any? {
            val c = p.columnName.uppercase()
            if (p.primaryKey) return n + 1L
            if (p.type != String::class.java) return when {
                c.startsWith("CATEGORY") -> if (c.startsWith("CATEGORYONE") || c.startsWith("CATEGORYFIVE")) 0L else level
                c.contains("LEVEL") || c == "GRAMMARPOINTID" -> level
                c == "SUBLEVEL" || c == "QUESTION_INDEX" -> 1L
                else -> n + 1L
            }
            // Reading columns take part 1 and romanisation columns part 2; all other columns take
            // the word itself.
            val part = if (c.contains("ZHUYIN")) 1 else if (c.contains("LUOMA")) 2 else 0
            val text = when {
                c == "POS" || c == "TYPEPOS" || c == "FORM_TYPE" -> "n"
                c == "DIFFICUTY" || c == "TONE" -> "1"
                // Translation columns return the encrypted gloss at once. It is the Chinese gloss
                // when the name contains CHINESE or CHN, and the English gloss otherwise.
                c.contains("TRN") || c.contains("T_RN") || c.startsWith("TIPS") || c in TRANSLATIONS ->
                    return EncryptUtil.encryptDES(gloss(c.contains("CHINESE") || c.contains("CHN")))
                c.startsWith("STRUCTURE") || c == "GRAMMARSTRUCTURE" -> "A + B"
                // the auxiliary game's last item is its only test-out sentence
                table == "GameAuxiliary" && c == "LEVELNAME" && (n == 2 * ROWS - 1 || level == 0L) -> "L$level-testout"
                c.contains("LEVEL") -> "L$level"
                c == "SENTLIST" -> "${n + 1}"
                c == "GRAMMARNAME" || c == "GRAMMARDESCRIPTION" || c == "TENSE_NAME" -> "L$level"
                c == "TENSE" -> "ZCSXZS"
                c == "GENDER" -> if (n % 2 == 0) "M" else "F"
                // the gender game: the article (the blank) before its noun
                c.startsWith("ARTICLEFORM") -> articles.split("/")[n % 2] + "/" + w(0, part)
                table == "GameGender" && c.startsWith("OPTIONS") -> articles
                // the sentence game: the middle word is the blank, three other words interfere
                table == "GameSentence" && c.startsWith("SENTENCE") -> tokens(part, 0, 3, mark = 1)
                table == "GameSentence" && c.startsWith("INTERFERENCE") -> tokens(part, 3, 3, end = "").trimEnd('/')
                // the Japanese auxiliary game fills a particle (kana: word and reading alike) between two nouns
                jp && table == "GameAuxiliary" && c.startsWith("SENTENCESTEM") -> listOf(w(0, part), "[" + PARTICLES[n % 4] + "]", w(1, part), ".").joinToString("/")
                // The options are the next two particles, so they never include the answer: n = 0
                // fills 'は' and offers 'が/を'.
                jp && table == "GameAuxiliary" && c == "OPTIONS" -> PARTICLES[(n + 1) % 4] + "/" + PARTICLES[(n + 2) % 4]
                c == "OPTIONS" -> tokens(part, 3, 2, end = "").trimEnd('/')
                c.startsWith("SENTENCESTEM") -> tokens(part, 0, 3, mark = 1)
                // The column's last digit shifts the starting word: OPTION2 starts at word 3 + 2,
                // and a name without a digit starts at word 3.
                c.startsWith("INTERFERENCE") || c.startsWith("OPTION") || c.startsWith("WORD_OPTION") -> tokens(part, 3 + (c.lastOrNull()?.digitToIntOrNull() ?: 0), 2)
                c.startsWith("QUESTION") -> tokens(part, 0, 2, end = "?")
                c.startsWith("ANSWER") -> tokens(part, 1, 2)
                c.startsWith("PHRASE") || c.startsWith("SENTENCE") || c.startsWith("SENT_") -> tokens(part, 0, 3)
                // grammar models: two words swapped, a word left out, a word too many, a wrong word ("right#shown")
                c == "MODEL-DIANDAO" -> listOf("[" + w(1, part) + "]", "[" + w(0, part) + "]", w(2, part), ".").joinToString("/")
                c == "MODEL-DIUSHI" -> tokens(part, 0, 3, mark = 1)
                c == "MODEL-RONGYU" -> listOf(w(0, part), "[" + w(3, part) + "]", w(1, part), w(2, part), ".").joinToString("/")
                // For n = 0 in the Japanese course this gives '猫/[犬#山]/水/.'.
                c.startsWith("MODEL-CUOWU") -> listOf(w(0, part), "[" + w(1, part) + "#" + w(3, part) + "]", w(2, part), ".").joinToString("/")
                else -> w(0, part)
            }
            return EncryptUtil.encryptDES(text)
        }
    }

    companion object {
        /**
         * Items per level. write makes two levels, so each table gets 12 generated items.
         */
        const val ROWS = 6
        val PARTICLES = listOf("は", "が", "を", "に")
        val TRANSLATIONS = setOf("CHN", "ENG", "KRN", "SPN", "FRN", "GEN", "PTN", "PTY", "IDA", "TCHN", "JPN", "RUN")
    }
}
