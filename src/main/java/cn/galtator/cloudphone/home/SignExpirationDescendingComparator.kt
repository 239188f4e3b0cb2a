/*
 * Orders cloud VMs by descending signExpirationTimeTamp by swapping the arguments to
 * compareValues, so the latest expiration comes first.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

class SignExpirationDescendingComparator : Comparator<CloudVM> {
    override fun compare(o1: CloudVM, o2: CloudVM) = compareValues(o2.signExpirationTimeTamp, o1.signExpirationTimeTamp)
}
