/*
 * Holds one set of configuration values in a Kotlin data class, such as payment switches, feature
 * toggles, links, fees, intervals and nested popup and notice objects. Every property is a
 * nullable var with a default, so an instance can be built with no arguments and any field can be
 * changed later. Most defaults are false, 0 or null, but the two penetrate video quality fields
 * start at 720 and 12801. Callers must still handle null, because the types allow it.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class CommonConfig(
    var aliPay: Boolean? = false,
    var batchRoot:Boolean? = false , // 是否开启一键ROOT
    var weChatPay: Boolean? = false,
    var qqPay: Boolean? = false,
    var appointmentStartupSwitch: Boolean? = false,
    var defaultPay: Int? = 0,
    var dontShowActivityNextTime: Int? = 0,

    var ordinaryfileMaxSize: Long? = 0,
    var sliceSizeMaxLimit: Long? = 0,

    var isExchangesSwitch: Boolean? = false,              // 是否开启兑换区
    var invitationCourtesySwitch: Boolean? = false,       // 是否开启邀请有礼
    var invitationCourtesyUrl: String? = null,           //   邀请有礼链接
    var contactCustomerUrl:String?=null,   // 联系客服
    var isH5Link:Boolean?=false ,   //true 调H5
    var replacementFee:Int?=0,  // 换机费用
    var replacementFreecount:Int?=0,  // 免费换机次数
    var retentionPopup:PopupBean?=null,  // 挽留弹窗
    var topNotificationsVo:TopNotificationsVo?=null,  // 顶部通告
    var baiduPassKeyVo:BaiduPassKeyBean?=null,
    var userType: Int? = null,
    var renewalReminderMsg: String? = null,
    var oneClickLoginSwitch: Boolean? = null,

    var normalInterval: Int? = 0,
    var loadingInterval: Int? = 0,
    var startingInterval: Int? = 0,
    var enablePenetrateMode: Boolean? = false,
    var penetrateVideoQualityBaiDu:Int? = 720,
    var penetrateVideoQualityByteDance:Int? = 12801,
    var registerInvitationSwitch:Boolean? = false,  //邀请有礼
    var videoStreamSwitch: Boolean? = false,

    var sysAgentSwitch: Boolean? = false,

    //代理
    var sysApplyAgentH5: String? = null, //申请成为代理
    var sysAgencyCenterH5: String? = null,//代理中心

    var beanGearFactor: Int? = null,
    var volcanoShortNumber: Int? = null,
    var baiduShortNumber: Int? = null,
)
