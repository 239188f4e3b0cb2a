/*
 * Holds one equipment entry as a Parcelable value, passable between Android components in an
 * Intent or Bundle.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RenewEquipmentList(
    val androidVersionAvatar: String? = null,
    val padCode: String? = null,
    var configId: Int? = null,
    var custom: Int? = null,
    var groupName: String? = null,
    val groupId: String? = null,
    val padName: String? = null,
    var armCountry: String? = null,
    var armCountryMsg: String? = null,
    val signExpirationTimeTamp: String? = null,
    val sort: Int? = null,
    val supplierType: String? = null,
    val equipmentId: Long? = null,
    var isChecked: Boolean = false,
    var configName: String? = "",

    ) : Parcelable
