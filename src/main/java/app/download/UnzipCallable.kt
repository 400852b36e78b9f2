/*
 * Unpacks a downloaded zip archive into the directory that holds it, then leaves an empty file in
 * the archive's place. The Boolean result reports success. Each entry path loses its first segment
 * and is written only if it resolves inside that directory.
 */
package app.download

import com.liulishuo.filedownloader.BaseDownloadTask
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.Callable
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class UnzipCallable(val request: BaseDownloadTask, val entry: DownloadEntry) : Callable<Boolean> {
    override fun call(): Boolean {
        val fileName = request.filename
        // The archive is read from this parent directory by its file name, and entries are
        // extracted there too.
        val path = File(request.path).parent
        var zipStream: ZipInputStream? = null
        var outStream: OutputStream? = null
        var unzipped = true
        try {
            zipStream = ZipInputStream(BufferedInputStream(FileInputStream("$path/$fileName")))
            val buf = ByteArray(1024)

            var ze: ZipEntry? = zipStream.nextEntry
            var count: Int
            while (ze != null) {
                if (!ze.isDirectory) {
                    // Drops the leading folder, so "pack/img/a.png" becomes "img/a.png"; a name
                    // without a slash gives indexOf -1, so startIndex 0 keeps the whole name.
                    val startIndex = ze.name.indexOf("/") + 1
                    val endIndex = ze.name.length
                    val location = ze.name.substring(startIndex, endIndex)

                    val file = File("$path/$location")
                    // An entry that resolves outside the target, for example through "..", is
                    // skipped without failing the unpack.
                    if (isInsideDir(File("$path"), file)) {
                        val unzipParentFile = file.parentFile
                        if (!unzipParentFile.exists()) unzipParentFile.mkdirs()
                        outStream = FileOutputStream(file)
                        count = zipStream.read(buf)
                        while (count != -1) {
                            outStream.write(buf, 0, count)
                            count = zipStream.read(buf)
                        }
                        outStream.close()
                        outStream = null
                    }
                }
                ze = zipStream.nextEntry
            }

            // The archive is replaced by an empty file of the same name to mark it as unpacked
            File("$path/$fileName").delete()
            File("$path/$fileName").createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any read or write error removes the archive, so no marker is left and the call
            // returns false.
            File("$path/$fileName").delete()
            unzipped = false
        } finally {
            try {
                // A failure while closing also deletes the file and returns false, even after
                // every entry was written.
                zipStream?.closeEntry()
                zipStream?.close()
                outStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
                File("$path/$fileName").delete()
                unzipped = false
            }
        }

        return unzipped
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        val base = dir.canonicalPath
        val target = file.canonicalPath
        // The appended separator stops a sibling such as "/data/x2" from matching the base
        // "/data/x".
        return target.startsWith(base + File.separator)
    }
}
