/*
 * Holds a response's integer code plus nullable message and body; defaults are 0 and empty
 * strings.
 */
package com.ralnedex.lingoskill.http.`object`

data class LingoResponse(
    var code: Int = 0,
    var message: String? = "",
    var body: String? = ""
)
