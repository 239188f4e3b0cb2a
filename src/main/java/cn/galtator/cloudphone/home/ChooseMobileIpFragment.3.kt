/*
 * Declares two local helper classes inside setIp. SetIpResult holds a BatchMobileRequest and sends
 * it through the API service as a suspend call, returning its BaseResponseV2. CollectResult takes
 * a RequestResult.Failure, passes its message to ToastUtils.armdevice_ax and then calls the
 * fragment's dismissLoading.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestResult
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchMobileRequest
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChooseMobileIpFragment {

    private fun setIp() {
        // Sends the mobile proxy configuration for the selected pads
        class SetIpResult(private val batchMobileRequest: BatchMobileRequest) {
            suspend fun configProxy(): BaseResponseV2<Unit> {
                return ServiceManager.getApiService().configMobileProxyForPads(batchMobileRequest)
            }
        }

        // Shows the failure message on the main thread and hides the loading state
        class CollectResult(private val padFragment: ChooseMobileIpFragment) {
            suspend fun showResult(taskResult: RequestResult.Failure) {
                // Both calls touch UI, so they run on the main dispatcher; withContext suspends
                // the caller until armdevice_ax and then dismissLoading have both finished.
                withContext(Dispatchers.Main) {
                    ToastUtils.armdevice_ax(taskResult.message)
                    padFragment.dismissLoading()
                }
            }
        }
    }

    fun dismissLoading() {
    }
}
