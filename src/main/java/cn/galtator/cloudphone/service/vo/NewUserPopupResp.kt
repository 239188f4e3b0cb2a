/*
 * Describes a new-user gift popup: the gift, its icons, provider and server, free-period timing
 * and status, audit fields, and flags for showing the popup, float ball and trial.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class NewUserPopupResp(
    var guideId: Int? = 0,                //礼包id
    var guideName: String? = null,       //礼包名称
    var iconUrl: String? = null,         //礼包图标
    var floatBallUrl: String? = null,    //悬浮球图标
    var iconUrlZh: String? = null,         //礼包中文图标
    var floatBallUrlZh: String? = null,    //悬浮球中文图标
    var serviceProviderType: Int? = null,  //服务商类型
    var groupId: Int? = null,              //服务器id
    var cloudConfigurationCode: Any? = Any(), //机型code
    var freeTime: Int? = null,               //限免活动结束时间戳
    var status: Int? = null,               //限免活动状态
    var creater: String? = null,          //创建人
    var createTime: String? = null,         //创建时间
    var modifier: String? = null,          //修改人
    var modifyTime: String? = null,         //修改时间
    var userCreateTime: String? = null,//用户创建时间（注册时间）
    var showNewUserPop: Boolean? = null,///是否展示新用户弹窗
    var showFloatBall: Boolean? = null,///是否展示悬浮球
    var showTrial: Boolean? = null,///是否展示试用
    var armCountryCode:String = "",
)
