/*
 * Response wrapper that adds the detail payload to BaseResponse.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class GoodMonthDetailsNewResponse : BaseResponse() {
    /**
     * Stays null until a payload is assigned.
     */
    var data: GoodMonthDetailData? = null
}
