/*
 * Lists device types in one of two layouts, chosen for the whole adapter by purchaseCard. A single
 * selectedPosition and a deviceNum text are shared by every row. Their setters rebind the full
 * list, and convert derives each row's look from them plus the item's cvmDeviceId. getSelectedItem
 * reads the same position but tolerates values past the end of the data.
 */
package cn.galtator.cloudphone.create.adapter.create

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import cn.galtator.cloudphone.service.vo.CvmDeviceVO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.databinding.ItemDeviceItemBgBinding
import com.galtator.utils.ViewUtils

class DeviceAdapter(val purchaseCard : Boolean = false) :
    BaseQuickAdapter<CvmDeviceVO, BaseViewHolder>(if (purchaseCard) R.layout.item_device_purchase_card else R.layout.item_device_item_bg){
    /**
     * The setter clamps negatives to 0 but has no upper bound, so an out-of-range value can remain
     * here.
     */
    private var selectedPosition = 0
    /**
     * This text is shown only on rows whose cvmDeviceId is 1.
     */
    private var deviceNum = "";

    fun getSelectedItem(): CvmDeviceVO? {
        // Returns null on an empty list and falls back to the first item when out of range. For
        // example, with 3 items and selectedPosition 5 it returns data[0], while convert
        // highlights no row.
        return if (data.size == 0) null else data[if (selectedPosition >= data.size || selectedPosition < 0) 0 else selectedPosition]
    }

    fun setDeviceNum(num: String) {
        deviceNum = num
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        if (selectedPosition < 0){
            selectedPosition = 0
        }
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CvmDeviceVO) {
        // bindingAdapterPosition is what gets compared with selectedPosition in both layouts.
        val position = holder.bindingAdapterPosition
        if (purchaseCard){
            // A row with id 2 never shows as selected, even at selectedPosition. untagged also covers
            // every id other than 0 and 1.
            val selected = selectedPosition == position && item.cvmDeviceId != 2
            val is0 = item.cvmDeviceId ==0
            val is1 = item.cvmDeviceId ==1
            val untagged = !is0 && !is1
            holder.itemView.isSelected = selected

            holder.getView<TextView>(R.id.tv_device_name).apply {
                text = item.cvmDeviceName
                // Untagged rows hide both tag views below, so their name is centered instead.
                gravity = if (untagged) Gravity.CENTER else Gravity.START
                setTextColor(
                    context.getColor(
                        when {
                            selected -> R.color.device_name_selected
                            is0 -> R.color.device_name_type_zero
                            is1 -> R.color.device_name_type_one
                            else -> R.color.device_text_secondary
                        }
                    )
                )
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Id 1 rows sit 1dp higher (11dp against 12dp).
                    topMargin = if (is1) ViewUtils.dp(11) else ViewUtils.dp(12)
                }

                isSelected = selected
            }

            holder.getView<ImageView>(R.id.iv_device_tag).apply {
                isVisible = !untagged
                // Untagged rows still get the type-zero image, but the view is hidden.
                setImageResource(if (is1) R.drawable.ic_device_tag_type_one else R.drawable.ic_device_tag_type_zero)
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = ViewUtils.dp(if (is1) 10 else 11)
                }
            }

            holder.getView<TextView>(R.id.tv_device_tag).apply {
                isVisible = !untagged
                setText(if (is1) R.string.device_tag_type_one else R.string.device_tag_type_zero)
                setTextColor(context.getColor(if (is1) R.color.device_text_secondary else R.color.device_tag_type_zero))
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = if (is1) ViewUtils.dp(13) else ViewUtils.dp(12)
                }
            }

            holder.getView<TextView>(R.id.tv_device_num).apply {
                text = deviceNum
                // The text is set on every row, but it is visible only for id 1 and a non-empty
                // deviceNum.
                isVisible = is1 && deviceNum.isNotEmpty()

            }

            // Stops card rows from reaching the code below, which binds the other layout's binding
            // class.
            return
        }
        // Binds the existing item view on each call instead of keeping the binding in a holder.
        val binding = ItemDeviceItemBgBinding.bind(holder.itemView)
        // A row whose name equals the device_name_disabled string gets the normal background. Its
        // indicator is INVISIBLE, so its space is kept, and no count tip is shown.
        if (item.cvmDeviceName == binding.root.context.resources.getString(R.string.device_name_disabled)) {
            binding.container.setBackgroundResource(R.drawable.bg_config_item_normal)
            binding.indicator.visibility = View.INVISIBLE
            binding.subtitle.text = item.cvmDeviceName
            ViewUtils.hide(binding.deviceNumTips)

        }else {
            binding.indicator.visibility = View.VISIBLE
            binding.container.isSelected = selectedPosition == position
            binding.subtitle.text = item.cvmDeviceName

            // The same count rule as in card mode: id 1 and a non-empty deviceNum.
            if (item.cvmDeviceId == 1 && deviceNum.isNotEmpty()) {
                ViewUtils.show(binding.deviceNumTips)
                binding.deviceNumTips.text = deviceNum
            } else {
                ViewUtils.hide(binding.deviceNumTips)
            }

            // 应用新背景
            if (position == selectedPosition) {
                binding.container.setBackgroundResource(R.drawable.bg_config_item_selected)
                binding.indicator.setBackgroundResource(R.drawable.bg_config_indicator_selected)
            } else {
                binding.container.setBackgroundResource(R.drawable.bg_config_item_normal)
                binding.indicator.setBackgroundResource(R.drawable.bg_config_indicator_normal)
            }
        }
    }
}
