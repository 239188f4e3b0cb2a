package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.create.adapter.CloudPhoneItem
import cn.galtator.cloudphone.service.vo.PageResponse

sealed class ListState {
    /**
     * Nothing loaded yet, as distinct from a Success with no records.
     */
    object Initial : ListState()
    data class Success(
        val records: List<CloudPhoneItem>,
        val pageResponse: PageResponse? = null,
    ) : ListState()
}
