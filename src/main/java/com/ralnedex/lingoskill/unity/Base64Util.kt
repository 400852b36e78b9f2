/*
 * Converts between Base64 text and UTF-8 strings or raw bytes using Android's Base64 with NO_WRAP,
 * so encoded output has no line breaks. Charset and null failures are rethrown as
 * RuntimeException.
 */
package com.ralnedex.lingoskill.unity

import android.util.Base64

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object Base64Util {
    /**
     * The input's UTF-8 bytes are Base64-decoded and read back as UTF-8 text, so "aGk=" gives
     * "hi". Malformed Base64 throws IllegalArgumentException from Base64.decode, which these
     * catches don't handle.
     */
    fun base64Decode(str: String): String {
        try {
            val encodeByte = str.toByteArray(Charset.forName("utf-8"))
            val b = Base64.decode(encodeByte, Base64.NO_WRAP)
            return String(b, Charset.forName("utf-8"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        } catch (e: NullPointerException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Same as base64Decode but returns the decoded bytes, for binary data that isn't UTF-8 text.
     */
    fun base64Decode2(str: String): ByteArray {
        return try {
            val encodeByte = str.toByteArray(Charset.forName("utf-8"))
            val b =  Base64.decode(encodeByte, Base64.NO_WRAP)
            b
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        } catch (e: NullPointerException) {
            throw RuntimeException(e)
        }
    }

    fun base64Encode(data: ByteArray): String {
        return try {
            val ecodeByte = Base64.encode(data, Base64.NO_WRAP)
            String(ecodeByte, Charset.forName("utf-8"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        } catch (e: NullPointerException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Encodes the UTF-8 bytes of the text, so "hi" gives "aGk=".
     */
    fun base64Encode(data: String): String {
        return try {
            val encodeByte = data.toByteArray(Charset.forName("utf-8"))

            val ecodeByte = Base64.encode(encodeByte, Base64.NO_WRAP)
            String(ecodeByte, Charset.forName("utf-8"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        } catch (e: NullPointerException) {
            throw RuntimeException(e)
        }
    }
}
