/*
 * Maps a balance-payment request onto a PayCashReq field for field, with JvmName fixing the Java
 * class name for this function.
 */
@file:JvmName("PayBalanceReqKt")

package cn.galtator.cloudphone.service.vo

fun PayBalanceReq.toPayCashReq() : PayCashReq{
    // Named arguments pair fields by name, so reordering either constructor cannot shift values;
    // the same order object is passed along.
    return PayCashReq(
        goodId = goodId,
        goodNum = goodNum,
        goodTimeId = goodTimeId,
        proxyID = proxyID,
        orderPrice = orderPrice,
        setProxyFlag = setProxyFlag,
        payType = payType,
        region = region,
        country = country,
        operator = operator,
        equipmentModel =equipmentModel,
        configId = configId,
        proxyId = proxyId,
        autoRenewGoodId =autoRenewGoodId,
        androidVersion =androidVersion,
        order = order,
        splitOrder =splitOrder,
        countryCode =countryCode
    )
}
