/*
 * Request body listing equipment IDs; @Keep stops shrinking from removing it.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class StopEquipmentAuthorizeRequest {
    var equipmentIds: List<Int>? = emptyList()
}
