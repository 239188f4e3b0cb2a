/*
 * Parcelable carrier for equipment ids, backup items and an isReal flag, defaulting to empty lists
 * and false.
 */
package cn.galtator.cloudphone.home.changezone

import android.os.Parcelable
import cn.galtator.cloudphone.service.vo.VcPadBackupItem
import kotlinx.parcelize.Parcelize

@Parcelize
class CloneSelectExtras(
    var equipmentId: List<String> = emptyList(),
    var backUpList: List<VcPadBackupItem> = emptyList(),
    var isReal: Boolean = false
) :
    Parcelable
