/*
 * Any check or uncheck of an item makes the activity redraw its UI, and the event's arguments are
 * unused.
 */
package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.helper.adapter.SimpleOnCheckListener

internal class RenewDeviceActivityItemListener(
    private val activity: RenewDeviceActivity,
) : SimpleOnCheckListener<String> {
    override fun onCheck(position: Int, value: String, view: View, selected: Boolean) {
        activity.refreshUi()
    }
}
