/*
 * Keeps navigation inside the WebView: URLs starting with http in any case reload there, and
 * because it always returns true, other or empty URLs load nowhere.
 */
package com.britenia.baseview

import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewDialogClient : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url?.isNotEmpty() == true && url.lowercase().startsWith("http") && view != null) {
            view.loadUrl(url)
        }
        return true
    }


}
