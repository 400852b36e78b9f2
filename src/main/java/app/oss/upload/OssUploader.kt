/*
 * Puts one local file into an OSS bucket asynchronously and reports the outcome as messages to an
 * UploadMessageHandler, whose main-looper handler calls the listener. namespace is the bucket,
 * identity the object key and path the local file.
 */
package app.oss.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

class OssUploader(
    private val client: OSS,
    private val namespace: String,
    private val identity: String,
    private val path: String,
    listener: UploadListener
) {
    /**
     * Created per uploader, so each upload gets its own handler bound to its listener.
     */
    private val messageHandler = UploadMessageHandler(listener)

    fun upload() {
        val request = PutObjectRequest(namespace, identity, path)
        // Progress is never passed on to the listener.
        request.setProgressCallback(NoopProgressCallback.instance)
        client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                // If both exceptions are present, two UPLOAD_FAILURE messages are sent and
                // onFailure runs twice. The message text travels as obj, which the handler does
                // not read.
                if (clientException != null) {
                    messageHandler.handler.obtainMessage(UPLOAD_FAILURE, clientException.message ?: "")
                        .sendToTarget()
                    clientException.printStackTrace()
                }
                if (serviceException != null) {
                    messageHandler.handler.obtainMessage(UPLOAD_FAILURE, serviceException.message ?: "")
                        .sendToTarget()
                    serviceException.errorCode
                    serviceException.requestId
                    serviceException.hostId
                    serviceException.rawMessage
                }
            }

            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                messageHandler.handler.obtainMessage(UPLOAD_SUCCESS).sendToTarget()
                result.eTag
                result.requestId
            }
        })
    }

    /**
     * Ignores every progress report; one shared instance serves all uploads.
     */
    class NoopProgressCallback : OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        }

        companion object {
            val instance = NoopProgressCallback()
        }
    }
}
