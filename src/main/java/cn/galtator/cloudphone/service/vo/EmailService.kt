/*
 * Gson reads one email service entry from JSON, with its price, stock count, icon, name and a
 * nested list of items.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Price is a Double here; heroSite, platform and virtualType may be absent and are null when they
 * are.
 */
data class EmailService(
    @SerializedName("price")
    val price: Double,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("stockNum")
    val stockNum: Int,

    @SerializedName("serviceId")
    val serviceId: Int,

    @SerializedName("serviceName")
    val serviceName: String,

    @SerializedName("items")
    val items: List<EmailServiceItem>,

    @SerializedName("serviceItemName")
    val serviceItemName: String,

    @SerializedName("heroSite")
    val heroSite: String? = null,

    @SerializedName("platform")
    val platform: String? = null,

    @SerializedName("virtualType")
    val virtualType: String? = null
)
