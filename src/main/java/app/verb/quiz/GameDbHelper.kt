/*
 * Lazily builds one shared holder for the game database and a DAO session over it. On first
 * construction it reads keyLanguage from the default MMKV store and picks one of seven bundled
 * assets, each opened as game.db at version 1. Any other value throws IllegalArgumentException,
 * including the -1 default for a missing key. getInstance and newInstance return the same object.
 */
package app.verb.quiz

import app.verb.quiz.db.DbOpenHelper
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.`object`.DaoMaster
import com.ralnedex.lingoskill.`object`.DaoSession
import com.tencent.mmkv.MMKV

class GameDbHelper private constructor() {

    @JvmField
    var daoSession: DaoSession
    @JvmField
    var dbHelper: DbOpenHelper


    companion object {
        @JvmField
        var instance: GameDbHelper? = null

        @JvmStatic
        fun getInstance(): GameDbHelper {
            // The outer check skips the lock once the instance exists. The inner check stops a
            // thread that waited on the lock from building a second helper.
            if (null == instance) {
                synchronized(GameDbHelper::class.java) {
                    if (null == instance) {
                        instance = GameDbHelper()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun newInstance(): GameDbHelper = getInstance()
    }

    /**
     * The asset is chosen only here, so while instance stays set, a later change to keyLanguage
     * keeps the database already opened.
     */
    init {
        dbHelper = when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
            0L -> GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_cn_game_67.db")
            1L -> GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_jp_game_67.db")
            2L -> GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_kr_game_67.db")
            5L -> GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_froc_game_67.db")
            4L -> GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_esoc_game_67.db")
            6L -> GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_deoc_game_67.db")
            3L -> GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_enoc_game_34.db")
            else -> throw IllegalArgumentException()
        }

        var sourceLanguageId = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)

        val db = dbHelper.writableDatabase
        val daoMaster = DaoMaster(db)
        daoSession = daoMaster.newSession()
        daoSession.clear()
    }

}
