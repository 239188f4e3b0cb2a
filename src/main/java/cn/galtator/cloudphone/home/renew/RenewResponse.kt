/*
 * CloudApi extension that fetches the renewal list and returns the response unchanged.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.RenewRes

private suspend fun CloudApi.renewResponse(): BaseResponseV2<List<RenewRes>> {
    return getRenewList()
}
