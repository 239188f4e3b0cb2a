/*
 * Describes one service by name, with an optional icon and id, and the operators that offer it;
 * operators defaults to an empty list.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class FiveSimServiceItem(
    @SerializedName("serviceName")
    val serviceName: String,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("serviceId")
    val serviceId: Int? = null,
    @SerializedName("operators")
    val operators: List<FiveSimOperator> = emptyList(),
)
