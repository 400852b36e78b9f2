package com.ralnedex.lingoskill.unity

import android.content.Context
import com.bumptech.glide.Glide

/** Glide's cache on disk. */
object GlideUtil {
    /** Empties Glide's disk cache; must run off the main thread. */
    fun clearCacheDiskSelf(context: Context) {
        Glide.get(context).clearDiskCache()
    }
}
