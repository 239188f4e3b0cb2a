package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** The current config of one cloud phone, the start of an upgrade or downgrade. */
@Keep
@Parcelize
data class GetUpOrDownEquipmentResp(
    val equipmentId: String? = null,
    val padCode: String? = null,
    val configId: Int? = null,
    val configName: String? = null,
    val configIconUrl: String? = null,
    val dayAveragePrice: String? = null,
    val padAndroidVersion: Int? = null,
    val serviceProviderType: Int? = null,
    val zoneId: Int? = null,
) : Parcelable
