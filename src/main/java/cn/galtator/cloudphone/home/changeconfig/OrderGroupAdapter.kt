/*
 * Lists OrderGroup rows, each with a config name and a summary of its order count and total
 * proBuyNumber. submitList replaces the list and rebinds every row. Taps reach the listener from
 * setOnItemClickListener, with arrowClicked set first.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.ItemOrderGroupBinding

class OrderGroupAdapter : RecyclerView.Adapter<OrderGroupAdapter.OrderGroupViewHolder>() {

    private var orderGroups: List<OrderGroup> = emptyList()
    private var onItemClick: ((OrderGroup, Int) -> Unit)? = null

    inner class OrderGroupViewHolder(val binding: ItemOrderGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(orderGroup: OrderGroup, position: Int) {
            binding.apply {
                firstTextView.text = orderGroup.configName
                // For example, orders with proBuyNumber 2 and 3 pass 2 and 5 to
                // order_group_summary, and an empty group passes 0 and 0.
                val totalNumber = orderGroup.orders.sumOf { it.proBuyNumber }
                secondTextView.text = root.context.getString(R.string.order_group_summary, orderGroup.orders.size, totalNumber)

                // 根据展开状态设置箭头图标
                if (orderGroup.isExpanded) {
                    // Expanded and collapsed reuse the checked and unchecked images; the caller
                    // must flip isExpanded and resubmit for the image to change.
                    arrowIcon.setImageResource(R.drawable.ic_option_checked)
                } else {
                    arrowIcon.setImageResource(R.drawable.ic_option_unchecked)
                }
                root.setBackgroundResource(R.drawable.bg_option_normal)
                arrowIcon.visibility = android.view.View.VISIBLE
                // The flag is written on the shared OrderGroup before the callback runs, so the
                // listener can tell a row tap (false) from an arrow-container tap (true).
                root.armdevice_ad {
                    orderGroup.arrowClicked = false
                this@OrderGroupAdapter.onItemClick?.invoke(orderGroup, position)
                }
                flArrowContainer.armdevice_ad {
                    orderGroup.arrowClicked = true
                    this@OrderGroupAdapter.onItemClick?.invoke(orderGroup, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderGroupViewHolder {
        val binding = ItemOrderGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderGroupViewHolder, position: Int) {
        holder.bind(orderGroups[position], position)
    }

    fun setOnItemClickListener(listener: (OrderGroup, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = orderGroups.size

    fun submitList(list: List<OrderGroup>) {
        orderGroups = list
        notifyDataSetChanged()
    }
}
