/*
 * Supplies two pager pages, a pass for one language and a multilingual pass. Each title in
 * pageTitles pairs with the fragment at the same index in fragments.
 */
package app.ui.pager

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import app.billing.ui.PurchaseSubscriptionFragment
import app.billing.ui.SubscriptionUpFragment
import cn.lingodeer.plus.R
import com.tencent.mmkv.MMKV
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The literal 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT in androidx, so only the visible page is
 * resumed. The lint suppression covers passing it as a raw int.
 */
@SuppressLint("WrongConstant")
class LanguagePagerAdapter(context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
    val languagePassTitle: String
    val pageTitles: Array<String>
    val fragments: Array<Fragment>

    init {
        // The language is read from MMKV once, at construction. Codes 1 to 6 and 8 each pick their
        // own title. Code 7, the unset default -1 and any other value fall back to the English
        // pass.
        languagePassTitle =
            when (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) {
                1L -> context.getString(R.string.japanese_pass)
                2L -> context.getString(R.string.korean_pass)
                3L -> context.getString(R.string.english_pass)
                4L -> context.getString(R.string.spanish_pass)
                5L -> context.getString(R.string.french_pass)
                6L -> context.getString(R.string.german_pass)
                8L -> context.getString(R.string.portuguese_pass)
                else -> context.getString(R.string.english_pass)
            }
        pageTitles = arrayOf(languagePassTitle, context.getString(R.string.multilingual_pass))

        // Fragments are created once here, and getItem returns the same instances. Both arrays
        // must stay the same length because getCount reads only fragments.
        this.fragments = arrayOf(PurchaseSubscriptionFragment(), SubscriptionUpFragment())
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Positions outside 0..1 throw ArrayIndexOutOfBoundsException.
        return pageTitles[position]
    }
}
