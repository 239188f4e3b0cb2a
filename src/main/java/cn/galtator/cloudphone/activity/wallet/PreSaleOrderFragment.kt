/*
 * Shows pre-sale orders in a list that can be refreshed and paged. On setup it loads the
 * trade-type labels into a list the adapter reads, then the first page of orders. Pull-to-refresh
 * and load-more both go through showPage, which pages through the request last set by applyFilter,
 * or the plain 20-row listing when none is set. Rows call back either to fetch their details or to
 * open a dialog for buying acceleration packs; opening the dialog first records the chosen order's
 * id and task number. Network calls run on the IO dispatcher, and the results are applied on the
 * main thread under lifecycleScope.
 */
package cn.galtator.cloudphone.activity.wallet

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.ServiceRequests
import cn.galtator.cloudphone.service.ServiceUtils
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.PreSaleOrderItem
import cn.galtator.cloudphone.service.vo.PreSaleOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest
import com.blankj.utilcode.util.ToastUtils
import com.britenia.baseview.BaseCompatFragment
import com.galtator.R
import com.galtator.databinding.FragmentTransactionListBinding
import com.galtator.pro.view.NumberEditView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment for presale orders.
 */
class PreSaleOrderFragment : BaseCompatFragment<FragmentTransactionListBinding>() {

    /**
     * The initial load refills this only when the dictionary call succeeds with a non-empty list,
     * while applyFilter refills it for any non-null data, even an empty list.
     */
    private val dictItems = mutableListOf<DictItem>()

    /**
     * Holds the last page number asked for, starting at 1. Load-more raises it before sending the
     * request, and a failed append lowers it again so the next load-more asks for the same page.
     */
    private var page = 1

    /** The last search's request, which load-more pages through; a refresh clears it. */
    private var searchRequest: TransactionRequest? = null

    /** The order (and its task number) whose detail or acceleration was asked for last. */
    private var orderId: String? = null
    /**
     * Stays empty until a row opens the acceleration dialog.
     */
    private var orderNo: String = ""

    /**
     * dictItems is refilled in place, never reassigned, so the adapter keeps seeing the latest
     * labels.
     */
    internal val adapter: TransactionAdapter by lazy { TransactionAdapter(requireContext(), dictItems) }

    fun getAdapterOf(): TransactionAdapter = adapter

    fun getOrderId(): String? = orderId

    fun getOrderNo(): String = orderNo

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTransactionListBinding =
        FragmentTransactionListBinding.inflate(inflater, container, false)

    /**
     * Listeners and the adapter are attached before the first load, so its results land in a list
     * that is already bound.
     */
    override fun setUp(savedInstanceState: Bundle?) {
        initView()
        loadPreSaleOrders()
    }

    private fun initView() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh drops any filter, so page 1 comes from the unfiltered listing.
                // resetNoMoreData turns load-more back on after an earlier end of data.
                page = 1
                searchRequest = null
                mBinding.refreshLayout.resetNoMoreData()
                showPage(page, append = false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The pre-increment passes the new number, so with page at 2 this asks for page 3.
                showPage(++page, append = true)
            }
        })
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
        adapter.setOrderItemListener(object : TransactionAdapter.OrderItemListener {
            override fun onOrderIdClick(orderId: String?) {
            }

            override fun onTransactionDetailClick(orderId: String?, payType: String?, amount: String?) {
            }

            override fun getSelectProductNumb(orderId: String?, taskId: String?, position: Int?) {
                // Asked for by a row (its pad codes, or its detail while it has none yet).
                if (isAdded && !taskId.isNullOrEmpty()) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        updatePreSaleDetail(orderId, taskId)
                    }
                }
            }

            override fun onPreSaleDetail(preSaleItemData: PreOrderInfoData, selectedPosition: Int) {
                // as? gives null for any other item type, and the callback then returns without
                // opening the dialog.
                val item = adapter.getItem(selectedPosition) as? PreSaleOrderItem ?: return
                orderId = item.orderId
                orderNo = item.taskId.toString()
                showAccelerationPackDialog()
            }
        })
    }

    /** Trade-type labels first, then the first page of pre-sale orders. */
    private fun loadPreSaleOrders() {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // Labels are fetched before the orders, so rows bound by setItems already have them. A
            // failed label call keeps the old labels and still loads the orders.
            val typeList = withContext(Dispatchers.IO) { loadTypeList() }
            if (typeList.isOk() && !typeList.data.isNullOrEmpty()) {
                dictItems.clear()
                dictItems.addAll(typeList.data!!)
            }
            val response = withContext(Dispatchers.IO) { loadPreSaleOrdersResponse() }
            if (response.isOk()) {
                adapter.setItems(response.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(response.msg)
            }
            dismissLoading()
        }
    }

    private fun showPage(page: Int, append: Boolean) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // With a filter set, the same request is copied with only the page changed. Without
            // one, a fresh 20-row request is sent for that page.
            val response = withContext(Dispatchers.IO) { searchRequest?.let { searchPreSaleOrders(it.copy(page = page)) } ?: refreshPageDetails(page) }
            if (response.isOk()) {
                val records = response.data?.records ?: arrayListOf()
                if (append) adapter.addItems(records) else adapter.setItems(records)
                // For example, with pages = 3, reaching page 3 ends load-more. A missing page
                // count counts as 0, so any page then ends it, and so does an empty page.
                if (page >= (response.data?.pages ?: 0) || records.isEmpty()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                // The qualifier is needed because the parameter shadows the field, and this
                // restores the number onLoadMore raised.
                if (append) this@PreSaleOrderFragment.page = page - 1
                ToastUtils.showShort(response.msg)
            }
            // Both are finished whichever gesture started the load, and also on failure.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            dismissLoading()
        }
    }

    /**
     * Used only by the initial load. Refresh and paging go through selectProBuyList.
     */
    suspend fun loadPreSaleOrdersResponse(): BaseResponseV2<PreSaleOrderItemRecords> = ServiceUtils.request {
        loadFirstPreSaleOrderRecords()
    }

    suspend fun loadTypeList(): BaseResponseV2<List<DictItem>?> = ServiceUtils.request {
        getDictItems("trade_type")
    }

    suspend fun refreshPageDetails(page: Int): BaseResponseV2<PreSaleOrderItemRecords> =
        ServiceUtils.request {
            // The page size is fixed at 20 rows.
            selectProBuyList(TransactionRequest(page = page, rows = 20))
        }

    suspend fun searchPreSaleOrders(request: TransactionRequest): BaseResponseV2<PreSaleOrderItemRecords> =
        ServiceUtils.request {
            selectProBuyList(request)
        }

    /**
     * The filter sheet's request: trade types again, then the filtered orders replace the list.
     * Paging starts over, and load-more goes on with this request.
     */
    fun applyFilter(request: TransactionRequest) {
        page = 1
        searchRequest = request
        mBinding.refreshLayout.resetNoMoreData()
        // No loading indicator is shown here. The label request runs concurrently through async
        // while the search is awaited on the main thread.
        lifecycleScope.launch {
            // Trade type dictionary
            val typeList: Deferred<BaseResponseV2<List<DictItem>?>> = async {
                ServiceRequests.request { getDictItems("trade_type") }
            }
            val response = searchPreSaleOrders(request)
            // Labels are applied whenever data is non-null, whether or not the response reports
            // success.
            typeList.await().data?.let {
                dictItems.clear()
                dictItems.addAll(it)
            }
            if (response.isOk()) {
                // This replaces the list but does not finish any refresh or load-more animation.
                adapter.setItems(response.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }

    private fun showAccelerationPackDialog() {
        // The count starts at 1, and setMin(1) holds it at 1 or more.
        val numberEditView = NumberEditView(requireContext()).setMin(1).setNumber(1)
        // Cancel only closes the dialog. OK hands the view on, so the count is read when the tap
        // is handled.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.purchase_lbl_speed_up)
            .setView(numberEditView)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> showAccelerationPackDialog(numberEditView) }
            .show()
    }

    private fun showAccelerationPackDialog(numberEditView: NumberEditView) {
        lifecycleScope.launch {
            // The fragment may have been detached before the coroutine runs
            if (isAdded) {
                // currentNumber is read inside the coroutine, after the dialog has closed.
                buyAccelerationPack(AccelerationPack(numberEditView.currentNumber))
            }
        }
    }

    /** Buys the packs, then reads the order's pre-sale detail again to show the new wait. */
    private suspend fun buyAccelerationPack(pack: AccelerationPack) {
        // Only the purchase call is moved to IO. The follow-up task then runs on the
        // lifecycleScope's main dispatcher with this fragment passed in.
        val response = withContext(Dispatchers.IO) { BuyProTaskAcceleratorResTask(pack).invoke() }
        if (response.isOk()) {
            BuyProTaskAcceleratorTask(this).invoke()
        } else {
            ToastUtils.showShort(response.msg)
        }
    }
}
