/*
 * Lists devices whose zone change failed, one row each with position, equipment id and reason,
 * plus a retry view. The owner pushes a fresh list through submitList, and each row hands its item
 * back through onRetryClick.
 */
package cn.galtator.cloudphone.home.changezone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtator.databinding.ItemChangeRegionFailedBinding

class FailedAdapter(
    private val onRetryClick: (ChangeRegionProgressActivity.DeviceChangeState) -> Unit
) : RecyclerView.Adapter<FailedAdapter.FailedViewHolder>() {

    private var items: List<ChangeRegionProgressActivity.DeviceChangeState> = emptyList()

    /**
     * Replaces the whole list and rebinds every row, with no diffing; the caller should pass a
     * list it will not mutate afterwards.
     */
    fun submitList(list: List<ChangeRegionProgressActivity.DeviceChangeState>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FailedViewHolder {
        val binding = ItemChangeRegionFailedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FailedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FailedViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class FailedViewHolder(
        private val binding: ItemChangeRegionFailedBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChangeRegionProgressActivity.DeviceChangeState) {
            // originalIndex is zero-based, so an item with index 0 reads as device 1.
            binding.textFirst.text = "第 ${item.originalIndex + 1} 台换区失败"
            binding.textSecond.text = "设备ID: ${item.device.equipmentId}"
            binding.textThird.text = "原因: ${item.failReason}"

            // The listener is set on every bind, so a recycled holder always reports the item it
            // currently shows.
            binding.textFourth.setOnClickListener {
                onRetryClick(item)
            }
        }
    }
}
