/*
 * Holds one login record as nullable fields that all default to null, so any subset of fields can
 * be supplied. The nested enum pairs each numeric login type code with a display name.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class LoginLogItem(
    val id: Long? = null,
    val userId: Int? = null,
    val mobilePhone: String? = null,
    val activityTime: String? = null,
    val terminalType: String? = null,
    val clientType: String? = null,
    val channel: String? = null,
    val ip: String? = null,
    val deviceModel: String? = null,
    val deviceManufacturer: String? = null,
    val appVersion: String? = null,
    val region: String? = null,
    val areaCode: String? = null,
    val cpu: String? = null,
    val gpu: String? = null,
    val totalmem: String? = null,
    val osVersion: String? = null,
    val loginType: Int? = null
) {

    // {"0":"短信验证码登录","1":"密码登录","2":"微信登录","3":"手机号一键登录","4":"小程序登录","5":"手机号一键登录"}
    @Keep
    enum class LoginType(val type: Int, val typeName: String) {
        SMS(0, "短信验证码登录"),
        PWD(1, "密码登录"),
        WX(2, "微信登录"),
        UMENG(3, "手机号一键登录"),
        APPLET(4, "小程序登录"),
        /**
         * ALI and UMENG share the same typeName, so only type tells them apart.
         */
        ALI(5, "手机号一键登录")
    }
}
