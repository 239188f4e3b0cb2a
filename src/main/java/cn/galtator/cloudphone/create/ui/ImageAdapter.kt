/*
 * Binds each ImageItem's image and title into a grid cell, loading the image with the adapter's
 * cornerRadius; the caller chooses the layout.
 */
package cn.galtator.cloudphone.create.ui

import android.widget.ImageView
import cn.galtator.cloudphone.create.adapter.ImageItem
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.loadRoundImage

class ImageAdapter(layoutResId: Int = R.layout.item_image_small, data: MutableList<ImageItem>? = null) :
    BaseQuickAdapter<ImageItem, BaseViewHolder>(layoutResId, data) {
    /**
     * Read on every bind, so cells already on screen keep the old radius until they are rebound.
     */
    var cornerRadius = SizeUtils.dp2px(8f)

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        holder.getView<ImageView>(R.id.iv_image).loadRoundImage(item.imageUrl, cornerRadius)
        holder.setText(R.id.tv_title, item.title)
    }
}
