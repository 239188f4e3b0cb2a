/*
 * Requests equipment operate info from the API using the given VM's equipment ID.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudPhoneApi
import com.galtator.bean.cvm.CloudVM

private suspend fun CloudPhoneApi.fetchEquipmentOperateInfo(vm: CloudVM) = getEquipmentOperateInfo(vm.equipmentId)
