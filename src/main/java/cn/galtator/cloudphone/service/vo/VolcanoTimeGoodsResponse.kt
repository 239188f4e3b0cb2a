/*
 * Response model that extends BaseResponse with a nullable list of goods entries, which is empty
 * when the field is not supplied.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class VolcanoTimeGoodsResponse(
    val data: List<Data>? = emptyList()
) : BaseResponse() {

    /**
     * Every field has a default; selected alone is non-nullable and starts false.
     */
    @Keep
    data class Data(
        var goodsId: Int? = 0,
        var goodsName: String? = "",
        var goodsDesc: String? = "",
        var configId: Int? = 0,
        var configName: String? = "",
        var cloudGoodsTimeId: Int? = 0,
        var goodsPrice: Int? = 0,
        var goodsLevel: Int? = 0,
        var chargeType: Int? = 2,
        var selected: Boolean = false,
    )
}
