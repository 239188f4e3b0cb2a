/*
 * Parcelable holder of one backup id, passable through Intents or Bundles.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VcPadBackupItem(val backupId: String) : Parcelable
