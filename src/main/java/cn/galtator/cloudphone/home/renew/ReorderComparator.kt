/*
 * Sorts goods in ascending order of their reorder field; equal values compare as 0.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.service.vo.CloudGood
import java.util.Comparator

private class ReorderComparator : Comparator<CloudGood> {
    override fun compare(o1: CloudGood, o2: CloudGood): Int {
        return compareValues(o1.reorder, o2.reorder)
    }
}
