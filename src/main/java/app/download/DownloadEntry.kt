/*
 * Identifies a download by key and relative path; equality and hashing use only these two, never
 * the full path.
 */
package app.download

import com.ralnedex.lingoskill.unity.DirUtil

class DownloadEntry(var key: String, var relativePath: String) {
    /**
     * Computed once at construction, so reassigning relativePath later leaves it unchanged.
     */
    var fullPath: String = DirUtil.getCurDataDir() + relativePath

    override fun equals(other: Any?): Boolean {
        return if (other is DownloadEntry)
            other.relativePath == this.relativePath && other.key == this.key && other.relativePath == this.relativePath
        else super.equals(other)
    }

    override fun hashCode() = key.hashCode() * 31 + relativePath.hashCode()
}
