/*
 * Shows each `RedundantConfigWithCountryStatus` as a selectable country chip. Its shape and
 * margins are set once per holder when it is created, chosen by `inSheet`, while text, selection
 * and colour are reapplied on every bind. A single `selectedPosition`, starting at 0, is compared
 * with `layoutPosition`, and `setSelectedPosition` rebinds only the old and new rows.
 */
package cn.galtator.cloudphone.create.adapter.create

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.RedundantConfigWithCountryStatus
import cn.galtator.cloudphone.service.vo.isSellOut
import cn.galtator.cloudphone.service.vo.isTimingSellOut
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.databinding.ItemPurchaseRegionBinding
import kotlin.math.roundToInt

/**
 * 购买页国家 Chip。
 *
 * @param inSheet 为 true 时每项占满整行宽度，使用较高的卡片样式。
 */
class GoodCountryAdapter(
    private val inSheet: Boolean = false
) : BaseQuickAdapter<RedundantConfigWithCountryStatus, GoodCountryAdapter.ConfigVH>(R.layout.K4) {
    private var selectedPosition = 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ConfigVH {
        val binding = ItemPurchaseRegionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Dp values are converted by hand with density and rounding: at a density of 2.75, 48dp
        // gives 132px and 5dp gives 14px after `roundToInt`.
        val density = parent.resources.displayMetrics.density
        val params = binding.root.layoutParams as RecyclerView.LayoutParams
        // Styling here runs once per created holder rather than on each bind, so recycled chips
        // keep it. The sheet style fills the row width with no top margin and a 12dp bottom gap.
        if (inSheet) {
            with(binding.root) {
                setBackgroundResource(R.drawable.K8)
                includeFontPadding = false
                isFocusable = true
                minHeight = (48 * density).roundToInt()
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.marginStart = (5 * density).roundToInt()
            params.marginEnd = (5 * density).roundToInt()
            params.topMargin = 0
            params.bottomMargin = (12 * density).roundToInt()
        } else {
            binding.root.setBackgroundResource(R.drawable.m8)
            binding.root.textSize = 13f
            binding.root.includeFontPadding = false
            params.marginStart = (2 * density).roundToInt()
            params.marginEnd = (6 * density).roundToInt()
        }
        return ConfigVH(binding)
    }

    override fun convert(holder: ConfigVH, item: RedundantConfigWithCountryStatus) {
        val position = holder.layoutPosition
        with(holder.binding.root) {
            isSelected = selectedPosition == position
            text = item.armCountryMsg

            // The first matching case wins: selected, then sold out with both checks true, then
            // `n2` only for sheet chips, and `o2` otherwise.
            val colorRes = when {
                isSelected -> R.color.j2
                item.isSellOut() && item.isTimingSellOut() -> R.color.k2
                inSheet -> R.color.n2
                else -> R.color.o2
            }
            setTextColor(context.getColor(colorRes))
        }
    }

    /**
     * Same-index calls return early, and out-of-range indices such as -1 only update the stored
     * value without notifying.
     */
    fun setSelectedPosition(index: Int) {
        if (selectedPosition == index) return
        val old = selectedPosition
        selectedPosition = index
        if (old in data.indices) notifyItemChanged(old)
        if (index in data.indices) notifyItemChanged(index)
    }

    fun getSelectedPosition() = selectedPosition

    class ConfigVH(val binding: ItemPurchaseRegionBinding) : BaseViewHolder(binding.root)
}
