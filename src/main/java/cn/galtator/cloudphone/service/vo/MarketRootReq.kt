/*
 * Request wrapping one optional app ID that stays null unless set.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class MarketRootReq(
    val appId: Long? = null
)
