/*
 * Carries equipment ids, a phone number, a permission and minutes; defaults are empty or zero.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class AuthorizeOtherUserRequest {
    var equipmentIds: List<Int>? = emptyList()
    var authorizedMobilePhone : String? = ""
    var permission: String? = ""

    var minutes: Int? = 0

}
