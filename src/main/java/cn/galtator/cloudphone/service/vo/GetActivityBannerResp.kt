/*
 * Carries one activity banner's name, image URLs and the target page or URL it points to.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * selectPage has no default value, unlike every other field, so each construction must pass it.
 */
@Keep
data class GetActivityBannerResp(
    var bannerName: String? = null,
    var bannerUrl: String? = null,
    var bannerUrlZh: String? = null,
    var targetPage: String? = null,
    var targetUrl: String? = null,
    val selectPage: Int?,
)
