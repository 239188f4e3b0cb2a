/*
 * Response type built on BaseResponse whose data payload is one Long value.
 */
package cn.galtator.cloudphone.upload.util.bean

import androidx.annotation.Keep

import cn.galtator.cloudphone.service.vo.BaseResponse

@Keep
class CreateSliceResponse(val data: Long) : BaseResponse()
