/*
 * Builds the custom-field list sent with a feedback ticket. The result is a JSONArray of objects,
 * each with a "name" holding a fixed field id and a "value". The values come from MMKV (key
 * language, uid, nickname), the billing state, the OS release, the app version and the device
 * model, plus two fixed strings. The caller's text is always added as the last element.
 */
package app.kefu.submit

import android.os.Build
import app.billing.purchase.BillingStatusManager
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object FeedbackFormBuilder {
    /**
     * Exposes the method as a static on the object for Java callers.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun buildFeedbackInfo(text: String): JSONArray {

        val customFields = JSONArray()

        // When "keyLanguage" was never stored, -1 is passed to PhoneUtil.getKeyLanguageCode.
        val currentKeyLan = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", (-1).toLong()))
        // Each field gets a new JSONObject, so every put on the array adds a separate element
        // instead of the same object again.
        var childJson = JSONObject()
        childJson.put("name", "field_1012758")
        childJson.put("value", currentKeyLan)
        customFields.put(childJson)

        childJson = JSONObject()
        childJson.put("name", "field_1012759")
        childJson.put("value", "cn")
        customFields.put(childJson)

        childJson = JSONObject()
        childJson.put("name", "field_1012761")
        // Membership is sent as the text "YES" or "NO", not as a boolean.
        childJson.put("value", if (BillingStatusManager.getInstance().isMember) "YES" else "NO")
        customFields.put(childJson)

        childJson = JSONObject()
        childJson.put("name", "field_1012762")
        // An OS release of 13, for example, is sent as "Android:13".
        childJson.put("value", "Android:" + Build.VERSION.RELEASE)
        customFields.put(childJson)

        childJson = JSONObject()
        childJson.put("name", "field_1012763")
        childJson.put("value", PhoneUtil.getAppVersionName())
        customFields.put(childJson)

        childJson = JSONObject()
        childJson.put("name", "field_1013669")
        // A missing uid decodes as null, and org.json's put with a null value removes the key, so
        // that element then carries only "name".
        childJson.put("value", MMKV.defaultMMKV().decodeString("uid", null as String?))
        customFields.put(childJson)

        childJson = JSONObject()
        childJson.put("name", "field_1013670")
        childJson.put("value", Build.MODEL)
        customFields.put(childJson)

        childJson = JSONObject()
        childJson.put("name", "field_1013671")
        childJson.put("value", "Feedback")
        customFields.put(childJson)

        childJson = JSONObject()
        childJson.put("name", "field_1013962")
        // A missing nickname is sent as an empty string.
        childJson.put("value", MMKV.defaultMMKV().decodeString("nickName", ""))
        customFields.put(childJson)

        childJson = JSONObject()
        childJson.put("name", "field_1013634")
        childJson.put("value", text)
        customFields.put(childJson)

        return customFields
    }
}
