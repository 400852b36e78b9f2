/*
 * Opens a file from the app's assets either as an AssetFileDescriptor or as an InputStream, and
 * passes IOException on to the caller, who must close what is returned.
 */
package com.ralnedex.lingoskill.unity

import android.content.Context
import android.content.res.AssetFileDescriptor

import java.io.IOException
import java.io.InputStream

object AssetCompatUtil {
    @Throws(IOException::class)
    fun getFd(context: Context, assetFileName: String): AssetFileDescriptor {
        // openFd only works for assets stored uncompressed in the package; for compressed ones it
        // throws.
        return context.assets.openFd(assetFileName)
    }

    @Throws(IOException::class)
    fun getInputStream(context: Context, assetFileName: String): InputStream {
        return context.assets.open(assetFileName)
    }
}
