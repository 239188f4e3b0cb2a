/*
 * Orders cloud VMs by ascending createTime, treating a null time as 0 so it sorts first.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class CreateTimeComparator : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM) = compareValues(o1.createTime ?: 0L, o2.createTime ?: 0L)
}
