/*
 * Forwards a cash renewal request to CloudPhoneApi.createMoneyRenewOrder; RenewCashReq is not
 * imported, so it resolves within this package.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2

suspend fun goCashRenew(cloudSpecInfoService: CloudPhoneApi, renewCashReq: RenewCashReq): BaseResponseV2<String> = cloudSpecInfoService.createMoneyRenewOrder(renewCashReq)
