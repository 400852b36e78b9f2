package com.ralnedex.lingoskill.unity

import android.content.Context
import java.io.File

/** Files the app keeps. */
object FileUtil {
    /** Deletes everything inside the app's cache dirs (internal and external); the dirs stay. */
    fun deleteAppCache(context: Context) {
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach(File::deleteRecursively)
        }
    }
}
