/*
 * Paged query where pageNo and pageSize are required, the name and type filters are optional, and
 * recommendFlag defaults to 0.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ListMarketReq(
  val appName: String? = null,
  val appType: Int? = null,
  val pageNo: Int,
  val pageSize: Int,
  val recommendFlag: Int? = 0
)
