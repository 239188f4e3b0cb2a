/*
 * Wraps one prepay result as data inside a BaseResponse subclass.
 */
package cn.galtator.cloudphone.pay

import androidx.annotation.Keep
import cn.galtator.cloudphone.service.vo.BaseResponse

@Keep
data class PrepayResponseWrapper(
    val data: PrepayResponse
) : BaseResponse()
