/*
 * Resolves on-device storage paths for each course language's data and for temporary files, and
 * empties directories. The path fields are computed once, when the object is first used, so the
 * application context must already be available by then. getCurDataDir picks one of those fields
 * by the code stored under "keyLanguage" in the default MMKV instance. emptyFileDir clears entries
 * under a given path down to two levels.
 */
package com.ralnedex.lingoskill.unity

import com.ralnedex.lingoskill.LingoSkillApplication
import com.tencent.mmkv.MMKV

import java.io.File

object DirUtil {

    @JvmField
    val cnDataDir: String =
        LingoSkillApplication.getAppContext().filesDir.absolutePath.toString() + "data/cn/main/"
    @JvmField
    val jpDataDir: String =
        LingoSkillApplication.getAppContext().filesDir.absolutePath.toString() + "data/jp/main/"
    @JvmField
    val krDataDir: String =
        LingoSkillApplication.getAppContext().filesDir.absolutePath.toString() + "data/kr/main/"
    @JvmField
    val esDataDir: String =
        LingoSkillApplication.getAppContext().filesDir.absolutePath.toString() + "data/es/main/"
    @JvmField
    val frDataDir: String =
        LingoSkillApplication.getAppContext().filesDir.absolutePath.toString() + "data/fr/main/"
    @JvmField
    val deDataDir: String =
        LingoSkillApplication.getAppContext().filesDir.absolutePath.toString() + "data/de/main/"
    @JvmField
    val ptDataDir: String =
        LingoSkillApplication.getAppContext().filesDir.absolutePath.toString() + "data/pt/main/"
    @JvmField
    val enDataDir: String =
        LingoSkillApplication.getAppContext().filesDir.absolutePath.toString() + "data/en/main/"
    @JvmField
    val tempDataDir: String =
        LingoSkillApplication.getAppContext().filesDir.absolutePath.toString() + "temp/"


    fun getCurDataDir(): String {
        // The code is read again on every call, so a language change saved to MMKV takes effect at
        // once. An unset key yields -1 and, like 7 or any other unlisted value, reaches the else
        // branch and throws. Example: a stored 5 returns frDataDir.
        return when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
            0L -> {
                cnDataDir
            }
            1L -> {
                jpDataDir
            }
            2L -> {
                krDataDir
            }
            4L -> {
                esDataDir
            }
            5L -> {
                frDataDir
            }
            6L -> {
                deDataDir
            }
            8L -> {
                ptDataDir
            }
            3L -> {
                enDataDir
            }
            else -> {
                throw IllegalArgumentException("Wrong language!")
            }
        }
    }

    fun getTempDataDir(): String {
        return tempDataDir
    }

    /**
     * Returns true only for an existing directory with at least one entry. A missing path, a plain
     * file, an empty directory or a null listing all return false. Delete results are ignored, so
     * true means entries were found, not that all were removed.
     */
    fun emptyFileDir(filePath: String): Boolean {
        val filePathFile = File(filePath)
        if (filePathFile.exists()) {
            if (filePathFile.isFile) {
                return false
            } else if (filePathFile.isDirectory) {
                val files = filePathFile.listFiles()
                if (files.isNullOrEmpty()) {
                    return false
                } else {
                    for (file in files) {
                        if (file.isFile) {
                            file.delete()
                        } else if (file.isDirectory) {
                            // Subdirectories are entered one level only: their direct children are
                            // deleted but the subdirectory itself stays, and File.delete leaves
                            // any non-empty grandchild directory in place.
                            val children = file.listFiles()
                            if ( !children.isNullOrEmpty()) {
                                for (child in children) {
                                    child.delete()
                                }
                            }
                        }
                    }
                    return true
                }
            } else {
                return false
            }
        } else {
            return false
        }
    }
}
