/*
 * Handles tab picks: a tab tagged with a CloudGood makes the view model load that good's configs,
 * then records its id on the activity.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vo.CloudGood
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

internal class RenewDeviceActivityTabListener(
    private val activity: RenewDeviceActivity,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab, or a tab without a CloudGood tag, is ignored.
        val cloudGood = tab?.tag as? CloudGood ?: return

        activity.lifecycleScope.launch {
            activity.viewModel.loadConfigs(cloudGood.goodId.toString(), activity)
            // goodId is set only after loadConfigs, so it keeps the previous value while the spec
            // loads.
            activity.goodId = cloudGood.goodId
        }
    }

    /**
     * Unselect and reselect do nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
