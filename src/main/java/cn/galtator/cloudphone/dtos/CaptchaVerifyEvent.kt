package cn.galtator.cloudphone.dtos

/**
 * 验证码校验参数
 */
class CaptchaVerifyEvent(val captchaVerifyParam: String)
