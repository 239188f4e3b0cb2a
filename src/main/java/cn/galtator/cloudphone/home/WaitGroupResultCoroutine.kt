/*
 * Starts a batch static IP binding for the given cloud VMs in either single or multi proxy mode.
 * The mode comes from the saved cloudProxySelect value, or from a dialog when that value is 3.
 * Every path ends in callBindStaticIp with the pad codes and their count.
 */
package cn.galtator.cloudphone.home

import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.britenia.baseview.CloudLanguageTipsDialog
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import java.io.Serializable

internal fun DynamicIpFragment.waitGroupResultCoroutine(cloudVMs: ArrayList<CloudVM>, isMoreProxy: Serializable?) {
    val codeList = cloudVMs.map { it.padCode }
    var checked = false
    // No saved binding mode: let the user pick one, the checkbox stores the choice
    if (KVPool.cloudProxySelect == 3) {
        // Both buttons read the captured checked flag, so the saved mode changes only if the box
        // was ticked before the tap. The left button stores 2 and the right button stores 1.
        CloudLanguageTipsDialog(requireContext())
            .onCheckChanged { checked = it }
            .title(R.string.string_cloud_proxy_bind_title)
            .content(R.string.string_cloud_proxy_bind_tips)
            .leftButton(R.string.string_cloud_proxy_single_bind) { dialog, _ ->
                if (checked) KVPool.cloudProxySelect = 2
                // isMoreProxy is sent only when it is an Int; null or any other type leaves the
                // list empty.
                callBindStaticIp(
                    BatchBindingStaticIpRequest(
                        codeList,
                        mutableListOf(isMoreProxy as? Int).filterNotNull(),
                        codeList.size, false
                    )
                )
                dialog.dismissDialog()
            }
            .rightButton(R.string.string_cloud_more_proxy_bind) { dialog, _ ->
                if (checked) KVPool.cloudProxySelect = 1
                callBindStaticIp(
                    BatchBindingStaticIpRequest(
                        codeList,
                        mutableListOf(isMoreProxy as? Int).filterNotNull(),
                        codeList.size,
                        true
                    )
                )
                dialog.dismissDialog()
            }.showDialog()
    } else {
        val isMore = KVPool.cloudProxySelect == 1
        // A saved 1 yields true, while 2 or any other value except 3 yields false.
        val isMoreProxyBind = if (KVPool.cloudProxySelect == 2) false else isMore
        val request = BatchBindingStaticIpRequest(
            codeList,
            mutableListOf(isMoreProxy as? Int).filterNotNull(),
            codeList.size,
            isMoreProxyBind
        )
        callBindStaticIp(request)
    }
}
