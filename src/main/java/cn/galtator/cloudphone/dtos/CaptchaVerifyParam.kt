/*
 * Declares a class built from a single captcha verification string.
 */
package cn.galtator.cloudphone.dtos

class CaptchaVerifyParam(captchaVerifyParam: String) {
}
