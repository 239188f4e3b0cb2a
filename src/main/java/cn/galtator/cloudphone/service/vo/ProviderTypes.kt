/*
 * Provider configuration value; both lists are nullable but have no defaults, so callers must pass
 * them explicitly.
 */
package cn.galtator.cloudphone.service.vo

data class ProviderTypes(
    val configName: String? = null,
    val configId: Int? = null,
    val custom: Int? = null,
    val goodsTimeList: List<GoodTime>?,
    val renewEquipmentList: List<RenewEquipmentList>?
) {}
