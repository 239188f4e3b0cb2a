/*
 * Loads the width and height dictionary values from the server, appends them to the caller's lists
 * and then opens the resolution picker with those lists. Any exception from the requests or the
 * picker is caught and logged, and the picker is not shown.
 */
package cn.galtator.cloudphone.home

import android.util.Log
import cn.galtator.cloudphone.service.requestSafely
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SystemDistResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The dictionary entries stored under [dictType] (e.g. "v_width", "v_height"). */
internal suspend fun requestSystemDist(dictType: String): BaseResponseV2<List<SystemDistResponse>> =
    requestSafely(false) { getSystemDicts(dictType) }

internal suspend fun BatchOperateBottomDialog.changeResolution(widthList: MutableList<String>, heightList: MutableList<String>) {
    try {
        // Both requests run one after the other inside a single IO block, so the height request
        // starts only after the width response returns.
        val response = withContext(Dispatchers.IO) {
            val widthDict = requestSystemDist("v_width")
            val heightDict = requestSystemDist("v_height")
            Pair(widthDict, heightDict)
        }
        // A response whose data is null adds no entries. New values are appended after whatever
        // the lists already hold.
        val (widthResponse, heightResponse) = response
        (widthResponse.data?.map { it.dictValue }?.toMutableList() ?: ArrayList()).let(widthList::addAll)
        (heightResponse.data?.map { it.dictValue }?.toMutableList() ?: ArrayList()).let(heightList::addAll)
        // The picker builds a dialog, so it is switched to the main thread.
        withContext(Dispatchers.Main) {
            showResolutionPicker(widthList, heightList)
        }
    } catch (e: Exception) {
        Log.d("BatchDialogTAG", "update resolution  fail", e)
    }
}
