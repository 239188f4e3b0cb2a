package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudPhoneService
import com.galtator.bean.cvm.CloudVM

/**
 * Operate info is looked up by the VM's equipmentId alone.
 */
private suspend fun CloudPhoneService.fetchEquipmentOperateInfo(vm: CloudVM) = getEquipmentOperateInfo(vm.equipmentId)
