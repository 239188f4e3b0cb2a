/*
 * Generic variant of BaseResponse whose nullable data holds any payload type.
 */
package cn.galtator.cloudphone.service.vo

data class BaseResponseV2<T>(val data: T?) : BaseResponse()
