/*
 * Wraps an item binding so adapters can reach its views directly.
 */
package cn.galtator.cloudphone.mine.msgcenter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemMsgCenterBinding

class MsgCenterVH(val binding: ItemMsgCenterBinding) : BaseViewHolder(binding.root)
