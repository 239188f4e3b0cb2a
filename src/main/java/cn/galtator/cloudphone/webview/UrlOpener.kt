/*
 * Opens a link in an outside app, accepting only http and https schemes and turning a missing
 * handler or a security error into a false return.
 */
package cn.galtator.cloudphone.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 在外部应用中打开 http/https URL。
 * @return true 表示已成功 startActivity，false 表示被拒绝或打开失败。
 */
fun open(context: Context, url: String?): Boolean {
    if (url.isNullOrBlank()) return false
    val uri = Uri.parse(url)
    val scheme = uri.scheme?.lowercase()
    if (scheme !in listOf("http", "https")) return false  // 白名单，拒绝自定义 scheme 和 file://

    return try {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        // 设备上没有可以处理该链接的应用
        false
    } catch (e: SecurityException) {
        // A refused launch also returns false rather than throwing.
        false
    }
}
