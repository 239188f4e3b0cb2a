/*
 * Mutable SMS request: a phone number, a numeric smsType taken from the companion constants, and a
 * captcha verification parameter.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class SendSmsRequest {
    var mobilePhone:String? = null //手机号
    /**
     * Falls back to login (2) when no type is set.
     */
    var smsType:Int = TYPE_SMS_LOGIN
    var captchaVerifyParam:String? = null

    companion object{
        const val TYPE_SMS_REGISTER = 1 //注册
        const val TYPE_SMS_LOGIN = 2 // 登录
        const val TYPE_SMS_LOGOUT = 3 //注销
        const val TYPE_SMS_REBINDING = 4 //换绑
        const val TYPE_CHANGE_PWD = 6 //修改密码
        const val TYPE_TRANSFER_DEVICE = 7 //转移设备
        const val TYPE_TRANSFER_PROXY = 14 //转移代理
        const val TYPE_DISABLE_BOX = 20
    }
}
