/*
 * Immutable pad identity triple; @Keep stops shrinkers removing or renaming it, and the data class
 * gives value equality.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class PadItem(val configId: String, val equipmentId: Int, val padCode: String)
