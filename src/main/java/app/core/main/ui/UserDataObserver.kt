package app.core.main.ui

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.lingodeer.plus.R
import com.bumptech.glide.Glide
import com.ralnedex.lingoskill.AppSettings
import com.bumptech.glide.request.RequestOptions
import com.ralnedex.lingoskill.`object`.GameItemSection
import com.ralnedex.lingoskill.`object`.LingoUser

/**
 * Shows the signed-in user's picture in the header avatar; signed out, or without a picture, the
 * default avatar. Relative picture names are resolved against the image host, as on the account page.
 */
class UserDataObserver(val sections: List<GameItemSection>, val fragment: Fragment, val gameSections: List<GameItemSection>) :
    Observer<LingoUser?> {
    override fun onChanged(user: LingoUser?) {
        val ivAccount = fragment.view?.findViewById<ImageView>(R.id.iv_account) ?: return
        val imageUrl = user?.userPicUrl
        if (imageUrl.isNullOrEmpty()) {
            ivAccount.setImageResource(R.drawable.ic_user_account_deer)
            return
        }
        val dest = if (!imageUrl.startsWith("http", false)) AppSettings.get("avatar.host", "https://avatars.example/") + "uimage/$imageUrl" else imageUrl
        Glide.with(fragment).load(dest)
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_user_account_deer))
            .into(ivAccount)
    }
}
