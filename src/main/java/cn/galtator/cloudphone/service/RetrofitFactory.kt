package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.helper.log.HttpLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit 工厂，需要传入 channel
 */
fun buildRetrofit(customChannel: String): Retrofit {
    // Application interceptors run in the order added, so the channel header replaces the one the
    // common headers set. The network interceptor runs once per real network attempt.
    val okHttpClient = OkHttpClient.Builder()
        .writeTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .connectTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(ServiceManager.CommonParamsInterceptor())
        .addInterceptor(ChannelInterceptor(customChannel))
        .addInterceptor(ServiceManager.responseCodeInterceptor)
        .addNetworkInterceptor(HttpLoggingInterceptor(HttpLogger()).apply { level = HttpLoggingInterceptor.Level.BASIC })
        .build()

    // Retrofit tries converters in the order registered, so the response-code converter gets the
    // first chance and Gson is the fallback. galtator.api.base points it at another server.
    return Retrofit.Builder()
        .baseUrl(System.getProperty("galtator.api.base") ?: "https://api.vmoscloud.com/")
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(ServiceManager.responseCodeConverterFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
