/*
 * Builds session and locale cookies from the current user and writes them into the WebView cookie
 * store before running a caller-supplied navigation. A shared mutex serializes calls, so one
 * cookie write completes before the next begins. STANDARD and DIALOG modes first wipe all cookies
 * and web storage and include the token, while CHAT keeps existing data and adds the phone number
 * instead. The clearing, writing and flushing run non-cancellably, with cancellation checked
 * before and after, so navigate runs only for a still-active caller.
 */
package com.galtator.utils

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.annotation.MainThread
import com.galtator.MainApplication
import com.galtator.user.UserManager
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object CookieUtils {
    private val mutex = Mutex()

    @MainThread
    suspend fun navigateWithCookies(context: Context, mode: Mode, navigate: () -> Unit) {
        // The lock covers navigate too, so a second call waits until the first navigation has been
        // triggered.
        mutex.withLock {
            coroutineContext.ensureActive()
            val user = UserManager.user()
            // With no user these values are null, and string interpolation then writes the text
            // "null" as the cookie value.
            val cookies = buildMap {
                put("userId", user?.userId)
                // 聊天模式需要phone参数
                if (mode == Mode.CHAT) {
                    put("mobilePhone", user?.mobilePhone)
                }
                put("uuid", user?.uuid)
                put("client", "app")
                put("lang", getLang(context, mode == Mode.STANDARD))
                if (mode != Mode.CHAT) {
                    user?.token
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                        ?.let { put("token", it) }
                }
                put("times", System.currentTimeMillis().toString())
                put("runtime", "appWebView")
                put("channel", MainApplication.channel)
            }
            val cookieManager = CookieManager.getInstance()
            // NonCancellable keeps a cancellation from leaving cookies half-cleared or
            // half-written. Each callback is awaited, so every write starts only after the removal
            // and the previous write finish.
            withContext(NonCancellable) {
                if (mode != Mode.CHAT) {
                    suspendCoroutine { cont ->
                        cookieManager.removeAllCookies { cont.resume(Unit) }
                    }
                    WebStorage.getInstance().deleteAllData()
                }
                cookieManager.setAcceptCookie(true)
                // 设置 Cookie
                val domain = ".cloudhost.example"
                cookies.forEach { (name, value) ->
                    suspendCoroutine { cont ->
                        cookieManager.setCookie("$domain", "$name=$value") {
                            cont.resume(Unit)
                        }
                    }
                }
                // flush persists the cookies to storage, so it runs off the main thread.
                withContext(Dispatchers.IO) {
                    cookieManager.flush()
                }
            }
            // If the caller was cancelled during the write, the cookies stay set but navigate is
            // skipped.
            coroutineContext.ensureActive()
            navigate()
        }
    }

    fun getLang(context: Context, allowKm: Boolean): String {
        // Chinese and Russian come from the passed context's locale, other languages from the
        // application's. Because checks run in order, "zh_TW" yields "zh-hant" before the "zh_CN"
        // test, and "en_US" falls through to "en".
        val configLang = context.resources.configuration.locale.toString()
        val appLang = MainApplication.instance.resources.configuration.locale.toString()
        return when {
            configLang.contains("TW") || configLang.contains("HK") -> "zh-hant"
            configLang.contains("zh_CN") || configLang == "zh" -> "zh"
            configLang.contains("ru") -> "ru"
            appLang.contains("ko") -> "ko"
            appLang.contains("ja") -> "ja"
            appLang.contains("vi") -> "vi"
            appLang.contains("th") -> "th"
            appLang.contains("ms") -> "ms"
            appLang.contains("ar") -> "ar"
            appLang.contains("id") || MainApplication.instance.resources.configuration.locale.language == "in" -> "id"
            appLang.contains("ur") -> "ur"
            appLang.contains("fil") -> "fil"
            appLang.contains("pt") -> "pt"
            appLang.contains("es") -> "es"
            // navigateWithCookies enables "km" only for STANDARD mode.
            allowKm && appLang.contains("km") -> "km"
            else -> "en"
        }
    }

    enum class Mode {
        STANDARD, DIALOG, CHAT
    }
}
