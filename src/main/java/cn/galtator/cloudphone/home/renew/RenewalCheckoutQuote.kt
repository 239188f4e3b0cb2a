package cn.galtator.cloudphone.home.renew

import java.math.BigDecimal

internal class RenewalCheckoutQuote {
    data class Key(
        val goodTimeId: Int,
        val equipmentIds: String,
        val autoRenew: Boolean,
    )

    data class Request(val key: Key, val revision: Long)

    data class Quote(val oldPriceCents: Long, val totalCents: Long) {
        fun deductionFor(deduction: BigDecimal): RenewalCheckoutDeduction? {
            val deductionCents = try {
                // Exact cents or nothing: 12.34 becomes 1234, while 12.345 or a value beyond Long
                // range throws and yields null.
                deduction.movePointRight(2).longValueExact()
            } catch (e: ArithmeticException) {
                return null
            }
            // A deduction must lie within 0..totalCents, so it never exceeds the amount charged.
            if (deductionCents < 0 || deductionCents > totalCents) return null
            return RenewalCheckoutDeduction(
                totalAmountCents = totalCents,
                deductionCents = deductionCents,
            )
        }

        /**
         * Scale 2 turns cents back into units: old 1999 and total 1500 give 4.99.
         */
        val discount: BigDecimal
            get() = BigDecimal.valueOf(oldPriceCents - totalCents, 2)

        val totalAmount: BigDecimal
            get() = BigDecimal.valueOf(totalCents, 2)
    }

    private var revision = 0L
    private var currentRequest: Request? = null
    private var pendingQuote: Quote? = null

    /**
     * Starts a new quote request with a fresh revision and drops any loaded
     * quote, so a response for an older request is no longer applied.
     */
    fun newRequest(key: Key): Request {
        pendingQuote = null
        val request = Request(key = key, revision = ++revision)
        currentRequest = request
        return request
    }

    /** Returns only a loaded quote which still matches the selected devices/auto-renew state. */
    fun quoteFor(key: Key?): Quote? =
        if (currentRequest?.key == key) pendingQuote.takeIf { key != null } else null

    /**
     * Stores a quote for [request] if it is still the active request. Returns
     * true only when a quote was stored; false when [request] was superseded
     * or the prices do not form a valid quote.
     */
    fun applyQuote(
        request: Request,
        oldPriceCents: Long,
        totalCents: Long,
        apply: Boolean,
    ): Boolean {
        // Request equality covers both key and revision, so a stale request with the same key is
        // rejected.
        if (currentRequest != request) return false
        // Non-positive totals and totals above the old price are dropped, so discount is never
        // negative.
        pendingQuote = if (!apply || totalCents <= 0L || oldPriceCents < totalCents) {
            null
        } else {
            Quote(oldPriceCents, totalCents)
        }
        return pendingQuote != null
    }

    /** Clears the loaded quote if [request] is still the active request. */
    fun clearRequest(request: Request): Boolean {
        if (currentRequest != request) return false
        pendingQuote = null
        return true
    }

    fun reset() {
        // Bumping here keeps later revisions distinct from any request issued before the reset.
        revision++
        currentRequest = null
        pendingQuote = null
    }

}
