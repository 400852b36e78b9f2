/*
 * Receives a LanguageItem through the intent, saves it to the local database and to MMKV, switches
 * the app language, then reopens the game database for that language on an IO thread. When the
 * database is ready, it restarts MainActivity in a fresh task. If the intent carries no item, the
 * activity just finishes. DatabaseInitializer reads back the "keyLanguage" value written in
 * onCreate, so those MMKV writes must happen before the callable is subscribed. The subscription
 * is held in a disposable that is released in onDestroy.
 */
package com.ralnedex.lingoskill.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.GameDbOpenHelper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.`object`.DaoMaster
import com.ralnedex.lingoskill.`object`.LanguageItem
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.INTENTS
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class LanguageSwitchActivity : AppCompatActivity() {

    private var languageItem: LanguageItem? = null
    private val disposable = AndroidDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_switch)

        // A missing or unreadable extra leaves this null, and the elvis branch below then finishes
        // the activity.
        languageItem = intent.getParcelableExtra(INTENTS.EXTRA_OBJECT)
        languageItem?.let { objectBox ->
            LocalDataDatabase.getInstance().daoSession.languageItemDao.insertOrReplace(objectBox)
            // DatabaseInitializer decodes this key to pick the database file, so it must be stored
            // before the Observable runs.
            MMKV.defaultMMKV().encode("keyLanguage", objectBox.keyLanguage)
            MMKV.defaultMMKV().encode("locateLanguage", objectBox.locate)
            PhoneUtil.switchLanguage()
            // 在子线程中算异步初始化新数据库
            Observable.fromCallable(DatabaseInitializer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            startActivity(Intent(this@LanguageSwitchActivity, MainActivity::class.java).apply {
                                // NEW_TASK together with CLEAR_TASK removes every activity of the
                                // task, this one included, so the whole stack restarts under the
                                // new language.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                }, { e ->
                    e.printStackTrace()
                    // Any failure, such as the IllegalArgumentException for an unknown key, ends
                    // here: this activity finishes and MainActivity is not started.
                    finish()
                }).addTo(disposable)
        } ?: finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending database switch from starting MainActivity after this activity
        // is gone.
        disposable.dispose()
    }

    // Closes the current game database and opens the one of the selected language. One switch
    // at a time: a second tap must not copy over the database while the first opens it.
    object DatabaseInitializer : Callable<Unit> {
        @Synchronized
        override fun call() {
            val gameDbManager = GameDbHelper.getInstance()
            try {
                // A failed close is only logged, so the new helper is still opened.
                gameDbManager.dbHelper.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The stored key chooses the packed file, and every case opens it under the same name
            // "game.db" at version 1. For example, key 1 selects "zip_jp_game_67.db". A missing
            // key decodes to -1 and throws in the else branch.
            val dbHelper = when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                0L -> {
                    GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_cn_game_67.db", true)
                }
                1L -> {
                    GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_jp_game_67.db", true)
                }
                2L -> {
                    GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_kr_game_67.db", true)
                }
                4L -> {
                    GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_esoc_game_67.db", true)
                }
                5L -> {
                    GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_froc_game_67.db", true)
                }
                6L -> {
                    GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_deoc_game_67.db", true)
                }
                3L -> {
                    GameDbOpenHelper(LingoSkillApplication.getAppContext(), "game.db", null, 1, "zip_enoc_game_34.db", true)
                }
                else -> {
                    throw IllegalArgumentException()
                }
            }
            // The helper is assigned first and the session is then built from its writable
            // database, so the DAO session always belongs to the newly opened file.
            gameDbManager.dbHelper = dbHelper
            val daoMaster = DaoMaster(dbHelper.writableDatabase)
            gameDbManager.daoSession = daoMaster.newSession()
        }

    }

    override fun onPause() {
        super.onPause()
        // The pause and resume analytics calls are paired, so the time spent on this screen is
        // reported.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
