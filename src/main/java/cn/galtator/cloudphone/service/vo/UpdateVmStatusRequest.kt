/*
 * Request pairing one pad code with a pod status string, both required.
 */
package cn.galtator.cloudphone.service.vo

data class UpdateVmStatusRequest(
        val padCode: String,
        val podStatus: String
)
