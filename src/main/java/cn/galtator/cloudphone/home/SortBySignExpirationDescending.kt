/*
 * Orders CloudVMs by signExpirationTimeTamp, latest first. The swapped arguments to compareValues
 * also move null values to the end.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class SortBySignExpirationDescending : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM): Int {
        return compareValues(o2.signExpirationTimeTamp, o1.signExpirationTimeTamp)
    }
}
