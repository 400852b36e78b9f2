/*
 * Shows the subscription offers, loads each subscription product's price from ProductService and
 * lets the user buy one through WeChat Pay. onActivityCreated runs after onCreateView has inflated
 * the layout. It fills one of three price labels and cards per subscription id, and attaches a
 * click handler that either routes a signed-out user to login or calls startPurchase.
 * startPurchase asks the server for an order, checks its signature with verifySign and stores the
 * order id, then sends the pay request. Every request subscription is added to disposables, while
 * loadingDialog and viewCache are created lazily and released in onDestroyView.
 */
package app.billing.ui

import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.http.api.ProductService
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.card.MaterialCardView
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.unity.BillingItemUtil
import com.ralnedex.lingoskill.unity.Md5Utils
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class PurchaseSubscriptionFragment : Fragment() {

    /**
     * Assigned in onActivityCreated. Position i pairs with the i-th price label and i-th card,
     * which are tv_price_1..3 and fl_sub_1..3.
     */
    private lateinit var subItems: List<String>
    private lateinit var iapItems: List<String>
    /**
     * Built on the first purchase while fl_sub_3 is present and reused after that. It is dismissed
     * once the pay request is sent or when the view is destroyed.
     */
    private var loadingDialog: MaterialDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_purchase_subscription_up_casual, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subItems = BillingItemUtil.getLanguageSubItems()
        iapItems = BillingItemUtil.getLifeTimeSubItems()
        // The default of -1 is returned when the key is absent. Only the stored values 1 and 2
        // pick the first two texts, and anything else, including a missing key, uses the else
        // text.
        when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
            1L -> {
                requireView().findViewById<TextView>(R.id.tv_benefit_3).text =
                    "N5-N2的3000+词汇"
            }
            2L -> {
                requireView().findViewById<TextView>(R.id.tv_benefit_3).text =
                    "TOPIK1-4的3000+词汇"
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_benefit_3).text =
                    "A1-B1的3000+词汇"
            }
        }
        // Layouts without tv_price_1 skip all price loading and card wiring.
        if (requireView().findViewById<AppCompatTextView>(R.id.tv_price_1) != null) {
            var priceView: MutableList<AppCompatTextView> = mutableListOf()
            priceView.add(requireView().findViewById(R.id.tv_price_1))
            priceView.add(requireView().findViewById(R.id.tv_price_2))
            priceView.add(requireView().findViewById(R.id.tv_price_3))
            var subCard = mutableListOf<MaterialCardView>()
            subCard.add(requireView().findViewById(R.id.fl_sub_1))
            subCard.add(requireView().findViewById(R.id.fl_sub_2))
            subCard.add(requireView().findViewById(R.id.fl_sub_3))
            // Each id gets its own request, and replies can arrive in any order. The slot is
            // therefore found by matching the id, not by arrival order. With subItems [a, b, c], a
            // reply for c that comes first still fills tv_price_3 and fl_sub_3.
            subItems.forEach { productId ->
                val param = JSONObject()
                param.put("productid", productId)
                param.put("from", PhoneUtil.getAppVersionName())

                ProductService().retrieveProduct(param.toString())
                    .map { JSONObject(it.body) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ optionalArray ->

                        priceView[subItems.indexOfFirst { it == productId }].text = optionalArray.getString("price")
                        // The currency code rides on the label's tag next to the price text.
                        priceView[subItems.indexOfFirst { it == productId }].tag = optionalArray.getString("currency")
                        // The click handler is set only after that card's price has loaded. If the
                        // request fails, this code leaves the card without a listener.
                        subCard[subItems.indexOfFirst { it == productId }].setOnClickListener(object : View.OnClickListener {

                            // signed-out users sign in first, as on the multilingual tab
                            override fun onClick(view: View?) {
                                if (ArgHelper.matches("accountType", "unlogin_user", "unlogin_user")) {
                                    Navigation.findNavController(requireView()).navigate(R.id.action_global_loginFragment, null)
                                    Toast.makeText(requireContext(), "请登录后购买哦！", Toast.LENGTH_SHORT).show()
                                } else {
                                    startPurchase(productId)
                                }
                            }
                        })

                    }, {
                        // Failures are only printed, so the label keeps whatever text the layout
                        // gave it.
                        it.printStackTrace()
                    }).addTo(disposables)

            }

            iapItems.forEach { productId ->
                val param = JSONObject()
                param.put("productid", productId)
                param.put("from", PhoneUtil.getAppVersionName())

                ProductService().retrieveProduct(param.toString())
                    .map { JSONObject(it.body) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                    }, {
                        it.printStackTrace()
                    }).addTo(disposables)

            }


        }

        with(requireView().findViewById<ImageView>(R.id.iv_help_center)) {
            setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_global_kfIndexFragment, null)
                }
            })
        }
        with(requireView().findViewById<TextView>(R.id.tv_help_buy_title)) {
            val tvPaint: TextPaint = paint
            // Assigning flags replaces every existing paint flag with underline alone.
            // Antialiasing therefore has to be switched back on afterwards.
            tvPaint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvPaint.isAntiAlias = true
            setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_global_helpBuyFragment, null)
                }
            })

        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed so it does not outlive the view. The cache is cleared so
        // findCachedView cannot return views from the destroyed hierarchy.
        loadingDialog?.dismiss()
        viewCache?.clear()
    }


    /**
     * Collects every request subscription this fragment makes, through addTo.
     */
    private val disposables = AndroidDisposable()

    // Compares the server's deer_sign with an MD5 of the returned fields and the user id
    private fun verifySign(jsonObject: JSONObject): Boolean {
        // The fields are joined in a fixed order, and any change in order or value changes the
        // hash. getString throws if a key is missing. With no stored uid, Kotlin string
        // concatenation appends "uid=null".
        val str = "result_code=" + jsonObject.getString("result_code") +
                "&orderid=" + jsonObject.getString("orderid") +
                "&servertime=" + jsonObject.getString("servertime") +
                "&status=" + jsonObject.getString("status") +
                "&error=" + jsonObject.getString("error") +
                "&noncestr=" + jsonObject.getString("noncestr") +
                "&uid=" + MMKV.defaultMMKV().decodeString("uid", null)
        // The hash is upper-cased because the equality check against deer_sign is case-sensitive.
        val signature = Md5Utils.md5(str).toString().toUpperCase()
        val sign = jsonObject.getString("deer_sign")
        return signature == sign
    }

    /**
     * The getter creates the map on first read, so reading it never yields null. findCachedView's
     * !! relies on this.
     */
    var viewCache: HashMap<Int, View?>? = null
        get() {
            if (field == null) {
                field = HashMap()
            }
            return field
        }

    /**
     * Memoizes view lookups by id. A miss is stored as null, but get then returns null again, so
     * the lookup is simply repeated next time.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = getView()?.findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    fun startPurchase(productID: String) {
        // The wait dialog is shown only while the fragment's view contains fl_sub_3.
        if (findCachedView(R.id.fl_sub_3) != null) {
            if (loadingDialog == null) {
                loadingDialog = MaterialDialog(requireContext()).apply {
                    // dialog_wait as the custom view, all other options left at their defaults
                    customView(R.layout.dialog_wait)
                }
            }
            loadingDialog!!.show()
        }

        ProductService().buyWithWeChat(
            JSONObject().apply {
                put("uid", MMKV.defaultMMKV().decodeString("uid", null))
                put("product_id", productID)
                put("from", "androidapp")
                put("buy_item_name", productID)
            }.toString()
        ).map { JSONObject(it.body) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A non-zero status or a mismatched signature ends handling here without a
                // message.
                if (it.getInt("status") != 0 || !verifySign(it)) return@subscribe
                // the pay request's fields come in wxdata; the order id is kept for WXPayEntryActivity's check
                val wxData = JSONObject(it.getString("wxdata"))
                // The order id is stored before the pay request is sent, so it is already saved
                // when WeChat's result comes back.
                MMKV.defaultMMKV().encode("wx_order_id", it.getString("orderid"))

                // The application context is used so the API object does not hold onto the
                // fragment's context.
                val api: IWXAPI = WXAPIFactory.createWXAPI(requireContext().applicationContext, "YOUR_WECHAT_APP_ID")
                api.registerApp("YOUR_WECHAT_APP_ID");

                val req = PayReq()

                req.appId = wxData.getString("appid")
                req.partnerId = wxData.getString("partnerid")
                req.prepayId = wxData.getString("prepayid")
                req.nonceStr = wxData.getString("noncestr")
                req.timeStamp = wxData.getString("timestamp")
                req.packageValue = wxData.getString("package")
                req.sign = wxData.getString("sign")
                // The request is handed to the WeChat app, and the payment outcome is delivered
                // outside this method.
                api.sendReq(req)
                loadingDialog?.dismiss()


            }, {
                // Request or parsing errors are only printed.
                it.printStackTrace()

            }).addTo(disposables)

    }
}
