/*
 * Opens the elf player for a tapped pod, but only while the fragment is added and resumed. It
 * caches the streamable elf pods from the home view model, marks the tapped one selected, then
 * starts CvmElfActivity with the row and list packed into one "_extra_" extra.
 */
package cn.galtator.cloudphone.home

import android.app.Activity
import android.content.Intent
import android.util.Log
import cn.galtator.cloudphone.activity.CvmElfActivity
import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.ex.ElfVmCache

internal fun openElfPlayer(
    fragment: HomeFragment,
    row : CloudVM,
    list : ArrayList<CloudVM>?
) {
    if (!fragment.isAdded || !fragment.isResumed) return
    // Elf pods that can render a stream, from all groups but -99; empty when groupList is null.
    val padList = fragment.homeViewModel.groupList.value
        ?.filter { it.groupId != -99 }
        ?.flatMap { it.currUserPads }
        ?.filter { it.isElfPod && it.canRenderStream() }
        ?: emptyList()
    ElfVmCache.save(ArrayList(padList))
    // ArrayList(padList) copies only the list, so this flag is set on the same objects handed to
    // the cache.
    padList.firstOrNull { it.padCode == row.padCode }?.isSelected = true
    Log.i("VMOS-CloudEntry", "stage=OPEN_PLAYER padCode=${row.padCode}")
    val ctx = fragment.context ?: return
    val input = CvmElfActivity.InExtra(row, list)
    val intent = Intent(ctx, CvmElfActivity::class.java)
    intent.putExtra("_extra_", input)
    if (ctx !is Activity) {
        // Starting an activity from a non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    ctx.startActivity(intent)
}
