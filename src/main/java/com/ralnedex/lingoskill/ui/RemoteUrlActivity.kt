/*
 * Displays a web page in a WebView, taking the URL and the action bar title from the intent that
 * createIntent builds. onCreate reads both extras and enables JavaScript and DOM storage. It then
 * installs a WebViewClient that shows a progress bar while a page loads and hides it when loading
 * finishes, and finally loads the URL. The Back key steps through the WebView history before
 * leaving the activity.
 */
package com.ralnedex.lingoskill.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.ActionBarUtil
import com.ralnedex.lingoskill.unity.INTENTS
import com.ralnedex.lingoskill.widget.LollipopFixedWebView

class RemoteUrlActivity : AppCompatActivity() {


    companion object {
        /**
         * onCreate reads the same two keys, the URL under EXTRA_STRING and the title under
         * EXTRA_STRING_2.
         */
        fun createIntent(context: Context, url: String, title: String): Intent {
            val intent = Intent(context, RemoteUrlActivity::class.java)
            intent.putExtra(INTENTS.EXTRA_STRING, url)
            intent.putExtra(INTENTS.EXTRA_STRING_2, title)
            return intent
        }
    }

    private var url: String = ""
    private var title: String = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_content)
        url = intent.getStringExtra(INTENTS.EXTRA_STRING)
        title = intent.getStringExtra(INTENTS.EXTRA_STRING_2)
        ActionBarUtil.setupActionBarForSecondaryPage(title, this)

        findViewById<LollipopFixedWebView>(R.id.web_view).settings.javaScriptEnabled = true
        findViewById<LollipopFixedWebView>(R.id.web_view).settings.domStorageEnabled = true
        findViewById<LollipopFixedWebView>(R.id.web_view).webViewClient = object : WebViewClient() {

            // Set in onPageStarted and null until the first page starts.
            private var currentUrl: String? = null //current url

            override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
                currentUrl = url
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            }


            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                // A link to the URL of the page that last started loading is reloaded by the view
                // itself and reported as handled. Any other URL goes to the default, which returns
                // false so the WebView loads it in place.
                if (currentUrl != null && currentUrl == url) {
                    webView.loadUrl(url)
                    return true
                }
                return super.shouldOverrideUrlLoading(webView, url)
            }

        }
        findViewById<LollipopFixedWebView>(R.id.web_view).loadUrl(url)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first walks the WebView history. Only when there is no history left does it run
        // the back action once and consume the key.
        return if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (findViewById<LollipopFixedWebView>(R.id.web_view).canGoBack()) {
                findViewById<LollipopFixedWebView>(R.id.web_view).goBack()
                return true
            } else {
                onBackPressed()
            }
            true
        } else super.onKeyDown(keyCode, event)
    }
}
