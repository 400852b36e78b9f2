package app.verb.quiz.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Opens a database that ships as a zipped asset: the asset's one entry is unpacked over the
 * database file when the file is missing or [useAssets] asks for a fresh copy, then
 * [updateDbVersion] records the copy. The tables come with the asset, so onCreate/onUpgrade add none.
 */
open class DbOpenHelper(context: Context?, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int,
                        asset: String, useAssets: Boolean = false) : SQLiteOpenHelper(context, name, factory, version) {

    companion object {
        /** The asset the last helper was built from. */
        @JvmStatic
        var assetsPath: String = ""
    }

    init {
        assetsPath = asset
        val dbFile = context!!.getDatabasePath(name)
        if (useAssets || !dbFile.exists()) {
            copyAsset(context, asset, dbFile)
            updateDbVersion()
        }
    }

    private fun copyAsset(context: Context, asset: String, dbFile: File) {
        dbFile.parentFile?.mkdirs()
        File(dbFile.path + "-journal").delete()
        ZipInputStream(context.assets.open(asset)).use { zip ->
            zip.nextEntry
            dbFile.outputStream().use { zip.copyTo(it) }
        }
    }

    /** Called after each copy; subclasses record the asset's version. */
    open fun updateDbVersion() {}

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
