/*
 * Models the home list as not yet loaded, loaded with items and optional page data, or failed.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.create.adapter.CvmItem
import cn.galtator.cloudphone.service.vo.PageResponse

sealed class ListState {
    object Initial : ListState()
    data class Success(
        val records: List<CvmItem>,
        val pageResponse: PageResponse? = null,
    ) : ListState()

    /** The list request failed. */
    object Error : ListState()
}
