/*
 * Chooses the startup token request: a reinstall queries by this device's unique ID, otherwise the
 * request uses the bridged cloud VM's supplier type and pad code.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StsTokenResponse
import com.blankj.utilcode.util.DeviceUtils

suspend fun requestStartupTokenResponse(
    reinstall: Boolean,
    activity: CvmElfActivity
): BaseResponseV2<StsTokenResponse> {
    return if (reinstall) {
        ServiceProvider.getService().getUpOrDownEquipment(DeviceUtils.getUniqueDeviceId())
    } else {
        // A missing bridge or VM sends a null supplier type and an empty pad code.
        ServiceProvider.getService().getStsTokenByPadCode(
            CvmElfActivity.getExtraBridge(activity)?.cloudVM?.supplierType,
            CvmElfActivity.getExtraBridge(activity)?.cloudVM?.padCode ?: ""
        )
    }
}
