/*
 * Shows static IP orders as a paged list in a pull-to-refresh RecyclerView. On setup it loads pay
 * methods, trade-type dictionary entries and the first page of records, one after another. A
 * refresh reloads page 1 without a filter. Load-more appends the next page, using either the
 * stored search request or the default loader. A search replaces the list, and its request becomes
 * the one that load-more pages through, so `page` and `searchRequest` are the state these paths
 * share.
 */
package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.ServiceRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.StaticIpOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.databinding.FragmentTransactionListBinding
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StaticIpOrderFragment : BaseCompatFragment<FragmentTransactionListBinding>() {

    /**
     * Only ever filled in place with clear and addAll, never reassigned, so it stays the same list
     * object that was passed to the adapter's constructor.
     */
    private var dictItems = mutableListOf<DictItem>()
    private var payMethods = mutableListOf<GetPayMethod>()

    //页码
    private var page = 1

    /** The last search's request, which load-more pages through; a refresh clears it. */
    private var searchRequest: TransactionRequest? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = FragmentTransactionListBinding.inflate(inflater, parent, false)

    /**
     * loadStaticIpOrders only launches a coroutine on Dispatchers.Main, so initView runs before
     * that body does, and the lazy adapter and the listeners already exist when results arrive.
     */
    override fun setUp(savedInstanceState: Bundle?) {
        loadStaticIpOrders()
        initView()
    }

    /**
     * Lazy because requireContext needs the fragment attached; its first access is in initView.
     */
    private val adapter: TransactionAdapter by lazy {
        TransactionAdapter(requireContext(), dictItems)
    }

    //设置刷新控件代码
    private fun initView() {
        //设置下拉刷新和上拉加载监听
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Page goes back to 1 so the next load-more asks for page 2; the list is unfiltered
            // again.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                //刷新操作  page 需要重置为1
                page = 1
                searchRequest = null
                // Re-enables load-more after an earlier load ended with
                // finishLoadMoreWithNoMoreData.
                mBinding.refreshLayout.resetNoMoreData()
                refreshPageDetails(page)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                //加载更多操作     page加1才是下一页
                page++
                loadPageDetails(page)
            }
        })
        //初始化RecyclerView
        with(mBinding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StaticIpOrderFragment.adapter
        }

        adapter.setOrderItemListener(object :
            TransactionAdapter.OrderItemListener {
            override fun onPreSaleDetail(
                preSaleItemData: PreOrderInfoData,
                selectedPosition: Int
            ) {
            }

            override fun onTransactionDetailClick(orderId: String?, payType: String?, amount: String?) {
            }

            override fun onOrderIdClick(orderId: String?) {
            }

            override fun getSelectProductNumb(orderId: String?, taskId: String?, position: Int?) {
                // Opens the number details only while the fragment is attached and for a non-empty
                // order id; otherwise the tap does nothing.
                if (isAdded && orderId != null && orderId.isNotEmpty()) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        StaticIpNumDetailsAction(this@StaticIpOrderFragment, orderId).run()
                    }
                }
            }
        })
    }

    //加载更多操作
    private fun loadPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val result: BaseResponseV2<StaticIpOrderItemRecords> =
                withContext(Dispatchers.IO) {
                    // Read once into a local so the null check and the copy use the same value.
                    // For example, with page 3 and a stored search, the request is sent with page
                    // 3 and its other fields unchanged.
                    val request = searchRequest
                    if (request != null) ServiceRequest.request { selectProxyOrderList(request.copy(page = page)) }
                    else OrderRecordsLoader(page).load()
                }
            if (result.isOk) {
                val newDetails = result.data?.records ?: mutableListOf()
                adapter.addItems(newDetails)
                // 当前页数小于总页数时可能还有更多，否则没有更多了
                val totalPages = result.data?.pages ?: 0
                // More pages remain only while the requested page is below the reported total.
                // Page 2 of 5 allows another load-more, while page 5 of 5 does not. A missing body
                // gives a total of 0 and also ends paging.
                if (page < totalPages) {
                    // An empty page before the reported last page is still treated as the end of
                    // the data.
                    if (result.data?.records?.isEmpty() == true) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                    }
                } else {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                ToastUtils.showShort(result.msg)
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mBinding.refreshLayout.finishLoadMore()
            dismissLoading()
        }
    }

    //刷新
    private fun refreshPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // A refresh always uses the default loader, whatever search was active before.
            val result =
                withContext(Dispatchers.IO) { OrderRecordsLoader(page).load() }
            if (result.isOk) {
                val newDetails = result.data?.records ?: mutableListOf()
                // Replaces the whole list, unlike load-more, which appends.
                adapter.setItems(newDetails)
            } else {
                ToastUtils.showShort(result.msg)
            }
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
        }
    }

    fun loadStaticIpOrders() {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                fetchPayMethods()
            }
            if (result.isOk) {
                // Pay methods are appended only from a non-empty success, but the adapter still
                // receives the list afterwards even if the fetch failed.
                if (result.data?.size ?: 0 > 0) {
                    payMethods.addAll(result.data?.toMutableList() ?: mutableListOf())
                }
            }
            adapter.addPayMethods(payMethods)


            // Each fetch waits for the previous one, so trade types are requested only after pay
            // methods have been handed to the adapter.
            val tradeTypesResult = withContext(Dispatchers.IO) {
                fetchTradeTypes()
            }
            if (tradeTypesResult.isOk) {
                // The dictionary is replaced only by a non-empty success, so a failed or empty
                // fetch keeps the earlier entries.
                if (tradeTypesResult.data?.isNotEmpty() == true) {
                    dictItems.clear()
                    dictItems.addAll(tradeTypesResult.data ?: mutableListOf())
                }
            }

            // Always asks for page 1 and leaves the `page` field as it is.
            val recordsResult = withContext(Dispatchers.IO) { OrderRecordsLoader(1).load() }
            if (recordsResult.isOk) {
                val newDetails = recordsResult.data?.records ?: mutableListOf()
                adapter.setItems(newDetails)
            } else {
                ToastUtils.showShort(recordsResult.msg)
            }
            dismissLoading()
        }
    }

    /**
     * Same order as the initial load, but the records come from the given request and pay methods
     * are not fetched again. Paging starts over, and load-more goes on with this request.
     */
    fun searchStaticIpOrders(request: TransactionRequest) {
        // Paging state is reset before the coroutine starts, so a load-more that fires meanwhile
        // pages through the new request.
        page = 1
        searchRequest = request
        mBinding.refreshLayout.resetNoMoreData()
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                fetchTradeTypes()
            }
            if (result.isOk) {
                if (result.data?.isNotEmpty() == true) {
                    dictItems.clear()
                    dictItems.addAll(result.data ?: mutableListOf())
                }
            }
            // The request is sent as given, so its own page field chooses the page; later
            // load-mores copy it with page set to 2, 3 and so on.
            val recordsResult = withContext(Dispatchers.IO) { ServiceRequest.request { selectProxyOrderList(request) } }
            if (recordsResult.isOk) {
                val newDetails = recordsResult.data?.records ?: mutableListOf()
                adapter.setItems(newDetails)
            } else {
                ToastUtils.showShort(recordsResult.msg)
            }
            dismissLoading()
        }
    }
}
