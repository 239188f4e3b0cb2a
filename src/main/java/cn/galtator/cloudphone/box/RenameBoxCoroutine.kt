/*
 * Builds one request that applies a new board name and remark to every listed device code. It
 * returns the server's reply as is, and any exception from the call reaches the caller.
 */
package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.RenameBoxRequest

suspend fun renameBox(
            boardName: String,
            remark: String,
            boardNos: List<String>
        ): BaseResponseV2<Unit> {
            val request = RenameBoxRequest(
                newBoardName = boardName,
                remark = remark,
                deviceCodes = boardNos
            )
            return ApiClient.deviceApi().updateBoardName(request)
        }
