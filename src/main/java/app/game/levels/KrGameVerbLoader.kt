/*
 * When called, loads every KRGameVerb row through the shared GameDbHelper DAO session and returns
 * them as a mutable list.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import com.ralnedex.lingoskill.`object`.KRGameVerb
import java.util.concurrent.Callable

class KrGameVerbLoader : Callable<MutableList<KRGameVerb>> {
  override fun call(): MutableList<KRGameVerb> {
    return GameDbHelper.getInstance().daoSession.krGameVerbDao.loadAll()
  }

}
