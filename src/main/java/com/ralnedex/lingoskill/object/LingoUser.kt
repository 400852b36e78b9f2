/*
 * Holds a user's id, email, name, picture URL, language info and account type, each empty by
 * default.
 */
package com.ralnedex.lingoskill.`object`

data class LingoUser(
        var uid: String = "",
        var email: String = "",
        var userName: String = "",
        var userPicUrl: String = "",
        var lanInfo: String = "",
        var accountType: String = ""
)
