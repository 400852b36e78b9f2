/*
 * Turns an OSS token response into an OssToken. The body is taken from OssService's
 * toLingoResponse and parsed by Gson. A parse failure prints its stack trace and yields null.
 */
package app.http.api

import com.google.gson.Gson
import com.ralnedex.lingoskill.http.`object`.OssToken
import io.reactivex.functions.Function
import retrofit2.Response

class OssTokenMapper(val api: OssService) : Function<Response<String>, OssToken?> {
    override fun apply(responseBody: Response<String>): OssToken? {
        val resp = api.toLingoResponse(responseBody)
        val result = try {
            Gson().fromJson(resp.body, OssToken::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return result
    }
}
