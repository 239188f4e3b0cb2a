package cn.galtator.cloudphone.service

import com.google.gson.JsonParser

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response

/**
 * OkHttp 拦截器，处理鉴权类失败。
 *
 * 识别来源：
 * 1. HTTP 401 状态码 → 直接回调 [onCode]，code 设为 2017。
 * 2. 非成功响应 body 形如 JSON（或未声明类型）且包含 `code` 字段 → 解析 code 后回调 [onCode]。
 *
 * body peek 不会消耗 body source，下游仍可正常读取 responseBody。peek 失败或 body 非 JSON 时静默忽略，不影响业务。
 */
class AuthenticationFailureInterceptor(
    private val onCode: (Int) -> Unit
) : Interceptor {

    /**
     * The original response is always returned unchanged. onCode is only a side notification, run
     * on the thread executing the call.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // 放行请求
        val request = chain.request()
        val originResponse = chain.proceed(request)

        // A 401 reports 2017 without reading the body, so a code field inside a 401 body is never
        // reported.
        if (originResponse.code == 401) {
            onCode(2017)
        } else if (!originResponse.isSuccessful) {
            // 读取 body 并检查业务 code
            originResponse.body?.let { body ->
                if (isJsonContent(body.contentType()) && body.contentLength() <= MAX_BODY_SIZE) {
                    // The declared length can be -1 when unknown, so the peeked copy is measured
                    // again. It is capped at MAX_BODY_SIZE + 1 bytes, so a larger body reads as
                    // over the limit and is skipped.
                    try {
                        // peekBody 不消耗 source
                        originResponse.peekBody(MAX_BODY_SIZE + 1).use { peeked ->
                            if (peeked.contentLength() <= MAX_BODY_SIZE) {
                                val root = JsonParser.parseString(peeked.string())
                                if (root.isJsonObject) {
                                    // asInt throws for a non-numeric code. The catch below
                                    // swallows it, and onCode is not called.
                                    root.asJsonObject.get("code")?.let { code -> onCode(code.asInt) }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Body 预览失败，静默处理以避免干扰业务逻辑
                    }
                }
            }
        }

        return originResponse
    }

    // 未声明类型的响应也按 JSON 处理
    private fun isJsonContent(contentType: MediaType?): Boolean {
        if (contentType == null) return true
        val subtype = contentType.subtype
        return subtype == "json" || subtype.endsWith("+json")
    }

    companion object {
        // 仅处理不超过 64KB 的响应体
        const val MAX_BODY_SIZE = 64L * 1024L
    }
}
