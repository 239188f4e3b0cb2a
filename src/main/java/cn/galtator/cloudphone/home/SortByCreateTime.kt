/*
 * Orders CloudVMs by createTime ascending; a null time counts as 0, so it sorts first.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class SortByCreateTime : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM): Int {
        return (o1.createTime ?: 0L).compareTo(o2.createTime ?: 0L)
    }
}
