package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** Body of the pad Android-data query: the cloud phones to ask about. */
@Keep
data class PadAndroidDataRequest(val equipmentIds: MutableList<Int>)
