/*
 * Supplies the course language list for a multi-type list view. getLanguageList creates its
 * MutableLiveData on the first call and reuses it afterwards. Each call fills that LiveData with a
 * fresh list of six LanguageItem entries and returns it as read-only LiveData.
 */
package app.game.levels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralnedex.lingoskill.`object`.LanguageGroupHeader
import com.ralnedex.lingoskill.`object`.LanguageItem
import com.ralnedex.lingoskill.unity.PhoneUtil
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import java.util.Locale

class LanguageListViewModel : ViewModel() {
    /**
     * Created on the first getLanguageList call and reused afterwards, so every caller observes
     * the same LiveData instance.
     */
    private lateinit var languageList: MutableLiveData<ArrayList<MultiItemEntity>>

    init {
        LanguageGroupHeader("Courses taught in English") // en
        LanguageGroupHeader("通過繁體中文學習") // tw
        LanguageGroupHeader("Cours en français") // fr
        LanguageGroupHeader("한국어로 공부하기") // ko
        LanguageGroupHeader("Unterrichtssprache: Deutsch") // de
        LanguageGroupHeader("Pelajari menggunakan Bahasa Indonesia") // in
        LanguageGroupHeader("日本語で学ぶ") // ja
        LanguageGroupHeader("Cursos para lusófonos") // pt
        LanguageGroupHeader("Cursos para hablantes del español") // es
        LanguageGroupHeader("Курсы на русском языке") // ru
        LanguageGroupHeader("通过简体中文学习") // zh
    }

    fun getLanguageList(): LiveData<ArrayList<MultiItemEntity>> {
        val langIso = Locale.getDefault().language
        val countryIso = Locale.getDefault().country
        val lang = PhoneUtil.getDeviceLanguage()
        if (!this::languageList.isInitialized) {
            languageList = MutableLiveData()
        }
        val itens = ArrayList<MultiItemEntity>()
        // Each item takes an id, 0 as its second value and a display name, with ids in the order
        // 3, 1, 2, 4, 5, 6; the trailing comments give each entry's language.
        itens.addAll(listOf(
            LanguageItem(3L, 0L, "英语"), // en
            LanguageItem(1L, 0L, "日语"), // ja
            LanguageItem(2L, 0L, "韩语"), // ko
            LanguageItem(4L, 0L, "西班牙语"), // es
            LanguageItem(5L, 0L, "法语"), // fr
            LanguageItem(6L, 0L, "德语"), // de
        ))
        // Setting value replaces the previous list, so repeated calls don't pile up items;
        // LiveData requires this setter to run on the main thread.
        languageList.value = itens
        return languageList
    }
}
