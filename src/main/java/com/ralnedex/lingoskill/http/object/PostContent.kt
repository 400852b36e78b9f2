/*
 * Holds nullable caller, enKey and enContent strings, each defaulting to empty.
 */
package com.ralnedex.lingoskill.http.`object`

data class PostContent(
    var caller: String? = "",
    var enKey: String? = "",
    var enContent: String? = ""
)
