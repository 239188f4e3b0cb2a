/*
 * Binds `Config` items to one of two row kinds, fixed when the adapter is built. When
 * `purchaseChoice` is true, each row is a plain `TextView` label; otherwise each row is a
 * data-binding card. `convert` first strips a trailing timed suffix from the config name, then
 * styles whichever view the holder carries, which is why every styling path starts with a null
 * check. A single `selectedPosition`, starting at 0, drives the selected look, and
 * `setSelectedPosition` rebinds only the old and new rows.
 */
package cn.galtator.cloudphone.create.adapter.create

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.isSellOut
import cn.galtator.cloudphone.service.vo.isTimingSellOut
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.databinding.ItemDeviceBgBinding

/**
 * 机型配置列表适配器。
 *
 * @param purchaseChoice 为 true 时每项为 [BaseQuickAdapter]+`H4` 纯文本项（与 layout `w3` 区分）。
 *  否则使用 DataBinding [ItemDeviceBgBinding]。
 * @param timedModels 为 true 时各项边距为 4dp，最小高度为 48dp。
 */
class GoodConfigAdapter(
    private val purchaseChoice: Boolean = false,
    private val timedModels: Boolean = false
) : BaseQuickAdapter<Config, GoodConfigAdapter.ConfigVH>(R.layout.w3) {

    companion object {
        /**
         * Matches an ASCII or full-width hyphen, optional spaces and then 可计时 or Timed, in any
         * case, at the end of the name, so "Pro - Timed" becomes "Pro ".
         */
        private val timedSuffixRegex =
            Regex("""[-－]\s*(?:可计时|Timed)\s*$""", RegexOption.IGNORE_CASE)
    }

    /**
     * Starts at 0, so the first row shows as selected before any call, and it is compared with
     * `holder.layoutPosition` on each bind.
     */
    private var selectedPosition = 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ConfigVH {
        val inflater = LayoutInflater.from(parent.context)
        // `viewType` is ignored, so every row in one adapter has the same kind, and both branches
        // yield the same `ConfigVH` type.
        return if (purchaseChoice) {
            val tv = inflater.inflate(R.layout.H4, parent, false) as TextView
            ConfigVH(tv)
        } else {
            ConfigVH(ItemDeviceBgBinding.inflate(inflater, parent, false))
        }
    }

    override fun convert(holder: ConfigVH, item: Config) {
        val position = holder.layoutPosition
        val selected = selectedPosition == position
        val name = item.configName.orEmpty()
        // A null name becomes an empty string, and `trim` removes the space the regex leaves
        // behind, so "Pro - Timed" is shown as "Pro".
        val displayName = timedSuffixRegex.replace(name, "").trim()

        // Only label holders enter this block, because card holders have a null `textLabel`.
        holder.textLabel?.let { tv ->
            val lp = tv.layoutParams as ViewGroup.MarginLayoutParams
            val isCustom = item.custom != 0
            // Even positions are taken as the left cell of a pair: with `timedModels`, row 2 gets
            // start 0 and end 4dp, and row 3 gets start 4dp and end 0, so the pair is split by 8dp
            // in total.
            val isLeft = position % 2 == 0
            val half = SizeUtils.dp2px(if (timedModels) 4f else 5f)
            if (timedModels || isCustom) {
                lp.marginStart = if (isLeft) 0 else half
                lp.marginEnd = if (isLeft) half else 0
            } else {
                // 列表/默认：左右各 4dp
                lp.marginStart = SizeUtils.dp2px(4f)
                lp.marginEnd = SizeUtils.dp2px(4f)
            }
            lp.topMargin =
                when {
                    timedModels -> SizeUtils.dp2px(4f)
                    // Only custom items at positions 0 and 1 get the 2dp top margin; all other
                    // non-timed rows get 5dp.
                    isCustom && position in 0..1 -> SizeUtils.dp2px(2f)
                    else -> SizeUtils.dp2px(5f)
                }
            lp.bottomMargin = SizeUtils.dp2px(if (timedModels) 4f else 5f)

            // The minimum height is 36dp only for a non-custom item when `timedModels` is false;
            // every other case gets 48dp.
            tv.minHeight =
                SizeUtils.dp2px(
                    if (timedModels) 48f
                    else if (item.custom == 0) 36f else 48f
                )
            tv.text = displayName
            tv.isSelected = selected
            // Selection wins over stock state, and the sold-out colour needs both `isSellOut` and
            // `isTimingSellOut` to be true.
            val colorRes =
                when {
                    selected -> R.color.j2
                    item.isSellOut() && item.isTimingSellOut() -> R.color.k2
                    else -> R.color.o2
                }
            tv.setTextColor(tv.context.getColor(colorRes))
        }
        // Label holders stop here, so the card styling below runs only for data-binding rows.
        val binding = holder.binding ?: return
        binding.root.isSelected = selected
        binding.tvName.text = displayName
        // A selected card gets `j9`/`x4` whatever its stock state. An unselected sold-out card
        // gets `y4` with `f0` text, and an unselected available card gets `z4`.
        if (item.isSellOut() && item.isTimingSellOut()) {
            if (holder.position == this.selectedPosition) {
                binding.root.setBackgroundResource(R.drawable.j9)
                binding.bgView.setBackgroundResource(R.drawable.x4)
                binding.tvName.setTextColor(binding.tvName.context.getColor(R.color.d0))
            } else {
                binding.root.setBackgroundResource(R.drawable.q0)
                binding.bgView.setBackgroundResource(R.drawable.y4)
                binding.tvName.setTextColor(binding.tvName.context.getColor(R.color.f0))
            }
        } else {
            binding.tvName.setTextColor(binding.tvName.context.getColor(R.color.d0))
            if (holder.position == this.selectedPosition) {
                binding.root.setBackgroundResource(R.drawable.j9)
                binding.bgView.setBackgroundResource(R.drawable.x4)
            } else {
                binding.root.setBackgroundResource(R.drawable.q0)
                binding.bgView.setBackgroundResource(R.drawable.z4)
            }
        }
    }
    /**
     * Returns early when nothing changes. It notifies only indices inside `data`, so moving to -1
     * or past the end just updates the stored value; going from 0 to 3 rebinds rows 0 and 3.
     */
    fun setSelectedPosition(position: Int) {
        if(position == selectedPosition) return
        val old = selectedPosition
        selectedPosition = position
        if (old in data.indices) notifyItemChanged(old)
        if (position in data.indices) notifyItemChanged(position)
    }

    fun getSelectedPosition() = selectedPosition

    fun onDataRefreshed() {
    }

    fun clearSelection() {
    }

    /**
     * Exactly one of `textLabel` and `binding` is non-null, decided by which constructor built the
     * holder.
     */
    class ConfigVH : BaseViewHolder {
        /** [R.layout.H4] 纯文本项；与 DataBinding 列表项互斥 */
        val textLabel: TextView?
        val binding: ItemDeviceBgBinding?

        constructor(label: TextView) : super(label) {
            this.textLabel = label
            this.binding = null
        }

        constructor(binding: ItemDeviceBgBinding) : super(binding.root) {
            this.textLabel = null
            this.binding = binding
        }
    }
}
