/*
 * Gson-mapped pair of a required count and its integer discount.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class DiscountItem(
    @SerializedName("number")
    val number: Int,
    @SerializedName("discount")
    val discount: Int
)
