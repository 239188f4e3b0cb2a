/*
 * Shows a centered popup with a title, a content text and a list of string choices, reporting the
 * tapped position to a callback supplied by the caller. armdevice_al binds the inflated popup view
 * and creates the adapter. setChoose, setContent and setTitle use those lateinit fields, so
 * calling them before armdevice_al has run throws UninitializedPropertyAccessException.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.ItemMultiChooseDialogBinding
import com.galtator.databinding.MultiLineChooseDialogBinding

class MultiChooseDialog(context: Context) : CenterPopupView(context) {
    private lateinit var binding: MultiLineChooseDialogBinding
    private lateinit var chooseAdapter: ChooseAdapter
    override fun armdevice_al() {
        super.armdevice_al()
        binding = MultiLineChooseDialogBinding.bind(popupImplView)
        chooseAdapter = ChooseAdapter()
    }

    override fun getImplLayoutId(): Int = R.layout.multi_line_choose_dialog

    fun setChoose(choose: List<String>, clickListener: (Int) -> Unit) {
        // Only the position is passed on, so the caller maps it back to its own list. The adapter
        // is attached here rather than at creation, so the list shows nothing until setChoose is
        // called.
        chooseAdapter.setOnItemClickListener { adapter, view, position -> clickListener(position) }
        binding.recyclerView.adapter = chooseAdapter
        chooseAdapter.setList(choose)
    }

    fun setContent(content: String?) {
        binding.tvContent.text = content
        binding.tvContent.armdeviceInfo_d()
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    class ChooseVH(val binding: ItemMultiChooseDialogBinding) :
        BaseViewHolder(binding.root)

    class ChooseAdapter :
        BaseQuickAdapter<String, ChooseVH>(R.layout.item_multi_choose_dialog) {
        override fun convert(holder: ChooseVH, item: String) {
            holder.binding.tvItem.text = item
        }

        /**
         * Builds the holder from the view binding so that convert can reach tvItem through
         * holder.binding.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ChooseVH {
            val binding = ItemMultiChooseDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ChooseVH(binding)
        }

    }
}
