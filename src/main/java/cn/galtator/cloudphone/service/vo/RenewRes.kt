/*
 * Pairs a goods id and name with provider types; all fields default to null.
 */
package cn.galtator.cloudphone.service.vo

data class RenewRes(
    val goodsId: Int? = null,
    val providerTypes: List<ProviderTypes>? = null,
    val goodsName: String? = null,

    )
