/*
 * Sorts cloud VMs by a rank map keyed by the equipmentId string. Ids missing from the map get
 * Int.MAX_VALUE and go last.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class EquipmentOrderComparator(private val order: Map<String, Int>) : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM) =
        compareValues(order[o1.equipmentId.toString()] ?: Int.MAX_VALUE, order[o2.equipmentId.toString()] ?: Int.MAX_VALUE)
}
