/*
 * Fills one subscription plan card with the price the server returned for its product. The
 * product's position in fragment.subItems selects both the price TextView and the plan card.
 * Prices arrive as integer cents and are shown with a ¥ prefix after PhoneUtil.subZeroAndDot. A
 * card becomes clickable only after its price reply comes back with status 0.
 */
package app.billing.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.unity.PhoneUtil
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.util.ArrayList

internal class PriceConsumer(
        val fragment: SubscriptionUpFragment,
        val productId: String,
        val priceViews: ArrayList<TextView>,
        val planViews: List<View>
) : Consumer<Any> {
    override fun accept(it: Any) {
        val response = (it as LingoResponse)
        val jsonData = JSONObject(response.body)
        val status = jsonData.getInt("status")


        if (status == 0) {
            // Index 0, 1 and 2 map to tv_price_1..3 and fl_sub_1..3, following the list order
            // built in onActivityCreated.
            val index = fragment.subItems.indexOf(productId)
            fragment.apply {
                // For example, a curPrice of 9800 becomes 98.0 before formatting.
                priceViews[index].text =
                        StringBuilder().append('¥').append(
                                PhoneUtil.subZeroAndDot(
                                        (jsonData.getInt("curPrice") / 100f).toString()
                                )
                        ).toString()

                // Only the third item also fills the struck-through original price, the per-month
                // price and the saving percentage.
                if (index == 2) {
                    val textPrice = StringBuilder().append('¥').append(
                            PhoneUtil.subZeroAndDot((jsonData.getInt("oriPrice") / 100f).toString())
                    ).toString()
                    val spannableStringBuilder = SpannableString(textPrice).apply {
                        setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    requireView().findViewById<TextView>(R.id.tv_price_origin).apply {
                        text = spannableStringBuilder
                    }

                    // The integer division runs before the float conversion, so 9800 / 12 gives
                    // 816, which is shown from 8.16.
                    val perMonth = StringBuilder().append('¥').append(
                            PhoneUtil.subZeroAndDot(
                                    (jsonData.getInt("curPrice") / 12 / 100f).toString()
                            )
                    ).toString()
                    requireView().findViewById<AppCompatTextView>(R.id.tv_price_per_month).apply {
                        text = "$perMonth ${fragment.getString(R.string.per_month)}"
                    }
                    // With oriPrice 19600 and curPrice 9800, (19600 - 9800) / 19600 * 100 = 50,
                    // truncated to an int.
                    val selPerc = ((jsonData.getInt("oriPrice") - jsonData.getInt("curPrice")).toFloat() /
                            jsonData.getInt("oriPrice") * 100).toInt()
                    requireView().findViewById<TextView>(R.id.save_percent).apply {
                        text = "立省${selPerc}%"
                    }
                }
            }
            // Here this is the PriceConsumer itself, so the listener reads fragment and productId
            // from it.
            planViews[index].setOnClickListener(LoginOrBuyClickListener(this))
        }
    }
}
