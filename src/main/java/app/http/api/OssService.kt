/*
 * Retrofit client, built on ApiClient, for the OSS access-token endpoint. The request posts a
 * PostContent body and returns the raw string response, which OssTokenMapper turns into an
 * OssToken.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.PostContent
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class OssService : ApiClient() {

    val service: OssApi = retrofitFactory.create(OssApi::class.java, true)

    interface OssApi {
        @Headers("Accept: application/json")
        @POST("OSS/oss_acl_cn.aspx")
        fun getOssToken(@Body content: PostContent?): Observable<Response<String>>
    }

}
