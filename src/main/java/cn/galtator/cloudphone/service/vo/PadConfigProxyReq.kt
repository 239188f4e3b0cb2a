/*
 * Proxy assignment request: nullable pad codes, proxy id and flag, while updateLanguage defaults
 * to false.
 */
package cn.galtator.cloudphone.service.vo

class PadConfigProxyReq(val padCodes:List<String>?=null,val proxyId:Int?=null,val setProxyFlag:Boolean?=null,var updateLanguage:Boolean=false)
