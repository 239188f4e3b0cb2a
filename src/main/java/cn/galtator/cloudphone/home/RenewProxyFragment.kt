/*
 * Loads the proxy shop list, then the proxies for the current group, and updates the UI on the
 * main thread. initData puts the shop entries into buyIpTypeAdapter, takes the first entry's
 * proxyId, and sets up the quality views according to currentGroupId. For every group except 5,
 * initData then calls getProxyList. getProxyList works out a renew type from the group and passes
 * the fetched list to applyProxyList. Both requests stop early, without touching the UI, when
 * requestWithErrorHandler yields null.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.databinding.RenewSelectProxyFragmentBinding
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.requestWithErrorHandler
import cn.galtator.cloudphone.service.vo.ProxyListReq
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RenewProxyFragment : BaseBuyFragment<RenewSelectProxyFragmentBinding>() {

    private fun getProxyList(groupId: Int?) {
        lifecycleScope.launch {
            // Groups 3 and 4 always use renewType, and group 5 uses it only while renewCheck is
            // checked. Any other id, null included, sends 0, so group 5 with the box unchecked
            // also gives 0.
            val groupType = when (groupId) {
                3 -> renewType
                4 -> renewType
                5 -> if (binding.renewCheck.isChecked) renewType else 0
                else -> 0
            }
            // Asks for one page of up to 1000 available proxies, and payType is filled only for
            // group 5.
            val proxyListRequest = ProxyListReq(
                page = 1,
                groupId = groupId.toString(),
                payType = if (groupId == 5) getPayType() else "",
                isAvailable = true,
                pageSize = 1000,
                renewType = groupType
            )
            val result = requestWithErrorHandler {
                request { ApiClient.service.queryProxyList(proxyListRequest) }
                onError { ToastUtils.armdevice_ax(it.message) }
            }
            result ?: return@launch

            withContext(Dispatchers.Main) {
                applyProxyList(result, groupType, groupId)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            val result = requestWithErrorHandler {
                request { ApiClient.service.getProxyShopList() }
                onError { ToastUtils.armdevice_ax(it.message) }
            }
            result ?: return@launch

            withContext(Dispatchers.Main) {
                if (result.isOk() && !result.data.isNullOrEmpty()) {
                    val adapter = buyIpTypeAdapter
                    // buyIpTypeAdapter must already be set here, or the !! throws.
                    adapter!!.setList(result.data)
                    // The first shop entry becomes the default proxyId, and the non-empty check
                    // above keeps index 0 valid.
                    proxyId = result.data[0].proxyId
                    if (currentGroupId == 3) {
                        binding.ll1.armdeviceInfo_d()
                        binding.ll2.armdeviceInfo_d()
                    }
                    // Only groups other than 5 request their proxy list directly from here.
                    if (currentGroupId != 5) {
                        getProxyList(currentGroupId)
                        binding.ipQuality.armdevice_ap()
                        binding.ipQualityRadioGroup.armdevice_ap()
                    } else {
                        binding.ipQuality.armdeviceInfo_d()
                        binding.ipQualityRadioGroup.armdeviceInfo_d()
                        // Select the default quality once the group has been laid out
                        binding.ipQualityRadioGroup.post { binding.defaultQualityRadio.isChecked = true }
                    }
                } else {
                    // A failed or empty response passes the server message to armdevice_b.
                    armdevice_b(result.msg)
                }
            }
        }
    }
}
