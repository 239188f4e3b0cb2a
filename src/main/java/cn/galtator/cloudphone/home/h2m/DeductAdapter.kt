/*
 * Renders each deduction option as a grid card. convert fills a DeductVo's amount and bean count
 * into the bound views and switches backgrounds and colours by its isSelected flag.
 * onCreateDefViewHolder wraps each inflated binding in a DeductVH. A caller hooks clicks through
 * bindListener, which runs on every bind.
 */
package cn.galtator.cloudphone.home.h2m

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemBeanDudectBinding
import java.math.RoundingMode

class DeductAdapter : BaseQuickAdapter<DeductVo, DeductVH>(R.layout.item_bean_dudect) {
    /**
     * Invoked at the start of each bind, so handlers set here are reattached whenever a holder is
     * rebound to another item.
     */
    var bindListener: ((DeductVH, DeductVo) -> Unit)? = null
    override fun convert(holder: DeductVH, item: DeductVo) {
        val binding = holder.binding
        bindListener?.invoke(holder, item)

        binding.amountText.text =
            context.resources.getString(
                R.string.deduct_amount_format,
                item.amount.setScale(
                    2,
                    RoundingMode.CEILING,
                ),
            )
        binding.beansText.text =
            context.resources.getString(
                R.string.deduct_beans_format,
                item.beans.toString(),
            )

        // Both branches set every styled property, so a recycled holder never keeps the previous
        // item's look.
        if (item.isSelected) {
            binding.llContent.background = ResourceUtils.getDrawable(R.drawable.bg_deduct_item_selected)
            binding.amountText.setTextColor(ColorUtils.getColor(R.color.deduct_highlight))
            binding.tvLabel.setTextColor(ColorUtils.getColor(R.color.deduct_highlight))

            binding.beansText.background = ResourceUtils.getDrawable(R.drawable.bg_deduct_beans_selected)
            binding.beansText.setTextColor(ColorUtils.getColor(R.color.deduct_beans_selected_text))
        } else {
            binding.llContent.background = ResourceUtils.getDrawable(R.drawable.bg_deduct_item_normal)
            binding.tvLabel.setTextColor(ColorUtils.getColor(R.color.deduct_label_text))
            binding.amountText.setTextColor(ColorUtils.getColor(R.color.deduct_amount_text))

            binding.beansText.background = ResourceUtils.getDrawable(R.drawable.bg_deduct_beans_normal)
            binding.beansText.setTextColor(ColorUtils.getColor(R.color.deduct_highlight))
        }
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DeductVH {
        // attachToParent is false because the RecyclerView adds the view itself; keeping the
        // binding in DeductVH lets convert reach views without lookups.
        val view =
            ItemBeanDudectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeductVH(view)
    }
}
