package com.ralnedex.lingoskill.unity

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.view.inputmethod.InputMethodManager
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.`object`.LanguageItem
import com.ralnedex.lingoskill.unity.constance.LANGUAGE
import com.tencent.mmkv.MMKV
import com.tencent.msdk.dns.MSDKDnsResolver
import java.util.Locale

/**
 * Course and display-language helpers. Language ids are those of [LANGUAGE]; each has a short code that
 * names its MMKV keys, content files and drawables.
 */
object PhoneUtil {
    private val CODES = arrayOf("cn", "jp", "kr", "en", "esoc", "froc", "deoc", "vt", "pt", "tch", "idn", "ru", "it", "arb", "pol", "tur")
    private val NAMES = arrayOf("Chinese", "Japanese", "Korean", "English", "Spanish", "French", "German", "Vietnamese",
        "Portuguese", "Traditional Chinese", "Indonesian", "Russian", "Italian", "Arabic", "Polish", "Turkish")
    private val LOCALES = arrayOf(Locale.SIMPLIFIED_CHINESE, Locale.JAPANESE, Locale.KOREAN, Locale.ENGLISH, Locale("es"),
        Locale.FRENCH, Locale.GERMAN, Locale("vi"), Locale("pt"), Locale.TRADITIONAL_CHINESE, Locale("in"), Locale("ru"),
        Locale.ITALIAN, Locale("ar"), Locale("pl"), Locale("tr"))

    /** The courses that have their own subscriptions. */
    @JvmStatic
    val keySubLanArray = longArrayOf(LANGUAGE.EN, LANGUAGE.JP, LANGUAGE.KR, LANGUAGE.ES, LANGUAGE.FR, LANGUAGE.DE)

    /** The code of a course id; "" for no course (-1, as after a logout). */
    @JvmStatic
    fun getKeyLanguageCode(lang: Long): String = CODES.getOrElse(lang.toInt()) { "" }

    @JvmStatic
    fun getBillingLanguageCode(lang: Long): String = getKeyLanguageCode(lang)

    /** The code of the current course. */
    /** The BillingStatus name a Play sku is kept under: its course's billing code, else "basic_member". */
    @JvmStatic
    fun getLanguageProduct(sku: String): String = CODES.firstOrNull { sku.startsWith(it + "_") } ?: "basic_member"

    @JvmStatic
    fun getKeyLanguage(): String = getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))

    @JvmStatic
    fun getLanKey(): String = getKeyLanguage()

    @JvmStatic
    fun isAsianLan(): Boolean = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) in LANGUAGE.CN..LANGUAGE.KR

    @JvmStatic
    fun getLanguageName(lang: Long): String = NAMES[lang.toInt()]

    @JvmStatic
    fun getKeyLanguageName(context: Context, lang: Long): String =
        context.resources.getStringArray(R.array.key_language_names)[lang.toInt()]

    /** Parses a stored "keyCode:locateCode" pair into the course it names, or null. */
    @JvmStatic
    fun getLanguageItem(context: Context, value: String?): LanguageItem? {
        val parts = value?.split(":") ?: return null
        if (parts.size != 2) return null
        val key = CODES.indexOf(parts[0])
        val locate = CODES.indexOf(parts[1])
        if (key < 0 || locate < 0) return null
        return LanguageItem(key.toLong(), locate.toLong(), getKeyLanguageName(context, key.toLong()))
    }

    @JvmStatic
    fun getDeviceLanguage(): String = Locale.getDefault().language

    /** A context whose locale is the stored display language. */
    @JvmStatic
    fun wrapContext(context: Context): Context =
        ContextWrapper.wrap(context, LOCALES[MMKV.defaultMMKV().decodeLong("locateLanguage", 3L).toInt()])

    /** Applies the stored display language to the app's resources once a course is chosen. */
    @JvmStatic
    fun switchLanguage() {
        val resources = LingoSkillApplication.getAppContext().resources
        val config = android.content.res.Configuration(resources.configuration)
        config.setLocale(LOCALES[MMKV.defaultMMKV().decodeLong("locateLanguage", 3L).toInt()])
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    @JvmStatic
    fun getAppVersionName(): String {
        val context = LingoSkillApplication.getAppContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun getLoadingArrayStr(context: Context): Array<String> = context.resources.getStringArray(R.array.loading_tips)

    /** "12.50" -> "12.5", "12.0" -> "12". */
    @JvmStatic
    fun subZeroAndDot(s: String): String =
        if (s.indexOf('.') > 0) s.replace(Regex("0+$"), "").replace(Regex("\\.$"), "") else s

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The version number in a content DB asset name such as "zip_jp_game_67.db". */
    @JvmStatic
    fun getAssertDbVersion(assetPath: String): Int =
        assetPath.substringAfterLast('_').substringBefore('.').toInt()

    /** Length in milliseconds of a raw sound, played at the given speed. */
    @JvmStatic
    fun getSoundDuration(resId: Int, speed: Float): Long {
        val context = LingoSkillApplication.getAppContext()
        val retriever = MediaMetadataRetriever()
        return try {
            context.resources.openRawResourceFd(resId).use { retriever.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            duration(retriever, speed)
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    /** Length in milliseconds of a sound file, played at the given speed. */
    @JvmStatic
    fun getSoundDuration(path: String, speed: Float): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            duration(retriever, speed)
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    private fun duration(retriever: MediaMetadataRetriever, speed: Float): Long =
        ((retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / speed).toLong()

    /** The API address for a request; the HTTPDNS resolver is not joined yet, so the URL stays as given. */
    /** The URL with its host replaced by the address HTTPDNS gives for it; unchanged when the lookup fails. */
    @JvmStatic
    fun genHTTPDNS(url: String): String {
        val host = java.net.URL(url).host
        val ip = MSDKDnsResolver.getInstance().getAddrByName(host)?.split(";")?.firstOrNull()
        return if (ip.isNullOrEmpty()) url else url.replaceFirst(host, ip)
    }
}
