/*
 * Shows a pageable list of dynamic proxy orders. setUp loads the trade-type dictionary and a first
 * page of orders, then wires pull-to-refresh and load-more to the refresh layout. Refresh and
 * search replace the adapter's items. Load-more appends the next page and also refreshes payment
 * methods. pageNum and searchRequest are shared state: refresh and search reset them, and
 * load-more reads and advances them, so a later page keeps the filter of the last search.
 */
package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.requestService
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.TransactionRequest
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.databinding.FragmentTransactionListBinding
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DynamicIpOrderFragment : BaseCompatFragment<FragmentTransactionListBinding>() {

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTransactionListBinding {
        return FragmentTransactionListBinding.inflate(inflater, container, false)
    }

    /**
     * Built lazily on first access, which is the assignment in initRecyclerView during setUp, so
     * the fragment must already be attached for requireContext.
     */
    private val adapter by lazy { TransactionAdapter(requireContext(), tradeTypes) }

    /**
     * Only cleared and refilled in place, never reassigned in the shown code, so it stays the same
     * list instance that was handed to the adapter when it was built.
     */
    private var tradeTypes: MutableList<DictItem> = mutableListOf()

    /**
     * The 1-based page that load-more last asked for. It advances before each request and is not
     * rolled back when a request fails.
     */
    private var pageNum: Int = 1

    /** The last search's request, which load-more pages through; a refresh clears it. */
    private var searchRequest: TransactionRequest? = null

    override fun setUp(savedInstanceState: Bundle?) {
        loadDynamicIpOrders()
        initRecyclerView()
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting pageNum and the no-more-data flag together lets load-more start over
                // after a refresh; the list is unfiltered again.
                pageNum = 1
                searchRequest = null
                mBinding.refreshLayout.resetNoMoreData()
                refreshPageDetails()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Pre-increment: right after a reset to 1, the first load-more asks for page 2,
                // since page 1 is already shown.
                loadPageDetails(++pageNum)
            }
        })
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = adapter
    }


    /**
     * Loads the dictionary before the orders, then replaces the list with the requested page of
     * 20. The default page is 0, while refresh and load-more count from 1.
     */
    fun loadDynamicIpOrders(page: Int = 0) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val typeList = withContext(Dispatchers.IO) {
                requestService {
                    getDictList("trade_type")
                }
            }
            // A failed or empty dictionary response leaves the previous trade types in place, and
            // the orders are still fetched.
            if (typeList.isOk()) {
                if (!typeList.data.isNullOrEmpty()) {
                    tradeTypes.clear()
                    tradeTypes.addAll(typeList.data!!)
                }
            }
            val response = withContext(Dispatchers.IO) {
                requestService {
                    getDynamicProxyOrders(TransactionRequest(page, 20))!!
                }
            }
            if (response.isOk()) {
                adapter.setItems(response.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(response.msg)
            }
            dismissLoading()
        }
    }

    /**
     * Refilled only from a successful, non-empty response, so a failed fetch passes the previous
     * methods to the adapter again.
     */
    private var payMethods: MutableList<GetPayMethod> = mutableListOf()

    /**
     * Appends rather than replaces. With an active search, copy(page = page) keeps every filter
     * field and changes only the page; otherwise a plain 20-row request is used.
     */
    private fun loadPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val payList = withContext(Dispatchers.IO) {
                requestService {
                    getPaymentMethods()
                }
            }
            if (payList.isOk() && payList.data?.isNotEmpty() == true) {
                payMethods.clear()
                payMethods.addAll(payList.data?.toMutableList() ?: mutableListOf())
            }
            adapter.addPayMethods(payMethods)
            val response = withContext(Dispatchers.IO) {
                requestService {
                    getDynamicProxyOrders(searchRequest?.copy(page = page) ?: TransactionRequest(page, 20))!!
                }
            }
            if (response.isOk()) {
                adapter.addItems(response.data?.records ?: arrayListOf())
                // A missing page count becomes 0, so any page ends paging. With pages = 3, page 2
                // leaves load-more open and page 3 ends it.
                val pages = response.data?.pages ?: 0
                if (page < pages) {
                    // A page inside the reported range that comes back with no records also ends
                    // paging.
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
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mBinding.refreshLayout.finishLoadMore()
            dismissLoading()
        }
    }

    /**
     * Always fetches the unfiltered first page, replaces the items and closes the refresh
     * indicator. It reloads neither the dictionary nor the payment methods.
     */
    private fun refreshPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                requestService {
                    getDynamicProxyOrders(TransactionRequest(page, 20))!!
                }
            }
            if (response.isOk()) {
                adapter.setItems(response.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(response.msg)
            }
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
        }
    }

    /**
     * The dictionary is reloaded before searching, so records are shown with current trade types.
     * Paging starts over, and load-more goes on with this request.
     */
    fun searchDynamicIpOrders(request: TransactionRequest) {
        pageNum = 1
        searchRequest = request
        mBinding.refreshLayout.resetNoMoreData()
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val typeList = withContext(Dispatchers.IO) {
                requestService {
                    getDictList("trade_type")
                }
            }
            if (typeList.isOk()) {
                if (!typeList.data.isNullOrEmpty()) {
                    tradeTypes.clear()
                    tradeTypes.addAll(typeList.data!!)
                }
            }
            val response = withContext(Dispatchers.IO) {
                requestService {
                    // The first search page uses the request exactly as passed, including its page
                    // field. Later pages come from copies of it in loadPageDetails.
                    getDynamicProxyOrders(request)!!
                }
            }
            if (response.isOk()) {
                adapter.setItems(response.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(response.msg)
            }
            dismissLoading()
        }
    }


}
