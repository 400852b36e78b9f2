/*
 * Turns the loaded verb list into one group per tense, then fills each group's display name from a
 * localized string resource. The input list is first sorted in place by numeric level. As a
 * result, each tense's group takes its level from that tense's lowest-level verb and lists verb
 * ids in level order.
 */
package app.game.levels

import android.content.Context
import com.ralnedex.lingoskill.`object`.GameVerb
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.ResUtil
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Function

class GameVerbGroupMapper(private val context: Context) : Function<MutableList<GameVerb>, List<GameVerbGroup>> { override fun apply(verbs: MutableList<GameVerb>): List<GameVerbGroup> { val groups = mutableListOf<GameVerbGroup>()

                // Finding an existing group depends on GameVerbGroup equality treating a probe
                // built from the tense alone as equal to that tense's group.
                verbs.apply { sortWith(VerbLevelComparator()) }.forEach { verb -> val index = groups.indexOf(GameVerbGroup(tenseName = verb.tense))
                    if (index != -1) { groups[index].verbData.add(verb.id)
                    } else { val group = GameVerbGroup(verb.tense, verb.tense.replace(" ", ""), verb.tense, verb.levelName, verb.levelNameV).apply {
                                // "L12" becomes 12; a levelName that is not L followed by digits
                                // makes toLong throw.
                                level = verb.levelName.replace("L", "").toLong()
                                verbData.add(verb.id)
                            }
                        groups.add(group) } }

        // 获取每个分组的 tense 名称
                return groups.map { group ->
                    val tenseName = context.getString(
                        ResUtil.getStringByIdName(StringBuilder()
                            .append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                            .append("_verb_").append(group.tense.replace(" ", "")).toString()))
                    // For tense "past simple" the resource name is the language code followed by
                    // _verb_pastsimple.
                    group.tenseName = tenseName
                    group } } }
