/*
 * Models a zone list response in which each zone holds nodes with inventory counts. Zones order so
 * that those with nodes come first, then by average inventory per node at one-decimal precision,
 * lower first, with more nodes winning ties. Nodes order by inventory, ascending.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

@Keep
data class ZoneListResp(
    val zoneList: List<Zone>? = null
) {
    @Keep
    data class Zone(
        val zoneId: String? = null,
        val zoneName: String? = null,
        val nodes: List<Node>? = null
    ) : Comparable<Zone> {
        override fun compareTo(other: Zone): Int {
            //如果其他机房没节点，直接排在前面
            if (other.nodes.isNullOrEmpty()) {
                if (!nodes.isNullOrEmpty()) {
                    return -1
                }
                return 0
            }
            //本机房没节点时排在后面，避免除以 0
            if (nodes.isNullOrEmpty()) {
                return 1
            }
            //计算机台数平均值
            var otherInventoryTotal = 0
            other.nodes?.apply {
                for (item in this) {
                    otherInventoryTotal += (item.inventory ?: 0)
                }
            }
            val avgNumOther = otherInventoryTotal / other.nodes!!.size.toDouble()
            //计算本机房机台平均值
            var selfInventoryTotal = 0
            nodes?.apply {
                for (item in this) {
                    selfInventoryTotal += (item.inventory ?: 0)
                }
            }

            val avgNumSelf = selfInventoryTotal / nodes!!.size.toDouble()
            //拿出一位小数处理，避免浮点型计算出来比较大小还有误差问题
            val value = ((avgNumSelf - avgNumOther) * 10).roundToInt()
            if (value == 0) {
                //如果平均值相等，拿节点多的排前面
                return ((other.nodes!!.size - nodes!!.size) * 10)
            }
            return value
        }
    }

    @Keep
    @Parcelize
    data class Node(
        val dc: String? = null,
        val dcName: String? = null,
        val inventory: Int? = null,
        var zoneId: String? = null,
        var isSelected: Boolean = false
    ) : Parcelable, Comparable<Node> {

        override fun compareTo(other: Node): Int {
            // A null inventory counts as zero, so an ascending sort puts nodes with fewer units
            // first.
            return (inventory ?: 0) - (other.inventory ?: 0)
        }
    }
}
