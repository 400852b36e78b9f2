package com.ralnedex.lingoskill.unity

import com.ralnedex.lingoskill.`object`.GameWordStatus
import android.widget.ImageView
import com.tencent.mmkv.MMKV
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.WhereCondition

/**
 * One home for the small argument helpers the code calls under many names. The String arguments
 * that only name a caller's variable are not used.
 */
object ArgHelper {

    /** Appends the language code of the stored course (MMKV key, default) to sb. */
    @JvmStatic
    fun appendKeyLanguage(key: String, def: Long, util: PhoneUtil, sb: StringBuilder): StringBuilder =
        sb.append(util.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong(key, def)))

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

    /** Starts the animation-list background of v (if any). */
    @JvmStatic
    fun startBackgroundAnim(v: ImageView?, name: String, bgName: String, anim: AnimationUtil) {
        v?.background?.let(anim::startAnim)
    }

    @JvmStatic
    fun stopBackgroundAnim(v: ImageView?, name: String, bgName: String, anim: AnimationUtil) {
        anim.resetAnim(v?.background)
    }
}
