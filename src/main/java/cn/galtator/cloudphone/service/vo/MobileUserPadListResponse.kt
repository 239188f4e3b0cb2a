/*
 * Adds a nullable MobileCloudVM list to BaseResponse; data stays null unless assigned.
 */
package cn.galtator.cloudphone.service.vo

import java.util.ArrayList

class MobileUserPadListResponse : BaseResponse() {
    var data: ArrayList<MobileCloudVM>? = null
}
