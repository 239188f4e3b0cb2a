/*
 * Turns filter menu picks into tab changes on the host ChangeRegionActivity. Item types 1, 2 and 3
 * each fire a region_change report, then select tab 0, 1 or 2 respectively.
 */
package cn.galtator.cloudphone.home.changezone

import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter

class ChangeRegionFilterListener(private val host: ChangeRegionActivity) : GeneralCloudFileListFromTopPop.ItemClickListener {

    /**
     * Only item.type decides the action; position is ignored, and any other type does nothing.
     */
    override fun onItemClick(position: Int, item: GeneralListItemDto<Int>) {
        when (item.type) {
            1 -> {
                Reporter.fireV2(REvent.region_change("filter_by_region"))
                ChangeRegionActivity.selectTabOf(host, 0)
            }

            2 -> {
                Reporter.fireV2(REvent.region_change("filter_by_model"))
                ChangeRegionActivity.selectTabOf(host, 1)
            }

            3 -> {
                Reporter.fireV2(REvent.region_change("filter_by_group"))
                ChangeRegionActivity.selectTabOf(host, 2)
            }

            else -> {}
        }
    }
}
