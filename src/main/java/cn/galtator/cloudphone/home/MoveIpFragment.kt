package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.service.ApiCaller
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BatchMobileRequest
import cn.galtator.cloudphone.service.vo.MobileTraffic
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.utils.ToastUtils as PictureToast
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.FragmentMoveIpBinding
import com.britenia.baseview.CloudLanguageTipsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable

/**
 * 迁移IP页面
 */
class MoveIpFragment : Fragment() {

    private lateinit var viewBinding: FragmentMoveIpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentMoveIpBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    private suspend fun delProxy(padCode: Int) {
        val result = ApiCaller.request {
            onPrepare {
                CloudService.get().deleteProxy(padCode)
            }
            onResult {
                ToastUtils.showShort(it.message())
                // 刷新代理列表数据
                withContext(Dispatchers.Main) {
                    refreshAfterDelete()
                }
            }
        }

        // A null result returns here, so markProxyPending is skipped.
        if (result == null) {
            return
        }
        withContext(Dispatchers.Main) {
            markProxyPending(padCode)
        }
    }

    // ──────────────────────────────────────────────
    //  数据加载
    // ──────────────────────────────────────────────

    private suspend fun queryCurrentTrafficBalance() {

        val response = ApiCaller.request {
            onPrepare {
                CloudService.get().getMobileTrafficInfo()
            }
            onResult {
                ToastUtils.showShort(it.message())
            }
        }

        if (response == null) {
            return
        }
        withContext(Dispatchers.Main) {
            if (response.isOk() && response.getData() != null) {
                // 流量数据加载成功
                applyTraffic(response.getData())
            } else {
                // The fragment may already be detached when the request finishes; the toast needs
                // a context.
                if (context != null) {
                    PictureToast.showToast(context, response.getMsg())
                }
                viewBinding.stateLayout.dismissLoading()
                viewBinding.stateLayout.showEmpty()
            }
        }
    }

    private suspend fun collectPadCodes(
        currentSelectVmList: ArrayList<CloudVM>,
        fragment: MoveIpFragment,
        serializable: Serializable
    ) {
        // VMs without a padCode are dropped, so the request may carry fewer codes than were
        // selected, or none.
        val padCodes = currentSelectVmList.mapNotNull { it.padCode }
        // Set by the dialog's check listener and read when a button is clicked, so it holds the
        // box state at the moment of the click.
        var checkedBox = false

        // A value of 3 means no remembered choice, so the user is asked. Any other value is
        // applied without a dialog.
        if (KVPool.cloudProxySelect == 3) {
            val context = fragment.requireContext()
            CloudLanguageTipsDialog(context)
                .setCheckListener {
                    checkedBox = it
                }
                .setPositiveText(R.string.move_ip_proxy_tips_title)
                .setNegativeText(R.string.move_ip_proxy_tips_content)
                .setPositiveClick(R.string.move_ip_proxy_positive) { dialog, view ->
                    if (checkedBox) {
                        // A ticked box stores this choice. A later call takes the else branch and
                        // submits false, the same as this button.
                        KVPool.cloudProxySelect = 2
                    }
                    // Throws ClassCastException if serializable is not an Int.
                    fragment.submitBatch(BatchMobileRequest(padCodes, serializable as Int, true, false))
                    dialog.dismiss()
                }
                .setNegativeClick(R.string.move_ip_proxy_negative) { dialog, view ->
                    if (checkedBox) {
                        // A ticked box stores this choice. A later call takes the else branch and
                        // submits true, the same as this button.
                        KVPool.cloudProxySelect = 1
                    }
                    fragment.submitBatch(BatchMobileRequest(padCodes, serializable as Int, true, true))
                    dialog.dismiss()
                }
                .show()
        } else {
            val selectedFirst = KVPool.cloudProxySelect == 1
            // The last flag is true only when the stored value is 1; 2 or any other value gives
            // false.
            val enable = if (KVPool.cloudProxySelect != 2) selectedFirst else false
            fragment.submitBatch(BatchMobileRequest(padCodes, serializable as Int, true, enable))
        }
    }

    private fun refreshAfterDelete() {
    }

    private fun applyTraffic(data: MobileTraffic) {
    }

    private fun submitBatch(batchMobileRequest: BatchMobileRequest) {
    }

    private fun markProxyPending(padCode: Int) {
    }

}
