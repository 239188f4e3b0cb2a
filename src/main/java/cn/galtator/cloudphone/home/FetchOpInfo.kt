package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import com.galtator.bean.cvm.CloudVM

/**
 * Looks up operate info by the VM's equipmentId through ApiRequest.request.
 */
suspend fun fetchOpInfo(vm: CloudVM): BaseResponseV2<EquipmentOperateInfo> {
    return ApiRequest.request(false) { getEquipmentOperateInfo(vm.equipmentId) }
}
