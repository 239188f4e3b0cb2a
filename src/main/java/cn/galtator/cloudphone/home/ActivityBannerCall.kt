/*
 * Fetches active activity banners through the supplied API and returns its wrapped response as is.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetActivityBannerResp

suspend fun fetchActivityBanners(api: CloudPhoneApi): BaseResponseV2<List<GetActivityBannerResp>> {
    return api.getUserActiveBanner()
}
