/*
 * Holds the inflated message detail row binding for the adapter.
 */
package cn.galtator.cloudphone.mine.msgcenter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemMsgDetailBinding

class MsgDetailVH(val binding: ItemMsgDetailBinding) : BaseViewHolder(binding.root)
