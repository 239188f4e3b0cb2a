package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.britenia.baseview.CloudLanguageTipsDialog
import java.io.Serializable

private fun waitGroupResults(vms: ArrayList<CloudVM>, fragment: IpFragment, serializable: Serializable?) {

    val ids: List<String> = vms.map { it.padCode }

    // Only an Int payload becomes a single VM id; null or any other type sends an empty list.
    val vmIds: List<Int> = serializable.takeIf { it is Int }?.let { listOf(it as Int) } ?: emptyList()

    // Mode 3 asks each time. Ticking the box stores 2 or 1, so later calls skip this dialog.
    if (KVPool.cloudProxySelect == 3) {
        // Remembers the checkbox state so the chosen mode can be stored as the default
        var isSave = false

        CloudLanguageTipsDialog(fragment.requireContext())
            .setCheckBoxListener { isChecked -> isSave = isChecked }
            .setTitle(R.string.proxy_select_title)
            .setMessage(R.string.proxy_select_message)
            .setPositiveButton(R.string.proxy_select_fixed) { d, _ ->
                if (isSave) {
                    KVPool.cloudProxySelect = 2
                }
                val request = BatchBindingStaticIpRequest(
                    padCodes = ids, vmIds = vmIds, number = ids.size, enableIpChange = false
                )
                fragment.submitBatchRequest(request)
                d.dismiss()
            }
            .setNegativeButton(R.string.proxy_select_changeable) { d, _ ->
                if (isSave) {
                    KVPool.cloudProxySelect = 1
                }
                val request = BatchBindingStaticIpRequest(
                    padCodes = ids, vmIds = vmIds, number = ids.size, enableIpChange = true
                )
                fragment.submitBatchRequest(request)
                d.dismiss()
            }
            .show()

    } else {
        // Only a stored 1 enables IP change; every other value binds fixed IPs.
        val request = BatchBindingStaticIpRequest(
            padCodes = ids,
            vmIds = vmIds,
            number = ids.size,
            enableIpChange = KVPool.cloudProxySelect == 1
        )
        fragment.submitBatchRequest(request)
    }

}
