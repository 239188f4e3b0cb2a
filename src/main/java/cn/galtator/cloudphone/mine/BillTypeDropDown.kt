/*
 * Shows a dropdown anchored to another view that lists bill order types and lets the user pick
 * one. onCreate builds the list adapter from billTypes and gives it a callback, which convert runs
 * on every bind to attach a click handler to that row. A tap marks only the matching entries of
 * billTypes as selected, refreshes the list so the row colours follow the flags, and closes the
 * popup. The choice is stored on the BillOrderTypeVo objects passed in, so the caller reads it
 * from their selected flags after the popup is dismissed.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.BillOrderTypeVo
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.core.AttachPopupView
import com.galtator.R
import com.galtator.databinding.DropdownBillTypeBinding
import com.galtator.databinding.ItemGroupBinding

class BillTypeDropDown(context: Context, val billTypes: List<BillOrderTypeVo>) :
    AttachPopupView(context) {
    override fun getImplLayoutId() = R.layout.dropdown_bill_type

    lateinit var binding: DropdownBillTypeBinding

    /**
     * Wraps an item_group binding so convert can reach its text view without looking it up.
     */
    class BillVH(val binding: ItemGroupBinding) : BaseViewHolder(binding.root)

    override fun onCreate() {
        super.onCreate()
        binding = DropdownBillTypeBinding.bind(popupImplView)
        val billAdapter = BillTypeAdapter()
        binding.list.adapter = billAdapter
        billAdapter.setList(billTypes)
        /**
         * Set after setList; convert calls it only when it is non-null, so any row bound before
         * this line gets no click handler until it is bound again.
         */
        billAdapter.bindCallback = { vh, bean ->
            bindTypeClick(this, billAdapter, vh, bean)
        }
    }

    class BillTypeAdapter :
        BaseQuickAdapter<BillOrderTypeVo, BillVH>(R.layout.item_group) {
        var bindCallback: ((holder: BillVH, bean: BillOrderTypeVo) -> Unit)? = null

        override fun convert(holder: BillVH, item: BillOrderTypeVo) {
            // Runs on every bind, so a recycled holder gets its click handler replaced with one
            // for the item it now shows.
            bindCallback?.invoke(holder, item)
            holder.binding.groupText.text = item.billTypeName
            holder.binding.groupText.setTextColor(
                ColorUtils.getColor(
                    if (item.selected) {
                        R.color.text_selected
                    } else {
                        R.color.text_normal
                    }
                )
            )
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BillVH {
            // The row is not attached to the parent here; the RecyclerView adds the returned view
            // itself.
            val binding = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BillVH(binding)
        }
    }

    companion object {
        private fun bindTypeClick(
            popup: BillTypeDropDown,
            typeAdapter: BillTypeAdapter,
            holder: BillVH,
            item: BillOrderTypeVo
        ) {
            holder.binding.groupText.clickWithTrigger {
                selectType(popup, typeAdapter, item, it)
            }
        }

        private fun selectType(
            popup: BillTypeDropDown,
            typeAdapter: BillTypeAdapter,
            item: BillOrderTypeVo, view: View
        ) {
            for (child in popup.billTypes) {
                // Compares with equals, so every entry equal to the tapped item becomes selected
                // and all others are cleared.
                child.selected = child == item
            }
            // Rebinds all rows so convert can set each text colour from the new selected flags.
            typeAdapter.notifyDataSetChanged()
            popup.dismiss()
        }

    }
}
