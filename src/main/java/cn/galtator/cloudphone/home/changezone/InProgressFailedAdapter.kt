/*
 * Read-only list of devices whose zone change failed, reusing the failed-row layout but showing
 * the pad code instead of the equipment id. The retry view is hidden, and the adapter takes no
 * click callback. Rows are refreshed only by calling submitList.
 */
package cn.galtator.cloudphone.home.changezone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtator.databinding.ItemChangeRegionFailedBinding

class InProgressFailedAdapter : RecyclerView.Adapter<InProgressFailedAdapter.FailedViewHolder>() {

    private var items: List<ChangeRegionProgressActivity.DeviceChangeState> = emptyList()

    /**
     * Swaps in the new list and triggers a full rebind, with no diffing.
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
            // originalIndex + 1 turns the zero-based index into a 1-based count, so index 2 shows
            // as device 3.
            binding.textFirst.text = "第 ${item.originalIndex + 1} 台换区失败"
            binding.textSecond.text = "设备ID: ${item.device.padCode}"
            binding.textThird.text = "原因: ${item.failReason}"
            // Set on every bind and never reset, so recycled rows stay hidden and take no space.
            binding.textFourth.visibility = android.view.View.GONE
        }
    }
}
