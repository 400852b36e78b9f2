/*
 * Holds a sign-up result as nullable strings, all starting null, and can save the user's identity
 * to the default MMKV store.
 */
package com.ralnedex.lingoskill.http.`object`

import com.tencent.mmkv.MMKV

class SignUpUser {

    var error: String? = null
    var hasUnionId: String? = null
    var image: String? = null
    var nickname: String? = null
    var servertime: String? = null
    var status: String? = null
    var uid: String? = null
    var wx_errcode: String? = null
    var wx_errmsg: String? = null

    /**
     * Writes uid, nickname and image under fixed keys, and always sets accountType to the same
     * constant.
     */
    fun updateEnv() {
        MMKV.defaultMMKV().encode("uid", uid)
        MMKV.defaultMMKV().encode("nickName", nickname)
        MMKV.defaultMMKV().encode("accountType", "lingoDeer_wx")
        MMKV.defaultMMKV().encode("userPicUrl", image)
    }

}
