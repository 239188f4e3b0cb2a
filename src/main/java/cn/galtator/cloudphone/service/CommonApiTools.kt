/*
 * Turns API calls into typed ApiResult values instead of exceptions. convertApiResp runs a suspend
 * block on the IO dispatcher after a connectivity check, then maps the response code or any thrown
 * exception to a result. vmosHttpRequest builds a ResultReceiver through a configuration lambda
 * and runs its request against ServiceManager.service through convertApiResp. On success it
 * returns the data, and on failure it passes the result to the receiver's callback on the main
 * thread.
 */
package cn.galtator.cloudphone.service

import android.annotation.SuppressLint

import cn.galtator.cloudphone.service.vo.BaseResponse

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonParseException
import com.galtator.R
import com.britenia.ability.utils.AppContext

import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONException

import retrofit2.HttpException

/** 成功状态码 */
private val successCodes = setOf(ApiResult.CODE_200)

/**
 * 通用API调用封装 - 执行API请求并处理响应
 */
@SuppressLint("MissingPermission")
suspend fun <T : BaseResponse> convertApiResp(
    block: suspend () -> T
): ApiResult<T> = withContext(Dispatchers.IO) {
    try {
        // When offline, the block never runs, so no request is sent and a MessageError is
        // returned.
        if (!NetworkUtils.isConnected()) {
            return@withContext ApiResult.Failure.MessageError(AppContext.getContext().getString(R.string.network_unavailable))
        }

        val response = block()

        // Only 200 counts as success. Every other code, including other 2xx, becomes a
        // ServerError carrying the server message and code.
        if (successCodes.contains(response.code)) {
            ApiResult.Success(response, response.code, response.msg)
        } else {
            ApiResult.Failure.ServerError(response.msg, response.code)
        }
    } catch (e: Exception) {
        // Timeouts and HTTP errors become localized MessageErrors. Only JSON parse failures keep
        // the exception, inside ExceptionError.
        e.printStackTrace()
        // 根据异常类型进行细化处理
        when (e) {
            is SocketTimeoutException -> ApiResult.Failure.MessageError(AppContext.getContext().getString(R.string.request_timeout))
            is HttpException -> ApiResult.Failure.MessageError(AppContext.getContext().getString(R.string.request_failed))
            is JsonParseException, is JSONException -> ApiResult.Failure.ExceptionError(
                AppContext.getContext().getString(R.string.data_parse_error),
                e
            )
            else -> ApiResult.Failure.MessageError(AppContext.getContext().getString(R.string.request_failed))
        }
    }
}

/**
 * Returns the response on success, or null on any failure after the callback has run.
 */
suspend fun <T : BaseResponse> vmosHttpRequest(
    block: ResultReceiver<T>.() -> Unit
): T? {
    val resultReceiver = ResultReceiver<T>()  // 创建接收者
    block(resultReceiver)   // 配置参数
    // 发起请求
    val apiResult = convertApiResp {
        // The block must set request. If it is null, the resulting NullPointerException is caught
        // in convertApiResp and becomes a request_failed MessageError.
        resultReceiver.request!!.invoke(ServiceManager.service)
    }
    // 统一处理结果
    when (apiResult) {
        is ApiResult.Success -> {
            return apiResult.data
        }

        is ApiResult.Failure -> {
            // The callback runs on Main, and the caller still gets null even when no callback is
            // set.
            withContext(Dispatchers.Main) {
                // 执行回调
                resultReceiver.callback?.invoke(apiResult)
            }
        }
    }
    return null
}
