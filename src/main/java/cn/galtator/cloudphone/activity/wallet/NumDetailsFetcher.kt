package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.NumDetailsRequest

/**
 * Wire step: requests the number details for the given product number.
 */
internal class NumDetailsFetcher(private val productNumber: String) {

    /**
     * The product number is fixed at construction; the service is supplied per call.
     */
    suspend fun fetch(apiService: CloudService) =
        apiService.getNumDetail(NumDetailsRequest(productNumber))
}
