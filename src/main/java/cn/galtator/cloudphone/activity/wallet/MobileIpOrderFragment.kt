/*
 * Shows a paged list of mobile proxy orders in a pull-to-refresh RecyclerView, fetching data on
 * the IO dispatcher and applying it on the main thread. setUp triggers the first load of the
 * trade-type dictionary plus orders, then wires pull-to-refresh and load-more. A refresh or a
 * search replaces the adapter's items, while load-more appends the next page, with page and
 * searchRequest deciding which page and filter it asks for. Each loader shows the loading
 * indicator first and dismisses it once the responses are handled.
 */
package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.ServiceUtils
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.TransactionRequest
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentTransactionListBinding
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobileIpOrderFragment : BaseCompatFragment<FragmentTransactionListBinding>() {

    /**
     * Filled from the "trade_type" dictionary; it is cleared and refilled in place, never
     * reassigned, so the instance handed to the adapter stays the one that holds the entries.
     */
    private val dictList: MutableList<DictItem> = mutableListOf()
    /**
     * Last page requested; onLoadMore increments it before loading, so the first load-more after a
     * reset asks for page 2.
     */
    private var page: Int = 1

    /** The last search's request, which load-more pages through; a refresh clears it. */
    private var searchRequest: TransactionRequest? = null

    /**
     * Payment methods picked up during load-more; once this holds entries, later responses are
     * ignored, so addPayMethods is called at most once with data.
     */
    private val payMethods: MutableList<GetPayMethod> = mutableListOf()

    /**
     * Built on first use because requireContext needs the fragment to be attached.
     */
    private val adapter: TransactionAdapter by lazy { TransactionAdapter(requireContext(), dictList) }

    /**
     * Pull-to-refresh path: requests the first page of 20 rows with no filter, replaces the list,
     * and stops the refresh spinner whether the request succeeded or not.
     */
    private fun refreshPageDetails(current: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val pageResponse = withContext(Dispatchers.IO) {
                ServiceUtils.request {
                    val request = TransactionRequest(current, 20)
                    listMobileProxyOrders(request)
                }
            }
            if (pageResponse.isOk()) {
                // A successful response without data passes an empty list to setItems instead of
                // keeping the old rows.
                val pageData = pageResponse.data?.records ?: arrayListOf()
                adapter.setItems(pageData)
            } else {
                ToastUtils.showShort(pageResponse.msg)
            }
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
        }
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mBinding.recyclerView.clipToPadding = false
        mBinding.recyclerView.setPadding(
            mBinding.recyclerView.paddingLeft,
            mBinding.recyclerView.paddingTop,
            mBinding.recyclerView.paddingRight,
            mBinding.recyclerView.resources.getDimensionPixelSize(R.dimen.list_padding_bottom)
        )
        mBinding.recyclerView.adapter = adapter
    }

    /**
     * Initial load: refreshes the dictionary, then requests page current with 20 rows and replaces
     * the list; unlike refreshPageDetails it does not touch the refresh layout.
     */
    fun loadMobileIpOrders(current: Int = 0) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // Load My Dict Data
            val dictResponse = withContext(Dispatchers.IO) {
                ServiceUtils.request { getDictByType("trade_type") }
            }
            if (dictResponse.isOk()) {
                // An empty or failed dictionary response keeps the entries already in dictList.
                dictResponse.data?.takeIf { it.isNotEmpty() }?.let { data ->
                   dictList.clear()
                    dictList.addAll(data)
                }
            }

            // Load My Order Data
            val pageResponse = withContext(Dispatchers.IO) {
                ServiceUtils.request {
                    val request = TransactionRequest(current, 20)
                    listMobileProxyOrders(request)
                }
            }
            if (pageResponse.isOk()) {
                val pageData = pageResponse.data?.records ?: arrayListOf()
                adapter.setItems(pageData)
            } else {
                ToastUtils.showShort(pageResponse.msg)
            }
            dismissLoading()
        }
    }

    private fun loadPageDetails(current: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val payMethodsResponse = withContext(Dispatchers.IO) {
                ServiceUtils.request { getPaymentMethods() }
            }
            // Payment methods are added only while none are held, though the request is still sent
            // on every load-more.
            if (payMethodsResponse.isOk() && payMethods.isEmpty()) {
                payMethodsResponse.data?.takeIf { it.size > 0 }?.let { data ->
                    payMethods.addAll(data.toMutableList())
                    adapter.addPayMethods(payMethods)
                }
            }

            val pageResponse = withContext(Dispatchers.IO) {
                // Reuses the active search with only its page changed, for example page 3 of the
                // same filter; without a search it falls back to 20 unfiltered rows.
                ServiceUtils.request { listMobileProxyOrders(searchRequest?.copy(page = current) ?: TransactionRequest(current, 20)) }
            }
            // Total page count reported by the server, or 0 when the body has no data.
            val pages = pageResponse.data?.pages ?: 0
            if (pageResponse.isOk()) {
                val pageDataRecords = pageResponse.data?.records ?: arrayListOf()
                adapter.addItems(pageDataRecords)
                // With pages = 3, current 2 leaves load-more enabled while current 3 marks no more
                // data; an empty page below the total also ends paging.
                if (current < pages) {
                    if (pageResponse.data?.records?.isEmpty() == true) {
                        mBinding.refreshLayout.finishLoadMore()
                        mBinding.refreshLayout.setNoMoreData(true)
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    mBinding.refreshLayout.setNoMoreData(true)
                }
            } else {
                // A failed page also disables load-more until a refresh or search resets it.
                ToastUtils.showShort(pageResponse.msg)
                mBinding.refreshLayout.finishLoadMore()
                mBinding.refreshLayout.setNoMoreData(true)
            }
            dismissLoading()
        }
    }

    /**
     * Search uses the caller's request as given. Paging starts over, and load-more goes on with
     * this request.
     */
    fun searchMobileIpOrders(request: TransactionRequest) {
        // Resetting before the request means the next load-more asks for page 2 of this search.
        page = 1
        searchRequest = request
        mBinding.refreshLayout.resetNoMoreData()
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // Load Dict Data
            val dictResponse = withContext(Dispatchers.IO) {
                ServiceUtils.request { getDictByType("trade_type") }
            }
            if (dictResponse.isOk()) {
                dictResponse.data?.takeIf { it.isNotEmpty() }?.let { data ->
                   dictList.clear()
                    dictList.addAll(data)
                }
            }

            // Load Search Data
            val pageResponse = withContext(Dispatchers.IO) {
                // Sent unchanged, so the caller's own page field decides which page this first
                // result shows.
                ServiceUtils.request { listMobileProxyOrders(request) }
            }
            if (pageResponse.isOk()) {
                val pageDataRecords = pageResponse.data?.records ?: arrayListOf()
                adapter.setItems(pageDataRecords)
            } else {
                ToastUtils.showShort(pageResponse.msg)
            }
            dismissLoading()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTransactionListBinding {
        return FragmentTransactionListBinding.inflate(inflater, container, false)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        // loadMobileIpOrders only launches a coroutine that resumes on Main after IO work, so
        // initRecyclerView has attached the adapter before any items are set.
        loadMobileIpOrders()
        initRecyclerView()

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                loadPageDetails(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Setting page back to 1 and clearing the no-more-data flag lets load-more run
                // again after a pull-to-refresh; the list is unfiltered again.
                page = 1
                searchRequest = null
                mBinding.refreshLayout.resetNoMoreData()
                refreshPageDetails()
            }
        })
    }
}
