/*
 * Requests the system configuration for new-user discounts, keyed by new_user_discount's simple
 * Java class name, and passes a null response straight through.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.constant.SystemConfigEnum
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetSystemConfigResp

suspend fun fetchNewUserDiscountConfig(api: CloudService): BaseResponseV2<GetSystemConfigResp>? {
    return api.getSystemConfig(SystemConfigEnum.new_user_discount::class.java.simpleName)
}
