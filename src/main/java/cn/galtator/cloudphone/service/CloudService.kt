package cn.galtator.cloudphone.service

/**
 * The one service interface: every endpoint of the Retrofit interfaces below. ServiceManager.service
 * is its instance; callers reach it under many names (see ServiceAliases.kt).
 */
@JvmSuppressWildcards
interface CloudService : ApiService, CloudApi, CloudApiService, CloudDeviceService, CloudPhoneApi,
    CloudPhoneApiService, CloudPhoneService, ArmDeviceApi {

    /** CloudService.get() / CloudService.request { } reach the one service object. */
    companion object : ServiceAccessors()
}
