/*
 * Uploads one local file to OSS, first refreshing the stored token when it is near expiry. When a
 * refresh is needed, run posts an encrypted request through OssService. On the main thread it then
 * stores the new token, reloads credentials and starts the upload. Otherwise it uploads at once.
 * Either way, results reach the listener through OssUploader.
 */
package app.oss.upload

import app.http.api.OssService
import app.http.api.OssTokenMapper
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.google.gson.JsonObject
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.http.`object`.OssToken
import com.ralnedex.lingoskill.http.`object`.PostContent
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OssUploadTask(
    private val credentials: OssCredentials,
    private val prefix: String,
    private val identity: String,
    private val path: String,
    private val listener: UploadListener
) : Runnable {

    override fun run() {
        val oss = OSSClient(
            LingoSkillApplication.getAppContext(),
            credentials.endpoint,
            credentials.credentialProvider
        )

        // ossExpires is compared in seconds. Example: with ossExpires 10000 and now 9750, 9750 >
        // 9700, so a refresh runs; at 9600 the stored token is used.
        val seconds = DateUtil.getFixedSkewedTimeMillis() / 1000
        // Fetch a new token when the stored one expires within five minutes
        if (seconds > MMKV.defaultMMKV().decodeLong("ossExpires") - 300) {
            val ossService = OssService()
            val jsonObject = JsonObject()
            jsonObject.addProperty("appversion", credentials.appVersion)
            var content: PostContent? = null
            try {
                content = ossService.buildEncryptedContent(jsonObject.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The mapper decrypts with the same ossService that built content, since only that
            // instance holds the matching AES key.
            ossService.service.getOssToken(content)
                .map(OssTokenMapper(ossService))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<OssToken?> { token ->
                    if (token != null) {
                        // Runs before reloadToken, which rereads the MMKV keys into credentials;
                        // oss was built on the same provider, so the upload uses the reloaded
                        // token.
                        token.updateEnv()
                        OssCredentials.reloadToken(credentials)
                        val uploader = OssUploader(
                            oss,
                            "appbucket",
                            prefix + identity,
                            path,
                            listener
                        )
                        uploader.upload()
                    }
                }, Consumer<Throwable> { e ->
                    e.printStackTrace()
                    // Request or mapping errors end here with onFailure on the main thread, and no
                    // upload is attempted.
                    listener.onFailure()
                })
        } else {
            val uploader =
                OssUploader(oss, "appbucket", prefix + identity, path, listener)
            uploader.upload()
        }
    }
}
