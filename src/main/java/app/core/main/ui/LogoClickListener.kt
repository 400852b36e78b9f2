package app.core.main.ui

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import cn.lingodeer.plus.R
import com.tencent.mmkv.MMKV

/** Header logo: remembers the click, so its dot stays hidden, and opens the full-app page. */
class LogoClickListener(val fragment: Fragment, val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        MMKV.defaultMMKV().encode("hasClickMainLogo", true)
        view.findViewById<ImageView>(R.id.iv_logo_point)?.visibility = View.GONE
        Navigation.findNavController(view).navigate(R.id.action_mainFragment_to_recomdLdFragment)
    }
}
