package cn.galtator.cloudphone.pay

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.StorageOrder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.galtator.bean.WxPayOrder
import com.galtator.utils.PayUtil
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge

/**
 * One payment at a time: the order is created on the server for the chosen channel, then handed
 * to that channel's app (WeChat, Alipay). [payState] follows the order from creation to payment;
 * the channel's own answer (WX_PAY_FINISH through WxMessageReceiver) lands in [resultLiveData].
 * Whether an order was paid is only ever read back from the server ([checkOrderStatus]).
 */
class PayManager(private val context: Context? = null) {

    val payState = MutableLiveData<PayState>()

    /** The same payment in the PayStatus names the proxy checkout sheets follow. */
    val payStatus = MutableLiveData<PayStatus>()

    private val payResult = MutableLiveData<PayResult>()

    @Volatile
    private var orderId: String? = null

    fun orderId(): String? = orderId

    fun resultLiveData(): MutableLiveData<PayResult> = payResult

    fun createPayer(channel: PayChannel): Payer = Payer(channel)

    /** Hourly cloud phones are paid from the wallet balance (pay type 0). */
    suspend fun startPayment(goodId: Int, count: Int, price: Int, groupId: Long?, goodTimeId: Int) {
        createPayer(PayChannel.BALANCE).prepay(
            PrepayInfoData(
                goodId = goodId, goodNum = count, goodTimeId = goodTimeId, orderPrice = price.toBigDecimal(),
                payType = PayChannel.BALANCE.value, userGroupId = groupId
            )
        )
    }

    /** Reads the order back from the server: paid only when its status says so (1). */
    suspend fun checkOrderStatus(orderId: String? = this.orderId): Boolean {
        payState.postValue(PayState.Querying)
        val response = request(false) { getOrderInfo(orderId) }
        val paid = response.isOk() && response.data?.orderStatus == 1
        payState.postValue(if (paid) PayState.Paid else PayState.Unconfirmed)
        return paid
    }

    inner class Payer(val channel: PayChannel) {

        /** Tops up the wallet by the request's amount through this channel. */
        suspend fun goCharge(req: GoChargeReq) = submit { createRechargeOrder(req) }

        /** Buys a box spec, paid through this channel. */
        suspend fun prepayBox(req: cn.galtator.cloudphone.service.vo.BoxOrderPayRequest) = submit { createBoxSpecOrder(req) }
        /** Static proxies: a new order, or a renewal of the request's proxies, paid through this channel. */
        suspend fun buyProxy(req: CreatProxyOrderReq) = submit { createProxyOrder(req) }

        suspend fun renewProxy(req: PadConfigProxyRenewReq) = submit { createRenewProxyOrder(req) }

        /** Dynamic-proxy traffic, paid through this channel. */
        suspend fun pay(order: DynamicProxyOrder) = submit { buyDynamicProxy2(order) }

        /** A cloud-phone order priced by the server, paid through this channel. */
        suspend fun prepay(data: PrepayInfoData): Boolean {
            payState.postValue(PayState.Creating)
            val response = request(false) { createCloudOrder(data) }
            if (!response.isOk()) {
                onCreateFailed(response)
                return false
            }
            payState.postValue(PayState.OrderCreated)
            handOver(GsonUtils.toJson(response.data))
            return true
        }

        /** Installs an image on the request's pads, paid through this channel (or the balance when it has no order). */
        suspend fun pay(req: CreateImageOrderRequest) = submit { createImageOrder(req) }

        /** A cloud-storage order, paid through this channel. */
        @Suppress("UNCHECKED_CAST")
        suspend fun pay(order: StorageOrder) = submit { buyStorageGoods(order) as BaseResponseV2<String> }

        /** Renews cloud storage, paid through this channel. */
        suspend fun renewStorage(order: StorageOrder) = submit { renewStorageGoods(order) }

        /** Buys cloud phones, paid in cash through this channel. */
        suspend fun prepayByCash(req: PayCashReq) = submit { createMoneyOrder(req) }

        /** Buys timed cloud phones from the wallet balance: the server takes the money itself. */
        suspend fun timingOrderByBalance(req: PayCashReq) {
            payState.postValue(PayState.Creating)
            val response = request(false) { createMoneyTimingOrder(req) }
            if (response?.isOk() == true) payState.postValue(PayState.WalletPaySuccess) else onCreateFailed(response)
        }

        /** Renews the request's cloud phones, paid in cash through this channel. */
        suspend fun prepayRenew(req: RenewCashReq) = submit { createRenewCashOrder(req) }

        /**
         * Suspends until the order handed over has its answer: WeChat's (WX_PAY_FINISH) lands in
         * [resultLiveData]; Alipay's, the balance's and a failed hand-over land in [payState].
         */
        suspend fun unStock() {
            val staleResult = if (payResult.value != null) 1 else 0
            merge(payResult.asFlow().drop(staleResult), payState.asFlow().filter {
                it == PayState.Success || it == PayState.Failed || it == PayState.Pending || it is PayState.Error
            }).first()
        }

        private suspend fun submit(create: suspend CloudService.() -> BaseResponseV2<String>?): Boolean {
            payState.postValue(PayState.Creating)
            val response = request(false) { create() }
            if (response?.isOk() != true) {
                onCreateFailed(response)
                return false
            }
            payState.postValue(PayState.OrderCreated)
            handOver(response.data)
            return true
        }

        private fun onCreateFailed(response: BaseResponse?) {
            // Error code 1016 asks the purchase screen to reload its data
            if (response?.code == 1016) {
                EventBusManager.getInstance().getBus().post(EventMessage("REFRESH_CVM_ACTIVITY_DATA"))
            }
            Log.e(TAG, response.toString())
            ToastUtils.showShort(response?.msg)
            payState.postValue(PayState.Error(response?.msg))
        }

        /** The created order goes to the channel's app; its answer comes back later. */
        private fun handOver(orderData: String?) {
            val prepay = runCatching { GsonUtils.fromJson(orderData, PrepayResponse::class.java) }.getOrNull()
            orderId = prepay?.orderId ?: orderData
            Log.d(TAG, "handOver: channel=$channel orderId=$orderId")
            payState.postValue(PayState.Paying)
            when (channel) {
                PayChannel.WEIXIN -> PayUtil.payWithWeChat(
                    WxPayOrder(
                        prepay?.appPackage, prepay?.appid, prepay?.sign, prepay?.partnerid,
                        prepay?.prepayid, prepay?.noncestr, prepay?.timestamp
                    )
                ) { payState.postValue(PayState.Failed) }

                PayChannel.ALIPAY -> (context as? Activity)?.let { activity ->
                    PayUtil.aliPay(prepay?.aliPayMsg, activity, object : PayCallback {
                        override fun onResult(status: PayStatus) {
                            payState.postValue(if (status.isSuccess()) PayState.Success else PayState.Failed)
                        }
                    })
                }

                PayChannel.BALANCE -> payState.postValue(PayState.Pending)
            }
        }
    }

    companion object {
        const val TAG = "PayManager"
    }
}
