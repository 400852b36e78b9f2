/*
 * Builds a WebView whose every constructor passes its context through getFixedContext first, so on
 * API 21 and 22 the view is created with a context carrying a fresh default Configuration.
 */
package com.ralnedex.lingoskill.widget

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView : WebView {

  constructor(context: Context) : super(getFixedContext(context)) {}

  constructor(context: Context, attrs: AttributeSet) : super(getFixedContext(context), attrs) {}

  constructor(context: Context, attrs: AttributeSet,
              defStyle: Int) : super(getFixedContext(context), attrs, defStyle) {
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(context: Context, attrs: AttributeSet,
              defStyle: Int, defStyleRes: Int) : super(getFixedContext(context), attrs,
      defStyle, defStyleRes)

  /**
   * The helper lives in the companion because super-constructor arguments are evaluated before the
   * instance exists.
   */
  companion object {

    // On API 21 and 22 WebView gets a context built from a fresh default configuration
    fun getFixedContext(context:Context):Context {
      return if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1)
        context.createConfigurationContext(Configuration()) else context
    }
  }
}
