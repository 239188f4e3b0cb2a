package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import com.galtator.bean.cvm.CloudVM

/**
 * Looks up operate info by the VM's equipmentId through RequestHelper.request.
 */
suspend fun fetchOpInfo(vm: CloudVM): BaseResponseV2<EquipmentOperateInfo> {
    return RequestHelper.request(false) { getEquipmentOperateInfo(vm.equipmentId) }
}
