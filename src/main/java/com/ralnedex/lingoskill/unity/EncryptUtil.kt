/*
 * Reversibly scrambles text by Base64-encoding it and then shifting each ASCII letter one place
 * forward, wrapping z to a and Z to A. Decryption undoes the shift and then Base64-decodes. Null
 * input returns null in both directions.
 */
package com.ralnedex.lingoskill.unity

object EncryptUtil {

    @JvmField
    var key: String? = null

    fun decryptDES(message: String?): String? {
        if (message == null) return null
        val resultBuffer = StringBuilder()
        // Shifts each letter one place back, the inverse of encryptDES. Digits and other
        // characters such as '+', '/' and '=' pass through unchanged. Example: "An" becomes "Zm"
        // before decoding.
        message.forEach { mi ->
            val m = mi.toInt()
            when (m) {
                97 -> resultBuffer.append('z') // 'a'变成'z'
                65 -> resultBuffer.append('Z') //'A'变成'Z'
                in 98..122, in 66..90 -> {
                    val c = (m - 1)
                    resultBuffer.append(c.toChar())
                }
                else -> resultBuffer.append(m.toChar())
            }
        }
        val str = resultBuffer.toString()
        return Base64Util.base64Decode(str)
    }

    fun encryptDES(message: String?): String? {
        if (message == null) return null
        val encrypt = Base64Util.base64Encode(message)
        val resultBuffer = StringBuilder()
        // Only the Base64 output is shifted, so the letters of the original text never reach this
        // loop.
        encrypt.forEach { mi ->
            val m = mi.toInt()
            when (m) {
                122 -> resultBuffer.append('a') // 'z'变成'a'
                90 -> resultBuffer.append('A') //'Z'变成'A'
                in 97..121, in 65..89 -> {
                    val c = (m + 1)
                    resultBuffer.append(c.toChar())
                }
                else -> resultBuffer.append(m.toChar())
            }
        }
        return resultBuffer.toString()
    }

    /**
     * Performs exactly the same steps as decryptDES.
     */
    fun forceDecryptDES(encodedText: String?): String? {
        if (encodedText == null)
            return null
        val resultBuffer = StringBuilder()
        encodedText.forEach { mi ->
            val m = mi.toInt()
            when (m) {
                97 -> resultBuffer.append('z') // 'a'变成'z'
                65 -> resultBuffer.append('Z') //'A'变成'Z'
                in 98..122, in 66..90 -> {
                    val c = (m - 1)
                    resultBuffer.append(c.toChar())
                }
                else -> resultBuffer.append(m.toChar())
            }
        }
        val str = resultBuffer.toString()
        return Base64Util.base64Decode(str)
    }
}
