/*
 * Wraps an invite-profit row binding so the adapter can reach its views directly.
 */
package cn.galtator.cloudphone.mine

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemInviteProfitBinding

class ProfitVH(val binding: ItemInviteProfitBinding) : BaseViewHolder(binding.root)
