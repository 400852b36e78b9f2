package com.ralnedex.lingoskill.unity

import com.ralnedex.lingoskill.LingoSkillApplication

/** Resource ids looked up by name in the app's package; 0 when there is no such resource. */
object ResUtil {
    @JvmStatic
    fun getResByDrawableName(name: String): Int = getId(name, "drawable")

    @JvmStatic
    fun getStringByIdName(name: String): Int = getId(name, "string")

    private fun getId(name: String, type: String): Int {
        val context = LingoSkillApplication.getAppContext()
        return context.resources.getIdentifier(name, type, context.packageName)
    }
}
