/*
 * Sends the chosen resolution for every selected cloud phone and reports the outcome with a toast.
 * The request runs on the IO dispatcher, and the code after it resumes on the caller's dispatcher,
 * where the toasts and dialog calls are made.
 */
package cn.galtator.cloudphone.home

import android.widget.Toast
import cn.galtator.cloudphone.service.vo.UpdateSystemDistRequest
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交分辨率设置，成功时关闭对话框并退出多选模式。
 */
internal class ResolutionSubmitAction(
    private val dialog: BatchOperateBottomDialog,
    private val type: String,
    private val value: String,
) {
    suspend fun run() {
        if (!dialog.isDialogReady()) return
        val fragment = dialog.homeFragment
        // Only CloudVM items marked selected that have a non-null padCode count; for example,
        // three selected items, one lacking a padCode, give two codes.
        val padCodes = fragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
            .mapNotNull { it.padCode }
        val updateRequest = UpdateSystemDistRequest(type, padCodes, value)
        val updateResponse = withContext(Dispatchers.IO) { updateSuccess(updateRequest) }
        val ctx = fragment.requireContext()
        if (updateResponse.isOk()) {
            Toast.makeText(ctx, ctx.resources?.getString(R.string.Fj), Toast.LENGTH_SHORT).show()
            dialog.dismiss()
            fragment.setBatchMode(false)
        } else if (!updateResponse.msg.isNullOrBlank()) {
            Toast.makeText(ctx, updateResponse.msg, Toast.LENGTH_SHORT).show()
            dialog.dismiss()
            fragment.setBatchMode(false)
        } else {
            // With no message, only a generic toast appears and the dialog stays open.
            Toast.makeText(ctx, ctx.resources?.getString(R.string.at), Toast.LENGTH_SHORT).show()
        }
    }
}
