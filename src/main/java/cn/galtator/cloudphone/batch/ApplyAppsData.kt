/*
 * Fills the batch screen's app list from a fetched response and handles taps on each row. A tap on
 * either of the two clickable child views flips that row's selected flag and redraws the row. It
 * then rescans the shared apps list to show or hide the selected count and to set the choose-all
 * box.
 */
package cn.galtator.cloudphone.batch

import android.view.View
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAppsResponse
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R

fun BatchActionActivity.applyAppsData(response: BaseResponseV2<List<GetAppsResponse>>) {
    // With null or empty data, nothing changes: the adapter isn't attached and apps keeps its
    // old value.
    if (!response.data.isNullOrEmpty()) {
        binding.rvApps.adapter = adapter
        // The selection scans below read apps rather than the adapter, so they depend on the
        // adapter holding these same item objects.
        apps = response.data?.toMutableList() ?: arrayListOf()
        adapter.setList(apps)
        // Both child ids get identical handling below, so tapping either one toggles the whole
        // row.
        adapter.addChildClickViewIds(R.id.r1, R.id.Jh)
        adapter.setOnItemChildClickListener { _, view, i ->
            val id = view.id
            val item = this.adapter.getItem(i)
            when (id) {
                R.id.r1 -> {
                    val select = !item.selected
                    item.selected = select
                    this.adapter.notifyItemChanged(i)

                    val selected = apps.filter { it.selected }

                    if (selected.isNotEmpty()) {
                        binding.tvCount.visible()
                        updateSelectedCount()
                        // Choose-all is marked only when every app is selected, so 3 of 5 selected
                        // leaves it cleared.
                        binding.cbChooseAll.isSelected = apps.size == selected.size
                    } else {
                        // Clearing the last selection also clears choose-all and hides the count.
                        binding.cbChooseAll.isSelected = false
                        binding.tvCount.gone()
                    }
                }

                R.id.Jh -> {
                    val select = !item.selected
                    item.selected = select
                    this.adapter.notifyItemChanged(i)

                    val selected = apps.filter { it.selected }

                    if (selected.isNotEmpty()) {
                        binding.tvCount.visible()
                        updateSelectedCount()
                        binding.cbChooseAll.isSelected = apps.size == selected.size
                    } else {
                        binding.cbChooseAll.isSelected = false
                        binding.tvCount.gone()
                    }
                }

            }
        }
    }

}
