/*
 * Callable returning every row of the game verb table, in the order the DAO yields them.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import com.ralnedex.lingoskill.`object`.GameVerb
import java.util.concurrent.Callable

object VerbLoader : Callable<MutableList<GameVerb>> {
    override fun call(): MutableList<GameVerb> {
        return GameDbHelper.getInstance().daoSession.gameVerbDao.loadAll()
    }
}
