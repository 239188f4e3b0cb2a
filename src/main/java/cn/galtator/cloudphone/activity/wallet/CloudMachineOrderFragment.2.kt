package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.vo.DictItem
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
     * Built lazily because requireContext() only works once the fragment is attached. The first
     * access is from initViews() in setUp().
     */
    private val adapter: TransactionAdapter by lazy { createAdapter(this) }

    private var dictItems: MutableList<DictItem> = mutableListOf()

    /** 当前页码 */
    private var currentPage = 1

    private var payMethods: MutableList<GetPayMethod> = mutableListOf()

    private fun initViews() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {// 刷新重置数据
                // The page is reset first so the next load-more asks for page 2.
                currentPage = 1
                // Load-more is re-enabled here, because an earlier end-of-list would otherwise
                // keep blocking it after the refresh.
                binding.refreshLayout.resetNoMoreData()
                refreshPageDetails()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {// 加载分页数据
                currentPage++
                loadPageDetails(currentPage)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setOnTransactionListener(object : TransactionAdapter.OnTransactionListener {
            override fun onPayClick(
                orderId: String?,
                orderCode: String?,
                payMethodType: Int?,
            ) {
                // Only launches while the fragment is attached, and only for a non-empty order id.
                if (isAdded) {
                    if (!orderId.isNullOrEmpty()) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            orderAction(this@CloudMachineOrderFragment, orderId)
                        }
                    }
                }
            }

            override fun onPreSaleOrderClick(
                preSaleOrder: PreOrderInfoData,
                presaleOrderType: Int,
            ) {

            }

            override fun onDetailClick(orderId: String?) {

            }

            override fun onCopyClick(
                orderCode: String?,
                orderId: String?,
                payMethodType: String?,
            ) {
            }
        })
    }

    private fun loadPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // The request runs on the IO dispatcher, and the adapter and refresh layout are only
            // touched back on Main.
            val baseResponseV2 = withContext(Dispatchers.IO) {
                fetchOrderPage(page)
            }
            if (baseResponseV2.isOk) {
                adapter.appendRecords(baseResponseV2.data?.records ?: arrayListOf())
                // A page lower than the total means more pages remain. For example, page 2 of 3
                // keeps load-more on, while page 3 of 3 ends it. Null data gives 0 pages, which
                // also ends it.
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
                // A failed page also stops further load-more attempts until the next refresh.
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
                adapter.setRecords(baseResponseV2.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(baseResponseV2.msg)
            }
            binding.refreshLayout.finishRefresh()
            dismissLoading()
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
            val payMethodResp = withContext(Dispatchers.IO) { fetchPayMethods() }
            // On failure or an empty result, the methods already held are kept and still passed to
            // the adapter below.
            if (payMethodResp.isOk && !payMethodResp.data.isNullOrEmpty()) {
                payMethods.addAll(payMethodResp.data?.toMutableList() ?: arrayListOf())
            }
            adapter.setPayMethods(payMethods)

            // 二 查询字典数据，传递给页面列表数据
            val dictResp = withContext(Dispatchers.IO) { fetchDictItems() }
            if (dictResp.isOk && !dictResp.data.isNullOrEmpty()) {
                // Cleared and refilled in place rather than reassigned. The adapter was built with
                // this same list instance, so a new list would not reach it.
                dictItems.clear()
                dictItems.addAll(dictResp.data!!)
            }
            // 三 第一页 列表数据
            val baseResp = withContext(Dispatchers.IO) { fetchOrderRecords() }
            if (baseResp.isOk) {
                adapter.setRecords(baseResp.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(baseResp.msg)
            }
            dismissLoading()
        }
    }

    /**
     * 搜索 -> 设备订单列表
     */
    fun searchCloudMachineOrders(request: TransactionRequest) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // 一 查询字典数据，传递给页面列表数据
            val dictResp = withContext(Dispatchers.IO) { fetchDictItems() }
            if (dictResp.isOk && !dictResp.data.isNullOrEmpty()) {
                dictItems.clear()
                dictItems.addAll(dictResp.data!!)
            }
            val baseResp = withContext(Dispatchers.IO) { searchOrders(request = request) }
            if (baseResp.isOk) {
                adapter.setRecords(baseResp.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(baseResp.msg)
            }
            dismissLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so payment methods, dictionary data and the first page are
        // fetched again each time the fragment returns.
        loadCloudMachineOrders()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        // Only listeners and the list are wired here. The data loads from onResume().
        initViews()
    }
}
