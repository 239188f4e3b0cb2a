/*
 * Holds one dictionary entry mapped by Gson from the annotated JSON keys; every parameter has a
 * default, so absent keys give empty strings or -1.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * isSelect has no SerializedName, so Gson matches it by its field name; it starts false.
 */
data class DictItem(
        @SerializedName("dictLabel")
        var dictLabel: String = "",
        @SerializedName("dictValue")
        var dictValue: String = "",
        @SerializedName("listClass")
        var listClass: String = "",
        @SerializedName("isDefault")
        val isDefault: String = "",
        @SerializedName("dictCode")
        var dictCode: Int = -1,
        @SerializedName("dictSort")
        var dictSort: Int = -1,
        @SerializedName("dictType")
        var dictType: String = "",
        @SerializedName("status")
        var status: String = "",
        var isSelect: Boolean = false
)
