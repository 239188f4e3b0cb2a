/*
 * Holds one payment filter option: the backend code and its display label.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class PayFilterTag(
    //传给后台的值
    val typeCode: String,
    //显示的值
    val typeName: String
)
