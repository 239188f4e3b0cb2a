/*
 * Fetches resolution types and values on the IO dispatcher, appends them to the caller's lists,
 * then shows the resolution picker on the main thread; any exception is only logged, and no picker
 * appears.
 */
package cn.galtator.cloudphone.home

import android.util.Log
import cn.galtator.cloudphone.service.vo.SystemDistResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载分辨率类型与数值选项，成功后显示分辨率对话框。
 */
internal class LoadResolutionOptions(
    private val dialog: BatchOperateBottomDialog,
    private val types: MutableList<String>,
    private val values: MutableList<String>,
) {
    suspend fun run() {
        try {
            val (typeResponse, valueResponse) = withContext(Dispatchers.IO) {
                fetchResolutionInfo()
            }
            // Null response data adds nothing, and entries are appended rather than replacing what
            // is there, so running twice with the same lists repeats every entry.
            types.addAll(typeResponse.data?.map { it.dictValue } ?: emptyList())
            values.addAll(valueResponse.data?.map { it.dictValue } ?: emptyList())
            withContext(Dispatchers.Main) {
                ShowResolutionDialogAction(dialog, types, values).run()
            }
        } catch (e: Exception) {
            Log.d("BatchDialogTAG", "update resolution  fail", e)
        }
    }
}
