package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.service.vo.BaseResponseV2

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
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
    device == null || UserManager.getUserBean()?.userId == device.id

/**
 * Never throws except on cancellation; a denied device, no network or any exception all yield
 * BaseResponseV2(null). A null device skips the ownership check.
 */
private suspend fun <R> executeHttpCall2(
    device: Device?,
    showToast: Boolean,
    runHttpCall: suspend CloudService.() -> BaseResponseV2<R>,
): BaseResponseV2<R> =
    withContext(Dispatchers.IO +
        CoroutineExceptionHandler { _, t -> Log.e("httpCall2", "coroutine exception: t=$t") }) {
        try {
            if (!canAccessDevice(device)) return@withContext BaseResponseV2<R>(null)
            if (!NetworkUtils.isConnected()) {
                if (canAccessDevice(device)) ToastUtils.showShort(R.string.Hk)
                return@withContext BaseResponseV2<R>(null)
            }
            val response = ApiClient.getService().runHttpCall()
            // Ownership is re-read here because the signed-in user may have changed while the
            // request was suspended.
            if (!response.isOk && showToast && canAccessDevice(device)) {
                ToastUtils.showShort("${response.msg}.")
            }
            response
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            if (showToast && canAccessDevice(device)) {
                ToastUtils.showShort(MainApplication.instance.getString(R.string.D5) + "")
            }
            BaseResponseV2<R>(null)
        }
    }

suspend fun <R> httpCall2(
    device: Device,
    showToast: Boolean,
    runHttpCall: suspend CloudService.() -> BaseResponseV2<R>,
): BaseResponseV2<R> = executeHttpCall2(device, showToast, runHttpCall)

suspend fun <R> httpCallWithoutDevice(
    showToast: Boolean = true,
    runHttpCall: suspend CloudService.() -> BaseResponseV2<R>,
): BaseResponseV2<R> = executeHttpCall2(null, showToast, runHttpCall)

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
                ToastUtils.showShort(MainApplication.instance.getString(R.string.D5) + "")
            }
            BaseResponseV2<R>(null)
        }
    }
