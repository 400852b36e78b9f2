/*
 * Groups verb rows into one GameVerbGroup per form type, with each group collecting the ids of its
 * verbs, then gives every group a localized tense name. The input list is sorted in place by level
 * name first. Each group therefore takes its names and level from the first verb of its form type
 * in that order, and groups keep that first-appearance order.
 */
package app.game.levels

import android.content.Context
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.JPGameVerb
import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.ResUtil
import io.reactivex.functions.Function

class VerbGroupMapper(val context: Context) : Function<MutableList<JPGameVerb>, List<GameVerbGroup>> {
    override fun apply(jpGameVerbList: MutableList<JPGameVerb>): List<GameVerbGroup> {
        val groupList = ArrayList<GameVerbGroup>()
        jpGameVerbList.sortWith(LevelNameComparator())
        for (jpGameVerb in jpGameVerbList) {
            // indexOf scans groupList for every verb and relies on GameVerbGroup equality against
            // a probe that has only tenseName set to the form type.
            val index = groupList.indexOf(GameVerbGroup(
                tenseName = jpGameVerb.formType))
            if (index != -1) {
                val verbGroup = groupList[index]
                verbGroup.verbData.add(jpGameVerb.id)
            } else {
                // The second argument is the form type with every hyphen removed.
                val verbGroup = GameVerbGroup(
                    jpGameVerb.formType,
                    jpGameVerb.formType.replace("-", ""),
                    jpGameVerb.formType,
                    jpGameVerb.levelName,
                    jpGameVerb.levelNameV)
                // The level number is the level name with every "L" removed, so "L12" gives 12;
                // any other non-digit makes toLong throw NumberFormatException.
                verbGroup.level = jpGameVerb.levelName.replace("L", "").toLong()
                verbGroup.verbData.add(jpGameVerb.id)
                groupList.add(verbGroup)
            }
        }

        val verbGroupList = ArrayList<GameVerbGroup>()
        for (group in groupList) {
            val builder = StringBuilder()
            // Each group gets a fresh builder that holds the key-language prefix, then "_verb_"
            // and the group's tense are added to form the string resource name passed to ResUtil.
            ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
            group.tenseName = context.getString(ResUtil.getStringByIdName(builder.append("_verb_").append(group.tense).toString()))
            verbGroupList.add(group)
        }
        return verbGroupList
    }
}
