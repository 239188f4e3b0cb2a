/*
 * Orders cloud VMs newest first by swapping the arguments, so a null createTime (counted as 0)
 * sorts last.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class CreateTimeDescendingComparator : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM) = compareValues(o2.createTime ?: 0L, o1.createTime ?: 0L)
}
