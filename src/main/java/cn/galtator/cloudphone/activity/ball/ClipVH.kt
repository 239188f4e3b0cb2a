/*
 * Holds the inflated clipboard row binding so adapters can reach its views.
 */
package cn.galtator.cloudphone.activity.ball

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemClipboardBinding

class ClipVH(val binding: ItemClipboardBinding) : BaseViewHolder(binding.root)
