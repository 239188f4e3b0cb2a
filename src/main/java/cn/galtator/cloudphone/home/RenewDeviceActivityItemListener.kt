package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.helper.adapter.ItemClickListener

internal class RenewDeviceActivityItemListener(
    private val activity: RenewDeviceActivity,
) : ItemClickListener<String> {
    /**
     * Every click refreshes the renew buttons; position, value and selection are ignored.
     */
    override fun onItemClick(position: Int, value: String, view: View?, selected: Boolean) {
        activity.refreshRenewButtons()
    }
}
