/*
 * Shows pre-order rows in a RecyclerView, each with a checkbox icon, config name, order ID,
 * shortened creation time and a price prefixed with US$. The list goes in through ListAdapter's
 * submitList and is diffed by taskId. Selection lives in a separate set that the caller replaces
 * through updateSelected, which redraws every row. Clicks only report the item and position to the
 * listener; the adapter never changes selection itself, so the caller must pass the new set back.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.PreOrderListItem
import com.galtator.R
import com.galtator.databinding.ItemPreOrderSelectBinding
import com.galtator.utils.ex.PriceUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 预购订单选择列表适配器
 */
class PreOrderSelectAdapter : ListAdapter<PreOrderListItem, PreOrderSelectAdapter.PreOrderViewHolder>(PreOrderDiffCallback()) {

    /**
     * Selection is checked with the items' equals, so a selected item must compare equal to the
     * one in the current list.
     */
    private var selectedItems: MutableSet<PreOrderListItem> = mutableSetOf()

    inner class PreOrderViewHolder(private val binding: ItemPreOrderSelectBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A row that is being removed or laid out can report NO_POSITION, and getItem
                // would fail on it.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The listener field is read at click time, so setting it after the rows exist
                    // still takes effect.
                    _onItemClickListener?.invoke(getItem(position), position)
                }
            }
        }

        fun bind(item: PreOrderListItem, isSelected: Boolean) {
            // 更新选择状态图标
            binding.selectIcon.setImageResource(
                if (isSelected) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_unselected
            )

            // 配置名称
            binding.firstTextView.text = item.configName

            // 订单ID
            binding.thirdTextView.text = item.proBuyOrderId

            // 创建时间（格式化）
            binding.secondTextView.text = formatCreateTime(item.createTime)

            // 订单价格（转换为美元）
            binding.fourthTextView.text = formatOrderPrice(item.orderPrice)
        }

        /**
         * 格式化订单价格（转换为美元）
         */
        private fun formatOrderPrice(priceInCents: Int): String {
            val price = PriceUtils.formatPrice(BigDecimal(priceInCents))
            // The %.2f pattern uses the default locale, so the decimal separator can differ from
            // device to device.
            return "US$" + String.format("%.2f", price)
        }

        /**
         * 格式化创建时间，解析失败时返回原字符串
         */
        fun formatCreateTime(dateTimeString: String?): String? {
            return try {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val outputFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                val date = inputFormat.parse(dateTimeString)
                // Keeps month, day, hour and minute and drops the year and seconds. Any parse
                // exception, or a null date, falls back to the input string.
                date?.let { outputFormat.format(it) } ?: dateTimeString
            } catch (e: Exception) {
                dateTimeString
            }
        }
    }

    // 点击监听器
    private var _onItemClickListener: ((PreOrderListItem, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreOrderViewHolder {
        val binding = ItemPreOrderSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PreOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PreOrderViewHolder, position: Int) {
        val item = getItem(position)
        val isSelected = selectedItems.contains(item)
        holder.bind(item, isSelected)
    }

    /**
     * 设置点击监听器
     */
    fun setOnItemClickListener(listener: (PreOrderListItem, Int) -> Unit) {
        _onItemClickListener = listener
    }

    /**
     * 更新选中状态
     */
    fun updateSelected(selected: Set<PreOrderListItem>) {
        // The given set is copied, so later changes to the caller's set have no effect until this
        // method is called again.
        selectedItems.clear()
        selectedItems.addAll(selected)
        // A full refresh is needed because selection is not part of the diff's content comparison,
        // so submitList alone would not redraw the icons.
        notifyDataSetChanged()
    }

    class PreOrderDiffCallback : DiffUtil.ItemCallback<PreOrderListItem>() {
        override fun areItemsTheSame(oldItem: PreOrderListItem, newItem: PreOrderListItem): Boolean {
            // Rows with the same taskId are matched as one item, so an edit becomes a change
            // rather than a removal plus an insertion.
            return oldItem.taskId == newItem.taskId
        }

        override fun areContentsTheSame(oldItem: PreOrderListItem, newItem: PreOrderListItem): Boolean {
            // Any field difference, as the item's equals defines it, causes a rebind.
            return oldItem == newItem
        }
    }
}
