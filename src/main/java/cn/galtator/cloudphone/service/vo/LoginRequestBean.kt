/*
 * Mutable login request: callers fill the credential fields for loginType, which defaults to
 * password login; device model and manufacturer are captured once at construction.
 */
package cn.galtator.cloudphone.service.vo

import com.blankj.utilcode.util.DeviceUtils
import com.britenia.ability.utils.EncodeUtils

/**
 * 请求登录：手机，验证码，密码，友盟token
 */
class LoginRequestBean {

    companion object {
        // 验证码登录
        const val TYPE_SMS = 0
        // 密码登录
        const val TYPE_PASSWORD = 1
        // 友盟登录
        const val TYPE_UMENG = 3
        // 微信登录
        const val TYPE_WECHAT = 4
        // 阿里云登录
        const val TYPE_ALIYUN = 5
        // google账号登录
        const val TYPE_GOOGLE = 6
    }

    var clientId: String? = null

    var mobilePhone: String? = null
    var verifyCode: String? = null

    // 密码在保存前先编码
    var password: String? = null
    set(value) {
        // Null stays null; otherwise the UTF-8 bytes go through EncodeUtils.encode, so reading
        // password returns the encoded value, not the assigned one.
        field = value?.toByteArray()?.let {
            EncodeUtils.encode(it)
        }
    }

    var umToken: String? = null

    var openId: String? = null

    var aliToken: String? = null

    var idToken: String? = null

    var code: String? = null

    var loginType: Int = TYPE_PASSWORD

    val deviceModel: String = DeviceUtils.getModel()

    val deviceManufacturer: String = DeviceUtils.getManufacturer()
}
