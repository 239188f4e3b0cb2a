/*
 * Wraps a pad-code list and a root-permission value in one BatchRootRequest and returns the
 * server's BaseResponse from the batchRoot API call.
 */
package cn.galtator.cloudphone.service.vo

import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BatchRootRequest

/**
 * Sends root permission batch request to the server.
 */
private suspend fun batchRootRequest(uuidList: MutableList<String>, permission: String): BaseResponse =
    ApiManager.api().batchRoot(BatchRootRequest().apply {
        padCodes = uuidList
        rootPermission = permission
    })
