/*
 * Null or blank URLs are ignored. Google-Pay-like methods and any URL containing "payermax" go to
 * an external ACTION_VIEW intent, and all other URLs load in WebViewFragment.
 */
package cn.galtator.cloudphone.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.webview.WebViewFragment

/**
 * Chooses the in-app WebView or the device browser for checkout URLs.
 */
object PaymentUrlNavigator {
    fun openPaymentUrl(context: Context, url: String?, payMethod: GetPayMethod?) {
        if (url.isNullOrBlank()) {
            return
        }
        if (shouldOpenExternally(url, payMethod)) {
            openInExternalApp(context, url)
        } else {
            WebViewFragment.open(context, url = url)
        }
    }

    /**
     * The URL check is a case-insensitive substring match anywhere in the URL.
     */
    fun shouldOpenExternally(url: String, payMethod: GetPayMethod?): Boolean =
        isGooglePayMethod(payMethod) || url.contains("payermax", ignoreCase = true)

    /**
     * Name, enum, type and type code are each tested for "google" or "gpay" in any case, so
     * payEnum "GOOGLE_PAY" gives true. A null payMethod gives false.
     */
    fun isGooglePayMethod(payMethod: GetPayMethod?): Boolean {
        val fields = listOf(
            payMethod?.payName,
            payMethod?.payEnum,
            payMethod?.payType,
            payMethod?.payTypeCode?.toString(),
        )
        return fields.any { value ->
            value != null && (value.contains("google", ignoreCase = true) || value.contains("gpay", ignoreCase = true))
        }
    }

    fun openInExternalApp(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            // Android requires NEW_TASK to start an activity from a context that is not an
            // Activity.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            WebViewFragment.open(context, url = url)
        }
    }
}
