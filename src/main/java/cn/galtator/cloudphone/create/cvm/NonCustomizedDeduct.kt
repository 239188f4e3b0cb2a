/*
 * Fetches the minimum purchase count from the server, then seeds the count selector once the
 * request token confirms the result is still current.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.create.adapter.GoodTimeAdapter
import cn.galtator.cloudphone.service.ServiceCall

/**
 * 加载非定制商品的抵扣配置并设置数量选择器：
 * - 校验 [requestToken]，与当前请求标记不一致时丢弃本次结果；
 * - 将响应中的配置值解析为最小购买数量（解析失败兜底 10），
 *   应用最小数量后把数量选择器置为默认值（至少为 1）。
 */
internal suspend fun CvmCreatePayPopup.loadNonCustomizedDeductInfoImpl(
    requestToken: Long,
    goodTimeAdapter: GoodTimeAdapter,
) {
    val response = ServiceCall.request(false) { getNonCustomizedDeductInfo() }
    // If the token changed while the request was in flight, the response is dropped and the
    // selector stays untouched.
    if (requestToken != getRequestToken()) return
    // "24" gives 24; null, blank or "2h" falls back to 10.
    val minBuyHour = response.data?.configValue?.toIntOrNull() ?: 10
    applyMinCount(minBuyHour, goodTimeAdapter)
    // An initialCount of 0 or less starts the selector at 1.
    mBinding.countSelector.setCount(initialCount.coerceAtLeast(1))
}
