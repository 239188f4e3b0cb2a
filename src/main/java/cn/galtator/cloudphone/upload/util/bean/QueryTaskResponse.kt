/*
 * Response type built on BaseResponse whose data is a nullable list of Task entries.
 */
package cn.galtator.cloudphone.upload.util.bean

import androidx.annotation.Keep

import cn.galtator.cloudphone.service.vo.BaseResponse

@Keep
class QueryTaskResponse(var data: List<Task>?) : BaseResponse()
