package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** The configs a cloud phone can be upgraded or downgraded to, grouped by zone. */
@Keep
class GetUpOrDownEquipmentListResp {
    /** The zones, each with its configs. */
    val upOrDownGoodsConfigVos: List<Wrap>? = null


    /** One zone and its configs. */
    @Keep
    data class Wrap(
        val zoneId: Int? = null,
        val zoneName: String? = null,
        val upOrDownGoodsConfigVos: List<UpOrDownGoodsConfigVo>? = null,
    ) {
        @Keep
        @Parcelize
        data class UpOrDownGoodsConfigVo(
            val configId: Int? = null,
            val configName: String? = null,
            val configIconUrl: String? = null,
            val configBlurb: String? = null,
            val dayAveragePrice: String? = null,
            var androidCode: Int? = null,
            val custom: Int? = null,
            var countryCode: String? = null,
            val serviceProviderType: Int? = null,
            val sellOutFlag: Boolean? = null,
            val goodsList: List<GoodTime>? = null,
            var isSelected: Boolean = false,
        ) : Parcelable

        /** A renewal package offered with the new config; goodPrice is in fen. */
        @Keep
        @Parcelize
        data class GoodTime(
            val id: String? = null,
            val goodName: String? = null,
            val goodPrice: BigDecimal? = null,
        ) : Parcelable
    }
}
