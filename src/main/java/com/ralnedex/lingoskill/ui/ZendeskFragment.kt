/*
 * Shows the FAQ page in a WebView under an action bar titled with the faq string. The address is
 * the web.host setting, with a built-in fallback passed to AppSettings.get, followed by a fixed
 * article path. A WebViewClient hides the progress bar once loading finishes, and the WebView is
 * destroyed together with the fragment's view.
 */
package com.ralnedex.lingoskill.ui

import com.ralnedex.lingoskill.AppSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.ActionBarUtil
import android.widget.ProgressBar

class ZendeskFragment : Fragment() {
    private val web_view get() = requireView().findViewById<WebView>(R.id.web_view)
    /**
     * Unlike the WebView getter, this uses the nullable view. The page-finished callback then gets
     * null rather than an exception if it runs after the view is gone.
     */
    private val progress_bar get() = view?.findViewById<ProgressBar>(R.id.progress_bar)

    override fun onDestroyView() {
        super.onDestroyView()
        web_view?.destroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_zendesk, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ActionBarUtil.setupActionBarForFragment(
            getString(cn.lingodeer.plus.R.string.faq),
            activity as AppCompatActivity,
            view
        )

        // With a WebViewClient set, links the page opens load inside this WebView instead of being
        // handed to another app.
        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (progress_bar != null) {
                    progress_bar?.visibility = View.GONE
                }
            }
        }

        // Only the host comes from settings; the article path after it is fixed.
        web_view
            .loadUrl(AppSettings.get("web.host", "https://support.example") + "/en/support/solutions/articles/61000194371-faqs")
    }
}
