/*
 * Holds an ItemCouponBinding so the adapter reaches the row's views directly.
 */
package cn.galtator.cloudphone.mine.coupon

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.databinding.ItemCouponBinding

class CouponVH(val binding: ItemCouponBinding) : BaseViewHolder(binding.root)
