/*
 * Shows a computed progress on the owner's bar and records, per language, that this game type was
 * entered. A progress of zero or below changes nothing.
 */
package app.game.ui2

import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer

class ProgressConsumer(private val groups: MutableList<GameVerbGroup>, private val owner: MainSectionListConsumer)
    : Consumer<Any?> {
    override fun accept(o: Any?) {
        // Throws if the value is not a Float.
        val progress = (o as Float)
        if (progress > 0) {
            owner.progress.max = groups.size
            owner.progress.progress = progress
            // Remembers per language which game types have been entered
            val oldStr = MMKV.defaultMMKV().decodeString("${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-enter-game-array", "")
            // Types are stored joined by ';', each with a trailing ';'. If "3;" is stored and the
            // type is 5, the split gives ["3",""], 5 is absent, and "3;5;" is saved. A type
            // already listed is never added twice.
            if (!oldStr.split(";").contains(owner.item.type.toString())) {
                val newStr = "$oldStr${owner.item.type};"
                MMKV.defaultMMKV().encode("${MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)}-enter-game-array", newStr)
            }
        }
    }
}
