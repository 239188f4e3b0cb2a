package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * 设备保存设备信息
 */
@Keep
data class SaveEquipmentsReq(
        val deviceId: String? = null,
        val brand: String? = null,
        val model: String? =null,
        val product: String? = null,
        val device: String?=null,
        val fingerprint: String?=null,
        val deviceDisplayName: String?=null,
        val sdkint: String?=null,
        val cpuModel: String?=null,
        val machineId: String?=null,
        val productName: String?=null
)
