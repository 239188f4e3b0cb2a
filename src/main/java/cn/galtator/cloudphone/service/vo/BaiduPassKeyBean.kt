/*
 * Mutable holder for three nullable key strings, each null until assigned.
 */
package cn.galtator.cloudphone.service.vo

class BaiduPassKeyBean {
     var baiduPaasAppKey: String? = null
     var baiduPaasAppSecret: String? = null
     var baiduPaasDesKey: String? = null
}
