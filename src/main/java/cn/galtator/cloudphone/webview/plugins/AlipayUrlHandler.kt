package cn.galtator.cloudphone.webview.plugins

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.galtator.pro.view.Toolbar

/**
 * 支付宝链接处理器。
 *
 * 负责拦截 `alipays://` 协议，尝试拉起本机已安装的支付宝应用。
 */
class AlipayUrlHandler : WebViewFragment.UrlHandler {

    override fun shouldOverrideUrl(toolbar: Toolbar?, webView: WebView, url: String?): Boolean {
        // Null URLs and non-alipays URLs return false, so the WebView or other handlers process
        // them.
        if (!(url != null && url.startsWith("alipays://"))) return false

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
            ActivityUtils.startActivity(intent)
        } else {
            ToastUtils.showShort("无法拉起指定应用")
        }
        // True is returned even when no app resolved the intent, so the WebView never tries to
        // load the alipays scheme itself.
        return true
    }

    override fun onPageFinished(toolbar: Toolbar?, webView: WebView, url: String?) = Unit
}
