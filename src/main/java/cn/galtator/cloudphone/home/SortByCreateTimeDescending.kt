/*
 * Orders CloudVMs by createTime, newest first; a null time counts as 0, so it sorts last.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class SortByCreateTimeDescending : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM): Int {
        return (o2.createTime ?: 0L).compareTo(o1.createTime ?: 0L)
    }
}
