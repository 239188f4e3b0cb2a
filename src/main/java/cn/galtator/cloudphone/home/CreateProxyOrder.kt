/*
 * Sends the proxy order request through the cloud API and returns a string-typed response, the
 * type handleCreateOrder takes.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudServices
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq

suspend fun IpBuyDialog.createProxyOrder(reqBody: CreatProxyOrderReq): BaseResponseV2<String> =
    CloudServices.api().createProxyOrder(reqBody)
