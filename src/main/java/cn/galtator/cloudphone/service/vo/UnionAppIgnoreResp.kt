package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** isPpSwitch turns the purchase popups on; idArr are the popups that may show. */
@Keep
data class UnionAppIgnoreResp(val isPpSwitch: Boolean? = null, val idArr: List<Int>? = null)
