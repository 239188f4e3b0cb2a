package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService

/**
 * Wire step: requests the available payment methods.
 *
 * The service arrives as a method argument (from the executeRequest block).
 */
internal class PaymentMethodsFetcher {

    /**
     * Takes no arguments; the service result is passed back untouched.
     */
    suspend fun fetch(apiService: CloudService) = apiService.getPaymentMethods()
}
