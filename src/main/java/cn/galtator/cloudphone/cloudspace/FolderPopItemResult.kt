/*
 * Runs on the main dispatcher to close a folder creation. It hides the fragment's loading
 * indicator and passes any non-blank server message to armdevice_ai.armdevice_b. It reloads the
 * history list only when the response is ok.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class FolderPopItemResult(
    private val fragment: UploadListFragment,
    private val result: Ref.ObjectRef<BaseResponseV2<Unit>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.dismissLoading()
        if (!result.element.msg.isNullOrBlank()) {
            armdevice_ai.armdevice_b(scope, result.element.msg)
        }
        if (result.element.isOk) {
            fragment.reloadHistory(false)
        }
    }
}
