/*
 * Adds a nullable list of DeviceGroup entries to the fields inherited from BaseResponse.
 */
package cn.galtator.cloudphone.service.vo

data class DeviceListResponse(var data: ArrayList<DeviceGroup>? = null)
    : BaseResponse()
