/*
 * Parcelable wrapper carrying an optional, mutable equipment id, null by default.
 */
package cn.galtator.cloudphone.home.changezone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ZoneExtras(var equipmentId: Int? = null) : Parcelable
