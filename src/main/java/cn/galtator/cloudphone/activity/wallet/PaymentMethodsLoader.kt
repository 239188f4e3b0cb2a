package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

/**
 * Loads the payment-method list.
 *
 * Takes no parameters. The raw envelope is kept as-is.
 */
internal class PaymentMethodsLoader {

    /**
     * A failure stays inside the envelope; callers check isOk before reading data.
     */
    suspend fun load(): BaseResponseV2<List<GetPayMethod>> =
        request { PaymentMethodsFetcher().fetch(this) }
}
