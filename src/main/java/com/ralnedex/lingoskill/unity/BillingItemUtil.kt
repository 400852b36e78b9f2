/*
 * Builds billing product ID lists for the paid plans and reads billing-page texts from Firebase
 * Remote Config. Per-language IDs are made from the code that PhoneUtil.getBillingLanguageCode
 * returns for the "keyLanguage" value in the default MMKV store, which is -1 when unset. That
 * value is read again on every call, so the IDs follow the currently chosen language. Other IDs
 * are fixed basic_member strings.
 */
package com.ralnedex.lingoskill.unity

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import com.tencent.mmkv.MMKV

object BillingItemUtil {

    /**
     * Returns whatever string Remote Config holds for the key, with no caching here; the three
     * getters differ only in the key they read.
     */
    fun getGetBillingModel(): String {
        val value = FirebaseRemoteConfig.getInstance().getString("lingoplus_billing_model")
        return value
    }

    fun getGetBillingPageHeaderLine(): String {
        val value = FirebaseRemoteConfig.getInstance().getString("lingoplus_billing_head_line")
        return value
    }

    fun getGetBillingPageSubHeaderLine(): String {
        val value = FirebaseRemoteConfig.getInstance().getString("lingoplus_billing_sub_head_line")
        return value
    }

    /**
     * 1000*60*60*24*4 = 345,600,000 ms, which is four days. The product still fits in an Int
     * before toLong.
     */
    var newDiscountTime = (1000*60*60*24*4).toLong()
        private set
    fun getLifeTimeSubCheckItems(): List<String> {
        val items = ArrayList<String>()
        // The loop variable is unused, so each element of keySubLanArray adds the same
        // current-language ID; with two elements, the list holds that lifetime ID twice.
        for (i in PhoneUtil.keySubLanArray) {
            items.add("${PhoneUtil.getBillingLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_plus_lifetime")
        }
        return items
    }

    fun getLifeTimeAllCheckItems(): List<String> {
        val items = ArrayList<String>()
        for (i in PhoneUtil.keySubLanArray) {
            items.add("basic_member_plus_lifetime")
        }
        return items
    }

    fun getLanguageSubCheckItems(): List<String> {
        val items = ArrayList<String>()
        // Adds the 3-, 6- and 12-month IDs once per keySubLanArray element, so n elements give 3n
        // IDs in repeating triples.
        for (i in PhoneUtil.keySubLanArray) {
            items.add("${PhoneUtil.getBillingLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_group_plus_month_3")
            items.add("${PhoneUtil.getBillingLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_group_plus_month_6")
            items.add("${PhoneUtil.getBillingLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_group_plus_month_12")
        }
        return items
    }

    /**
     * Per-language lifetime IDs come first, then the same number of basic_member_plus_lifetime
     * entries.
     */
    fun getCheckLifeTimeItems(): List<String> {
        val items = ArrayList<String>()
        items.addAll(getLifeTimeSubCheckItems())
        items.addAll(getLifeTimeAllCheckItems())
        return items
    }

    fun getCheckItems(): List<String> {
        val items = ArrayList<String>()
        return items
    }

    fun getLanguageAllItems(): List<String> {
        val items = ArrayList<String>()
        items.add("basic_member_plus_3_month")
        items.add("basic_member_plus_6_month")
        items.add("basic_member_plus_12_month")
        return items
    }

    fun getLanguageSubItems(): List<String> {
        val items = ArrayList<String>()
        items.add("${PhoneUtil.getBillingLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_group_plus_month_3")
        items.add("${PhoneUtil.getBillingLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_group_plus_month_6")
        items.add("${PhoneUtil.getBillingLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_group_plus_month_12")
        return items
    }

    fun getLifeTimeAllItems(): List<String> {
        val items = ArrayList<String>()
        items.add("basic_member_plus_lifetime")
        return items
    }

    fun getLifeTimeSubItems(): List<String> {
        val items = ArrayList<String>()
        items.add("${PhoneUtil.getBillingLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}_plus_lifetime")
        return items
    }
}
