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
 * 微信链接处理器。
 *
 * 负责两类逻辑：
 * - `weixin://` 外部 scheme：尝试拉起本机已安装的微信应用。
 * - 其他链接：交给 [WeixinPayResolver] 判断并处理。
 */
class WeixinUrlHandler : WebViewFragment.UrlHandler {

    override fun shouldOverrideUrl(toolbar: Toolbar?, webView: WebView, url: String?): Boolean {
        if (url != null && url.startsWith("weixin://")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
                ActivityUtils.startActivity(intent)
            } else {
                ToastUtils.showShort("无法拉起指定应用")
            }
            // True is returned whether or not an app was launched.
            return true
        }

        // A new resolver is created on each call. Intent URLs go to handle(url). Other URLs are
        // overridden only when canHandle(url) and launch() both return true, and launch() is
        // skipped when canHandle is false.
        val resolver = WeixinPayResolver()
        return if (WeixinPayResolver.isIntentUrl(url)) {
            resolver.handle(url)
        } else {
            resolver.canHandle(url) && resolver.launch()
        }
    }

    override fun onPageFinished(toolbar: Toolbar?, webView: WebView, url: String?) = Unit
}
