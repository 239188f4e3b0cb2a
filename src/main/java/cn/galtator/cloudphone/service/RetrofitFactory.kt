package cn.galtator.cloudphone.service

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit 工厂，需要传入 channel
 */
fun buildRetrofit(customChannel: String): Retrofit {
    // Application interceptors run in the order added, so the channel header is set before the
    // common headers and auth. The network interceptor runs once per real network attempt.
    val okHttpClient = OkHttpClient.Builder()
        .writeTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .connectTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(ChannelInterceptor(customChannel))
        .addInterceptor(NetworkModule.CommonHeaderInterceptor())
        .addInterceptor(NetworkModule.authInterceptor())
        .addNetworkInterceptor(NetworkTrafficInterceptor())
        .build()

    // Retrofit tries converters in the order registered, so responseConverter gets the first
    // chance and Gson is the fallback.
    return Retrofit.Builder()
        .baseUrl("https://api.vmoscloud.com/")
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(NetworkModule.responseConverter())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
