package app.game.levels

import app.verb.quiz.GameDbHelper
import java.util.concurrent.Callable

/**
 * Each call does a blocking DAO load of every JPGameVerb row.
 */
object GameVerbLoader : Callable<Any>{
    override fun call(): Any {
        return GameDbHelper.getInstance().daoSession.jpGameVerbDao.loadAll()
    }

}
