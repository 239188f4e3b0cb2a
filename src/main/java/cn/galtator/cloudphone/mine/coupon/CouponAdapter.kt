/*
 * Binds each CouponItem to the views of an ItemCouponBinding, which CouponVH holds.
 * onCreateViewHolder inflates the binding and convert fills it. The optional onBind hook runs
 * before the adapter's own assignments, so any view property the adapter later sets overrides
 * whatever the hook set. The item's enable flag decides whether the row is enabled and whether the
 * check mark shows; selected drives the mark's state.
 */
package cn.galtator.cloudphone.mine.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.CouponItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.ItemCouponBinding
import java.math.BigDecimal

class CouponAdapter : BaseQuickAdapter<CouponItem, CouponVH>(R.layout.item_coupon) {

    var onBind: ((CouponVH, CouponItem) -> Unit)? = null

    override fun convert(holder: CouponVH, item: CouponItem) {

        val binding = holder.binding

        onBind?.invoke(holder, item)

        binding.root.isEnabled = item.enable

        binding.tvSubscript.visible(item.subscript.isNullOrBlank().not())
        binding.tvSubscript.text = item.subscript

        binding.couponDate.text = item.couponName
        binding.couponDesc.text = item.applicableExplain
        binding.couponAmount.text = "有效期限: ${item.couponEffectiveEnd}"
        binding.couponCode.text = item.getParValueShow()
        binding.couponTitle.text = item.conditionsUseShow

        // 距离可用门槛
        binding.tvRequirement.run {
            // Holders are recycled, so the view is hidden first; otherwise a previous visible
            // state would persist when requirement is zero or positive. For example, -12.5 shows a
            // gap of 12.5 through abs(), while 0 or 5 leaves it hidden.
            gone()
            val requirement = item.requirement
            when {
                requirement == null -> {
                    visible()
                    text = "所购买商品不在适用范围内"

                }

                // BigDecimal comparison ignores scale, so -0.00 does not count as negative.
                requirement < BigDecimal(0) -> {
                    visible()
                    text = "距可用门槛还差${requirement.abs()}元"
                }
            }
        }


        binding.ivCheck.visible(item.enable)
        binding.ivCheck.isSelected = item.selected
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CouponVH {
        val binding =
            ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponVH(binding)
    }


}
