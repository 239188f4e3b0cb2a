/*
 * Orders CloudVMs by signExpirationTimeTamp ascending; compareValues places null values before any
 * non-null one.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class SortBySignExpiration : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM): Int {
        return compareValues(o1.signExpirationTimeTamp, o2.signExpirationTimeTamp)
    }
}
