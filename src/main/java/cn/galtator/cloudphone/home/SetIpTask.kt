/*
 * Runs one proxy-config request through ApiCall, then on the main thread hides the fragment's
 * loading indicator and branches on the response's isOk flag.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.ApiCall
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ai
import com.galtator.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the pad proxy configuration and reports the outcome on the main thread.
 */
suspend fun setIpTask(req: PadConfigProxyReq, context: ChooseIpFragment) {
    val v = ApiCall.request<Unit> {
        onRequest {
            ServiceLocator.padService().configPadProxy(req)
        }

        onError {
            // Toasts and fragment UI must be touched on the main thread, so the error handler
            // switches to Dispatchers.Main first.
            withContext(Dispatchers.Main) {
                ToastUtils.armdevice_ax(it.message())
                context.dismissLoading()
            }
        }
    }
    // A null result skips the main-thread block below, so on this path loading is dismissed only
    // if onError ran.
    if (v == null) {
        return
    }
    withContext(Dispatchers.Main) {
        // Loading is hidden before branching so it clears for both ok and non-ok responses.
        context.dismissLoading()
        if (v.isOk) {
            CommonUtils.onIpSetSuccess(context)
        } else {
            armdevice_ai.armdevice_b(this, v.msg)
        }
    }
}
