/*
 * Labels each row of devices to renew with the renew_pods_count string followed by the device's
 * padName in parentheses.
 */
package cn.galtator.cloudphone.mine.adapter

import android.app.Activity
import android.widget.TextView
import cn.galtator.cloudphone.mine.DeviceItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class RenewPodsAdapter(context: Activity) : BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.item_renew_pods) {

    override fun convert(baseViewHolder: BaseViewHolder, entity: DeviceItem) {
        // The constructor's context is a plain parameter, not a property, so context here is the
        // base adapter's own.
        baseViewHolder.getView<TextView>(R.id.tv_name).text =
            context.resources.getString(R.string.renew_pods_count) + "(${entity.padName})"
    }
}
