/*
 * Requests the system config keyed by the simpleName of buy_cloud_goods_times::class, the same key
 * nonCustomized uses, and returns the response, which may be null.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.constant.SystemConfigEnum
import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetSystemConfigResp

internal suspend fun nonCustomizedSystemConfig(api: CloudPhoneApi): BaseResponseV2<GetSystemConfigResp>? {
    return api.getSystemConfig(SystemConfigEnum.buy_cloud_goods_times::class.java.simpleName)
}
