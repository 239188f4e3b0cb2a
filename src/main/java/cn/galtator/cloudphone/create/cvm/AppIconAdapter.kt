package cn.galtator.cloudphone.create.cvm

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.GameIcon
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemAppIconBinding
import com.galtator.utils.ImageLoader

class AppIconAdapter : BaseQuickAdapter<GameIcon, IconVH>(R.layout.item_app_icon) {

    var bindCallback: ((IconVH, GameIcon) -> Unit)? = null

    override fun convert(holder: IconVH, item: GameIcon) {
        // Runs before the name and icon are set, so any change it makes to label or icon is
        // overwritten.
        bindCallback?.invoke(holder, item)
        holder.binding.label.text = item.gameName
        ImageLoader.loadImage(holder.binding.icon, item.url)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconVH {
        // Passes false because the RecyclerView attaches item views itself.
        return IconVH(ItemAppIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
