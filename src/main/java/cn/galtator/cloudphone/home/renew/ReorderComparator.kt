package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.create.adapter.BillingType
import java.util.Comparator

private class ReorderComparator : Comparator<BillingType.Plan> {
    override fun compare(o1: BillingType.Plan, o2: BillingType.Plan): Int {
        // Plans sort ascending by reorder, and compareValues puts null first.
        return compareValues(o1.info().reorder, o2.info().reorder)
    }
}
