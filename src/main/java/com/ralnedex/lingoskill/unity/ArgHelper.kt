package com.ralnedex.lingoskill.unity

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnedex.lingoskill.`object`.GameProgress
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition
import java.io.File

/**
 * One home for the small argument helpers the code calls under many names. The String arguments
 * that only name a caller's variable are not used.
 */
object ArgHelper {

    /** A StringBuilder that starts with s (the DAOs build their DROP statements with it). */
    @JvmStatic
    fun builder(s: String): StringBuilder = StringBuilder(s)

    @JvmStatic
    fun builderOf(s: String): StringBuilder = StringBuilder(s)

    /** The progress merges: target's level (xp) becomes the larger of the current one and the incoming one. */
    @JvmStatic
    fun mergeLevel(incoming: GameProgress?, currentLevel: Long, target: GameProgress?) {
        target?.level = Math.max(currentLevel, incoming?.level ?: currentLevel)
    }

    @JvmStatic
    fun mergeXp(incoming: GameProgress?, currentXp: Long, target: GameProgress?) {
        target?.xp = Math.max(currentXp, incoming?.xp ?: currentXp)
    }

    /** Appends the language code of the course stored under key (the status/MMKV key prefix). */
    @JvmStatic
    fun appendKeyLanguage(key: String, def: Long, util: PhoneUtil, sb: StringBuilder): StringBuilder =
        sb.append(util.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong(key, def)))

    @JvmStatic
    fun appendKey(key: String, def: Long, util: PhoneUtil, sb: StringBuilder) = appendKeyLanguage(key, def, util, sb)

    @JvmStatic
    fun fileExists(path: String): Boolean = File(path).exists()

    /** Starts the frame animation behind v. */
    @JvmStatic
    fun startBackgroundAnimation(v: ImageView?, name: String, field: String, util: AnimationUtil) = util.startAnim(v?.background)

    @JvmStatic
    fun startBackgroundAnim(v: ImageView?, name: String, field: String, util: AnimationUtil) = util.startAnim(v?.background)

    @JvmStatic
    fun stopBackgroundAnim(v: ImageView?, name: String, field: String, util: AnimationUtil) = util.resetAnim(v?.background)

    /** Takes the last child (the menu overlay) off the game root. */
    @JvmStatic
    fun resetLayout(v: ConstraintLayout?, name: String, idx: Int, root: ConstraintLayout?) {
        root?.removeViewAt(root.childCount - 1)
    }

    /** The first row of a query in the given order. */
    @JvmStatic
    fun queryFirst(qb: QueryBuilder<*>, order: String, props: Array<Property>, limit: Int, offset: Int): Any? =
        qb.orderCustom(props[0], order).limit(limit).offset(offset).list().firstOrNull()

    /** How many fillers complete the last row of a list laid out a to a row. */
    @JvmStatic
    fun padCount(list: List<*>, a: Int, b: Int): Int = b - list.size % a

    @JvmStatic
    fun buildKey(sb: StringBuilder, game: Long, suffix: String): String = sb.append(game).append(suffix).toString()

    /** Whether the MMKV string at key (def when unset) is expected, e.g. the signed-out account type. */
    @JvmStatic
    fun matches(key: String, def: String, expected: String): Boolean =
        MMKV.defaultMMKV().decodeString(key, def) == expected

    /** "<sb><game><suffix>" as a LIKE condition on p. */
    @JvmStatic
    fun likeCondition(sb: StringBuilder, game: Long, suffix: String, p: Property): WhereCondition =
        p.like(sb.append(game).append(suffix).toString())

    @JvmStatic
    fun readGameLevel(game: Long, name: String, util: GameUtil): Long = util.getLevel(game)

    @JvmStatic
    fun saveGameLevel(game: Long, name: String, util: GameUtil, level: Long) = util.updateLevel(level, game)

    @JvmStatic
    fun readStatusLong(status: GameWordStatus, name: String): Long = status.lastStatus.toLong()

    /** Adds n to the game's XP (the daily mission rewards). */
    @JvmStatic
    fun addCoins(game: Long, name: String, util: GameUtil, n: Long) = util.addXP(n, game)

    @JvmStatic
    fun recordGameProgress(game: Long, name: String, util: GameUtil, xp: Long) = util.addXP(xp, game)

    /** The int field name of a JSON reply (EmailLoginConsumer reads "status"). */
    @JvmStatic
    fun readInt(json: JsonObject, name: String, expr: String): Int = json.get(name).asInt
}
