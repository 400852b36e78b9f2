package cn.lingodeer.plus.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.game.levels.AccountViewModel
import app.http.api.ProductService
import app.http.api.ProductServiceMapper
import cn.lingodeer.plus.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.http.`object`.SignUpUser
import com.ralnedex.lingoskill.`object`.LingoUser
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The entry WeChat answers the sign-in request (SendAuth.Req of the login page and of the account
 * info page's bind button) through. Signed out, a granted request's code is signed in through
 * openid2 and the reply (SignUpUser) stores the WeChat account (email empty: WeChat gives none),
 * then, as the other sign-ins, its settings are fetched and its progress synced; signed in, the
 * code is bound to the account through wechat_bind_email. A cancelled or refused request changes
 * nothing.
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
        val signedIn = MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") != "unlogin_user"
        val request = JsonObject().apply {
            addProperty("code", resp.code)
            if (signedIn) addProperty("uid", MMKV.defaultMMKV().decodeString("uid", "")) else addProperty("from", "wx")
            addProperty("uversion", PhoneUtil.getAppVersionName())
        }
        val service = ProductService()
        val content = service.getPostContent(request.toString())
        (if (signedIn) service.service.bindWechatEmail(content) else service.service.openidSignIn(content))
            .map(ProductServiceMapper(service))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val user = Gson().fromJson(response.body, SignUpUser::class.java)
                if (user.status == "0") {
                    if (signedIn) Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show() else {
                        user.updateEnv()
                        MMKV.defaultMMKV().encode("email", "")
                        val viewModel = AccountViewModel()
                        AccountViewModel.fetchSettingsForUser(viewModel, LingoUser(uid = user.uid!!, userName = user.nickname ?: ""), object : AccountViewModel.LoginCallback {
                            override fun onSuccess() = viewModel.resetAndSync()
                            override fun onError(errorMessage: String?) {}
                        })
                    }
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
