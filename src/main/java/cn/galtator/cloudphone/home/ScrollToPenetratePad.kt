/*
 * Scrolls the home list to a cloud VM's item, then attaches the penetrate preview to that item's
 * view holder once it is laid out. It polls 40 times at 50 ms intervals after an initial 150 ms
 * wait. It stops quietly if the fragment is no longer resumed, the slot type or the selected VM
 * changes, or the VM is no longer in adapterData.
 */
package cn.galtator.cloudphone.home

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.adapter.PenetrateVH
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.delay

private suspend fun HomeFragment.scrollToPenetratePad(vm: CloudVM) {
    // Attaching waits until at least one scroll to the current index has happened.
    var scrolledToPosition = -1
    // 先等待 150ms 再查找 ViewHolder
    delay(150)
    // The 150 ms wait plus 40 steps of 50 ms comes to at least 2.15 s before the timeout is
    // logged.
    repeat(40) {
        if (!this@scrollToPenetratePad.isResumed ||
            homeViewModel.slotType.value != HomeCVMAdapter.ViewSlotType.PENETRATE
        ) return
        if (homeViewModel.selectedVm.value?.padCode != vm.padCode) return

        val index = adapterData.indexOfFirst { it is CloudVM && it.padCode == vm.padCode }
        if (index < 0) return

        val rv = binding.rvHome
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val holder = rv.findViewHolderForAdapterPosition(index) as? PenetrateVH
        // Every check must pass, or the holder may be stale or recycled for another VM.
        val canAttach = holder != null &&
            scrolledToPosition == index &&
            !rv.hasPendingAdapterUpdates() &&
            holder.boundVm()?.padCode == vm.padCode &&
            holder.itemView.isLaidOut

        // 命中时直接绑定
        if (canAttach) {
            Log.i("VMOS-Preview", "select pad=${vm.padCode} index=$index holder=${holder?.boundVm()?.padCode}")
            mHomeCVMAdapter.attachPenetrate(holder!!)
            return
        }
        val child = rv.getChildAt(0)
        // The offset centres the item, taking the first child's width: for example, a list 1080
        // wide with an 800-wide child gives (1080 - 800) / 2 = 140.
        lm.scrollToPositionWithOffset(index, if (child != null) (rv.width - child.width) / 2 else 0)
        scrolledToPosition = index
        delay(50)
    }
    Log.w("VMOS-Preview", "layout timeout pad=${vm.padCode}")
}
