/*
 * Shows a paged list of cloud devices with their auto-renew state and lets the user switch
 * auto-renew on or off per device. Each loader runs on lifecycleScope, makes its `request` call on
 * the IO dispatcher, then back on Main either replaces or appends the adapter's items.
 * `currentPage` is shared by the refresh and load-more callbacks: refresh resets it to 1 and
 * load-more increments it before fetching. Turning a switch off asks for confirmation before
 * calling the server, while turning it on calls the server at once. In both cases the local row
 * changes only after an ok response.
 */
package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.AutoRenewCloudDeviceRequest
import cn.galtator.cloudphone.service.vo.AutoRenewCloudItem
import cn.galtator.cloudphone.service.vo.AutoRenewRequest
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpItem
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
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

class AutoRenewCloudDeviceOrderFragment: BaseCompatFragment<com.galtator.databinding.FragmentTransactionListBinding>(){
    /**
     * Lazy because requireContext() only works once the fragment is attached; setUp first touches
     * it through initRecyclerView.
     */
    private val adapter: AutoRenewAdapter by lazy {  AutoRenewAdapter(requireContext()) }
    /**
     * 1-based index of the last page requested; load-more raises it before the request is sent.
     */
    private var currentPage = 1

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentTransactionListBinding.inflate(
        inflater,
        container,
        false
    )

    override fun setUp(savedInstanceState: Bundle?) {
        // Called before initRecyclerView, but the coroutine only touches the adapter after the IO
        // call resumes, and by then setUp has attached the adapter.
        loadCloudDeviceOrders()
        initRecyclerView()
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData, so paging
                // can start again from page 1.
                mBinding.refreshLayout.resetNoMoreData()
                refreshPageDetails()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after the first page the first pull-up requests page 2 and the next
                // one page 3.
                currentPage += 1
                loadPageDetails(currentPage)
            }
        })
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = adapter

        adapter.setOnAutoRenewListener(object : AutoRenewAdapter.OnAutoRenewListener {
            override fun onCloudSwitchChanged(isChecked: Boolean, equipmentId: Long) {
                // Guards requireContext() and getString() below, which would throw once the
                // fragment is detached.
                if (!isAdded) return
                lifecycleScope.launch(Dispatchers.Main) {
                    if (!isChecked) {
                        // Turning auto-renew off needs confirmation first
                        MessageAlertDialog(requireContext())
                            .setTitle(getString(R.string.disableAutoRenewTitle))
                            .setMessage(getString(R.string.disableAutoRenewMessage))
                            .setPositiveButton(R.string.confirm) { dialog, _ ->
                                lifecycleScope.launch(Dispatchers.Main) {
                                    // Sent only after the user confirms; cancelling sends no
                                    // request.
                                    val response = withContext(Dispatchers.IO) {
                                        request {
                                            autoRenewCloseCloudDevice(
                                                AutoRenewCloudDeviceRequest(
                                                    equipmentId
                                                )
                                            )
                                        }
                                    }
                                    if (response.isOk()) {
                                        // Finds the row by equipmentId rather than by position,
                                        // because the list may have been refreshed while the
                                        // request was pending; only AutoRenewCloudItem entries can
                                        // match.
                                        val index = adapter.getData().indexOfFirst { it is AutoRenewCloudItem && it.equipmentId == equipmentId }
                                        if (index != -1) {
                                            (adapter.getItem(index) as AutoRenewCloudItem).autoRenewGoodId = null
                                            adapter.notifyItemChanged(index)
                                        }
                                    } else {
                                        ToastUtils.showShort(response.msg)
                                    }
                                }
                                // Runs straight after the launch call, so the dialog closes before
                                // the server answers.
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .cancelable(false)
                            .show()
                        return@launch
                    }
                    val response = withContext(Dispatchers.IO) {
                        request { autoRenewOpen(AutoRenewCloudDeviceRequest(equipmentId)) }
                    }
                    if (response.isOk()) {
                        val index = adapter.getData().indexOfFirst { it is AutoRenewCloudItem && it.equipmentId == equipmentId }
                        if (index != -1) {
                            (adapter.getItem(index) as AutoRenewCloudItem).autoRenewGoodId = "-1"
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                }
            }

            override fun onStaticIpSwitchChanged(isChecked: Boolean, item: AutoRenewStaticIpItem) {
            }

            override fun onSwitchChanged(isChecked: Boolean) {

            }
        })
    }

    /**
     * Fetches one page of 20 items and replaces the whole list; it drives only the loading
     * indicator and never touches the refresh layout.
     */
    private fun loadCloudDeviceOrders(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                request { getAutoRenewCloudList(
                    AutoRenewRequest(
                        page,
                        20
                    )
                ) }
            }
            if (response.isOk()){
                // A missing data object or records list becomes an empty list, which clears the
                // adapter.
                adapter.replaceItems(response.data?.records ?: mutableListOf())
            }else{
                ToastUtils.showShort(response.msg)
            }
            dismissLoading()
        }
    }

    /**
     * Appends the requested page and tells the refresh layout whether more pages remain.
     */
    private fun loadPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                request {
                    getAutoRenewCloudList(
                        AutoRenewRequest(
                            page,
                            20
                        )
                    )
                }
            }
            if (response.isOk()){
                adapter.addItems(response.data?.records ?: mutableListOf())
                // For example, with pages = 3, page 2 leaves load-more enabled unless it came back
                // empty, while page 3 marks no more data.
                if (page < (response.data?.pages ?: 0)) {
                    if (response.data?.records?.isEmpty() == true) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                } else {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }else{
                ToastUtils.showShort(response.msg)
                // A failed load also marks no more data, so load-more stays off until a refresh
                // calls resetNoMoreData.
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mBinding.refreshLayout.finishLoadMore()
            dismissLoading()
        }
    }

    /**
     * Same fetch as loadCloudDeviceOrders, but it also ends the pull-to-refresh animation.
     */
    private fun refreshPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                request {
                    getAutoRenewCloudList(
                        AutoRenewRequest(
                            page,
                            20
                        )
                    )
                }
            }
            if (response.isOk()){
                adapter.replaceItems(response.data?.records ?: mutableListOf())
            }else{
                ToastUtils.showShort(response.msg)
            }
            // Called on both success and failure so the refresh header stops spinning either way.
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
        }
    }
}
