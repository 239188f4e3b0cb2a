/*
 * Plain mutable holder of four nullable strings, all starting null; it is not a data class, so it
 * has no generated equals or copy.
 */
package cn.galtator.cloudphone.service.vo

class ResetPwdRequest {
    var mobilePhone: String? = null
    var newPassword: String? = null
    var oldPassword: String? = null
    var verifyCode: String? = null
}
