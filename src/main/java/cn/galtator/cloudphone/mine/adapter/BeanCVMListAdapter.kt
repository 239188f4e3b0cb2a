/*
 * Binds purchasable goods rows through CvmVH, whose view binding is inflated in
 * onCreateDefViewHolder so convert can reach the views directly. Each bind first runs the optional
 * bindCallback, then sets the background level, labels, price and text colors. Because the adapter
 * writes afterwards, its values override anything the callback sets on the same views.
 */
package cn.galtator.cloudphone.mine.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.LevelListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.VolcanoTimeGoodsResponse
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemMyBeanCvmBuyBinding

class BeanCVMListAdapter(resId: Int) : BaseQuickAdapter<VolcanoTimeGoodsResponse.Data, CvmVH>(resId) {

    /**
     * An optional hook that receives every holder and item before the adapter's own binding.
     */
    var bindCallback: ((CvmVH, VolcanoTimeGoodsResponse.Data) -> Unit)? = null

    @SuppressLint("StringFormatMatches")
    override fun convert(holder: CvmVH, item: VolcanoTimeGoodsResponse.Data) {
        bindCallback?.invoke(holder, item)
        // The safe cast skips the level step when the background is not a LevelListDrawable; a
        // null goodsLevel selects level 1.
        val levelListDrawable = holder.binding.layoutView.background as? LevelListDrawable
        levelListDrawable?.setLevel(item.goodsLevel ?: 1)
        // Goods name and config name joined by a space; for example, "A" and "B" show as "A B".
        holder.binding.labelView.text = item.goodsName + " " + item.configName
        holder.binding.nameView.text = item.goodsDesc
        holder.binding.valueView.text =
            context.resources.getString(R.string.bean_cvm_price_format, item.goodsPrice)
        // Levels 2, 3 and 4 each have their own color, and any other level, including null, uses
        // the default. Both views are colored on every bind because rows are recycled.
        when (item.goodsLevel) {
            2 -> {
                holder.binding.labelView.setTextColor(ColorUtils.getColor(R.color.goods_level2_text))
                holder.binding.nameView.setTextColor(ColorUtils.getColor(R.color.goods_level2_text))
            }
            3 -> {
                holder.binding.labelView.setTextColor(ColorUtils.getColor(R.color.goods_level3_text))
                holder.binding.nameView.setTextColor(ColorUtils.getColor(R.color.goods_level3_text))
            }
            4 -> {
                holder.binding.labelView.setTextColor(ColorUtils.getColor(R.color.goods_level4_text))
                holder.binding.nameView.setTextColor(ColorUtils.getColor(R.color.goods_level4_text))
            }
            else -> {
                holder.binding.labelView.setTextColor(ColorUtils.getColor(R.color.goods_level_default_text))
                holder.binding.nameView.setTextColor(ColorUtils.getColor(R.color.goods_level_default_text))
            }
        }
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): CvmVH {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemMyBeanCvmBuyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CvmVH(binding)
    }

}
