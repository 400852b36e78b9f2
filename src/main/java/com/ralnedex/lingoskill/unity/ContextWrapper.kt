/*
 * Produces a context whose resources use a given locale by building a configuration context with
 * that locale and wrapping it in this ContextWrapper subclass. On API 24 and later it also sets
 * the locale list and makes it the process default LocaleList.
 */
package com.ralnedex.lingoskill.unity

import android.content.Context
import android.os.Build
import android.os.LocaleList

import java.util.Locale

class ContextWrapper(context: Context) : android.content.ContextWrapper(context) {

    companion object {

        fun wrap(context: Context, locale: Locale): ContextWrapper {
            var context = context
            val res = context.resources
            val configuration = res.configuration

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale)

                val localeList = LocaleList(locale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)

                context = context.createConfigurationContext(configuration)

            } else {
                configuration.setLocale(locale)
                context = context.createConfigurationContext(configuration)
            }

            return ContextWrapper(context)
        }
    }

}
