package cn.galtator.cloudphone.service.vo

/**
 * Carries a user id with advertising id and install referrer, each nullable.
 */
data class UtmParamCallbackDto(
    val userId: String?,
    val gpsAdid: String?,
    val installReferrer: String?
)
