package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.service.vo.BaseResponse
import retrofit2.Retrofit

/*
 * Other names callers use for the one service object and the two request helpers. Nothing here
 * holds logic: the service is ServiceManager.service (CloudService, which holds every endpoint), a
 * direct call goes through httpCall (HttpCall.kt) and a request { } / onError { } block through
 * vmosHttpRequest (CommonApiTools.kt).
 */

typealias ArmDeviceService = CloudService
typealias PadService = CloudService
typealias DeviceApi = CloudService
typealias ProxyApi = CloudService

/** Each holder is the one service object (it hands every endpoint to ServiceManager.service). */
abstract class ServiceAccessors : CloudService by ServiceManager.service {
    @get:JvmName("serviceProperty") val service: CloudService get() = ServiceManager.service
    @get:JvmName("apiProperty") val api: CloudService get() = ServiceManager.service
    @get:JvmName("apiServiceProperty") val apiService: CloudService get() = ServiceManager.service
    @get:JvmName("cloudApiProperty") val cloudApi: CloudService get() = ServiceManager.service
    @get:JvmName("instanceProperty") val instance: ServiceAccessors get() = this
    val cloudService: CloudService get() = ServiceManager.service
    val cloudPhoneApi: CloudService get() = ServiceManager.service
    val armDevice: CloudService get() = ServiceManager.service
    fun service(): CloudService = ServiceManager.service
    fun getService(): CloudService = ServiceManager.service
    fun api(): CloudService = ServiceManager.service
    fun getApi(): CloudService = ServiceManager.service
    fun apiService(): CloudService = ServiceManager.service
    fun getApiService(): CloudService = ServiceManager.service
    fun cloudApi(): CloudService = ServiceManager.service
    fun getCloudApi(): CloudService = ServiceManager.service
    fun createCloudApi(): CloudService = ServiceManager.service
    fun cloudService(): CloudService = ServiceManager.service
    fun cloudPhoneApi(): CloudService = ServiceManager.service
    fun getCloudPhoneService(): CloudService = ServiceManager.service
    fun getCloudPhoneV2(): CloudService = ServiceManager.service
    fun padService(): CloudService = ServiceManager.service
    fun getPadApi(): CloudService = ServiceManager.service
    fun deviceService(): CloudService = ServiceManager.service
    fun deviceApi(): CloudService = ServiceManager.service
    fun getDeviceApi(): CloudService = ServiceManager.service
    fun getProxyApi(): CloudService = ServiceManager.service
    fun vmosService(): CloudService = ServiceManager.service
    fun createService(): CloudService = ServiceManager.service
    fun get(): CloudService = ServiceManager.service
    fun instance(): ServiceAccessors = this
    fun getInstance(): ServiceAccessors = this
    fun getLongTimeService(): CloudService = ServiceManager.longService
    fun getRetrofit(channel: String): Retrofit = buildRetrofit(channel)

    suspend inline fun <reified T : BaseResponse?> request(
        showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
    ): T = httpCall(showToast, block)

    suspend inline fun <reified T : BaseResponse?> call(
        showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
    ): T = httpCall(showToast, block)

    suspend inline fun <reified T : BaseResponse?> execute(
        showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
    ): T = httpCall(showToast, block)

    /** Api names the interface the call is declared in; all are the one service object. */
    suspend inline fun <reified T : BaseResponse?, Api> requestService(
        showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
    ): T = httpCall(showToast, block)
}

object ApiClient : ServiceAccessors()
object ApiFactory : ServiceAccessors()
object ApiHolder : ServiceAccessors()
object ApiManager : ServiceAccessors()
object ApiProvider : ServiceAccessors()
object ApiServiceFactory : ServiceAccessors()
object ApiServiceHolder : ServiceAccessors()
object ApiServiceProvider : ServiceAccessors()
object ArmsBaseUtils : ServiceAccessors()
object CloudApiHolder : ServiceAccessors()
object CloudApiProvider : ServiceAccessors()
object CloudServiceHolder : ServiceAccessors()
object CloudServiceProvider : ServiceAccessors()
object CloudServices : ServiceAccessors()
object RetrofitClient : ServiceAccessors()
object RetrofitManager : ServiceAccessors()
object ServiceClient : ServiceAccessors()
object ServiceFactory : ServiceAccessors()
object ServiceHolder : ServiceAccessors()
object ServiceLocator : ServiceAccessors()
object ServiceProvider : ServiceAccessors()
object ServiceRegistry : ServiceAccessors()
object VmosNetManager : ServiceAccessors()
object VmosService : ServiceAccessors()
object VmosServiceGenerator : ServiceAccessors()
object RequestHelper : ServiceAccessors()
object ApiHelper : ServiceAccessors()
object ApiCall : ServiceAccessors()
object ApiCaller : ServiceAccessors()
object ServiceHelper : ServiceAccessors()
object ServiceCall : ServiceAccessors()
object ServiceCaller : ServiceAccessors()
object ServiceCalls : ServiceAccessors()
object ServiceRequest : ServiceAccessors()
object ServiceRequests : ServiceAccessors()
object ServiceUtils : ServiceAccessors()
object RequestUtil : ServiceAccessors()
object RequestUtils : ServiceAccessors()
object VmosHttp : ServiceAccessors()

/** A client whose channel header is the given one (invite code or package), see buildRetrofit. */
fun createRetrofit(channel: String): Retrofit = buildRetrofit(channel)

// Names of the direct helper: run one call on the service, get its reply (see httpCall).
suspend inline fun <reified T : BaseResponse?> request(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> requestApi(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> apiRequest(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> apiCall(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> requestSafely(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> requestV2(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> requestCloud(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> requestResponse(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> requestWithRetry(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> requestService(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> callApi(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> callService(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> safeCall(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> vmosRequest(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> execute(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> cloudServiceRequest(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> useCloudService(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> withService(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> fetchResponse(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

suspend inline fun <reified T : BaseResponse?> sendRequest(
    showToast: Boolean = true, noinline block: suspend CloudService.(CloudService) -> T,
): T = httpCall(showToast, block)

// Names of the block helper: request { } and onError { } in a block, reply or null (see vmosHttpRequest).
suspend fun <T : BaseResponse> executeRequest(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> safeRequest(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> safeApiCall(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> requestScope(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> runRequest(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> requestWith(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> requestWithErrorHandler(block: ResultReceiver<T>.() -> Unit): T? =
    vmosHttpRequest(block)
suspend fun <T : BaseResponse> apiScope(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> serviceCall(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> httpRequest(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> parallelRequest(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
suspend fun <T : BaseResponse> getTimeoutTask(block: ResultReceiver<T>.() -> Unit): T? = vmosHttpRequest(block)
