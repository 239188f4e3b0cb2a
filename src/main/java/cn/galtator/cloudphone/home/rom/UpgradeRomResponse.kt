/*
 * Sends the activity's stored updateRequest to one of two upgrade endpoints, chosen by the VM's
 * storage kind, and returns the response unchecked.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2

internal suspend fun ImageUpdateActivity.upgradeRomResponse(api: CloudService): BaseResponseV2<out Any> {
    val extra = extraData
    // Local-storage devices go through their own upgrade endpoint
    return if (extra != null && extra.cloudVm?.isLocalStorage == true) {
        api.upgradeLocalPodImage(updateRequest)
    } else {
        // Missing extra data or VM also lands on this endpoint.
        api.upgradePodImg(updateRequest)
    }
}
