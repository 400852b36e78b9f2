/*
 * Lets the user set a new profile picture from the camera or the gallery, and shows the account's
 * login method, email and membership status. Button handlers in onCreate start PicCrop, and its
 * result returns through onActivityResult. The cropped file is uploaded on a background thread
 * under a random name. Only after the upload succeeds is the server told the new name through
 * ProductService. The wait dialog built in onCreate is shared by these steps, and disposables
 * collects the server call so onDestroy can cancel it.
 */
package com.ralnedex.lingoskill.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.billing.purchase.BillingStatusManager
import app.http.api.ProductService
import app.oss.upload.OssCredentials
import app.oss.upload.OssUploadTask
import app.oss.upload.UploadListener
import app.permission.PermissionCallback
import app.permission.PermissionResultHandler
import com.tbruyelle.rxpermissions2.RxPermissions
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.PicCrop
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID

class CropUserPicActivity:AppCompatActivity(){

    /**
     * Holds the changeUserPic subscription; it is disposed in onDestroy, so a response that
     * arrives after the screen is gone reaches no subscriber.
     */
    private val disposables = AndroidDisposable()
    var progressDialog: MaterialDialog? = null
    /**
     * Longest remaining membership time found so far, in seconds; the all-access check in onCreate
     * replaces the per-language text only when its own time is larger than this.
     */
    var remainingSeconds : Long = 0

    /**
     * Strings and resources of this activity are resolved through the context that
     * PhoneUtil.wrapContext returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(PhoneUtil.wrapContext(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PicCrop checks whether this result belongs to one of its crop requests, and the handler
        // receives the cropped image uri.
        PicCrop.onActivityResult(requestCode, resultCode, data, this, object : PicCrop.CropHandler {
            override fun handleCropError(data: Intent?) {

            }

            override fun handleCropResult(uri: Uri?, flag: Int) {
                if (uri != null) {
                    // Shows the wait dialog only if it is not already up and the activity is not
                    // finishing, because showing a dialog on a finishing activity can fail on its
                    // window.
                    if (progressDialog != null && !progressDialog!!.isShowing && !isFinishing) {
                        progressDialog!!.show()
                    }
                    // A fresh random name for each upload, like "<uuid>.png"; the same name is the
                    // upload object name, the value sent to the server and the value stored as
                    // userPicUrl.
                    val imageName = UUID.randomUUID().toString() + ".png"
                    val credentials = OssCredentials.getInstance()
                    val path = uri.path!!
                    val listener = object : UploadListener {
                        // A failed upload hides the dialog, deletes the local crop file, reports
                        // RESULT_CANCELED and closes the screen.
                        override fun onFailure() {
                            if (progressDialog != null) {
                                progressDialog!!.dismiss()
                            }
                            File(uri?.path!!).delete()
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }

                        override fun onStart() {

                        }

                        override fun onSuccess() {
                            // The local file is deleted once uploaded, and RESULT_OK is set before
                            // the server call, so the caller gets that result even when the server
                            // later declines the change.
                            File(uri?.path!!).delete()
                            setResult(Activity.RESULT_OK)

                            // The request body carries the stored uid and the new image name, and
                            // genPostContent turns this JSON text into the posted content.
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("uid", MMKV.defaultMMKV().decodeString("uid"))
                            jsonObject.addProperty("imagename", imageName)
                            val userInfoService = ProductService()
                            val postContent = userInfoService.genPostContent(jsonObject.toString())
                            userInfoService.service.changeUserPic(postContent)
                                    .map(userInfoService::getLingoResponse)
                                    .map {
                                        // The server signals success with status 0 in the response
                                        // body; any other value maps to false.
                                        val jb = JsonParser().parse(it.body).asJsonObject
                                        jb["status"].asInt == 0
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ isSuccess ->
                                        if (isSuccess) {
                                            progressDialog?.dismiss()
                                            // Only a confirmed change stores the new name as
                                            // userPicUrl and closes the screen; on refusal or
                                            // error the dialog is hidden and the user stays here.
                                            MMKV.defaultMMKV().encode("userPicUrl", imageName)
                                            finish()
                                        } else {
                                            progressDialog?.dismiss()
                                        }
                                    }, { throwable ->
                                        progressDialog?.dismiss()
                                        throwable.printStackTrace()
                                    }).addTo(disposables)
                        }

                    }
                    // The token is loaded before the upload thread starts, because the upload task
                    // is given these same credentials.
                    credentials.loadToken()
                    // Uploads the file at path under the "uimage/" prefix with imageName, on a
                    // plain thread that reports back through the listener.
                    Thread(OssUploadTask(
                            credentials,
                            "uimage/",
                            imageName,
                            path,
                            listener)).start()
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_user_pic)
        // One dialog with the wait layout, reused for every upload and dismissed in onDestroy.
        progressDialog = MaterialDialog(this).apply { customView(R.layout.dialog_wait) }
        findViewById<AppCompatButton>(R.id.btn_from_camera).setOnClickListener {
            PicCrop.cropAvatarFromCamera(this@CropUserPicActivity)
        }
        findViewById<AppCompatButton>(R.id.btn_from_gallery).setOnClickListener {
            val callback = object : PermissionCallback {
                override fun onGranted() {
                    PicCrop.cropFromGallery(this@CropUserPicActivity)
                }

                override fun onDenied() {

                }
            }
            val rxPermissions = RxPermissions(this@CropUserPicActivity)
            val activity = this@CropUserPicActivity
            // Gallery cropping needs WRITE_EXTERNAL_STORAGE: if it is already granted, cropping
            // starts at once; otherwise the request result is handed to PermissionResultHandler
            // together with the callback.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                callback.onGranted()
            } else {
                rxPermissions.request(*arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        .subscribe(PermissionResultHandler(callback, activity, rxPermissions))
            }
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }

        // Maps the stored accountType to a login-method label; any other value is treated as email
        // login and also reveals the raw email.
        findViewById<TextView>(R.id.tv_account_type).setText(
                when(MMKV.defaultMMKV().decodeString("accountType")){
                    "lingoDeer_wx"->getString(R.string.log_in_method)+" 微信"
                    "fb"->getString(R.string.log_in_method)+" Facebook"
                    "gg"->getString(R.string.log_in_method)+" Google"
                    else->{
                        findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_email).setText(MMKV.defaultMMKV().decodeString("email"))
                        getString(R.string.log_in_method)+" 邮箱登录"
                        }
                })
        // Runs after the when above and replaces its email display: the row shows the email label
        // and address when an email is stored, and is hidden otherwise.
        if(MMKV.defaultMMKV().decodeString("email").isNotEmpty()){
            findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_email).setText(getString(R.string.email)+": "+MMKV.defaultMMKV().decodeString("email"))
        }else{
            findViewById<TextView>(R.id.tv_email).visibility = View.GONE
        }

        findViewById<Button>(R.id.btn_bind_wx).setOnClickListener {
            // The WeChat binding request is sent only when the client app is installed; otherwise
            // a toast says so.
            if (!LingoSkillApplication.getWxApi().isWXAppInstalled) {
                Toast.makeText(this, "你还未安装微信客户端", Toast.LENGTH_SHORT).show()
            } else {
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                // The state value goes out with the auth request and comes back with its response,
                // so the response handler can recognise this request.
                req.state = "lingodeer_wx_login"
                LingoSkillApplication.getWxApi().sendReq(req)
            }
        }

        if (BillingStatusManager.getInstance().isMember) {
            findViewById<TextView>(R.id.tv_membership_info).visibility = View.VISIBLE
            val statusKey: String?
            val lang = MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            statusKey = PhoneUtil.getBillingLanguageCode(lang)
            val statusKey2 = "basic_member"

            val status = BillingStatusManager.getInstance().getStatus(statusKey)
            status?.apply {
                if (BillingStatusManager.getInstance().isUnexpired(this)) {
                    // The expiry is taken in seconds, matching currentTimeMillis()/1000, and days
                    // use integer division, so 200000 seconds left shows 2 days.
                    remainingSeconds = expired_date_ms.toLong() - System.currentTimeMillis() / 1000
                    val leftDays = remainingSeconds / (3600 * 24)
                    findViewById<TextView>(R.id.tv_membership_info).text = PhoneUtil.getKeyLanguageName(this@CropUserPicActivity, lang)+"会员（有效期"+leftDays+"天)"
                    // Lifetime or upgrade products replace the day count with a lifetime label.
                    if (productid.contains("_lifetime") || productid.contains("upgrade")) {
                        findViewById<TextView>(R.id.tv_membership_info).text = PhoneUtil.getKeyLanguageName(this@CropUserPicActivity, lang)+"终身会员"
                    }
                }
            }

            //all access
            val basicStatus = BillingStatusManager.getInstance().getStatus(statusKey2)
            // All-access wins only with more time left: for example, 30 days per-language against
            // 365 days all-access shows the all-access line. With no per-language status,
            // remainingSeconds stays 0, so any positive all-access time wins.
            basicStatus?.apply {
                if (BillingStatusManager.getInstance().isUnexpired(basicStatus)) {
                    val remainingSeconds2 = basicStatus.expired_date_ms.toLong() - System.currentTimeMillis() / 1000
                    if (remainingSeconds2 > remainingSeconds) {
                        remainingSeconds = remainingSeconds2
                        val leftDays = remainingSeconds / (3600 * 24)
                        findViewById<TextView>(R.id.tv_membership_info).text = "全语种会员（有效期"+leftDays+"天)"
                        if (basicStatus.productid.contains("_lifetime") || basicStatus.productid.contains("upgrade")) {
                            findViewById<TextView>(R.id.tv_membership_info).text = "全语种终身会员"
                        }
                    }
                }
            }
        } else findViewById<TextView>(R.id.tv_membership_info).visibility = View.GONE

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog so its window does not outlive the activity, then cancels any
        // pending server call.
        progressDialog?.dismiss()
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        // The MobclickAgent pause and resume calls are paired for each activity so analytics can
        // time the page.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

}
