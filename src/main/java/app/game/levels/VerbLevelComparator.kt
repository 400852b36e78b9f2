package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVerb

/**
 * Compares levelName as strings, so "L10" sorts before "L2".
 */
class VerbLevelComparator : Comparator<GameVerb> { override fun compare(o1: GameVerb, o2: GameVerb) = compareValues(o1.levelName, o2.levelName) }
