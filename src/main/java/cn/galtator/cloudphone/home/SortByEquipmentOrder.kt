/*
 * Orders CloudVMs by the position the map gives each equipmentId string. Ids missing from the map
 * get Int.MAX_VALUE, so they sort after the mapped ones.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class SortByEquipmentOrder(private val map: Map<String, Int>) : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM): Int {
        val pos1 = map[o1.equipmentId.toString()] ?: Int.MAX_VALUE
        val pos2 = map[o2.equipmentId.toString()] ?: Int.MAX_VALUE
        return pos1.compareTo(pos2)
    }
}
