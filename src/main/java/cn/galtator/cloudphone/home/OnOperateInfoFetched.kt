/*
 * Applies a successful operate-info response to the dialog and then refreshes its VM view; failed
 * responses are ignored.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import com.galtator.bean.cvm.CloudVM

private fun MonthlyBottomDialog.onOperateInfoFetched(
    response: BaseResponseV2<EquipmentOperateInfo>,
    vm: CloudVM
) {
    if (response.isOk()) {
        setOperateInfo(response.data)
        refreshCloudVm(vm)
    }
}
