package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BoxPageData

/**
 * Passes a null group id when no group is selected.
 */
suspend fun BoxManagerFragment.queryBoxesPage(
    page: Int,
    pageSize: Int
): BaseResponseV2<BoxPageData> = ApiClient.cloudApi.getBoxPage(selectedGroup?.groupId, page, pageSize)
