/*
 * Orders verbs by level name as plain strings, so "L10" sorts before "L2"; null names come first.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.JPGameVerb

class LevelNameComparator: Comparator<JPGameVerb> {

    override fun compare(
        o1: JPGameVerb,
        o2: JPGameVerb): Int {
        return compareValues(o1.getLevelName(), o2.getLevelName())
    }
}
