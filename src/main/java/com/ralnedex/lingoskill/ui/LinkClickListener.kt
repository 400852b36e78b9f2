/*
 * Handles taps on the about screen rows, picking the action by the type code given at
 * construction: open the app's store page, or copy a fixed name and show a copied message.
 */
package com.ralnedex.lingoskill.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ralnedex.lingoskill.unity.DimenUtil
import core.lingo.base.notice.lib.MessageUtil
import cn.lingodeer.plus.R

/**
 * Every branch casts _context to AboutLingodeerActivity, so any other object throws
 * ClassCastException on a tap, and codes other than 0 to 2 do nothing.
 */
class LinkClickListener(val  _type : Int, val  _context: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when(_type) {
            0->{
                // Failures, such as no app handling market: URIs, are only logged.
                try {
                    val url = "market://details?id=" + (_context as AboutLingodeerActivity).packageName
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    (_context as AboutLingodeerActivity).startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1->{
                DimenUtil.myClipboard(
                        "@WordFawn-星光语言屋",
                        _context as AboutLingodeerActivity)
                MessageUtil.show(_context as AboutLingodeerActivity, (_context as AboutLingodeerActivity).getString(R.string.kf5_copied))
            }
            2-> {
                DimenUtil.myClipboard(
                        "星光语言屋",
                        _context as AboutLingodeerActivity)
                MessageUtil.show(_context as AboutLingodeerActivity, (_context as AboutLingodeerActivity).getString(R.string.kf5_copied))
            }
        }
    }
}
