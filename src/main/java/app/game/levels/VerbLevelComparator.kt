package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVerb

/**
 * Compares the level numbers of levelName, so "L2" sorts before "L10".
 */
class VerbLevelComparator : Comparator<GameVerb> { override fun compare(o1: GameVerb, o2: GameVerb) = compareValues(o1.levelName.replace("L", "").toLong(), o2.levelName.replace("L", "").toLong()) }
