/*
 * Keeps the purchase total view in sync with price quoting. Requests go into a PriceCollect, which
 * decides whether a new quote is needed. A delayed coroutine then fetches the price and hands the
 * result back to that PriceCollect. Every change of request, quantity, offer or price result ends
 * in refresh(), which redraws the total, status, retry button, discount and cashback from
 * collect.state(). A new fetch cancels the job held in fetchJob.
 */
package cn.galtator.cloudphone.create.cvm

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.PriceOffer
import cn.galtator.cloudphone.helper.PriceOfferHelper
import cn.galtator.cloudphone.service.vo.DeviceOrderPriceReq
import com.galtator.R
import com.galtator.databinding.ViewPurchaseTotalBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MonthlyPurchaseSummary(
    private val binding: ViewPurchaseTotalBinding,
    private val owner: LifecycleOwner
) {
    private val collect = PriceCollect()
    private var quantity: Int? = null
    private var fetchJob: Job? = null
    private var offer: PriceOffer = PriceOfferHelper.currentOffer()

    init {
        binding.tvRetryPriceQuote.setOnClickListener {
            // Retry reuses the current request with urgent = true; refresh runs even when start
            // returns no task, so the view still follows collect's state.
            val task = collect.start(collect.currentRequest(), urgent = true)
            if (task != null) {
                fetch(task)
            }
            refresh()
        }
    }

    fun update(req: DeviceOrderPriceReq?, quantity: Int? = null) {
        this.quantity = quantity
        // Only a changed request restarts quoting. A null task from start cancels any pending
        // fetch.
        if (req != collect.currentRequest()) {
            val task = collect.start(req)
            if (task == null) fetchJob?.cancel() else fetch(task)
        }
        refresh()
    }

    fun updateOffer(offer: PriceOffer) {
        this.offer = offer
        refresh()
    }

    private fun fetch(task: PriceCollect.Task) {
        fetchJob?.cancel()
        fetchJob = owner.lifecycleScope.launch {
            // Short debounce so rapid request changes only trigger one quote.
            delay(180L)
            val response = PriceRepository.fetchPrice(task.request())
            // A failed response passes null. The view refreshes only when applyPrice returns true
            // for this task.
            if (collect.applyPrice(task, if (response.isOk()) response.data else null)) {
                refresh()
            }
        }
    }

    private fun refresh() {
        val ctx = binding.root.context
        val state = collect.state()
        binding.totalText.text = (state as? PriceCollect.State.Priced)?.let { ctx.getString(R.string.bd, it.total()) } ?: "—"
        val status = when (state) {
            PriceCollect.State.Loading -> ctx.getString(R.string.Mh)
            PriceCollect.State.Failed -> ctx.getString(R.string.Lh)
            is PriceCollect.State.Message -> state.text?.takeIf { it.isNotBlank() } ?: ctx.getString(R.string.g5)
            else -> null
        }
        binding.tvPriceQuoteStatus.text = status
        binding.tvPriceQuoteStatus.isVisible = status != null
        binding.tvRetryPriceQuote.isVisible = state == PriceCollect.State.Failed

        val priced = state as? PriceCollect.State.Priced
        // goodNum falls back to 0 when there is no current request.
        val discount = priced?.discount(quantity, collect.currentRequest()?.goodNum ?: 0)
        binding.tvDiscountTips.text = discount?.let { ctx.getString(R.string.Br, it) }
        binding.tvDiscountTips.isVisible = discount != null

        // Cashback shows only for a priced state with an offer that has cashback enabled.
        val cashback = priced
            ?.takeIf { offer.isCashbackEnabled() }
            ?.let { PriceOfferHelper.cashback(it.total(), offer.cashbackRate()) }
        binding.tvCashbackTips.text =
            cashback?.let { ctx.getString(R.string.N1, it.toPlainString()) }
        binding.tvCashbackTips.isVisible = cashback != null
    }

}
