/*
 * Shows the account's dynamic IP auto-renewal orders in a list and lets the user turn auto-renewal
 * on or off. Loading fetches the orders on the IO dispatcher and swaps them into the adapter on
 * the main thread. A switch change from the adapter sends a request with autoRenewOrder 1 (enable)
 * or 0 (disable), and disabling first needs confirmation in a dialog. After a successful change
 * the list is reloaded, and after a failed one the server message is shown as a toast.
 */
package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.ApiHelper
import cn.galtator.cloudphone.service.vo.AutoRenewDynamicIpRequest
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpItem
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.FragmentTransactionListBinding
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoRenewDynamicIpOrderFragment : BaseCompatFragment<FragmentTransactionListBinding>() {
    /**
     * Lazy because requireContext only works once the fragment is attached, so the adapter is
     * built on first use in setUp.
     */
    private val adapter: AutoRenewAdapter by lazy { AutoRenewAdapter(requireContext()) }

    override fun setUp(savedInstanceState: Bundle?) {
        // Loading can start before the adapter is attached because items are only replaced after
        // the IO call returns, and by then initRecyclerView has already run on the main thread.
        loadDynamicIpOrders()
        initRecyclerView()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTransactionListBinding {
        return FragmentTransactionListBinding.inflate(inflater, container, false)
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
        adapter.setOnAutoRenewListener(object : AutoRenewAdapter.OnAutoRenewListener {
            override fun onSwitchChanged(isEnabled: Boolean) {
                // Switch callbacks can arrive after the fragment is detached, and requireContext
                // would throw then.
                if (!isAdded) return
                // Only disabling asks for confirmation; enabling is sent at once.
                if (!isEnabled) {
                    MessageAlertDialog(requireContext())
                        .setTitle(getString(R.string.dialogTitle))
                        .setMessage(getString(R.string.disableAutoRenewMessage))
                        .setPositiveButton(R.string.confirm) { alertDialog, _ ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                val resp = withContext(Dispatchers.IO) {
                                    ApiHelper.request {
                                        // The disable path sends 0 and the enable path below sends
                                        // 1.
                                        autoRenewDynamicIp(AutoRenewDynamicIpRequest(autoRenewOrder = 0))
                                    }
                                }
                                // On failure the list is not reloaded, so the switch keeps
                                // whatever state the user set.
                                if (resp.isOk()) {
                                    loadDynamicIpOrders()
                                } else {
                                    ToastUtils.showShort(resp.msg)
                                }
                            }
                            // The dialog closes right away; the request keeps running in the
                            // fragment's lifecycle scope.
                            alertDialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { alertDialog, _ -> alertDialog.dismiss() }
                        .cancelable(false)
                        .show()
                } else {
                    // auto renew this dynamicIp
                    lifecycleScope.launch(Dispatchers.Main) {
                        val resp = withContext(Dispatchers.IO) {
                            ApiHelper.request {
                                autoRenewDynamicIp(AutoRenewDynamicIpRequest(autoRenewOrder = 1))
                            }
                        }
                        if (resp.isOk()) {
                            loadDynamicIpOrders()
                        } else {
                            ToastUtils.showShort(resp.msg)
                        }
                    }
                }
            }

            // Static IP and cloud switches do nothing in this list.
            override fun onStaticIpSwitchChanged(isChecked: Boolean, item: AutoRenewStaticIpItem) {

            }

            override fun onCloudSwitchChanged(isChecked: Boolean, equipmentId: Long) {

            }

        })
    }

    /**
     * The loading indicator is shown here and dismissed after either outcome.
     */
    fun loadDynamicIpOrders() {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val resp = withContext(Dispatchers.IO) {
                ApiHelper.request {
                    getDynamicProxyAutoRenewal()
                }
            }
            if (resp.isOk()) {
                // Null data becomes an empty list, which clears the items shown.
                adapter.replaceItems(resp.data ?: ArrayList())
            } else {
                ToastUtils.showShort(resp.msg)
            }
            dismissLoading()
        }
    }

}
