/*
 * Same shape as the proxy assignment request minus proxyId; updateLanguage defaults to false, the
 * rest to null.
 */
package cn.galtator.cloudphone.service.vo

class PadRemoveProxyReq(val padCodes:List<String>?=null,val setProxyFlag:Boolean?=null,var updateLanguage:Boolean=false)
