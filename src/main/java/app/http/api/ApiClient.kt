/*
 * Encrypts request payloads and decrypts replies for the HTTP API, and builds the Retrofit clients
 * that carry them. buildEncryptedContent makes a fresh AES key per call, keeps it in aesKey,
 * encrypts the content with it and wraps the key with an RSA public key built from PUB_MOD and
 * PUB_EXP. toLingoResponse decrypts a 200 reply with whatever aesKey holds at that moment, so a
 * reply must be decoded on the instance that sent its request, before that instance builds another
 * payload.
 */
package app.http.api

import android.util.Base64
import com.google.gson.Gson
import com.ralnedex.lingoskill.AppSettings
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.http.`object`.PostContent
import com.ralnedex.lingoskill.unity.Base64Util
import com.ralnedex.lingoskill.unity.PhoneUtil
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

open class ApiClient {

    /**
     * Set by each buildEncryptedContent call and read by toLingoResponse; reading it before the
     * first build throws, which toLingoResponse's inner catch absorbs.
     */
    lateinit var aesKey: SecretKey

    /**
     * Returns caller, enKey and enContent. enContent is the content run through Base64Util,
     * AES/ECB encrypted, then Android-Base64 encoded. enKey is the Base64 of the RSA-encrypted key
     * text. AES failures are caught here, but RSA failures are not and reach the caller.
     */
    fun buildEncryptedContent(content: String): PostContent {
        var postContent = content
        if (postContent.length > 3 * 1024) {
            while (postContent.length > 3 * 1024) {
                val delete = postContent.substring(0, 3 * 1024)
                postContent = postContent.replace(delete, "")
            }
        }
        // A new 128-bit key per call replaces the one that any earlier request from this instance
        // still needs to read its reply.
        aesKey = KeyGenerator.getInstance("AES").apply { init(128) }.generateKey() // AES-128

        // If the AES step below throws, this stays in its Base64Util form, unencrypted.
        var cryptContent = Base64Util.base64Encode(content)

        try {
            val rawKey = aesKey.encoded
            val secretKey = SecretKeySpec(rawKey, "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            cryptContent = Base64.encodeToString(cipher.doFinal(cryptContent.toByteArray()), Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Stays null if the key cannot be built, and rsa.init then receives null outside any
        // catch.
        var publicKey: PublicKey? = null
        try {
            val modulusBase64 = PUB_MOD
            val exponentBase64 = PUB_EXP
            val modulus = Base64Util.base64Decode2(modulusBase64)
            val exponent = Base64Util.base64Decode2(exponentBase64)
            // Signum 1 reads the decoded bytes as an unsigned magnitude, so a leading byte of 0x80
            // or more does not make the modulus negative.
            val RSAModule = BigInteger(1, modulus)
            val RSAExponent = BigInteger(1, exponent)
            val keyFactory = KeyFactory.getInstance("RSA")
            val rsaPublicKeySpec = RSAPublicKeySpec(RSAModule, RSAExponent)
            publicKey = keyFactory.generatePublic(rsaPublicKeySpec) //获取公钥
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // RSA encrypts the Base64Util text of the 16 raw key bytes rather than the bytes
        // themselves.
        val keyEnc = Base64Util.base64Encode(aesKey.encoded)
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.ENCRYPT_MODE, publicKey)
        val outputBytes = rsa.doFinal(keyEnc.toByteArray())
        val out = Base64Util.base64Encode(outputBytes)

        val postContentEncoded = PostContent()
        postContentEncoded.caller = PhoneUtil.getAppVersionName()
        postContentEncoded.enKey = out
        postContentEncoded.enContent = cryptContent
        return postContentEncoded
    }

    /**
     * Every alias delegates to buildEncryptedContent, so each one also replaces aesKey.
     */
    fun getPostContent(content: String): PostContent = buildEncryptedContent(content)
    fun genPostContent(content: String): PostContent = buildEncryptedContent(content)
    fun createPostContent(content: String): PostContent = buildEncryptedContent(content)
    fun buildPostContent(content: String): PostContent = buildEncryptedContent(content)
    fun getLingoResponse(response: Response<String>): LingoResponse = toLingoResponse(response)

    /**
     * Copies the status code and message from the raw response. On 200 the body is AES-decrypted
     * with aesKey; if decryption throws, for example because aesKey is not yet set, the body is
     * kept as received, and a null body becomes an empty string. Any other status stores the error
     * body read as UTF-8, or an empty string if reading it throws IOException.
     */
    fun toLingoResponse(response: Response<String>): LingoResponse {
        val internalResponse = LingoResponse()
        internalResponse.code = response.raw().code()
        internalResponse.message = response.raw().message()
        if (response.raw().code() == 200) {
            try {
                // assert only checks when JVM assertions are enabled; a null body is caught when
                // data!! throws into the outer catch.
                assert(response.body() != null)
                var data = response.body()
                try {
                    val rawKey = aesKey.encoded
                    val secretKey = SecretKeySpec(rawKey, "AES")
                    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                    cipher.init(Cipher.DECRYPT_MODE, secretKey)
                    data = String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                internalResponse.body = data!!
            } catch (e: Exception) {
                var responseBody = response.body()
                if (responseBody == null) {
                    responseBody = ""
                }
                internalResponse.body = responseBody
                e.printStackTrace()
            }
        } else {
            var responseBody = ""
            try {
                responseBody = String(response.errorBody()!!.bytes(), Charset.forName("UTF-8"))
            } catch (e: IOException) {
                e.printStackTrace()
            }
            internalResponse.body = responseBody
        }
        return internalResponse
    }

    class RetrofitFactory {
        /**
         * Double-checked lazy init: only the first call's accelerate value takes effect, and every
         * later call returns a service on that same Retrofit against HOST.
         */
        fun <S> createService(serviceClass: Class<S>, accelerate: Boolean): S {
            if (retrofit == null) {
                synchronized(ApiClient::class.java) {
                    if (retrofit == null) {
                        retrofit = createRetrofit(HOST, accelerate)
                    }
                }
            }
            return retrofit!!.create(serviceClass)
        }

        fun <S> create(serviceClass: Class<S>, accelerate: Boolean): S = createService(serviceClass, accelerate)

        /**
         * Each call builds a new OkHttp client with 30-second connect, read and write timeouts and
         * the custom hostname verifier. With accelerate set, the base URL is first rewritten by
         * PhoneUtil.genHTTPDNS. Scalars is registered before Gson, so String bodies and
         * Response<String> replies pass as plain text, while other types such as PostContent go
         * through Gson.
         */
        fun createRetrofit(origin: String, accelerate: Boolean): Retrofit {
            var origin = origin

            if (accelerate) {
                origin = PhoneUtil.genHTTPDNS(origin)
            }
            val builder = OkHttpClient.Builder()
            builder.hostnameVerifier(PlusHostnameVerifier)
            builder.connectTimeout(30, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)
            val client = builder.build()

            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(origin)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            return retrofitBuilder.build()
        }

        // Accepts a session whose certificate matches the requested host or the API host
        object PlusHostnameVerifier : HostnameVerifier {
            override fun verify(hostname: String, session: SSLSession): Boolean {
                val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                return defaultVerifier.verify(hostname, session) ||
                    defaultVerifier.verify(HOST.replace("https://", "").replace("/", ""), session)
            }
        }
    }

    companion object {
        /**
         * Shared by all subclasses through createService or createRetrofit.
         */
        val retrofitFactory = RetrofitFactory()
        var retrofit: Retrofit? = null

        /**
         * Base URL from AppSettings, with the given fallback; subclasses append path segments to
         * it.
         */
        val HOST = AppSettings.get("api.host", "https://plusapi.service.example/")
        /**
         * Base64 RSA modulus from AppSettings, decoded together with PUB_EXP in
         * buildEncryptedContent.
         */
        val PUB_MOD = AppSettings.get("api.pubkey", "x0Fbf7a/E1y/chfAwywfk2+SRXeWzuaTb2Iqyl4GXisldtM2zZx+4HP/pj0UFZYSN6NUOxjNGPTHRw5BWqZTbQ==")
        const val PUB_EXP = "AQAB"
    }
}
