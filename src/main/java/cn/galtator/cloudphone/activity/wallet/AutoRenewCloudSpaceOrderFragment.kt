/*
 * Shows the user's auto-renew cloud space orders in a vertical list and lets them switch
 * auto-renewal on or off. The list is fetched from the service on the IO dispatcher and applied to
 * the adapter on the main thread. The adapter's switch callback sends the new renewal status and
 * then reloads the list on success. Turning renewal off first asks for confirmation in a dialog.
 */
package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.vo.AutoRenewCloudSpaceItem
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpItem
import cn.galtator.cloudphone.service.withService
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

/**
 * 自动续费云空间订单列表
 */
class AutoRenewCloudSpaceOrderFragment : BaseCompatFragment<FragmentTransactionListBinding>() {

    /**
     * Created lazily because requireContext() only works once the fragment is attached. By then
     * the adapter is first used from setUp.
     */
    private val adapter: AutoRenewAdapter by lazy {
        AutoRenewAdapter(requireContext())
    }

    /**
     * The fetch is started before the recycler view is wired up. Its result is applied later from
     * a coroutine, after the service call on the IO dispatcher returns.
     */
    override fun setUp(savedInstanceState: Bundle?) {
        loadCloudSpaceOrders()
        initRecyclerView()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTransactionListBinding {
        return FragmentTransactionListBinding.inflate(inflater, container, false)
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        mBinding.recyclerView.adapter = adapter
        // Only the cloud-space switch is handled here. The static-IP and cloud-device callbacks
        // are empty.
        adapter.setOnAutoRenewListener(object : AutoRenewAdapter.OnAutoRenewListener {
            override fun onSwitchChanged(isChecked: Boolean) {
                // The code below needs requireContext() and this fragment's lifecycleScope, so it
                // runs only while the fragment is still added.
                if (isAdded) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Enabling calls the service at once. Disabling goes through the
                        // confirmation dialog in the else branch.
                        if (isChecked) {
                            // 开启自动续费
                            val response = withContext(Dispatchers.IO) {
                                withService { updateRenewStorageStatus(true) }
                            }
                            if (response.isOk()) {
                                loadCloudSpaceOrders()
                            } else {
                                ToastUtils.showShort(response.msg)
                            }
                        } else {
                            MessageAlertDialog(requireContext())
                                .setTitle(getString(R.string.cancel_auto_renew_title))
                                .setMessage(getString(R.string.cancel_auto_renew_message))
                                .setPositiveButton(R.string.confirm) { dialog, _ ->
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        // 取消自动续费
                                        val response = withContext(Dispatchers.IO) {
                                            withService { updateRenewStorageStatus(false) }
                                        }
                                        if (response.isOk()) {
                                            loadCloudSpaceOrders()
                                        } else {
                                            ToastUtils.showShort(response.msg)
                                        }
                                    }
                                    // The dialog closes right away, while the launched request
                                    // keeps running in lifecycleScope.
                                    dialog.dismiss()
                                }
                                .setNegativeButton(R.string.cancel) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .cancelable(false)
                                .show()
                        }
                    }
                }
            }

            // Static-IP renewal is not handled on this screen.
            override fun onStaticIpSwitchChanged(isChecked: Boolean, item: AutoRenewStaticIpItem) = Unit

            override fun onCloudSwitchChanged(isChecked: Boolean, equipmentId: Long) = Unit
        })
    }

    /**
     * Shows the loading indicator and reads the list on the IO dispatcher. On success it replaces
     * all rows, and on failure it toasts the service message. dismissLoading runs in both cases,
     * so the indicator never stays up after a normal response.
     */
    fun loadCloudSpaceOrders() {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                withService { selectAutoRenewCloudSpaceList() }
            }
            if (response.isOk()) {
                // A null data field becomes an empty list, which replaces and clears any rows
                // shown before.
                adapter.replaceItems(response.data ?: arrayListOf<AutoRenewCloudSpaceItem>())
            } else {
                ToastUtils.showShort(response.msg)
            }
            dismissLoading()
        }
    }
}
