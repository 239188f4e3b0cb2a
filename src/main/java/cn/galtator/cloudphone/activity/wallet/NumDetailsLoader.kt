package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StaticIpNumDetailsResponse

/**
 * Loads the static-IP number details, which carry the proxy hosts.
 *
 * The product number is needed before it can be fetched, so it comes in
 * through the constructor.
 */
internal class NumDetailsLoader(private val productNumber: String) {

    /**
     * The block's receiver is the ApiService, passed on as this; the envelope comes back
     * unchecked, so callers test isOk.
     */
    suspend fun load(): BaseResponseV2<StaticIpNumDetailsResponse> =
        request { NumDetailsFetcher(productNumber).fetch(this) }
}
