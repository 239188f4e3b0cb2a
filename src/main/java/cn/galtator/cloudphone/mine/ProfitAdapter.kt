/*
 * Fills list rows with invitation reward records. ProfitAdapter creates each row through the
 * view-binding-backed ProfitVH, and in convert it writes the record's mobile, its creation time
 * and a formatted reward amount into the row.
 */
package cn.galtator.cloudphone.mine

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.galtator.cloudphone.service.vo.InvitationProfitDetailsResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemInviteProfitBinding

class ProfitAdapter :
    BaseQuickAdapter<InvitationProfitDetailsResponse.Data.Record, ProfitVH>(R.layout.h4) {

    override fun convert(holder: ProfitVH, item: InvitationProfitDetailsResponse.Data.Record) {
        holder.binding.amountText.text = item.userMobile
        holder.binding.dateText.text = item.createTime
        // A null rewardBeans is passed to the format string as the number 0 rather than as text.
        holder.binding.titleText.text = context.resources.getString(R.string.nA, item.rewardBeans?.toString() ?: 0)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ProfitVH {
        val binding =
            ItemInviteProfitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfitVH(binding)
    }
}
