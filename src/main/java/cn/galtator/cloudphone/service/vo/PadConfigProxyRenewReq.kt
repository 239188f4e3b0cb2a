/*
 * Proxy renewal request fields, all nullable with null defaults; order can be reassigned after
 * construction.
 */
package cn.galtator.cloudphone.service.vo

class PadConfigProxyRenewReq(val proxyGoodId: Int? = null, val proxyShopId: Int? = null,val proxyIps: String?=null,
                                  val autoRenewGoodId:Int?=null,var order:GoChargeReq?=null)
