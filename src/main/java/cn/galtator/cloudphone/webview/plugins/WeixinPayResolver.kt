package cn.galtator.cloudphone.webview.plugins

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * Opens the links a WeChat pay page leaves the web view with: intent:// links (handle) and
 * weixin: links (canHandle, then launch), in the installed WeChat app.
 */
class WeixinPayResolver {
    private var intent: Intent? = null

    fun canHandle(url: String?): Boolean {
        intent = url?.takeIf { it.startsWith("weixin:") }?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        return intent != null
    }

    fun launch(): Boolean = start(intent)

    /** An intent:// link is handled here even when nothing installed resolves it. */
    fun handle(url: String?): Boolean {
        start(runCatching { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) }.getOrNull())
        return true
    }

    private fun start(intent: Intent?): Boolean {
        if (intent?.resolveActivity(Utils.getApp().packageManager) == null) return false
        ActivityUtils.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    companion object {
        fun isIntentUrl(url: String?): Boolean = url?.startsWith("intent://") == true
    }
}
