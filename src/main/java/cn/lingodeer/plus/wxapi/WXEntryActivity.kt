package cn.lingodeer.plus.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.http.api.ProductService
import app.http.api.ProductServiceMapper
import cn.lingodeer.plus.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.http.`object`.SignUpUser
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The entry WeChat answers the sign-in request (SendAuth.Req of the login page) through. A granted
 * request's code is signed in through openid2; the reply (SignUpUser) stores the WeChat account.
 * A cancelled or refused request leaves the user signed out.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val disposables = AndroidDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LingoSkillApplication.getWxApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        LingoSkillApplication.getWxApi().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish()
            return
        }
        val request = JsonObject().apply {
            addProperty("code", resp.code)
            addProperty("from", "wx")
            addProperty("uversion", PhoneUtil.getAppVersionName())
        }
        val service = ProductService()
        service.service.openidSignIn(service.getPostContent(request.toString()))
            .map(ProductServiceMapper(service))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val user = Gson().fromJson(response.body, SignUpUser::class.java)
                if (user.status == "0") {
                    user.updateEnv()
                } else {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }
                finish()
            }, {
                it.printStackTrace()
                finish()
            })
            .addTo(disposables)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
