package cn.galtator.cloudphone.service.vo

import com.galtator.bean.cvm.CVMGroup

/**
 * Response whose data holds an optional list of CVMGroup entries.
 */
class UserPadListResponse:BaseResponse() {
    var data: ArrayList<CVMGroup>? = null
}
