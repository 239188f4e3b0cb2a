package cn.galtator.cloudphone.service

import android.text.TextUtils

import com.blankj.utilcode.util.NetworkUtils

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val cacheControl =
            request.cacheControl.toString()
        // Only when isConnected() is false and the request has its own Cache-Control is the
        // request forced to cache. The response then gets the request's original header back.
        if (!NetworkUtils.isConnected()) {
            if (!TextUtils.isEmpty(cacheControl)) {
                request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
                val originalResponse = chain.proceed(request)
                return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .build()
            }
        }
        return chain.proceed(request)
    }
}
