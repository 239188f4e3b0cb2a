package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.user.UserManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// A device-bound call only goes through while the device belongs to the signed-in user.
private fun canAccessDevice(device: Device?): Boolean =
    device == null || UserManager.getUserInfo()?.userId == device.id

/**
 * Never throws except on cancellation; a denied device, no network or any exception all yield
 * failed(), a reply that is not ok. A null device skips the ownership check.
 */
@PublishedApi
internal suspend fun <T : BaseResponse?> executeHttpCall2(
    device: Device?,
    showToast: Boolean,
    failed: (String) -> T,
    runHttpCall: suspend CloudService.(CloudService) -> T,
): T =
    withContext(Dispatchers.IO +
        CoroutineExceptionHandler { _, t -> Log.e("httpCall2", "coroutine exception: t=$t") }) {
        try {
            if (!canAccessDevice(device)) return@withContext failed("")
            if (!NetworkUtils.isConnected()) {
                if (showToast && canAccessDevice(device)) ToastUtils.showShort(R.string.Hk)
                return@withContext failed(MainApplication.application.getString(R.string.Hk))
            }
            val service = ApiClient.getService()
            val response = service.runHttpCall(service)
            // Ownership is re-read here because the signed-in user may have changed while the
            // request was suspended.
            if (response?.isOk() != true && showToast && canAccessDevice(device)) {
                ToastUtils.showShort("${response?.msg}.")
            }
            response
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            if (showToast && canAccessDevice(device)) {
                ToastUtils.showShort(MainApplication.application.getString(R.string.D5) + "")
            }
            failed(MainApplication.application.getString(R.string.D5))
        }
    }

suspend fun <R> httpCall2(
    device: Device,
    showToast: Boolean,
    runHttpCall: suspend CloudService.() -> BaseResponseV2<R>,
): BaseResponseV2<R> = executeHttpCall2(device, showToast, { BaseResponseV2<R>(null) }) { runHttpCall() }

suspend fun <R> httpCallWithoutDevice(
    showToast: Boolean = true,
    runHttpCall: suspend CloudService.() -> BaseResponseV2<R>,
): BaseResponseV2<R> = executeHttpCall2(null, showToast, { BaseResponseV2<R>(null) }) { runHttpCall() }

/**
 * The request helper for any reply type: runs the call on the one service object (as receiver and
 * as parameter) and returns its reply. On no network or a failure it toasts (when showToast) and
 * returns a reply of the same type that is not ok, whose msg tells what went wrong.
 */
suspend inline fun <reified T : BaseResponse?> httpCall(
    showToast: Boolean = true,
    noinline runHttpCall: suspend CloudService.(CloudService) -> T,
): T = executeHttpCall2(null, showToast, { failedResponse<T>(it) }, runHttpCall)

/** A reply of type T that is not ok (code 0) and carries msg, standing for a call that failed. */
inline fun <reified T> failedResponse(msg: String): T =
    Gson().fromJson(JsonObject().apply { addProperty("code", 0); addProperty("msg", msg); addProperty("token", "") },
        object : TypeToken<T>() {}.type)

/**
 * Same flow as executeHttpCall2 but uses the long-timeout service and has no device check. The
 * offline toast shows even when showToast is false.
 */
suspend fun <R> httpCallLongTime(
    showToast: Boolean = true,
    runHttpCall: suspend CloudService.() -> BaseResponseV2<R>,
): BaseResponseV2<R> =
    withContext(Dispatchers.IO +
        CoroutineExceptionHandler { _, t -> Log.e("httpCall2", "coroutine exception: t=$t") }) {
        try {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.Hk)
                return@withContext BaseResponseV2<R>(null)
            }
            val response = ApiClient.getLongTimeService().runHttpCall()
            if (!response.isOk && showToast) {
                ToastUtils.showShort("${response.msg}.")
            }
            response
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            if (showToast) {
                ToastUtils.showShort(MainApplication.application.getString(R.string.D5) + "")
            }
            BaseResponseV2<R>(null)
        }
    }
