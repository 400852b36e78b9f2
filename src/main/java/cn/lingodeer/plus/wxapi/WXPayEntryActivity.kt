/*
 * Receives the WeChat SDK's pay answer and settles it with the server. onCreate and onNewIntent
 * both hand the delivering intent to the shared IWXAPI, which calls back onResp. onResp drops
 * anything that is not a pay command. Otherwise it posts the stored order id and uid to
 * checkTransaction off the main thread and reads the reply's status on the main thread. The SDK's
 * own errCode is not read, so a cancelled payment is still checked. Every path ends in finish(),
 * so the activity lasts for one answer.
 */
package cn.lingodeer.plus.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.http.api.ProductService
import app.http.api.ProductServiceMapper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.SubSyncService
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The entry WeChat answers a pay request (the plans page's PayReq) through. Whatever WeChat says,
 * the order kept in wx_order_id is checked with the server (app_check_transaction); a paid order
 * syncs the membership. The answer is shown.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private val disposables = AndroidDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LingoSkillApplication.getWxApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see this answer rather than the
        // one the activity started with.
        setIntent(intent)
        LingoSkillApplication.getWxApi().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Login and other SDK answers end here without a server call.
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish()
            return
        }
        val content = JSONObject().apply {
            // With no order stored, the empty default is sent as the order id.
            put("orderid", MMKV.defaultMMKV().decodeString("wx_order_id", ""))
            put("uid", MMKV.defaultMMKV().decodeString("uid", null))
        }.toString()
        val service = ProductService()
        service.service.checkTransaction(service.getPostContent(content))
            .map(ProductServiceMapper(service))
            .map { JSONObject(it.body).optInt("status", -1) == 0 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ paid ->
                if (paid) SubSyncService().syncInfo(MutableLiveData())
                // A reply without a status field reads as -1, so it shows the unpaid text.
                Toast.makeText(this, if (paid) R.string.help_buy_paid else R.string.help_buy_unpaid, Toast.LENGTH_SHORT).show()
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
