/*
 * Binds ImageTypeInfo groups to ItemGroupBinding rows. onCreateDefViewHolder inflates a row and
 * wraps it in VersionAVH. convert first runs the optional itemBinder, then sets the group label
 * and its color.
 */
package cn.galtator.cloudphone.home.rom

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemGroupBinding

class TypeAAdapter(layoutResId: Int = R.layout.item_group) :
    BaseQuickAdapter<ImageVersionListResp.ImageTypeInfo, VersionAVH>(layoutResId) {

    /**
     * When null, convert only sets the label and color. A binder that writes groupText has its
     * text replaced for types "0" to "3", because convert sets the label after calling it.
     */
    var itemBinder: ((ItemGroupBinding, ImageVersionListResp.ImageTypeInfo) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VersionAVH =
        VersionAVH(ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun convert(holder: VersionAVH, item: ImageVersionListResp.ImageTypeInfo) {
        itemBinder?.invoke(holder.binding, item)
        // Types other than "0" to "3" leave groupText unchanged, so a reused holder keeps its
        // previous text.
        when {
            item.type.equals("0") -> holder.binding.groupText.text = context.getString(R.string.image_type_0)
            item.type.equals("1") -> holder.binding.groupText.text = context.getString(R.string.image_type_1)
            item.type.equals("2") -> holder.binding.groupText.text = context.getString(R.string.image_type_2)
            item.type.equals("3") -> holder.binding.groupText.text = context.getString(R.string.image_type_3)
        }
        // Set on every bind, so a reused holder never keeps the old selection color.
        holder.binding.groupText.setTextColor(ColorUtils.getColor(if (item.selected) R.color.text_selected else R.color.text_unselected))
    }
}
