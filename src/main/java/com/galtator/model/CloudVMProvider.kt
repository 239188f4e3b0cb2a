/*
 * Binds a CloudVMNode to the item_cloud_vm row for view type 2 and forwards taps on the row
 * content to the shared click listener. convert fills the icon, name, shared marker, error icon,
 * sub code, a time line and a status line from the wrapped CloudVM. It then uses the status to
 * choose which of these stay visible, and ignores other node types.
 */
package com.galtator.model

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.TimeFormatter
import com.galtator.utils.ex.ErrorChecker
import com.galtator.utils.ex.ExpiryChecker
import com.galtator.widget.OnRVItemClickListener

class CloudVMProvider(
        private val mOnRVItemClickListener: OnRVItemClickListener<Any, BaseViewHolder>,
        viewType: Int
) : BaseNodeProvider() {

    /**
     * Must match the type the adapter assigns to CloudVMNode items so those rows get this
     * provider.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_cloud_vm

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        addChildClickViewIds(R.id.cloud_vm_content)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // A tap that arrives while the holder has no adapter position is dropped instead of
        // forwarded.
        if (position != RecyclerView.NO_POSITION) {
            mOnRVItemClickListener.onItemChildClick(data, helper, position, view)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is CloudVMNode) return
        //VM图标
        Glide.with(context).load(item.cloudVM.androidVersionAvatar)
                .into(helper.getView<ImageView>(R.id.iv_vm_avatar))
        //VM名字
        helper.setText(R.id.tv_vm_name, item.cloudVM.padName)
        //是否是分享云机，true为是，则展示分享
        helper.getView<View>(R.id.tv_vm_shared).isVisible = item.cloudVM.isGrantedToOther
        helper.setVisible(R.id.iv_vm_error, ErrorChecker.isError(item.cloudVM.error))
        //云机序号
        helper.setText(R.id.tv_vm_sub_code, context.resources.getString(R.string.cloud_vm_sub_code, item.cloudVM.getSubCode()))
        //调用时间
        //单位
        val second = context.resources.getString(R.string.time_unit_second)
        val minute = context.resources.getString(R.string.time_unit_minute)
        val hour = context.resources.getString(R.string.time_unit_hour)
        // When isSignExpired returns true the line shows signExpirationTimeTamp minus now;
        // otherwise it shows now minus bootTime. Both differences are in milliseconds and go to
        // TimeFormatter with the localized second, minute and hour labels.
        if (ExpiryChecker.isSignExpired(item.cloudVM)) {
            helper.setText(
                R.id.tv_vm_time, context.resources.getString(
                    R.string.cloud_vm_sign_remaining,
                    TimeFormatter.format(item.cloudVM.signExpirationTimeTamp -
                            System.currentTimeMillis(), second, minute, hour)
                )
            )
        } else {
            helper.setText(
                R.id.tv_vm_time, context.resources.getString(
                    R.string.cloud_vm_boot_duration,
                    TimeFormatter.format(System.currentTimeMillis() -
                            item.cloudVM.bootTime, second, minute, hour)
                )
            )
        }
        //是否已选中
        helper.getView<ImageView>(R.id.iv_vm_select).isSelected = item.isSelected

        // status 1 or 3 shows as running, 2, 4 or 5 as offline
        val isRunning = item.cloudVM.status == CloudVM.Status.BOOT || item.cloudVM.status == CloudVM.Status.BOOTING
        // A status in neither set leaves both flags false, so both info lines, the sub code and
        // the time view all end up gone.
        val isOffline =
            item.cloudVM.status == CloudVM.Status.SHUTDOWN || item.cloudVM.status == CloudVM.Status.SHUTTING_DOWN || item.cloudVM.status == CloudVM.Status.BOOT_ERROR
        // Any non-running status, including one outside both sets, takes the offline label here.
        var info = context.getString(if (isRunning) R.string.cloud_vm_status_running else R.string.cloud_vm_status_offline)
        val configName = item.cloudVM.configName
        if (!configName.isNullOrBlank()) {
            info = "$info · $configName"
        }
        // Both lines get the same text and visibility alone decides which one shows; for example,
        // SHUTDOWN with a configName hides the running line and shows the offline label, a dot and
        // the config name.
        helper.setText(R.id.tv_vm_running_info, info)
        helper.setText(R.id.tv_vm_offline_info, info)
        helper.setGone(R.id.tv_vm_running_info, !isRunning)
        helper.setGone(R.id.tv_vm_offline_info, !isOffline)
        helper.setGone(R.id.tv_vm_sub_code, !isRunning)
        helper.setGone(R.id.tv_vm_time, !isRunning)
        // The divider is hidden for every VM row.
        helper.setGone(R.id.vm_bottom_divider, true)
    }
}
