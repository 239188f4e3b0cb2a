/*
 * Shows ProOrderGoodsConfig options as rows. Each row has an icon loaded by Glide, a name, a
 * blurb, a per-day price, an availability badge and a selected or unselected look. submitList
 * replaces the whole list, and onBindViewHolder hands each item and its index to
 * ConfigOptionViewHolder.bind. Selection is only read from config.isSelected, never tracked here,
 * and taps go with the item and index to the listener from setOnItemClickListener.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.ProOrderGoodsConfig
import com.bumptech.glide.Glide
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.ItemConfigOptionBinding
import java.math.BigDecimal

class ConfigOptionAdapter : RecyclerView.Adapter<ConfigOptionAdapter.ConfigOptionViewHolder>() {

    /**
     * This holds the list passed to submitList as given; getItemCount and onBindViewHolder both
     * read it.
     */
    private var configs: List<ProOrderGoodsConfig> = emptyList()
    /**
     * This stays null until setOnItemClickListener runs; bound rows read the field when tapped, so
     * a listener set later still receives their taps.
     */
    private var onItemClick: ((ProOrderGoodsConfig, Int) -> Unit)? = null

    inner class ConfigOptionViewHolder(val binding: ItemConfigOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(config: ProOrderGoodsConfig, position: Int) {
            binding.apply {
                // 加载图标
                Glide.with(itemView.context)
                    .load(config.configIconUrl)
                    .into(icon)

                subtitle.text = config.configName ?: ""
                description.text = config.configBlurb ?: ""

                // 日均价格
                val priceText = config.dayAveragePrice ?: "0"
                // A null dayAveragePrice, or one that does not parse as a decimal, shows as 0.
                detail.text = detail.context.formatPrice(priceText)

                // 设置售罄状态
                if (config.sellOutFlag == false) {
                    badge.text = itemView.context.getString(R.string.config_option_available)
                    badge.setTextColor(itemView.context.getColor(R.color.config_option_available_text))
                    badge.setBackgroundResource(R.drawable.bg_config_option_available)
                } else {
                    // A null sellOutFlag lands here along with true, since only an explicit false
                    // takes the available branch.
                    badge.text = itemView.context.getString(R.string.config_option_sold_out)
                    badge.setTextColor(itemView.context.getColor(R.color.config_option_sold_out_text))
                    badge.setBackgroundResource(R.drawable.bg_config_option_sold_out)
                }

                // 根据 isSelected 状态显示选中或未选中状态
                root.isSelected = config.isSelected
                // checkIcon stays VISIBLE in both branches; only its image and the row background
                // differ.
                if (config.isSelected) {
                    // 选中状态
                    root.setBackgroundResource(R.drawable.bg_option_selected)
                    checkIcon.setImageResource(R.drawable.ic_option_checked)
                    checkIcon.visibility = android.view.View.VISIBLE
                } else {
                    // 未选中状态
                    root.setBackgroundResource(R.drawable.bg_option_normal)
                    checkIcon.setImageResource(R.drawable.ic_option_unchecked)
                    checkIcon.visibility = android.view.View.VISIBLE
                }
                // config and position are captured as of this bind, so the index given to the
                // listener is the position at bind time.
                root.armdevice_ad {
                    onItemClick?.invoke(config, position)
                }
            }
        }

        private fun Context.formatPrice(priceInCents: String): String {
            // For example, " 12.50 " is trimmed to 12.50 and passed as a BigDecimal to the
            // config_option_day_price format string.
            return String.format(getString(R.string.config_option_day_price), priceInCents.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigOptionViewHolder {
        val binding = ItemConfigOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ConfigOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ConfigOptionViewHolder, position: Int) {
        holder.bind(configs[position], position)
    }

    fun setOnItemClickListener(listener: (ProOrderGoodsConfig, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = configs.size

    fun submitList(list: List<ProOrderGoodsConfig>) {
        configs = list
        // Every row rebinds because there is no diffing, and this is also how a changed isSelected
        // gets redrawn.
        notifyDataSetChanged()
    }
}
