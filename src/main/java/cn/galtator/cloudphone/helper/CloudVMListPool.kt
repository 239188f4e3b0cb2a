package cn.galtator.cloudphone.helper

import com.galtator.bean.cvm.CloudVM
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands a cloud-phone list to a screen by id instead of through the intent, for lists too large
 * for a Binder transaction. The entry stays until it is put again under the same id.
 */
object CloudVMListPool {
    private val lists = ConcurrentHashMap<String, List<CloudVM>>()

    fun put(cloudVMList: List<CloudVM>): String {
        val base = DataPool.newId()
        var poolId = base
        var n = 0
        while (lists.putIfAbsent(poolId, ArrayList(cloudVMList)) != null) poolId = "$base-${++n}"
        return poolId
    }

    fun get(poolId: String): List<CloudVM>? = lists[poolId]
}
