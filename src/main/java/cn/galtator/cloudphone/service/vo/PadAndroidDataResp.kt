package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** Android data of cloud phones; subscribeWaitNum is how many wait for a scheduled start. */
@Keep
data class PadAndroidDataResp(val list: List<Item>? = null) {
    @Keep
    data class Item(val equipmentId: Int? = null, val subscribeWaitNum: Int? = null)
}
