/*
 * Parcelable holder for the current zone response, letting it be written into a Parcel.
 */
package cn.galtator.cloudphone.home.changezone

import android.os.Parcelable
import cn.galtator.cloudphone.service.vo.CurrZoneResp
import kotlinx.parcelize.Parcelize

@Parcelize
class ChooseExtras(
    val currZoneResp: CurrZoneResp,
) : Parcelable
