/*
 * Opens the game database through DbOpenHelper, and both constructors pass straight through.
 */
package app.verb.quiz

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.verb.quiz.db.DbOpenHelper
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

class GameDbOpenHelper : DbOpenHelper {

    constructor(context: Context?, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int, asset: String,
                useAssets: Boolean) : super(context, name, factory, version, asset, useAssets)
    constructor(context: Context?, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int, asset: String) : super(context, name, factory, version, asset)

    /**
     * Saves the version of the asset at DbOpenHelper.assetsPath in MMKV, under the current
     * language code plus "-db-version", so each language code keeps its own value.
     */
    override fun updateDbVersion() {
        MMKV.defaultMMKV().encode(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-db-version",
                PhoneUtil.getAssertDbVersion(DbOpenHelper.assetsPath).toLong())
    }
}
