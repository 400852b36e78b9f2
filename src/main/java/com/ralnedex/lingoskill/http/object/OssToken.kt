package com.ralnedex.lingoskill.http.`object`

import com.tencent.mmkv.MMKV

/** The OSS/oss_acl_cn reply: short-lived upload credentials, kept in MMKV for OssCredentials. */
class OssToken {

    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    /** Epoch seconds. */
    var expiration: Long = 0L

    fun updateEnv() {
        MMKV.defaultMMKV().encode("ossAccessKeyId", accessKeyId)
        MMKV.defaultMMKV().encode("ossAccessKeySecret", accessKeySecret)
        MMKV.defaultMMKV().encode("ossToken", securityToken)
        MMKV.defaultMMKV().encode("ossExpires", expiration)
    }
}
