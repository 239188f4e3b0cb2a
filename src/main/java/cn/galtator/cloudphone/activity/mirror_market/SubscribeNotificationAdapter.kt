/*
 * Backs a checkable list of notification titles, keeping the selected positions in one mutable
 * list that the holders read while binding and update on taps. Callers can preset, select all,
 * clear, or read the selection back as titles, and the bulk changes redraw every row. Row taps go
 * through toggle, which redraws that row and reports the new state through onItemCheckChanged;
 * taps on the icon flip it in place and report through the same callback.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtator.databinding.ItemSubscribeNotificationBinding

class SubscribeNotificationAdapter(
    private val items: List<String>,
    val onItemCheckChanged: (Int, Boolean) -> Unit,
    val defaultCheckedPositions: Set<Int> = emptySet() // 默认选中的项目
) : RecyclerView.Adapter<SubscribeNotificationAdapter.ViewHolder>() {

    // 存储选中状态的列表，记录被选中的位置
    private val checkedPositions = mutableListOf<Int>().apply {
        addAll(defaultCheckedPositions)   //默认选中
    }

    // 获取选中的项目列表
    fun getSelectedItems(): List<String> {
        // Maps each stored position to its title in the order the positions were added, so
        // checking 2 and then 0 yields items[2] followed by items[0].
        return checkedPositions.map { items[it] }
    }

    //全选
    fun selectAll() {
        checkedPositions.clear()
        for (i in items.indices) {
            checkedPositions.add(i)
        }
        // Refreshes the whole list because any row's check state may have changed.
        notifyDataSetChanged()  // 刷新列表
    }

    // 设置全选或全不选
    fun setAllChecked(isChecked: Boolean) {
        checkedPositions.clear()
        if (isChecked) {
            for (i in items.indices) {
                checkedPositions.add(i)
            }
        }
        notifyDataSetChanged()
    }

    // 设置选中位置列表
    fun setCheckedPositions(positions: List<Int>) {
        checkedPositions.clear()
        checkedPositions.addAll(positions)
    }

    // 切换选中状态
    fun toggle(position: Int) {
        // The old state is read before the list changes, so the callback receives its inverse: a
        // row that was unchecked reports true.
        val isChecked = checkedPositions.contains(position)
        if (isChecked) {
            checkedPositions.remove(position)
        } else {
            checkedPositions.add(position)
        }
        notifyItemChanged(position)
        onItemCheckChanged(position, !isChecked)
    }

    // 清空所有选中
    fun clearSelection() {
        checkedPositions.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSubscribeNotificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(
        val binding: ItemSubscribeNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String, position: Int) {
            binding.titleText.text = item

            // 根据选中状态设置checkView的选中状态
            binding.iconView.isSelected = checkedPositions.contains(position)

            // 点击整个itemView进行切换
            binding.root.setOnClickListener {
                toggle(position)
            }

            // 点击checkView进行切换
            binding.iconView.setOnClickListener {
                // Here the icon's own selected flag drives the change, and only the icon is
                // updated rather than the whole row being rebound.
                binding.iconView.isSelected = !binding.iconView.isSelected
                if (binding.iconView.isSelected) {
                    checkedPositions.add(position)
                } else {
                    checkedPositions.remove(position)
                }
                onItemCheckChanged(position, binding.iconView.isSelected)
            }
        }
    }
}
