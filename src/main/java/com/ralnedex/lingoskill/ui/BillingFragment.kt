/*
 * Shows the subscription and lifetime purchase screen and reports completed purchases to a server.
 * onViewCreated picks the SKU lists by billing model and creates a BillingManager with this
 * fragment as its PurchasesListener. onPurchasesError queries SKU details for display.
 * onPurchasesLoaded acts only while isProcessing is set: it shows a blocking dialog and hands the
 * purchases to processPurchases. Each matching purchase is recorded locally and posted through Rx
 * on the io scheduler, and the result reaches BillingSyncConsumer or BillingErrorConsumer on the
 * main thread. Every subscription goes into disposables, which onDestroyView disposes along with
 * the billing connection and the dialog.
 */
package com.ralnedex.lingoskill.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.billing.purchase.BillingManager
import app.billing.purchase.BillingStatusManager
import app.billing.purchase.QuerySkuDetailsRunnable
import app.http.api.PurchaseStatusApi
import app.http.api.PurchaseStatusMapper
import app.http.api.PurchaseStatusMapperAlt
import app.game.ui.BillingErrorConsumer
import app.game.ui.BillingSyncConsumer
import app.game.ui.LifetimeSkuListener
import app.base.core.ui.QueryUserSubscriptionHandler
import app.game.ui.SkuPriceBinder
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.http.`object`.PostContent
import com.ralnedex.lingoskill.`object`.SubOriginalJson
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.BillingItemUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

class BillingFragment : Fragment(), BillingManager.PurchasesListener {
    private val tag = BillingFragment::class.java.simpleName
    /**
     * Each of these getters looks the view up again on every access and goes through requireView,
     * so they work only between onViewCreated and onDestroyView; any access outside that window
     * throws.
     */
    private val tv_title_1 get() = requireView().findViewById<TextView>(R.id.tv_title_1)
    private val tv_title_2 get() = requireView().findViewById<TextView>(R.id.tv_title_2)
    private val tv_title_3 get() = requireView().findViewById<TextView>(R.id.tv_title_3)
    private val tv_sub_title_1 get() = requireView().findViewById<TextView>(R.id.tv_sub_title_1)
    private val tv_sub_title_2 get() = requireView().findViewById<TextView>(R.id.tv_sub_title_2)
    private val tv_sub_title_3 get() = requireView().findViewById<TextView>(R.id.tv_sub_title_3)
    private val view_per_month_line get() = requireView().findViewById<View>(R.id.view_per_month_line)
    private val tv_price_per_month get() = requireView().findViewById<View>(R.id.tv_price_per_month)
    private val tv_alert_2 get() = requireView().findViewById<View>(R.id.tv_alert_2)
    private val tv_price_1 get() = requireView().findViewById<AppCompatTextView>(R.id.tv_price_1)
    private val tv_price_2 get() = requireView().findViewById<AppCompatTextView>(R.id.tv_price_2)
    private val tv_price_3 get() = requireView().findViewById<AppCompatTextView>(R.id.tv_price_3)
    private val fl_sub_1 get() = requireView().findViewById<FrameLayout>(R.id.fl_sub_1)
    private val fl_sub_2 get() = requireView().findViewById<FrameLayout>(R.id.fl_sub_2)
    private val fl_sub_3 get() = requireView().findViewById<FrameLayout>(R.id.fl_sub_3)

    val subMonths = intArrayOf(1, 3, 12)

    /**
     * Assigned in onViewCreated, and both onPurchasesError and onDestroyView read it, so neither
     * may run before that assignment.
     */
    lateinit var mBillingManager: BillingManager
    /**
     * Gate for onPurchasesLoaded: a batch is processed only while this is true, and it is reset to
     * false before processing, so each setting lets one non-empty batch through. Nothing in this
     * class sets it to true.
     */
    val isProcessing = AtomicBoolean(false)
    /**
     * Holds the latest upload. processPurchases disposes it at the start of every loop pass, so
     * with two matching purchases in one batch the first request is disposed when the loop reaches
     * the second.
     */
    var purchaseDisposable: Disposable? = null
    /**
     * Collects every Rx subscription started here, including the one from queryUserSubscription;
     * onDestroyView disposes it.
     */
    val disposables = AndroidDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_billing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BillingItemUtil.getGetBillingModel()
        // The billing model selects one of two parallel SKU sets, each with three subscription IDs
        // and one lifetime ID; processPurchases matches purchase SKUs against whichever set was
        // chosen.
        if (BillingItemUtil.getGetBillingModel() == "sd4") {
            subItems = listOf("sd4_month_1", "sd4_month_3", "sd4_month_12")
            iapItems = listOf("lifetime_membership")
        } else {
            subItems = listOf("sd5_month_1", "sd5_month_3", "sd5_month_12")
            iapItems = listOf("lifetime_membership_sd5")
        }

        tv_title_1.text = getString(R.string.quarterly)
        tv_title_2.text = getString(R.string.annual)
        tv_title_3.text = getString(R.string.monthly)
        tv_sub_title_1.text = getString(R.string.per_3_months)
        tv_sub_title_2.text = getString(R.string.per_12_months)
        tv_sub_title_3.text = getString(R.string.per_month)
        view_per_month_line.visibility = View.GONE
        tv_price_per_month.visibility = View.GONE

        // Passing this registers the fragment as the listener that receives onPurchasesLoaded and
        // onPurchasesError.
        mBillingManager = BillingManager(this)

        // The extra alert is shown for one device brand only; lowercasing makes the brand match
        // case-insensitive.
        if (Build.BRAND.toLowerCase() == "xiaomi") {
            tv_alert_2.visibility = View.VISIBLE
        } else {
            tv_alert_2.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The connection is ended and the reference cleared only when the client reports ready; a
        // client that exists but is not ready keeps its reference.
        val billingClient = mBillingManager.billingClient
        if (billingClient != null && billingClient.isReady) {
            billingClient.endConnection()
            mBillingManager.billingClient = null
        }

        loadingDialog?.dismiss()
        purchaseDisposable?.dispose()
        disposables.dispose()
    }

    /**
     * Filled in onViewCreated; onPurchasesError and processPurchases read them, so reaching either
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var subItems: List<String>
    lateinit var iapItems: List<String>
    /**
     * Created lazily by showLoadingDialog and then reused; dismissLoadingDialog and onDestroyView
     * close it.
     */
    var loadingDialog: MaterialDialog? = null

    override fun onPurchasesError() {
        // Once the view is destroyed, a late callback exits here.
        if (view == null) return

        // The price views and frames are listed in order 1, 2, 3 and passed with subItems to
        // SkuPriceBinder, which receives the subscription SKU details.
        val tvPrices = ArrayList<AppCompatTextView>().apply {
            add(tv_price_1)
            add(tv_price_2)
            add(tv_price_3)
        }
        val flSubs = ArrayList<FrameLayout>().apply {
            add(fl_sub_1)
            add(fl_sub_2)
            add(fl_sub_3)
        }

        val queryRunnableSubs = QuerySkuDetailsRunnable(
            mBillingManager, subItems, BillingClient.SkuType.SUBS,
            SkuPriceBinder(this, tvPrices, flSubs)

        )
        // If the manager is already connected, the query runs at once on the calling thread;
        // otherwise it is deferred through executeWhenConnected. The same choice is made
        // separately for each of the two queries.
        if (mBillingManager.connected) {
            queryRunnableSubs.run()
        } else {
            mBillingManager.executeWhenConnected(queryRunnableSubs)
        }

        // A second query, for the lifetime in-app SKU, whose details go to LifetimeSkuListener.
        val queryRunnableIap = QuerySkuDetailsRunnable(
            mBillingManager, iapItems, BillingClient.SkuType.INAPP,
            LifetimeSkuListener(this)
        )
        if (mBillingManager.connected) {
            queryRunnableIap.run()
        } else {
            mBillingManager.executeWhenConnected(queryRunnableIap)
        }
    }

    fun showLoadingDialog() {
        if (view == null) return

        // Built once, so repeated calls show the same dialog; the user cannot cancel it, so it
        // closes only through dismiss.
        if (loadingDialog == null) {
            loadingDialog = MaterialDialog(requireContext()).apply {
                customView(R.layout.dialog_wait)
                cancelable(false)
            }
        }
        loadingDialog?.show()
    }

    override fun onPurchasesLoaded(purchases: List<Purchase>) {
        // Empty batches are ignored, and so are batches that arrive while isProcessing is false.
        // Exceptions thrown during processing are printed and swallowed.
        if (purchases.isEmpty() || !isProcessing.get()){
            return
        }
        try {
            isProcessing.set(false)
            showLoadingDialog()
            processPurchases(purchases)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            purchaseDisposable?.dispose()
            // Parsed for every purchase before the SKU check, including purchases that neither
            // branch handles.
            val subOriginalJson = Gson().fromJson(purchase.originalJson, SubOriginalJson::class.java)

            // A subscription counts only if its SKU is in subItems and it is still auto-renewing.
            // A non-renewing subscription, or a SKU in neither list, is skipped and no request is
            // made.
            if (subItems.contains(purchase.sku) && purchase.isAutoRenewing){
                BillingStatusManager.getInstance().recordLocalPurchase(
                    subOriginalJson,
                    PhoneUtil.getLanguageProduct(purchase.sku)
                )
                val subscriptionService = PurchaseStatusApi()
                val jsonObject = JSONObject()
                try {
                    // The stored uid is sent unless accountType is absent or equals the
                    // not-logged-in marker; in that case the marker itself goes in as uid.
                    if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user") {
                        jsonObject.put("uid", "unlogin_user")
                    } else {
                        jsonObject.put("uid", MMKV.defaultMMKV().decodeString("uid"))
                    }
                    jsonObject.put("package_Name", "com.example.app")
                    jsonObject.put("product_Id", purchase.sku)
                    jsonObject.put("purchase_Token", purchase.purchaseToken)
                    // The full purchase JSON is nested as an object. A JSONException here leaves
                    // only the keys put so far, and the request is still sent.
                    jsonObject.put("original_Json", JSONObject(purchase.originalJson))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val uploadLog = " upload json: $jsonObject"
                // If building the encrypted content throws, postContent is null and purchaseRenew
                // is still called with it.
                val postContent: PostContent? = try {
                    subscriptionService.buildEncryptedContent(jsonObject.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The request runs on the io scheduler, and its mapped result arrives on the main
                // thread, where BillingSyncConsumer or BillingErrorConsumer handles it for this
                // fragment.
                purchaseDisposable = subscriptionService.service.purchaseRenew(postContent)
                    .map(PurchaseStatusMapper<retrofit2.Response<String>, LingoResponse>(subscriptionService))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BillingSyncConsumer(this@BillingFragment), BillingErrorConsumer(this@BillingFragment))
                    .addTo(disposables)
            }else if (iapItems.contains(purchase.sku)){
                // A lifetime purchase is recorded under a fixed product name whatever SKU matched,
                // and needs no auto-renew check.
                BillingStatusManager.getInstance().recordLocalPurchase(
                    subOriginalJson,
                    "lifetime_membership"
                )
                val subscriptionService = PurchaseStatusApi()
                val jsonObject = JSONObject()
                try {
                    if (MMKV.defaultMMKV().decodeString("accountType", "unlogin_user") == "unlogin_user") {
                        jsonObject.put("uid", "unlogin_user")
                    } else {
                        jsonObject.put("uid", MMKV.defaultMMKV().decodeString("uid"))
                    }
                    jsonObject.put("package_Name", "com.example.app")
                    jsonObject.put("product_Id", purchase.sku)
                    jsonObject.put("purchase_Token", purchase.purchaseToken)
                    // Unlike the subscription body, this one carries the order ID and the app
                    // version name instead of the original JSON.
                    jsonObject.put("purchase_orderid", purchase.orderId)
                    jsonObject.put("from", PhoneUtil.getAppVersionName())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val uploadLog = " upload json: $jsonObject"
                val postContent: PostContent? = try {
                    subscriptionService.buildEncryptedContent(jsonObject.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Sent through purchaseDeepbuy and mapped with PurchaseStatusMapperAlt; threading
                // and consumers are the same as in the subscription branch.
                purchaseDisposable = subscriptionService.service.purchaseDeepbuy(postContent)
                    .map(PurchaseStatusMapperAlt<retrofit2.Response<String>, LingoResponse>(subscriptionService))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(BillingSyncConsumer(this@BillingFragment), BillingErrorConsumer(this@BillingFragment))
                    .addTo(disposables)
            }
        }
    }

    companion object {
        fun dismissLoadingDialog(billingFragment: BillingFragment) {
            // Does nothing if the dialog was never created.
            billingFragment.loadingDialog?.dismiss()
        }

        fun queryUserSubscription(billingFragment: BillingFragment) {
            // Queries status for the stored uid. The result goes to QueryUserSubscriptionHandler
            // on the main thread, and the subscription joins the fragment's disposables, so
            // onDestroyView disposes it.
            PurchaseStatusApi().getPurchaseStatus(MMKV.defaultMMKV().decodeString("uid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QueryUserSubscriptionHandler(billingFragment), BillingErrorConsumer(billingFragment))
                .addTo(billingFragment.disposables)
        }
    }
}
