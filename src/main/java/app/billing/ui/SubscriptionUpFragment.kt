/*
 * Runs the subscription purchase screen: three plan cards and a discount badge that animate in on
 * first display, prices fetched per product, and links to help pages. onActivityCreated sends one
 * retrieveProduct request per subscription item and per lifetime item, and each reply's consumer
 * updates the views. A plan click then reaches startPurchase, whose WeChatPayConsumer checks the
 * reply with verifyPayResult before it launches WeChat pay. Rx subscriptions go into disposables
 * and the wait dialog lives in loadingDialog, and onDestroyView clears both. firstShow lets
 * onActivityCreated and onResume agree on whether the cards start hidden for the entrance
 * animation.
 */
package app.billing.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.http.api.ProductService
import cn.lingodeer.plus.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.card.MaterialCardView
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.BillingItemUtil
import com.ralnedex.lingoskill.unity.Md5Utils
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal class SubscriptionUpFragment : Fragment() {
    /**
     * Created on the first startPurchase call and reused afterwards. It is dismissed by
     * WeChatPayConsumer after the pay request is sent, and in onDestroyView.
     */
    var loadingDialog: MaterialDialog? = null

    /**
     * This is instance state, so it outlives view recreation. It stays true until the first
     * onResume runs the entrance animation.
     */
    var firstShow = true
    val disposables = AndroidDisposable()
    /**
     * Filled from BillingItemUtil in onActivityCreated. PriceConsumer picks its views by position
     * in this list, so the order matters.
     */
    lateinit var subItems: List<String>
    lateinit var iapItems: List<String>
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        // Disposes everything registered with addTo in this fragment, including the animation
        // timers and the price and purchase requests.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()

        // The animation runs once per fragment instance. Later resumes keep the visible cards that
        // onActivityCreated set.
        if (!firstShow) return
        firstShow = false

        var delay = 100L
        var viewCard = requireView().findViewById<CardView>(R.id.card_50_off)
        viewCard.scaleX = 0f
        viewCard.scaleY = 0f

        viewCard.visibility = View.INVISIBLE


        // The cards animate in this order: fl_sub_3, then fl_sub_1, then fl_sub_2.
        var viewList = listOf<View>(

                requireView().findViewById(R.id.fl_sub_3),
                requireView().findViewById(R.id.fl_sub_1),
                requireView().findViewById(R.id.fl_sub_2),
        )
        viewList.forEachIndexed() { index, it ->
            it.visibility = View.INVISIBLE
            // Posting waits for layout, so y and height are measured before the pivot is derived
            // from them.
            it.post {
                it.pivotX = 0f
                it.pivotY = it.y + it.height
                it.scaleY = 0f

                // Each timer takes delay before it is raised, and the posts run in order, so the
                // cards start at 100, 180 and 260 ms.
                Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            it.visibility = View.VISIBLE
                            it.animate()
                                    .scaleY(1f)
                                    .setDuration(800)
                                    .setInterpolator(AccelerateDecelerateInterpolator())
                                    .start()
                        }.addTo(disposables)
                delay += 80
            }
        }

        // The badge scales in at 600 ms over 400 ms, and a further 400 ms timer then hands off to
        // AnimateConsumer.
        Observable.timer(600L, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewCard.visibility = View.VISIBLE
                    viewCard.animate()
                            .setDuration(400L)
                            .scaleY(1f)
                            .scaleX(1f)
                            .start()

                    Observable.timer(400L, TimeUnit.MILLISECONDS, Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(AnimateConsumer(this@SubscriptionUpFragment))
                            .addTo(disposables)
                }
                .addTo(disposables)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_subscription_up_polyglot, container, false)
    }

    /**
     * The number of plan cards whose visibility is set below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        var size = 3

        super.onActivityCreated(savedInstanceState)

        subItems = BillingItemUtil.getLanguageAllItems()
        iapItems = BillingItemUtil.getLifeTimeAllItems()

        // On first show the cards start invisible for onResume's animation. When the view is
        // rebuilt later they are shown at once, because onResume does not animate again.
        if (firstShow) {
            requireView().findViewById<CardView>(R.id.card_50_off).visibility = View.INVISIBLE
            listOf(
                    requireView().findViewById<MaterialCardView>(R.id.fl_sub_3),
                    requireView().findViewById(R.id.fl_sub_1),
                    requireView().findViewById(R.id.fl_sub_2)
            ).apply {

                for (i in 0 until size) {

                    this[i].visibility = View.INVISIBLE
                }
            }
        } else {
            requireView().findViewById<CardView>(R.id.card_50_off).visibility = View.VISIBLE
            listOf(
                    requireView().findViewById<MaterialCardView>(R.id.fl_sub_3),
                    requireView().findViewById<MaterialCardView>(R.id.fl_sub_1),
                    requireView().findViewById<MaterialCardView>(R.id.fl_sub_2)
            ).apply {
                for (i in 0 until size) this[i].visibility = View.VISIBLE
            }
        }

        // Price requests are sent only when this layout contains tv_price_1.
        if (requireView().findViewById<AppCompatTextView>(R.id.tv_price_1) != null) {


            val tvPrices: ArrayList<TextView> = arrayListOf(
                    requireView().findViewById(R.id.tv_price_1),
                    requireView().findViewById(R.id.tv_price_2),
                    requireView().findViewById(R.id.tv_price_3)
            )
            // This list is ordered fl_sub_1..3, unlike the animation list, so it matches
            // tv_price_1..3 and one subItems index addresses both.
            val flSubs = arrayListOf<MaterialCardView>(
                    requireView().findViewById<MaterialCardView>(R.id.fl_sub_1),
                    requireView().findViewById<MaterialCardView>(R.id.fl_sub_2),
                    requireView().findViewById<MaterialCardView>(R.id.fl_sub_3)
            )
            // Sends one request per product with its id and the app version. Each reply is handled
            // on its own, and errors are only printed.
            subItems.forEach {
                JSONObject().apply {
                    put("productid", it)
                    put("from", PhoneUtil.getAppVersionName())
                }.toString().let(ProductService()::retrieveProduct)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                PriceConsumer(this, it, tvPrices, flSubs),
                                Throwable::printStackTrace
                        ).addTo(disposables)
            }

            iapItems.forEach {
                JSONObject().apply {
                    put("productid", it)
                    put("from", PhoneUtil.getAppVersionName())
                }.toString().let(ProductService()::retrieveProduct)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                SubscriptionIapConsumer(this, it),
                                Throwable::printStackTrace
                        ).addTo(disposables)
            }
        }

        // kind 1 opens the kf index screen, and the underlined title below uses kind 0 for the
        // help-buy screen.
        requireView().findViewById<ImageView>(R.id.iv_help_center).setOnClickListener(NavClickListener(1, this))

        requireView().findViewById<TextView>(R.id.tv_help_buy_title).apply {
            // Assigning flags replaces every paint flag, which is why anti-aliasing is turned back
            // on on the next line.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setOnClickListener(NavClickListener(0, this@SubscriptionUpFragment))
        }
    }

    companion object {
        /**
         * Rebuilds the signed string from the reply fields in a fixed key order, adds the uid
         * stored in MMKV, and compares its uppercase MD5 with deer_sign. The order and separators
         * must match the server exactly. A missing key throws JSONException, and a missing uid is
         * appended as the text null. The fragment argument is not read.
         */
        internal fun verifyPayResult(fragment: SubscriptionUpFragment, data: JSONObject): Boolean {

            val ss = StringBuilder()
            ss.append("result_code=").append(data.getString("result_code")).append("&")
            ss.append("orderid=").append(data.getString("orderid")).append("&")
            ss.append("servertime=").append(data.getString("servertime")).append("&")
            ss.append("status=").append(data.getString("status")).append("&")
            ss.append("error=").append(data.getString("error")).append("&")
            ss.append("noncestr=").append(data.getString("noncestr")).append("&")
            ss.append("uid=").append(MMKV.defaultMMKV().decodeString("uid", null))

            val md5 = Md5Utils.md5(ss.toString()).toString().toUpperCase()
            val sign = data.getString("deer_sign")
            return md5 == sign
        }

        /**
         * Shows the wait dialog only while the fragment still has its view. It then asks
         * ProductService for a WeChat order for productId, and WeChatPayConsumer handles the reply
         * on the main thread.
         */
        internal fun startPurchase(fragment: SubscriptionUpFragment, productId: String) {

            if (fragment.view?.findViewById<MaterialCardView>(R.id.fl_sub_3) != null) {
                if (fragment.loadingDialog == null) {
                    val dialog = MaterialDialog(fragment.requireContext())
                    dialog.customView(R.layout.dialog_wait)
                    fragment.loadingDialog = dialog
                }

                fragment.loadingDialog?.show()
            }

            JSONObject().apply {
                put("uid", MMKV.defaultMMKV().decodeString("uid", null))
                put("product_id", productId)
                put("from", "androidapp")
                put("buy_item_name", productId)
            }.toString().let(ProductService()::buyWithWeChat)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            WeChatPayConsumer(fragment),
                            Throwable::printStackTrace
                    )
                    .addTo(fragment.disposables)
        }
    }

    /**
     * Navigates by kind: 0 opens the help-buy screen, 1 opens the kf index screen, and any other
     * value throws NullPointerException.
     */
    @Suppress("UNUSED_PARAMETER")
    class NavClickListener(private val kind: Int, val fragment: SubscriptionUpFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    val nav = Navigation.findNavController(fragment.requireView())
                    nav.navigate(R.id.action_global_helpBuyFragment, null)
                }

                1 -> {
                    val nav = Navigation.findNavController(fragment.requireView())
                    nav.navigate(R.id.action_global_kfIndexFragment, null)
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
