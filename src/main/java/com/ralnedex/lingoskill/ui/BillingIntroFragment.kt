/*
 * Shows the introduction screen that leads to the subscription list. onViewCreated reads the study
 * language and the interface language from MMKV. It writes the language name into one title and a
 * computed Sunday date into another, and picks a per-language pass text. Both buttons open the
 * subscription screen.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.billing.purchase.BillingStatusManager
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar

class BillingIntroFragment : Fragment() {
    /**
     * Each getter looks the view up anew through requireView, so it is valid only while the view
     * exists.
     */
    private val btn_top get() = requireView().findViewById<View>(R.id.btn_top)
    private val btn_btm get() = requireView().findViewById<View>(R.id.btn_btm)
    private val tv_why_title_sub_2 get() = requireView().findViewById<TextView>(R.id.tv_why_title_sub_2)
    private val tv_title_1 get() = requireView().findViewById<TextView>(R.id.tv_title_1)
    private val tv_lan_pass get() = requireView().findViewById<TextView>(R.id.tv_lan_pass)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_billing_intro, container, false)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For members, navigateUp() is called first. The rest of the view is still filled in below.
        if (BillingStatusManager.getInstance().isMember) {
            Navigation.findNavController(view).navigateUp()
        }

        // Both buttons use shared listener instances that lead to the same destination.
        btn_top.setOnClickListener(NavigationClickListener.TOP_LISTENER)
        btn_btm.setOnClickListener(NavigationClickListener.BOTTOM_LISTENER)

        tv_why_title_sub_2.run {
            // The layout's own text has %s replaced literally rather than through string
            // formatting; keyLanguage defaults to -1 when unset.
            text = text.toString().replace(
                "%s",
                PhoneUtil.getKeyLanguageName(requireContext(), MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
            )
        }

        // Setting DAY_OF_WEEK moves to the Sunday of the current week as the locale defines it.
        // Where weeks start on Sunday, a Wednesday becomes the preceding Sunday. Where weeks start
        // on Monday, it becomes the Sunday that ends the week. Hour, minute and second are zeroed,
        // but milliseconds are not.
        val c = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        // Interface language code 5 gives the day followed by the abbreviated month name. Any
        // other value, including the default 3 when unset, gives month and day as digits.
        val df = if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L){
            SimpleDateFormat("dd MMM")
        }else{
            SimpleDateFormat("MM-dd")
        }

        // Adding seven days moves the date to the Sunday one week after the one chosen above.
        c.add(Calendar.DAY_OF_MONTH, 7)

        tv_title_1.run {
            text = text.toString().replace(
                "%s",
                df.format(c.time)
            )
        }

        // Codes without a case, including the unset default -1 and code 7, fall back to the
        // English pass text.
        tv_lan_pass.text = when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
            3L -> requireContext().getString(R.string.english_pass)
            4L -> requireContext().getString(R.string.spanish_pass)
            5L -> requireContext().getString(R.string.french_pass)
            1L -> requireContext().getString(R.string.japanese_pass)
            2L -> requireContext().getString(R.string.korean_pass)
            6L -> requireContext().getString(R.string.german_pass)
            8L -> requireContext().getString(R.string.portuguese_pass)
            else -> requireContext().getString(R.string.english_pass)
        }
    }

    /**
     * The private constructor allows only the two shared instances below, with index 0 and 1. Both
     * navigate to the same global action with no arguments.
     */
    class NavigationClickListener private constructor(private val index: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            when (index) {
                0 -> Navigation.findNavController(v).navigate(R.id.action_global_allSubscriptionFragment, null)
                1 -> Navigation.findNavController(v).navigate(R.id.action_global_allSubscriptionFragment, null)
                else -> throw NullPointerException()
            }
        }

        companion object {
            val TOP_LISTENER = NavigationClickListener(0)
            val BOTTOM_LISTENER = NavigationClickListener(1)
        }
    }
}
