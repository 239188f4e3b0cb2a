/*
 * Binds image versions to rows that show each one's romSdkName, coloured by whether it is
 * selected. An optional hook lets callers set up each row.
 */
package cn.galtator.cloudphone.home.rom

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemGroupBinding

class VersionAAdapter(layoutResId: Int = R.layout.item_group): BaseQuickAdapter<ImageVersionListResp.ImageInfo, VersionAVH>(layoutResId, null) {

    var bindListener: ((binding: ItemGroupBinding, item: ImageVersionListResp.ImageInfo) -> Unit)? = null

    override fun convert(holder: VersionAVH, item: ImageVersionListResp.ImageInfo) {

        // The hook runs first, so any text or colour it sets on groupText is then overwritten.
        bindListener?.invoke(holder.binding, item)
        holder.binding.groupText.text = item.romSdkName
        holder.binding.groupText.setTextColor(ColorUtils.getColor(if (item.selected) R.color.text_selected else R.color.text_unselected))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VersionAVH {
        // Not attached to the parent here, because the RecyclerView adds the row itself.
        return VersionAVH(ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
