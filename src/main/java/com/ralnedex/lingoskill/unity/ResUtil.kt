package com.ralnedex.lingoskill.unity

import com.ralnedex.lingoskill.LingoSkillApplication

/**
 * Resources looked up by name (0 when there is none of that name).
 */
object ResUtil {
    @JvmStatic
    fun getStringByIdName(name: String): Int {
        val context = LingoSkillApplication.getAppContext()
        return context.resources.getIdentifier(name, "string", context.packageName)
    }

    @JvmStatic
    fun getResByDrawableName(name: String): Int {
        val context = LingoSkillApplication.getAppContext()
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }
}
