/*
 * Holds one group of cloud goods with its id, name and corner mark text, and can be passed as a
 * Parcelable.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class ProduceListDataV3(
    val cloudGoodList: List<CloudGood>,
    val cornerMarkText: String,
    val goodGroupId: Int,
    val goodGroupName: String
) : BaseResponse(), Parcelable
