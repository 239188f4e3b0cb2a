/*
 * Holds one game icon entry that can go into a Bundle as Parcelable or Serializable; only gameIcon
 * is required and every other field may be null.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class GoodGameIcon(val gameIcon: String, val gameName: String?,val goodGameIconId: Int?,val id: Int?,val reorder:Int?, val status: Int?) : Serializable,
    Parcelable
