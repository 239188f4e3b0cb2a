/*
 * Keeps the selected device ids as strings in a concurrent sorted set and copies that membership
 * onto adapter items. markSelected sets each item's selected flag from whether its groupId, as a
 * string, is in the set.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.create.adapter.DeviceAdapter
import java.util.concurrent.ConcurrentSkipListSet

class SelectionDeviceHelper {

    companion object {
        const val TAG = "SelectionDeviceHelper"
    }

    private val lazySet by lazy {
        ConcurrentSkipListSet<String>()
    }

    fun selectedIds(): ConcurrentSkipListSet<String> = lazySet

    fun addSelected(list: List<String>) {
        selectedIds().addAll(list)
    }

    fun markSelected(list: List<DeviceAdapter.DeviceItem>) = synchronized(list) {
        list.forEach {
            it.selected = selectedIds().contains(it.groupId.toString())
        }
    }

    fun clearSelected() {
        selectedIds().clear()
    }

    /**
     * The snapshot is in string order, so "10" sorts before "9".
     */
    fun selectedList() = selectedIds().toList()

    fun removeSelected(list: List<String>) {
        selectedIds().removeAll(list.toSet())
    }
}
