/*
 * Creates a folder named folderName through RequestHelper.execute, then switches to the main
 * dispatcher so FolderPopItemResult can update the fragment from the response kept in the shared
 * reference.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class FolderCreateFlow(
    private val folderName: String,
    private val fragment: UploadListFragment,
) {
    suspend operator fun invoke() {
        val result = Ref.ObjectRef<BaseResponseV2<Unit>>()
        result.element = RequestHelper.execute(false) { CreateFolderCall(folderName).invoke(this) }
        withContext(Dispatchers.Main) {
            FolderPopItemResult(fragment, result).invoke(this)
        }
    }
}
