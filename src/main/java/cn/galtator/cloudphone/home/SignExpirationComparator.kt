/*
 * Orders cloud VMs by ascending signExpirationTimeTamp, so the earliest expiration comes first.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class SignExpirationComparator : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM) = compareValues(o1.signExpirationTimeTamp, o2.signExpirationTimeTamp)
}
