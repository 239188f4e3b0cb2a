/*
 * Holds an optional rooms list, null by default; @Keep stops R8 from removing or renaming it.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class KyyPadReq(val rooms: List<String>? = null)
