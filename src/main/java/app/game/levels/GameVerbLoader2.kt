package app.game.levels

import app.verb.quiz.GameDbHelper
import java.util.concurrent.Callable

/**
 * Loads every row through the KR game verb DAO each time it is called.
 */
class GameVerbLoader2 : Callable<Any> {
  override fun call(): Any {
    return GameDbHelper.getInstance().daoSession.getKRGameVerbDao().loadAll()
  }

}
