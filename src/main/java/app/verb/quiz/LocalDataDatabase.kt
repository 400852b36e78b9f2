/*
 * Opens the local database file localData.db once per process through greenDAO and exposes its
 * DaoSession, which KrVerbQuiz uses for answer history.
 */
package app.verb.quiz

import android.content.Context
import app.storage.db.migration.support.DatabaseInitFlags
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.`object`.DaoMaster
import com.ralnedex.lingoskill.`object`.DaoSession
import com.ralnedex.lingoskill.`object`.LanguageItemDao

class LocalDataDatabase private constructor(context: Context) {

    val daoSession: DaoSession
    val languageItemDao: LanguageItemDao

    companion object {
        private var instance: LocalDataDatabase? = null
        /**
         * Built lazily with the application context on the first call; the second null check
         * inside the lock stops two threads from both building it.
         */
        fun getInstance(): LocalDataDatabase {
            if (instance == null) {
                synchronized(LocalDataDatabase::class.java) {
                    if (instance == null) {
                        instance = LocalDataDatabase(LingoSkillApplication.getContext())
                    }
                }
            }
            return instance!!
        }

        /**
         * Returns the shared instance, not a new one.
         */
        fun newInstance(): LocalDataDatabase = getInstance()
    }

    init {
        DatabaseInitFlags.initialized = true

        val helper = LocalDataOpenHelper(context, "localData.db")
        daoSession = DaoMaster(helper.writableDatabase).newSession()
        // Empties the session's cached entities right after it is opened.
        daoSession.clear()
        languageItemDao = daoSession.languageItemDao
    }
}
