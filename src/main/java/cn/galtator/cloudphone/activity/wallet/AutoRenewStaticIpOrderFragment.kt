/*
 * Shows a paged list of static IP auto-renew orders and lets the user turn auto-renew on or off
 * for each item. setUp loads the first page into the adapter and wires the refresh layout:
 * pull-to-refresh replaces the list with page 1, and load-more appends the next page. A switch
 * change in the adapter reaches onAutoRenewToggle, which asks for confirmation in a dialog, calls
 * the service and then updates the matching item in place. Every request runs on the IO
 * dispatcher, and its result is handled on the main thread inside lifecycleScope, between
 * showCommonLoading and dismissLoading.
 */
package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.apiRequest
import cn.galtator.cloudphone.service.vo.AutoRenewCloudItem
import cn.galtator.cloudphone.service.vo.AutoRenewRequest
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpItem
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpRequest
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.galtator.R
import com.galtator.databinding.FragmentTransactionListBinding
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setCancelButton
import com.britenia.baseview.setConfirmButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoRenewStaticIpOrderFragment : BaseCompatFragment<FragmentTransactionListBinding>() {
    /**
     * Holds the page last requested by load-more; it is raised before the request is sent and set
     * back to 1 on refresh.
     */
    private var currentPage = 1

    /**
     * Built lazily so requireContext is called only on first use, when the fragment is already
     * attached; the refresh paths and initRecyclerView share this one instance.
     */
    private val adapter: AutoRenewAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): AutoRenewAdapter {
        return AutoRenewAdapter(requireContext())
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = adapter
        adapter.setOnAutoRenewListener(object : AutoRenewAdapter.OnAutoRenewListener {
            override fun onStaticIpSwitchChanged(isOpen: Boolean, proxyItem: AutoRenewStaticIpItem) {
                // The check keeps requireContext in the dialog code from throwing when a switch
                // event arrives after the fragment has been detached.
                if (this@AutoRenewStaticIpOrderFragment.isAdded) {
                    // onAutoRenewToggle suspends, so it needs a coroutine, and lifecycleScope
                    // cancels that coroutine when the fragment is destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        onAutoRenewToggle(isOpen, proxyItem)
                    }
                }
            }

            // Cloud switch events and row-enable events have no effect in this list.
            override fun onCloudSwitchChanged(pos: Boolean, orderId: Long) {

            }

            override fun onSwitchChanged(rowEnable: Boolean) {

            }

        })
    }

    /**
     * Appends one page of 20 records and sets the load-more footer state. For example, with pages
     * = 3, page 2 calls finishLoadMore, while page 3 marks the footer as having no more data.
     */
    private fun loadPageDetails(currentPage: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                apiRequest { service: CloudService ->
                    service.selectAutoRenewProxyList(
                        AutoRenewRequest(
                            currentPage,
                            20
                        )
                    )
                }
            }
            if (response.isOk) {
                // Null data becomes an empty list, so addItems is still called and adds nothing.
                val list = response.data?.records ?: mutableListOf()
                adapter.addItems(list)
                val totalPage = response.data?.pages ?: 0
                if (currentPage < totalPage) {
                    // A page before the last one that comes back empty also ends paging, so the
                    // footer stops asking for further pages.
                    if (response.data?.records?.isEmpty() == true) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                } else {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                ToastUtils.showShort(response.msg)
                // On failure the footer is marked as having no more data, and load-more stays
                // blocked until onRefresh calls resetNoMoreData.
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // Runs on every path so the load-more animation always stops, including after the
            // no-more-data calls above.
            mBinding.refreshLayout.finishLoadMore()
            dismissLoading()
        }
    }

    /**
     * Always called without an argument by onRefresh, so it fetches page 1 and replaces the whole
     * list, which drops any appended pages, then ends the refresh animation.
     */
    private fun refreshPageDetails(currentPage: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                apiRequest { service: CloudService ->
                    service.selectAutoRenewProxyList(
                        AutoRenewRequest(
                            currentPage,
                            20
                        )
                    )
                }
            }
            if (response.isOk) {
                val list = response.data?.records ?: mutableListOf()
                adapter.replaceItems(list)
            } else {
                ToastUtils.showShort(response.msg)
            }
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
        }
    }

    /**
     * Makes the same page-1 request and replacement as refreshPageDetails but leaves the refresh
     * layout untouched; setUp uses it for the first load.
     */
    fun loadStaticIpOrders(currentPage: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                apiRequest { service: CloudService ->
                    service.selectAutoRenewProxyList(
                        AutoRenewRequest(
                            currentPage,
                            20
                        )
                    )
                }
            }
            if (response.isOk) {
                val list = response.data?.records ?: mutableListOf()
                adapter.replaceItems(list)
            } else {
                ToastUtils.showShort(response.msg)
            }
            dismissLoading()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTransactionListBinding {
        return FragmentTransactionListBinding.inflate(inflater, container, false)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        // The response is handled in a coroutine that runs after setUp returns, so the adapter is
        // attached by initRecyclerView before replaceItems runs.
        loadStaticIpOrders()
        initRecyclerView()

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                // Clears any no-more-data state left by a last page or a failed load, so load-more
                // works again after the refresh.
                mBinding.refreshLayout.resetNoMoreData()
                refreshPageDetails()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                currentPage += 1
                loadPageDetails(currentPage)
            }

        })
    }

    /**
     * When isOpen is true, an AutoRenewalDialog collects a number of days and opens renewal. When
     * it is false, a confirmation dialog closes renewal. On success, both paths change
     * autoRenewGoodId on the item and redraw its row.
     */
    private suspend fun onAutoRenewToggle(isOpen: Boolean, item: AutoRenewStaticIpItem) {
        if (isOpen) {
            // The callback's selectedDays is sent as a Long together with the item's proxyId.
            AutoRenewalDialog(requireContext(), item, this@AutoRenewStaticIpOrderFragment) { selectedDays ->
                lifecycleScope.launch(Dispatchers.Main) {
                    val response = withContext(Dispatchers.IO) {
                        apiRequest { service: CloudService ->
                            service.openAutoRenewProxy(
                                AutoRenewStaticIpRequest(
                                    selectedDays.toLong(),
                                    item.proxyId
                                )
                            )
                        }
                    }
                    if (response.isOk) {
                        // The row is found again by proxyId in the adapter's current data, because
                        // a refresh may have replaced the list while the dialog was open. If the
                        // proxy is gone, index is -1 and nothing is updated.
                        val index = adapter.getData().indexOfFirst {
                            it is AutoRenewStaticIpItem && it.proxyId == item.proxyId
                        }
                        if (index != -1) {
                            (adapter.getItem(index) as AutoRenewStaticIpItem).autoRenewGoodId = "-1"
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                }
            }.show()
        } else {
            // The confirmation dialog is not cancelable, so only the confirm and cancel buttons
            // close it.
            MessageAlertDialog(requireContext())
                .setTitle(getString(R.string.title))
                .setMessage(getString(R.string.message))
                .setConfirmButton(R.string.confirm) { alertDialog, which ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        val response = withContext(Dispatchers.IO) {
                            apiRequest { service: CloudService ->
                                service.autoRenewCloseStaticIp(
                                    AutoRenewStaticIpRequest(
                                        proxyId = item.proxyId
                                    )
                                )
                            }
                        }
                        if (response.isOk) {
                            val index = adapter.getData().indexOfFirst {
                                it is AutoRenewStaticIpItem && it.proxyId == item.proxyId
                            }
                            if (index != -1) {
                                (adapter.getItem(index) as AutoRenewStaticIpItem).autoRenewGoodId = null
                                adapter.notifyItemChanged(index)
                            }
                        } else {
                            ToastUtils.showShort(response.msg)
                        }
                    }
                    // The dialog is dismissed right after the request is launched, so it closes
                    // without waiting for the response.
                    alertDialog.dismiss()
                }
                .setCancelButton(R.string.cancel) { alertDialog, which ->
                    alertDialog.dismiss()
                }
                .cancelable(false)
                .show()

        }
    }
}
