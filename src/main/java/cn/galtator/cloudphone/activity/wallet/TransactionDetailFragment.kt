/*
 * Lists the user's wallet transactions and lets a listed recharge be paid again or its order be
 * closed. setUp wires the refresh layout and the adapter callbacks and starts observing
 * PayManager's LiveData. It then loads pay methods, trade-type dict items and the first page of
 * records, one after another. The payMethods, dictItems and records lists are shared between the
 * adapter and the paging code, while page and searchRequest decide what load-more fetches next.
 * Tapping a record picks a pay method by type and starts a recharge, and later pay outcomes update
 * the row whose orderId matches the tapped one.
 */
package cn.galtator.cloudphone.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.ComponentActivity
import cn.galtator.cloudphone.helper.PaymentUrlNavigator
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.pay.LanlatiaPayManager
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayResult
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.TransactionDetailItem
import cn.galtator.cloudphone.service.vo.TransactionRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentTransactionListBinding
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class TransactionDetailFragment : BaseCompatFragment<FragmentTransactionListBinding>() {

    /**
     * Created on first use through requireContext, so it must not be touched before the fragment
     * is attached; setupViews is the first place that reads it.
     */
    private val transactionAdapter: TransactionAdapter by lazy {
        TransactionAdapter(requireContext(), dictItems)
    }

    var dictItems = mutableListOf<DictItem>()

    /**
     * Shown by pay() before a payment starts; each branch of both pay methods dismisses it again.
     */
    private val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(context)
            .armdevice_ao(false)
            .asLoading()
    }

    /**
     * Bound to the host activity; its payState, resultLiveData and orderId are what the observers
     * and pollPayResult read.
     */
    private val payViewModel: PayManager by lazy {
        PayManager(requireActivity())
    }

    /**
     * The index that pay() checks is read again inside the coroutines, so the list is expected to
     * keep its order while a payment is running.
     */
    var payMethods = mutableListOf<GetPayMethod>()

    /**
     * Set by the adapter callbacks; updateItemStatus matches rows against it, and it becomes null
     * when the adapter passes null.
     */
    var orderId: String? = ""

    /**
     * The last page number requested; onLoadMore increments it before each request.
     */
    var page = 1

    /** The last search's request, which load-more pages through; a refresh clears it. */
    private var searchRequest: TransactionRequest? = null

    var records = mutableListOf<TransactionDetailItem>()

    /**
     * Set only by loadTransactionDetails, and -1 when that load's response carries no page count.
     */
    var pages: Int = -1

    /**
     * A negative or too-large index shows a toast without showing the loader. Pay id 23 takes the
     * prepay path, and every other id creates a recharge order on the server first. Both run in
     * lifecycleScope, so they are cancelled when the fragment's lifecycle is destroyed.
     */
    private fun pay(selectedPosition: Int, money: String) {
        if (selectedPosition >= 0 && selectedPosition < payMethods.size) {
            val selectedMethod = payMethods[selectedPosition]
            loadingPopup.show()
            when (selectedMethod.payId) {
                23 -> {
                    lifecycleScope.launch {
                        payWithSpecialMethod(money, selectedPosition)
                    }
                }

                else -> {
                    lifecycleScope.launch {
                        payWithMethod(money, selectedPosition)
                    }
                }
            }
        } else {
            ToastUtils.showShort("支付方式异常")
        }
    }

    private fun setupViews() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 here makes the next load-more continue from page 2; the list is
                // unfiltered again.
                page = 1
                searchRequest = null
                mBinding.refreshLayout.resetNoMoreData()
                refreshPageDetails()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The field is advanced before the request and stays advanced even if that request
                // fails.
                loadPageDetails(++page)
            }

        })
        // Vertical and not reversed, so the newest records appended by load-more appear at the
        // bottom.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = transactionAdapter

        transactionAdapter.setOrderItemListener(object : TransactionAdapter.OrderItemListener {

            // Left empty: this screen does not handle the pre-sale and product-number events.
            override fun onPreSaleDetail(preSaleItemData: PreOrderInfoData, selectedPosition: Int) {
            }

            override fun getSelectProductNumb(orderId: String?, taskId: String?, position: Int?) {

            }

            // The adapter's payId is compared against each method's payType. For types [A, B, B]
            // and payId B, mapIndexed gives [-1, 1, 2], the filter leaves [1, 2], and pay(1, …)
            // runs. With no match nothing happens, but orderId has already been updated. A null
            // money becomes "", which BigDecimal rejects; the exception is caught inside the pay
            // methods and shown as a toast.
            override fun onTransactionDetailClick(orderId: String?, payId: String?, money: String?) {
                this@TransactionDetailFragment.orderId = orderId
                // Index of the first pay method whose type matches the selected one
                val result =
                    payMethods.mapIndexed { index, payTypeItem ->
                        if (payTypeItem.payType == payId) index else -1
                    }
                        .filter { it >= 0 }
                if (result.isNotEmpty()) {
                    pay(result[0], money ?: "")
                }
            }

            override fun onOrderIdClick(orderId: String?) {
                this@TransactionDetailFragment.orderId = orderId
                // return@launch ends the coroutine without calling closePayOrder when the adapter
                // passed a null orderId.
                lifecycleScope.launch(Dispatchers.Main) {
                    closePayOrder(orderId ?: return@launch)
                }
            }
        })
    }


    /**
     * With an active search, the stored request is copied with only the page changed so its
     * filters stay; otherwise the plain page request is used. New records are appended and the
     * whole accumulated list is handed to the adapter. For example, with 3 pages, page 2 holding
     * records ends normally, while page 3, an empty page or null data (totalPages 0) marks no more
     * data.
     */
    private fun loadPageDetails(page: Int = 1) {
        showCommonLoading()

        lifecycleScope.launch(Dispatchers.Main) {
            val response =
                withContext(Dispatchers.IO) {
                    searchRequest?.let { fetchTransactionDetails(it.copy(page = page)) } ?: requestTransactionDetailPage(page)
                }
            if (response.isOk()) {
                records.addAll(response.data?.records ?: arrayListOf())
                transactionAdapter.setItems(records)
                val totalPages = response.data?.pages ?: 0
                if (page < totalPages) {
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
     * On success, records is replaced by the response, and the adapter is given the response list
     * rather than records. On failure the old rows stay visible and only the refresh spinner
     * stops.
     */
    private fun refreshPageDetails(page: Int = 1) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response =
                withContext(Dispatchers.IO) {
                    requestTransactionDetailPage(page)
                }
            if (response.isOk()) {
                records.clear()
                records.addAll(response.data?.records ?: arrayListOf())
                transactionAdapter.setItems(response.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(response.msg)
            }
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
        }
    }


    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTransactionListBinding {
        return FragmentTransactionListBinding.inflate(inflater, container, false)
    }

    /**
     * The three fetches are sequential: each IO call is awaited on Main before the next starts,
     * and a failed pay-method or dict fetch does not stop the later steps. dictItems is refilled
     * only when a non-empty list arrives, so otherwise it keeps its earlier contents.
     */
    fun loadTransactionDetails() {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val fetchPayMethods = withContext(Dispatchers.IO) {
                fetchPayMethods()
            }
            if (fetchPayMethods.isOk()) {
                if (fetchPayMethods.data?.isNotEmpty() == true) {
                    payMethods.addAll(fetchPayMethods.data?.toList() ?: arrayListOf())
                }
            }
            // Runs even when the fetch failed, so the adapter then receives whatever payMethods
            // already holds.
            transactionAdapter.addPayMethods(payMethods)

            val fetchDictItems = withContext(Dispatchers.IO) {
                fetchTradeTypes()
            }

            if (fetchDictItems.isOk()) {
                if (fetchDictItems.data?.isNotEmpty() == true) {
                    dictItems.clear()
                    dictItems.addAll(fetchDictItems.data!!)
                }
            }
            val fetchTransactionRecords = withContext(Dispatchers.IO) {
                fetchTransactionDetails(TransactionRequest(1, 20))
            }
            if (fetchTransactionRecords.isOk()) {
                // Read from the response here; loadPageDetails reads each response's own page
                // count instead.
                pages = fetchTransactionRecords.data?.pages ?: -1
                records.addAll(fetchTransactionRecords.data?.records ?: arrayListOf())
                transactionAdapter.setItems(fetchTransactionRecords.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(fetchTransactionRecords.msg)
            }
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
        }
    }

    /**
     * Only the first TransactionDetailItem whose orderId equals the field is changed. Its status
     * is set in place and just that row is redrawn, and nothing changes when no row matches.
     * Callers pass 1 or 4.
     */
    fun updateItemStatus(status: Int) {
        val index = transactionAdapter.getItems().indexOfFirst {
            it is TransactionDetailItem && it.orderId == orderId
        }
        if (index != -1) {
            (transactionAdapter.getItem(index) as TransactionDetailItem).apply {
                this.status = status
            }
            transactionAdapter.notifyItemChanged(index)
        }
    }

    /** Paging starts over, and load-more goes on with this request. */
    fun searchTransactionDetails(request: TransactionRequest) {
        page = 1
        searchRequest = request
        mBinding.refreshLayout.resetNoMoreData()
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // Pay methods and dict items are fetched again before the search. Unlike the initial
            // load, the adapter is not given the pay methods again and the refresh layout is not
            // finished here.
            val fetchPayMethods = withContext(Dispatchers.IO) {
                fetchPayMethods()
            }
            if (fetchPayMethods.isOk()) {
                if (fetchPayMethods.data?.isNotEmpty() == true) {
                    payMethods.addAll(fetchPayMethods.data?.toList() ?: arrayListOf())
                }
            }

            val fetchDictItems = withContext(Dispatchers.IO) {
                fetchTradeTypes()
            }

            if (fetchDictItems.isOk()) {
                if (fetchDictItems.data?.isNotEmpty() == true) {
                    dictItems.clear()
                    dictItems.addAll(fetchDictItems.data!!)
                }
            }

            val searchTransactionRecords = withContext(Dispatchers.IO) {
                fetchTransactionDetails(request)
            }
            if (searchTransactionRecords.isOk()) {
                // Clearing before adding makes the next load-more append to the search result, not
                // to the earlier unfiltered list.
                records.clear()
                records.addAll(searchTransactionRecords.data?.records ?: arrayListOf())
                transactionAdapter.setItems(searchTransactionRecords.data?.records ?: arrayListOf())
            } else {
                ToastUtils.showShort(searchTransactionRecords.msg)
            }
            dismissLoading()
        }
    }

    /**
     * Pay id 23: the recharge goes through PayManager's WeChat prepay and its outcome comes back
     * through payState.
     */
    private suspend fun payWithSpecialMethod(money: String, index: Int) {
        // The amount is sent in cents: "12.5" becomes 1250.0, and setScale(0) turns it into 1250.
        // "1.005" becomes 100.500, and setScale(0) without a rounding mode throws
        // ArithmeticException. That exception, a blank or non-numeric money string, or a bad index
        // all land in the catch, which closes the loader and shows the message.
        val prepayInfoData = try {
            GoChargeReq(
                amount = BigDecimal(money).multiply(BigDecimal(100)).setScale(0),
                paymentTermId = payMethods[index].payId,
                payType = payMethods[index].payType,
                payEnum = payMethods[index].payEnum
            )
        } catch (e: Exception) {
            loadingPopup.dismiss()
            ToastUtils.showShort(" ${e.message}")
            return
        }
        // 调用支付流程
        payViewModel.createPayer(PayChannel.WEIXIN).goCharge(prepayInfoData)
        loadingPopup.dismiss()
        Reporter.fireV2(REvent.wallet("submit_recharge_success"))
    }

    /**
     * The order is created through request(false), and the UI work switches to Main. On success,
     * lanlatia methods start the in-app flow, and any other method hands response.data and the
     * method to PaymentUrlNavigator. A failed response shows its message, or a fixed fallback
     * text, and reports the code and message. An exception, such as a bad amount, is only shown as
     * a toast.
     */
    private suspend fun payWithMethod(money: String, index: Int) {
        try {
            request(false) {
                createRechargeOrder(
                    GoChargeReq(
                        amount = BigDecimal(money).multiply(BigDecimal(100)).setScale(0),
                        paymentTermId = payMethods[index].payId,
                        payType = payMethods[index].payType,
                        payEnum = payMethods[index].payEnum
                    )
                )
            }.let { response ->
                if (response.isOk()) {
                    withContext(Dispatchers.Main) {
                        loadingPopup.dismiss()
                        // Lanlatia needs a ComponentActivity. If the activity is null or of
                        // another type, no payment starts.
                        if (payMethods[index].payType == "lanlatia") {
                            (activity as? ComponentActivity)?.let {
                                // Lanlatia 支付
                                LanlatiaPayManager.presentPaymentFlow(
                                    it, // 必须是 Activity
                                    response.data!!,
                                    object : PayCallback {
                                        // postValue lets the callback deliver the success from any
                                        // thread; a non-success status only shows a toast.
                                        override fun onResult(status: PayStatus) {
                                            if (status.isSuccess()){
                                                payViewModel.payState.postValue(PayState.Success)
                                            }else{
                                                ToastUtils.showShort(R.string.km)
                                            }
                                        }
                                    }
                                )
                            }

                        } else
                            PaymentUrlNavigator.openPaymentUrl(requireContext(), response.data, payMethods[index])

                        // Reported once the flow has been started, before its outcome is known.
                        Reporter.fireV2(REvent.wallet("submit_recharge_success"))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        loadingPopup.dismiss()
                        toast(response.msg ?: "充值失败")
                        Reporter.fireV2(
                            REvent.wallet(
                                "submit_recharge_fail",
                                response.code.toString(), response.msg
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                loadingPopup.dismiss()
                ToastUtils.showShort(" ${e.message}")
            }
        }
    }

    /** Reads the last paid order back from the server; a paid order shows as paid (status 1). */
    private suspend fun pollPayResult() {
        // Checks PayManager's own orderId, but the row that gets updated is the one matching this
        // fragment's orderId.
        if (payViewModel.checkOrderStatus(payViewModel.orderId())) {
            updateItemStatus(1)
        }
    }

    private fun observePayStatue() {
        // The WeChat answer (WX_PAY_FINISH through WxMessageReceiver) arrives here.
        payViewModel.resultLiveData().observe(this) { result ->
            if (result == PayResult.Success) {
                ToastUtils.showShort(context?.getString(R.string.pay_success))
                updateItemStatus(4)
            }
        }
    }

    private fun observePayState() {
        payViewModel.payState.observe(this) { state ->
            handlePayState(state)
        }
    }

    private fun handlePayState(state: PayState) {
        // Failed, Cancel and any Error show a toast and set status 1. Processing and Waiting
        // trigger one server check, and every other state is ignored.
        when (state) {
            PayState.Failed, PayState.Cancel, is PayState.Error -> {
                ToastUtils.showShort(context?.getString(R.string.pm))
                updateItemStatus(1)
            }
            PayState.Processing, PayState.Waiting -> {
                lifecycleScope.launch {
                    pollPayResult()
                }
            }
            else -> {

            }
        }
    }

    /**
     * The listeners and the adapter must be in place, and both observers registered, before the
     * first load starts.
     */
    override fun setUp(savedInstanceState: Bundle?) {
        setupViews()
        observePayState()
        observePayStatue()
        loadTransactionDetails()
    }
}
