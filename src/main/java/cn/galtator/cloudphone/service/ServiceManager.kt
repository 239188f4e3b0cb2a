/*
 * Builds and holds the Retrofit services for the cloud-phone API, and rewrites web and cloud page
 * addresses; each base address can be overridden by a system property. Both Retrofit instances
 * share one pipeline. CommonParamsInterceptor stamps account, app, device and language headers
 * onto each request, and a response-code interceptor and a converter factory are both handed
 * onResponseCode. service and longService differ only in their timeouts. They are built lazily on
 * first access, so baseUrl's system property must be set before then. Every accessor name returns
 * the same service instance.
 */
package cn.galtator.cloudphone.service

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.galtator.BuildConfig
import com.galtator.MainApplication
import com.galtator.user.UserManager
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceManager {
    @JvmField
    val TAG = ServiceManager::class.java.simpleName
    /**
     * Header names written by CommonParamsInterceptor; ACCEPT_LANGUAGE is the standard HTTP
     * header, and the rest are custom names.
     */
    const val TOKEN = "token"
    const val USER_ID = "userId"
    const val APP_VERSION = "appVersion"
    const val VERSION_NAME = "versionName"
    const val CHANNEL = "channel"
    const val SUPPLIER_TYPE = "supplierType"
    const val TERMINAL_TYPE = "terminalType"
    const val CLIENT_TYPE = "clientType"
    const val ACCEPT_LANGUAGE = "Accept-Language"

    /**
     * Built once on first access and then reused. The JvmName is needed because the getter would
     * otherwise be getService() on the JVM, which clashes with the getService() function below.
     */
    @get:JvmName("service")
    val service: CloudService by lazy {
        createRetrofit().create(CloudService::class.java)
    }

    /**
     * A separate lazily built instance over createLongRetrofit's 300-second client, so slow calls
     * are not cut off by the 15-second limits of service.
     */
    val longService: CloudService by lazy {
        createLongRetrofit().create(CloudService::class.java)
    }

    /**
     * This is a getter, not a stored value, so each read creates a new interceptor wired to
     * onResponseCode; each Retrofit built gets its own instance.
     */
    val responseCodeInterceptor: AuthenticationFailureInterceptor
        get() {
            return AuthenticationFailureInterceptor(::onResponseCode)
        }

    /**
     * Base URL of the API. The system property galtator.api.base points it at another server (the
     * stand-in backend on 127.0.0.1 for runs and tests); without it the app's own host is used.
     */
    val baseUrl: String
        get() = System.getProperty("galtator.api.base") ?: "https://api.phone-service.example/"

    /** Base of the web pages; the system property galtator.web.base points it elsewhere. */
    val webBaseUrl: String
        get() = System.getProperty("galtator.web.base") ?: BuildConfig.WEB_BASE_URL

    /**
     * A web page's address on the web host that the system property galtator.web.base names (the
     * stand-in backend on 127.0.0.1 for runs and tests), path and query kept; without the property,
     * or for an address that is not http(s), the address stays as it is.
     */
    fun webPageUrl(url: String): String {
        // Only the scheme, host and port are taken from the property. For example, an https page
        // on port 443 moved to an http host on port 8080 keeps its path and query but becomes http
        // on 8080. A property that does not parse as an http(s) address leaves every url
        // unchanged.
        val host = System.getProperty("galtator.web.base")?.toHttpUrlOrNull() ?: return url
        val page = url.toHttpUrlOrNull() ?: return url
        return page.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build().toString()
    }

    /**
     * Whether [link] is an http(s) address on another site than the web view's opened page
     * ([pageUrl]) and the web host. Only those two load inside the app's web views, where the JS
     * bridge is on.
     */
    fun isOtherSite(link: String?, pageUrl: String?): Boolean {
        // A null, malformed or non-http(s) link gives false, so it never counts as another site.
        val host = link?.toHttpUrlOrNull()?.host ?: return false
        // Only hosts are compared, not scheme or port. A null or unparseable pageUrl yields a null
        // host that matches nothing, so only the web host then counts as the same site.
        return host != pageUrl?.toHttpUrlOrNull()?.host && host != webBaseUrl.toHttpUrlOrNull()?.host
    }

    /** Base of the cloud (share) pages; the system property galtator.cloud.base points it elsewhere. */
    val cloudBaseUrl: String
        get() = System.getProperty("galtator.cloud.base") ?: BuildConfig.CLOUD_URL

    // The names callers use for the one service object.
    val api: CloudService get() = service
    /**
     * The JvmName avoids a JVM signature clash with the getApiService() function below.
     */
    @get:JvmName("apiService")
    val apiService: CloudService get() = service
    fun api(): CloudService = service
    fun getService(): CloudService = service
    fun getApiService(): CloudService = service
    fun getCloudPhoneService(): CloudService = service
    fun getCloudPhoneV2(): CloudService = service

    /**
     * Builds the default client with 15-second write, read and connect timeouts.
     * retryOnConnectionFailure lets OkHttp retry a request after a connection-level failure.
     */
    fun createRetrofit(): Retrofit {
        val builder = OkHttpClient.Builder()
            .writeTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectTimeout(15L, TimeUnit.SECONDS)
        // Interceptors run in the order they are added, so the common headers are already on the
        // request when responseCodeInterceptor sees it.
        builder.addInterceptor(CommonParamsInterceptor())
        builder.addInterceptor(responseCodeInterceptor)
        // Retrofit asks the converter factories in order and uses the first that returns a
        // converter, so responseCodeConverterFactory gets each body before Gson does.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(responseCodeConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    // Long timeouts for slow requests such as uploads
    fun createLongRetrofit(): Retrofit {
        // This is the same pipeline as createRetrofit with only the timeouts changed, so any
        // change to one builder needs the same change in the other.
        val builder = OkHttpClient.Builder()
            .writeTimeout(300L, TimeUnit.SECONDS)
            .readTimeout(300L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectTimeout(300L, TimeUnit.SECONDS)
        builder.addInterceptor(CommonParamsInterceptor())
        builder.addInterceptor(responseCodeInterceptor)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(responseCodeConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun onResponseCode(responseCode: Int) {
        // Only ApiResult.CODE_1000 and 2017 end the session; any other code does nothing here.
        if (responseCode == ApiResult.CODE_1000 || responseCode == 2017) {
            // The handler runs only while a user is logged in, and nothing happens when no handler
            // is registered (null).
            if (UserManager.isLoggedIn()) {
                UserManager.getSessionExpiredHandler()?.onSessionExpired()
            }
        }
    }

    /**
     * Also a getter, so each read creates a fresh factory wired to onResponseCode.
     */
    val responseCodeConverterFactory: ResponseCodeConverterFactory
        get() = ResponseCodeConverterFactory(::onResponseCode)

    /**
     * Adds the common headers to every request of both clients. A call tagged with UserIdTag is
     * pinned to that account: if the signed-in user has changed or logged out, the call fails with
     * an IOException before it reaches the network, instead of going out under another account.
     */
    class CommonParamsInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            // Null for an ordinary call; non-null only when the request carries a tag of type
            // UserIdTag.
            val userIdTag = request.tag(UserIdTag::class.java)
            val builder = request.newBuilder()
            if (userIdTag != null) {
                // 流中接口
                val userInfoResponse = UserManager.getUserInfo()
                // Example: the tag carries user id A. If the current user info is now for user B,
                // or there is none, the request is aborted with an IOException and the call fails.
                if (userInfoResponse == null || userInfoResponse.userId != userIdTag.userId) {
                    throw IOException("Streaming account changed")
                }
                // The token comes from the same user info object checked above, not from
                // getToken(), so the token and user id headers belong to one account.
                userInfoResponse.token?.let {
                    builder.addHeader(TOKEN, it)
                }
                builder.addHeader(USER_ID, userIdTag.userId)
            } else {
                // Untagged calls use whatever token and user are current. Each header is added
                // only when its value is non-null, so with nobody logged in both are left out.
                UserManager.getToken()?.let {
                    builder.addHeader(TOKEN, it)
                }
                UserManager.getUserInfo()?.let {
                    builder.addHeader(USER_ID, it.userId!!)
                }
            }
            // Version code and name of the installed app package.
            builder.addHeader(APP_VERSION, AppUtils.getAppVersionCode().toString())
            builder.addHeader(VERSION_NAME, AppUtils.getAppVersionName())
            builder.addHeader(SUPPLIER_TYPE, "-1")
            builder.addHeader(CHANNEL, MainApplication.getChannel())
            // "Pad" on tablets, "android" on every other device.
            builder.addHeader(TERMINAL_TYPE, if (DeviceUtils.isTablet()) "Pad" else "android")
            builder.addHeader(CLIENT_TYPE, "app")
            // Map the device locale to the language sent to the server
            if (MainApplication.context.getResources().getConfiguration().locale.toString()
                    .contains("TW") || MainApplication.context
                    .getResources().getConfiguration().locale.toString().contains("HK")
            ) {
                // The chain tests Locale.toString() (such as "zh_TW" or "pt_BR") top to bottom
                // with substring checks, and the first match wins. The Traditional Chinese test on
                // TW/HK must therefore stay above the plain Chinese test; for example, "zh_HK"
                // gives zh-hant and "pt_BR" gives pt.
                builder.addHeader(ACCEPT_LANGUAGE, "zh-hant")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("en")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "en")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("ru")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "ru")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("ko")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "ko")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("ja")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "ja")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("vi")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "vi")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("th")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "th")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("ms")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "ms")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString() == "zh" || (MainApplication.context
                    .getResources().getConfiguration().locale.toString().contains("zh_CN"))
            ) {
                // Matches only the bare "zh" locale or one containing zh_CN; other Chinese regions
                // fall through to the later tests.
                builder.addHeader(ACCEPT_LANGUAGE, "zh")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("ar")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "ar")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("id") || MainApplication.context
                    .getResources().getConfiguration().locale.language == "in"
            ) {
                // java.util.Locale reports Indonesian with the legacy language code "in", so the
                // language field is checked as well as the string.
                builder.addHeader(ACCEPT_LANGUAGE, "id")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("ur")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "ur")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString()
                    .contains("fil")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "fil")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("pt")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "pt")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("es")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "es")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("km")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "km")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("fr")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "fr")
            } else if (MainApplication.context.getResources()
                    .getConfiguration().locale.toString().contains("uk")
            ) {
                builder.addHeader(ACCEPT_LANGUAGE, "uk")
            } else {
                // Any locale that matches none of the tests above is sent as English.
                builder.addHeader(ACCEPT_LANGUAGE, "en")
            }
            val newRequest = builder.build()

            // Proceeds with the rebuilt request; the original request without the headers is never
            // sent.
            return chain.proceed(newRequest)
        }
    }
}
