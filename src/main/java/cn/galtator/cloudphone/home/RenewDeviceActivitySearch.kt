/*
 * Maps edited search text to goods search results from the view model.
 */
package cn.galtator.cloudphone.home

import android.text.Editable
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGood
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

internal fun Flow<Editable>.searchFlow(
    activity: RenewDeviceActivity,
): Flow<BaseResponseV2<List<CloudGood>>> {
    // flatMapLatest cancels the running search when newer text arrives.
    return flatMapLatest { editable ->
        activity.viewModel.searchGoods(
            editable.toString(),
        )
    }
}
