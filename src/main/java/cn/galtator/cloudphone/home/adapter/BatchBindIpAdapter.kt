/*
 * Binds each BatchBindIpVO row, choosing one of two label-and-value layouts from item.type. Type 0
 * fills the three label views with one set of strings and shows ip, expire, location and
 * description. Any other type blanks the first label and shows location, a formatted createTime,
 * expire with a suffix, and description. Each value that is null or blank falls back to the same
 * placeholder string, and the usage count is shown for every row, defaulting to 0.
 */
package cn.galtator.cloudphone.home.adapter

import cn.galtator.cloudphone.service.vo.BatchBindIpVO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class BatchBindIpAdapter : BaseQuickAdapter<BatchBindIpVO,BaseViewHolder>(R.layout.B2){
    override fun convert(holder: BaseViewHolder, item: BatchBindIpVO) {
        // Highlight the selected item
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.Yd, R.drawable.U4)
        } else {
            holder.setBackgroundResource(R.id.Yd, R.drawable.W4)
        }

        // Fetched once per bind and reused as the placeholder for every missing value in both
        // branches.
        val naString = context.resources.getString(R.string.nq)
        // Only type 0 has its own layout; every other value takes the else branch below.
        if (item.type == 0) {
            val account = context.resources.getString(R.string.bh)
            val proxyIp = context.resources.getString(R.string.Rp)
            val customIp = context.resources.getString(R.string.on)
            holder.setText(R.id.SE, account)
            holder.setText(R.id.UE, proxyIp)
            holder.setText(R.id.VE, customIp)
            // The colon prefix is kept even when ip is null, so a missing ip shows as a colon
            // followed by the placeholder.
            holder.setText(R.id.RB, ":${item.ip ?: naString}")
            // isNullOrBlank treats an all-whitespace expire the same as null, so it also gets the
            // placeholder.
            if (!item.expire.isNullOrBlank()){
                holder.setText(R.id.oI, item.expire)
            }else{
                holder.setText(R.id.oI, naString)
            }
            if (!item.location.isNullOrBlank()){
                holder.setText(R.id.pI, item.location)
            }else{
                holder.setText(R.id.pI, naString)
            }
            if (!item.description.isNullOrBlank()){
                holder.setText(R.id.rI, item.description.toString())
            }else{
                holder.setText(R.id.rI, naString)
            }
        }else{
            val proxyIpNumber = context.resources.getString(R.string.V7)
            val creationTime = context.resources.getString(R.string.va)
            // Clearing the first label matters because rows are recycled; a view last bound to a
            // type 0 item would otherwise keep its text.
            holder.setText(R.id.SE, "")
            holder.setText(R.id.UE, proxyIpNumber)
            holder.setText(R.id.VE, creationTime)
            holder.setText(R.id.RB, item.location ?: naString)
            if (!item.createTime.isNullOrBlank()){
                // The !! is covered by the isNullOrBlank check just above.
                holder.setText(R.id.oI, formatCreateTime(item.createTime!!))
            }else{
                holder.setText(R.id.oI, naString)
            }
            if (!item.expire.isNullOrBlank()){
                // A resource string is appended directly to expire, with no separator added here.
                holder.setText(R.id.pI, item.expire+context.resources.getString(R.string.Pi))
            }else{
                holder.setText(R.id.pI, naString)
            }
            if (!item.description.isNullOrBlank()){
                holder.setText(R.id.rI, item.description.toString())
            }else{
                holder.setText(R.id.rI, naString)
            }
        }
        // Set outside both branches, so every row shows a count; a null proxyUseNumber is rendered
        // as 0.
        holder.setText(R.id.qI, (item.proxyUseNumber ?: 0).toString())
    }
}
