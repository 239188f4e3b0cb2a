/*
 * Wraps folderName in a CreateFoldRequest, sends it through the given CloudService's addFolder and
 * returns that response unchanged.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateFoldRequest

class CreateFolderCall(private val folderName: String) {
    suspend operator fun invoke(receiver: CloudService): BaseResponseV2<Unit> {
        return receiver.addFolder(CreateFoldRequest(folderName))
    }
}
