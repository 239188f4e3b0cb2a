/*
 * Mutable request carrying equipment IDs, a phone number and a verify code; each defaults to empty
 * or zero.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class MakeOverEquipmentsRequest {
    /**
     *  手机ID列表
     */
    var equipmentIds: List<Int>? = listOf()

    /**
    *  托管至新账号的手机号
    */
    var makeOverMobilePhone: String? = ""

    /**
    *  验证码
     */
    var verifyCode: Int? = 0
}
