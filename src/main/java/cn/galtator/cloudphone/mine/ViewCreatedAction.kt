/*
 * Suspends while VmosHelper fetches device info, returning nothing to the caller.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.helper.VmosHelper

class ViewCreatedAction {
    suspend operator fun invoke() {
        VmosHelper.fetchDeviceInfo()
    }
}
