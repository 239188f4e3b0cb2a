/*
 * Tracks the price quote for a monthly device order as a small state machine. setRequest records a
 * request and moves to Loading, the caller fetches the price through fetchMonthlyOrderPrice, and
 * applyPriceInfo turns the answer into Unavailable, Ready or Failed. Each request is wrapped in a
 * new PendingRequest, and the wrapper's identity, not its params, decides whether a late response
 * still applies, so answers to superseded requests are dropped. Amounts are kept as integer cents.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DeviceOrderPriceInfo
import cn.galtator.cloudphone.service.vo.DeviceOrderPriceReq
import java.math.BigDecimal

class MonthlyPurchaseQuote {

    sealed interface State {
        data object Idle : State
        data object Loading : State
        data object Failed : State
        data class Unavailable(val message: String?) : State
        data class Ready(val totalCents: Int) : State {
            // Positive difference between price * quantity and the quoted total, as a two-decimal amount.
            fun differenceOrNull(price: Int?, quantity: Int): BigDecimal? {
                // A zero total gives null, and so does a negative or zero difference. For example,
                // price 1999 times quantity 3 minus total 5000 is 997 cents, which is returned as
                // 9.97.
                if (price == null || totalCents == 0) return null
                val differenceCents = price.toLong() * quantity - totalCents
                return differenceCents.takeIf { it > 0 }?.let { BigDecimal.valueOf(it, 2) }
            }

            val amount: BigDecimal
                get() = BigDecimal.valueOf(totalCents.toLong(), 2)
        }
    }

    class PendingRequest(
        val params: DeviceOrderPriceReq
    )

    private var pending: PendingRequest? = null
    var state: State = State.Idle
        private set

    val currentRequest: DeviceOrderPriceReq?
        get() = pending?.params

    fun setRequest(request: DeviceOrderPriceReq?, force: Boolean = false): PendingRequest? {
        // An equal request is ignored unless force is set, and null is returned so the caller
        // knows not to fetch. A null request resets the state to Idle.
        if (!force && currentRequest == request) return null
        pending = request?.let(::PendingRequest)
        state = if (pending == null) State.Idle else State.Loading
        return pending
    }

    fun applyPriceInfo(request: PendingRequest, info: DeviceOrderPriceInfo?): Boolean {
        // This is a reference check: a response for an older PendingRequest returns false and
        // leaves the state untouched, even if its params equal the current ones.
        if (pending !== request) return false
        val price = info?.price
        state = when {
            info != null && info.canBuy == false -> State.Unavailable(info.tips)
            // canBuy false takes priority over the price. Missing info, a null canBuy, or a null
            // or negative price all lead to Failed.
            info != null && info.canBuy == true && price != null && price >= 0 -> State.Ready(price)
            else -> State.Failed
        }
        return true
    }
}

suspend fun fetchMonthlyOrderPrice(req: DeviceOrderPriceReq): BaseResponseV2<DeviceOrderPriceInfo> =
    ApiClient.request(false) { getDeviceOrderPrice(req) }
