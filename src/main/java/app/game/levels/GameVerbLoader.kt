/*
 * Loads every row from the JPGameVerb DAO in GameDbHelper's session each time call() runs.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import com.ralnedex.lingoskill.`object`.JPGameVerb
import java.util.concurrent.Callable

object GameVerbLoader : Callable<MutableList<JPGameVerb>>{
    override fun call(): MutableList<JPGameVerb> {
        return GameDbHelper.getInstance().daoSession.jpGameVerbDao.loadAll()
    }

}
