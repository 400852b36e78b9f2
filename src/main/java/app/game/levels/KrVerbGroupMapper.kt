/*
 * Turns a list of verbs into one group per form type, each holding its verbs' ids, a numeric level
 * and a localized tense name.
 */
package app.game.levels

import android.content.Context
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.KRGameVerb
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.ResUtil
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Function

class KrVerbGroupMapper(val context: Context) : Function<MutableList<KRGameVerb>, List<GameVerbGroup>> {
    override fun apply(o: MutableList<KRGameVerb>): List<GameVerbGroup> {
        // Sorts the caller's list in place, so ids join each group in comparator order.
        o.sortWith(KrVerbLevelComparator())
        val groupList = mutableListOf<GameVerbGroup>()
        for (word in o) {
            // The match depends on GameVerbGroup equality for an instance with only tenseName set;
            // at this point tenseName still holds the raw formType.
            val findPos = groupList.indexOf(GameVerbGroup(tenseName = word.formType))

            if (findPos != -1) {
                groupList[findPos].apply { verbData.add(word.id) }
            } else {
                val verbGroup = GameVerbGroup(
                    originTense = word.formType,
                    tense = word.formType.replace("_",""),
                    tenseName = word.formType,
                    levelName = word.levelName,
                    levelNameV = word.levelNameV
                )
                // L3 becomes 3, and a remainder that is not a number throws NumberFormatException.
                verbGroup.level = word.levelName.replace("L", "").toLong()
                verbGroup.apply { verbData.add(word.id) }
                verbGroup.tense
                verbGroup.tenseName
                groupList.add(verbGroup)
            }
        }
        return groupList.map {
            it.apply {
                // formType past_simple looks up the language code followed by _verb_pastsimple;
                // groups are changed in place.
                this.tenseName = context.getString(ResUtil.getStringByIdName("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_verb_${it.tense}"))
            }
        }
    }
}
