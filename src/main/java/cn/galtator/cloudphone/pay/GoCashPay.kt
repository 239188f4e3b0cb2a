/*
 * Creates a cash payment order through CloudPhoneApi.createMoneyOrder, returning the server
 * response without checking or catching anything.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PayCashReq

suspend fun goCashPay(cloudSpecInfoService: CloudPhoneApi, payCashReq: PayCashReq): BaseResponseV2<String> = cloudSpecInfoService.createMoneyOrder(payCashReq)
