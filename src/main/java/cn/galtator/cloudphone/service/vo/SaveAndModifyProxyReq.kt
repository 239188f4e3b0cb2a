package cn.galtator.cloudphone.service.vo

/**
 * 保存代理请求
 */
 data class SaveAndModifyProxyReq(
     val account: String? =null,
     val password: String?=null,
     val proxyHost: String?=null,
     val proxyId: Int? =null,
     val proxyLocation: String?=null,
     
     val proxyName: String?=null,
     val proxyPort: Long?=null,
     val proxyStatus: Int?=null,
     val proxyType: String?=null,
     val publicIp: String?=null,
     val proxyShopId: Int?=null,
     val proxyMode: String?=null,
     val description: String?=null,
     val time: Int?=null,
     val proxySource: Int? = null,
)
