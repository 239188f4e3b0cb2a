/*
 * Binds each OtherSpaceData row to a layout, showing its title and failureTime in two text views;
 * data may start null.
 */
package cn.galtator.cloudphone.cloudspace

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class OtherSpaceAdapter(layoutResId: Int = R.layout.B, data: MutableList<OtherSpaceData>? = null) :
    BaseQuickAdapter<OtherSpaceData, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: OtherSpaceData) {
        holder.setText(R.id.WD, item.title)
        holder.setText(R.id.VD, item.failureTime)
    }

}
