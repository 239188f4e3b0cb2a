package cn.galtator.cloudphone.player

import cn.galtator.cloudphone.activity.CvmElfActivity
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StsTokenResponse

/** Lifetime asked for a group-play session token: one hour. */
private const val SESSION_TOKEN_SECONDS = 3600

/**
 * The startup token of the activity's current pod: a session token (getSessionToken) for group
 * play, otherwise the pod's STS token (getStsTokenByPadCode).
 */
suspend fun fetchStartupToken(activity: CvmElfActivity, hasSdkSession: Boolean): BaseResponseV2<StsTokenResponse> {
    val pod = activity.extra?.currPod
    val service = ServiceManager.service
    return if (hasSdkSession) {
        service.getSessionToken(pod?.padCode.orEmpty(), SESSION_TOKEN_SECONDS)
    } else {
        service.getStsTokenByPadCode(pod?.supplierType, pod?.padCode.orEmpty())
    }
}

/**
 * Asks the backend again for the pod's token (the OWNERSHIP stage uses the same path): a reply that
 * is not ok means the pod no longer belongs to the signed-in user.
 */
suspend fun checkDeviceOwnership(supplierType: String?, padCode: String): BaseResponseV2<StsTokenResponse> =
    ServiceManager.service.getStsTokenByPadCode(supplierType, padCode)
