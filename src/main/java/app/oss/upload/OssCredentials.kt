/*
 * Holds the OSS endpoint and a federation token read from MMKV, shared through a lazily created
 * singleton. The credential provider returns whatever the token field holds when it is asked, so
 * once reloadToken rereads MMKV, clients already built on this provider get the new token.
 */
package app.oss.upload

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.ralnedex.lingoskill.AppSettings
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

class OssCredentials {

    val endpoint = AppSettings.get("oss.endpoint", "http://oss-cn-beijing.aliyuncs.com")
    val appVersion = PhoneUtil.getAppVersionName()

    private var token: OSSFederationToken? = null
    val credentialProvider: OSSCredentialProvider

    init {
        // loadToken runs first, so token is set before any provider call.
        loadToken()
        credentialProvider = object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken? {
                return token
            }
        }
    }

    /**
     * Rebuilds token from the MMKV keys ossAccessKeyId, ossAccessKeySecret, ossToken and
     * ossExpires, replacing the object rather than changing it.
     */
    fun loadToken() {
        val accesskey = MMKV.defaultMMKV().decodeString("ossAccessKeySecret")
        token = OSSFederationToken(
            MMKV.defaultMMKV().decodeString("ossAccessKeyId"),
            MMKV.defaultMMKV().decodeString("ossAccessKeySecret"),
            MMKV.defaultMMKV().decodeString("ossToken"),
            MMKV.defaultMMKV().decodeLong("ossExpires").toLong()
        )
    }

    companion object {
        private var instance: OssCredentials? = null

        /**
         * Double-checked lazy creation; every caller shares one instance.
         */
        fun getInstance(): OssCredentials {
            if (instance == null) {
                synchronized(OssCredentials::class.java) {
                    if (instance == null) {
                        instance = OssCredentials()
                    }
                }
            }
            return instance!!
        }

        fun reloadToken(credentials: OssCredentials) {
            credentials.loadToken()
        }
    }
}
