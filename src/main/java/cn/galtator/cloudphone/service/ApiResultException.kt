/*
 * Wraps an ApiResult of any type so it can be thrown unchecked.
 */
package cn.galtator.cloudphone.service

class ApiResultException(val result: ApiResult<*>) : RuntimeException()
