package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import java.math.BigDecimal

/** The configs a cloud phone can be upgraded or downgraded to, grouped by zone. */
@Keep
class GetUpOrDownEquipmentListResp {

    /** One zone and its configs. */
    @Keep
    data class Wrap(
        val zoneId: Int? = null,
        val zoneName: String? = null,
        val upOrDownGoodsConfigVos: List<UpOrDownGoodsConfigVo>? = null,
    ) {
        @Keep
        data class UpOrDownGoodsConfigVo(
            val configId: Int? = null,
            val configName: String? = null,
            val configIconUrl: String? = null,
            val configBlurb: String? = null,
            val dayAveragePrice: String? = null,
            val androidCode: Int? = null,
            val custom: Int? = null,
            val countryCode: String? = null,
            val serviceProviderType: Int? = null,
            val sellOutFlag: Boolean? = null,
            val goodsList: List<GoodTime>? = null,
            var isSelected: Boolean = false,
        )

        /** A renewal package offered with the new config; goodPrice is in fen. */
        @Keep
        data class GoodTime(
            val id: String? = null,
            val goodName: String? = null,
            val goodPrice: BigDecimal? = null,
        )
    }
}
