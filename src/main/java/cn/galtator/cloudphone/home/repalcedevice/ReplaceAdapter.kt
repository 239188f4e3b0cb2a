/*
 * Shows replacement device configurations as selectable rows, each marked as the current version
 * or a free change. ReplaceAdapter inflates each row through ItemChooseReplaceBinding held in
 * ReplaceVH, and convert fills it from the item and the shared replacementListResp. That response
 * should be set before rows bind, since it decides the badge and whether textFourth shows. The
 * optional itemBinder runs first for every row.
 */
package cn.galtator.cloudphone.home.repalcedevice

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.GetReplacementEquipmentListResp
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.androidktx.core.visibleOrGone
import com.galtator.R
import com.galtator.databinding.ItemChooseReplaceBinding

/**
 * 替换设备Adapter
 */
class ReplaceAdapter :
    BaseQuickAdapter<GetReplacementEquipmentListResp.ReplacementConfigVo, ReplaceVH>(
        R.layout.item_choose_replace
    ) {

    /**
     * 当前可更换的机型信息，用来判断当前更换机型是否可免费更换
     */
    var replacementListResp: GetReplacementEquipmentListResp? = null

    /**
     * 数据绑定
     */
    var itemBinder: ((holder: ReplaceVH, item: GetReplacementEquipmentListResp.ReplacementConfigVo) -> Unit)? =
        null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ReplaceVH {
        // The parent is passed only for layout params, with attachToParent false, because
        // RecyclerView attaches the row itself.
        return ReplaceVH(ItemChooseReplaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(holder: ReplaceVH, item: GetReplacementEquipmentListResp.ReplacementConfigVo) {
        // This runs before the adapter's own bindings, so any view property it sets that convert
        // also sets is overwritten below.
        itemBinder?.invoke(holder, item)
        // The one isSelected flag drives both the row's activated state and the icon's selected
        // state.
        holder.binding.root.isActivated = item.isSelected
        holder.binding.imageFirst.isSelected = item.isSelected
        holder.binding.textThird.text = item.configName
        holder.binding.textSecond.text = item.configBlurb
        // A row whose configId matches the response's configId gets the current-version badge;
        // every other row gets the free-change badge.
        if (replacementListResp?.configId == item.configId) {
            holder.binding.textFirst.text = "当前版本"
            holder.binding.textFirst.setTextColor(ColorUtils.getColor(R.color.text_current_version))
            holder.binding.textFirst.setBackgroundTintList(
                ColorStateList.valueOf(
                    ColorUtils.getColor(R.color.bg_current_version)
                )
            )
        } else {
            holder.binding.textFirst.text = "免费更换"
            holder.binding.textFirst.setTextColor(ColorUtils.getColor(R.color.text_free_change))
            holder.binding.textFirst.setBackgroundTintList(
                ColorStateList.valueOf(
                    ColorUtils.getColor(R.color.bg_free_change)
                )
            )
        }
        // textFourth is hidden only when both the response and the item have serviceProviderType
        // 1; with a null response it stays visible.
        holder.binding.textFourth.visibleOrGone(
            !(replacementListResp?.serviceProviderType == 1 && item.serviceProviderType == 1)
        )
    }
}
