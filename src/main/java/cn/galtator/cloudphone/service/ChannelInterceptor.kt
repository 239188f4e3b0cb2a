/*
 * Forces each outgoing request to carry the channel header with the constructor's value.
 */
package cn.galtator.cloudphone.service

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Channel 拦截器
 */
class ChannelInterceptor(private val channel: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // Removing first means any channel header set earlier is replaced, not duplicated.
        request.removeHeader("channel")
        request.addHeader("channel", channel)
        return chain.proceed(request.build())
    }
}
