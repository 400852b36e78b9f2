/*
 * Orders KRGameVerb objects numerically by levelName after removing every "L", so "L10" sorts
 * after "L9". A name that is not numeric after removal throws NumberFormatException.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.KRGameVerb
import java.util.Comparator

class KrVerbLevelComparator<T> : Comparator<T> {
  override fun compare(verb1: T, verb2: T): Int {
    return compareValues((verb1 as KRGameVerb).levelName.replace("L", "").toLong(), (verb2 as KRGameVerb).levelName.replace("L", "").toLong())
  }
}
