/*
 * Shows a paged list of cloud machine orders in a RecyclerView inside a pull-to-refresh layout.
 * Each resume reloads payment methods, dictionary items and the first page. A public search call
 * swaps in a filter request that later load-more pages reuse, while pull-to-refresh goes back to
 * the unfiltered list. Paging state lives in currentPage and searchRequest: refresh, reload and
 * search reset them before replacing the adapter's items, and load-more appends to those items.
 * Network calls run on the IO dispatcher inside lifecycleScope, their results are applied on the
 * main thread, and each call is wrapped in the base class's loading indicator.
 */
package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.activity.wallet.loadOrderBusinessTypes as fetchDictItems
import cn.galtator.cloudphone.activity.wallet.loadPageDetails as fetchOrderPage
import cn.galtator.cloudphone.activity.wallet.refreshPageDetails as fetchRefreshPage
import cn.galtator.cloudphone.service.ServiceRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudMachineOrderItemRecords
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.NumDetailsRequest
import cn.galtator.cloudphone.service.vo.OrderNumDetailsResponse
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.TransactionRequest
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.databinding.FragmentTransactionListBinding
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudMachineOrderFragment : BaseCompatFragment<FragmentTransactionListBinding>() {

    companion object {
        private fun createAdapter(fragment: CloudMachineOrderFragment): TransactionAdapter =
            TransactionAdapter(
                fragment.requireContext(),
                fragment.dictItems
            )
    }

    /**
     * Built on first access, which happens in initViews; because createAdapter calls
     * requireContext, the fragment must already be attached by then.
     */
    private val adapter: TransactionAdapter by lazy { createAdapter(this) }

    /**
     * Never reassigned, only cleared and refilled, so the instance handed to the adapter at
     * creation is the same one the loaders update.
     */
    private var dictItems: MutableList<DictItem> = mutableListOf()

    /** 当前页码 */
    private var currentPage = 1

    /** The last search's request, which load-more pages through; a refresh or reload clears it. */
    private var searchRequest: TransactionRequest? = null

    /**
     * Kept across reloads; a failed or empty payment-method response leaves the previous contents
     * in place.
     */
    private var payMethods: MutableList<GetPayMethod> = mutableListOf()

    private fun initViews() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {// 刷新重置数据
                // The page is reset first so the next load-more asks for page 2; the list is
                // unfiltered again.
                currentPage = 1
                searchRequest = null
                binding.refreshLayout.resetNoMoreData()
                refreshPageDetails()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {// 加载分页数据
                // Incremented before the request, so starting from page 1 the first load-more asks
                // for page 2.
                currentPage++
                loadPageDetails(currentPage)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setOrderItemListener(object : TransactionAdapter.OrderItemListener {
            override fun getSelectProductNumb(orderId: String?, taskId: String?, position: Int?) {
                // isAdded guards the requireContext call made later for the dialog; a null or
                // empty order id makes no request.
                if (isAdded) {
                    if (!orderId.isNullOrEmpty()) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Qualified so it calls the fragment's suspend function rather than
                            // this listener method of the same name; the order id is passed as its
                            // padCode argument.
                            this@CloudMachineOrderFragment.getSelectProductNumb(orderId)
                        }
                    }
                }
            }

            override fun onPreSaleDetail(
                preSaleItemData: PreOrderInfoData,
                selectedPosition: Int,
            ) {

            }

            override fun onOrderIdClick(orderId: String?) {

            }

            override fun onTransactionDetailClick(
                orderId: String?,
                payType: String?,
                amount: String?,
            ) {
            }
        })
    }

    private fun loadPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val baseResponseV2 = withContext(Dispatchers.IO) {
                // With an active search, the stored request is copied with only the page changed,
                // for example page 3 of the same filter; otherwise the unfiltered pager is used.
                // Inside the request block the call resolves to the service receiver, since the
                // fragment's own searchCloudMachineOrders returns nothing.
                searchRequest?.let { request -> ServiceRequest.request { searchCloudMachineOrders(request.copy(page = page)) } } ?: fetchOrderPage(page)
            }
            if (baseResponseV2.isOk) {
                adapter.addItems(baseResponseV2.data?.records ?: arrayListOf())
                // Example: with pages = 3, page 2 keeps load-more open unless it came back with no
                // records, and page 3 ends it. A missing page count counts as 0, so any page then
                // ends load-more.
                if (page < (baseResponseV2.data?.pages?:0)) {
                    baseResponseV2.data?.let {
                        // 所有交易数据已经加载完成
                        if (it.records?.isEmpty() == true) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }?:let {
                        binding.refreshLayout.finishLoadMore()
                    }
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                ToastUtils.showShort(baseResponseV2.msg)
                // A failed page also stops load-more until refresh, reload or a new search calls
                // resetNoMoreData.
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            binding.refreshLayout.finishLoadMore()
            dismissLoading()
        }
    }

    /** 刷新控制，数据重置 */
    private fun refreshPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val baseResponseV2 = withContext(Dispatchers.IO) {
                fetchRefreshPage(page)
            }
            if (baseResponseV2.isOk) {
                // Replaces the items rather than appending, so the list starts over at the first
                // page.
                adapter.setItems(baseResponseV2.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(baseResponseV2.msg)
            }
            binding.refreshLayout.finishRefresh()
            dismissLoading()
        }
    }

    /**
     * Must run on the main thread: only the request moves to IO, and requireContext and the dialog
     * are used here afterwards. A missing padCodes list shows the dialog with no entries.
     */
    private suspend fun getSelectProductNumb(padCode: String) {
        val numDetailsResponse: BaseResponseV2<OrderNumDetailsResponse?> = withContext(Dispatchers.IO) {
            ServiceRequest.request {
                this.getOrderNumDetail(NumDetailsRequest(padCode))
            }
        }

        if (numDetailsResponse.isOk()) {
            ProductQuantityDialog(requireContext()).setDeviceIds(numDetailsResponse.data?.padCodes ?: arrayListOf()).show()
        } else {
            ToastUtils.showShort(numDetailsResponse.msg)
        }
    }

    private suspend fun getPayList(): BaseResponseV2<List<GetPayMethod>> {
        return ServiceRequest.request {
            this.getPaymentMethods()
        }
    }

    private suspend fun getOrderRecords(): BaseResponseV2<CloudMachineOrderItemRecords> {
        return ServiceRequest.request {
            // Always sends the same fixed request, which is why the reload that uses it resets
            // paging to page 1.
            this.selectOrderList(TransactionRequest(1, 20))
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTransactionListBinding = FragmentTransactionListBinding.inflate(inflater, container, false)

    /**
     * 加载支付方式、字典数据和第一页订单列表
     */
    fun loadCloudMachineOrders() {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // 一 查询所有支付方式列表，传递给页面列表数据
            val payMethodResp = withContext(Dispatchers.IO) { getPayList() }
            if (payMethodResp.isOk && !payMethodResp.data.isNullOrEmpty()) {
                payMethods.clear()
                payMethods.addAll(payMethodResp.data?.toMutableList() ?: arrayListOf())
            }
            // Called even when the fetch failed, passing whatever methods were loaded before.
            adapter.addPayMethods(payMethods)

            // 二 查询字典数据，传递给页面列表数据
            val dictResp = withContext(Dispatchers.IO) { fetchDictItems() }
            if (dictResp.isOk && !dictResp.data.isNullOrEmpty()) {
                dictItems.clear()
                // A failed or empty response keeps the previous dictionary items.
                dictItems.addAll(dictResp.data!!)
            }
            // 三 第一页 列表数据
            val baseResp = withContext(Dispatchers.IO) { getOrderRecords() }
            // Paging and search state are reset only when the first page arrives; on failure, a
            // running search keeps its request. Because onResume calls this, returning to the
            // fragment drops a search.
            if (baseResp.isOk) {
                currentPage = 1
                searchRequest = null
                binding.refreshLayout.resetNoMoreData()
                adapter.setItems(baseResp.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(baseResp.msg)
            }
            dismissLoading()
        }
    }

    /**
     * 搜索 -> 设备订单列表. Paging starts over, and load-more goes on with this request.
     */
    fun searchCloudMachineOrders(request: TransactionRequest) {
        currentPage = 1
        // Stored before the request so that later load-more pages use this filter, even if this
        // first request fails.
        searchRequest = request
        binding.refreshLayout.resetNoMoreData()
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // 一 查询字典数据，传递给页面列表数据
            val dictResp = withContext(Dispatchers.IO) { fetchDictItems() }
            if (dictResp.isOk && !dictResp.data.isNullOrEmpty()) {
                dictItems.clear()
                dictItems.addAll(dictResp.data!!)
            }
            // Resolves to the service's search call on the block's receiver, not to this function,
            // since the result is read as a response.
            val baseResp = withContext(Dispatchers.IO) { ServiceRequest.request { searchCloudMachineOrders(request) } }
            if (baseResp.isOk) {
                adapter.setItems(baseResp.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(baseResp.msg)
            }
            dismissLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list, payment methods and dictionary are fetched again each
        // time the fragment returns to the foreground.
        loadCloudMachineOrders()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        // Only wires the listeners and the adapter; the data arrives from onResume.
        initViews()
    }
}
