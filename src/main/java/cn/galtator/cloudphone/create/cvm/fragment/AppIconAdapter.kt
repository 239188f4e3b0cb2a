/*
 * Shows GameIcon items as rows inflated through view binding, where each bind runs the optional
 * callback first and then loads the item's url into the row's image.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.galtator.cloudphone.service.vo.GameIcon

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemSingleAppBinding
import com.galtator.utils.ImageLoader

class AppIconAdapter() : BaseQuickAdapter<GameIcon, IconVH>(R.layout.item_single_app) {

    // Called for every item before its icon is loaded.
    var bindCallback: ((IconVH, GameIcon) -> Unit)? = null

    override fun convert(holder: IconVH, item: GameIcon) {
        bindCallback?.invoke(holder, item)
        ImageLoader.load(holder.binding.imageView, item.url)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconVH {
        // Passing parent supplies layout params, while false leaves attaching the row to the list.
        val binding = ItemSingleAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IconVH(binding)
    }

}
