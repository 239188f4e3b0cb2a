/*
 * Paging request with package names to filter, empty by default.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ListUserAppTopReq(
    val pkgNames: List<String> = emptyList(),
    val pageNo: Int,
    val pageSize: Int
)
