/*
 * Binds each ImageInfo into one row of the image-version list, with VersionVH holding the
 * generated view binding. convert fills the name, the favourite icon and the tip texts, then
 * rebuilds the flexbox tag row from scratch. The tags go in this order: custom tags, an Android 14
 * tag, a beta tag, a current-version tag and a type icon, with an invisible placeholder when none
 * apply. selectedImage decides which row gets the current-version tag, and bindListener lets the
 * owner add its own handling to every bind. selectedImage is a plain property, so changing it
 * redraws nothing until the owner refreshes the list.
 */
package cn.galtator.cloudphone.home.rom

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageInfo

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayout
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.R
import com.galtator.databinding.ItemImageVersionBinding

class VersionAdapter : BaseQuickAdapter<ImageInfo, VersionVH>(R.layout.item_image_version) {

    var selectedImage: ImageInfo? = null// 当前选中的镜像，按 imageId 比较

    /**
     * Called at the start of every convert, before the row's own views are filled, so any text or
     * image it sets on those same views is overwritten below.
     */
    var bindListener: ((VersionVH, ImageInfo) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VersionVH {
        // Inflated with attachToParent false because the RecyclerView attaches the item view
        // itself.
        return VersionVH(ItemImageVersionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(holder: VersionVH, item: ImageInfo) {
        val binding = holder.binding
        bindListener?.invoke(holder, item)
        binding.tvVersionName.text = item.versionName
        Log.d("ltltlt", "convert: isCollect:${item.isCollect},imageId:${item.versionName}")
        // The icon's selected state is set in both branches, because a recycled holder may still
        // carry the previous item's state.
        if (item.isCollect) {
            binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
            binding.ivCollect.isSelected = true
        } else {
            binding.ivCollect.setImageResource(R.drawable.ic_collect_normal)
            binding.ivCollect.isSelected = false
        }
        val container = binding.flexboxTagsContainer
        // Holders are reused, so the tags from the previous bind are removed first; without this,
        // each rebind would stack more tags onto the row.
        container.removeAllViews()

        // tvTip2 is set on every bind, whichever way this check goes, so a recycled row never
        // keeps the other branch's state.
        if (item.romSdkint == 34) {
            binding.tvTip2.armdeviceInfo_d()
        } else {
            binding.tvTip2.armdevice_ap()
        }

        // 自定义标签
        val tags = item.customDes?.split(",")?.filter { it.isNotBlank() }
        // Blank pieces are dropped and the rest are trimmed, so "Fast, ,ROM," gives the tags
        // "Fast" and "ROM"; a null customDes adds no tags.
        tags?.forEach { tag ->
            val tagView = TextView(context).apply {
                text = tag.trim()
                setTextColor(ColorUtils.getColor(R.color.tag_text))
                background = context.getDrawable(R.drawable.bg_tag)
                gravity = Gravity.CENTER
                textSize = 11f
                // Horizontal padding reuses tag_spacing and vertical padding uses
                // tag_padding_vertical; every text tag below is built with the same values.
                setPadding(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), context.resources.getDimensionPixelSize(R.dimen.tag_padding_vertical), context.resources.getDimensionPixelSize(R.dimen.tag_spacing), context.resources.getDimensionPixelSize(R.dimen.tag_padding_vertical))
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Each tag gets a left margin of tag_spacing and a bottom margin of
                    // tag_margin_bottom, which spaces tags apart and separates wrapped lines.
                    setMargins(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), 0, 0, context.resources.getDimensionPixelSize(R.dimen.tag_margin_bottom))
                }
            }
            container.addView(tagView)
        }

        // android14
        if (item.romSdkint == 34) {
            // Only this tag uses the highlight background with white text, and its label is fixed
            // here rather than read from resources.
            val androidTagView = TextView(context).apply {
                text = "Android 14"
                setTextColor(Color.WHITE)
                background = context.getDrawable(R.drawable.bg_tag_highlight)
                gravity = Gravity.CENTER
                textSize = 11f
                setPadding(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), context.resources.getDimensionPixelSize(R.dimen.tag_padding_vertical), context.resources.getDimensionPixelSize(R.dimen.tag_spacing), context.resources.getDimensionPixelSize(R.dimen.tag_padding_vertical))
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), 0, 0, context.resources.getDimensionPixelSize(R.dimen.tag_margin_bottom))
                }
            }
            container.addView(androidTagView)
        }

        // Compared with == false, so only a false status takes this branch; any other value moves
        // on to the beta check.
        if (item.status == false) {
            binding.tvTip.setText(R.string.version_unavailable)
            binding.tvTip.setTextColor(ColorUtils.getColor(R.color.tip_text))
            binding.tvTip.armdeviceInfo_d()
            binding.tvUpdate.setBackgroundResource(R.drawable.bg_update)
        } else if (item.publishType == "beta") {
            binding.tvTip.setText(R.string.beta_tip)
            binding.tvTip.setTextColor(ColorUtils.getColor(R.color.tip_text))
            binding.tvTip.armdeviceInfo_d()
            binding.tvUpdate.setBackgroundResource(R.drawable.bg_tag_highlight)
            // Views are added in bind order, so the beta tag lands after any custom and Android 14
            // tags.
            val androidTagView = TextView(context).apply {
                text = context.getString(R.string.beta_tag)
                setTextColor(ColorUtils.getColor(R.color.beta_tag_text))
                background = context.getDrawable(R.drawable.bg_tag)
                gravity = Gravity.CENTER
                textSize = 11f
                setPadding(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), context.resources.getDimensionPixelSize(R.dimen.tag_padding_vertical), context.resources.getDimensionPixelSize(R.dimen.tag_spacing), context.resources.getDimensionPixelSize(R.dimen.tag_padding_vertical))
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), 0, 0, context.resources.getDimensionPixelSize(R.dimen.tag_margin_bottom))
                }
            }
            container.addView(androidTagView)
        } else {
            // Cleared explicitly so a recycled row does not keep an earlier item's tip; the blank
            // text also decides the argument of the last call in convert.
            binding.tvTip.setText("")
            binding.tvTip.armdevice_ap()
            binding.tvUpdate.setBackgroundResource(R.drawable.bg_update)
        }

        // 表示当前选择的镜像
        if (selectedImage?.imageId == item.imageId) {
            // tvUpdate gets armdevice_ap for the current image and armdeviceInfo_d for every other
            // row, on each bind.
            binding.tvUpdate.armdevice_ap()
            val currentTagView = TextView(context).apply {
                text = context.getString(R.string.current_version_tag)
                setTextColor(Color.WHITE)
                background = context.getDrawable(R.drawable.bg_tag_current)
                gravity = Gravity.CENTER
                textSize = 11f
                setPadding(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), context.resources.getDimensionPixelSize(R.dimen.tag_padding_vertical), context.resources.getDimensionPixelSize(R.dimen.tag_spacing), context.resources.getDimensionPixelSize(R.dimen.tag_padding_vertical))
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), 0, 0, context.resources.getDimensionPixelSize(R.dimen.tag_margin_bottom))
                }
            }
            container.addView(currentTagView)
        } else {
            binding.tvUpdate.armdeviceInfo_d()
        }

        // type is compared as the string "2"; only then is the tag_icon_size square icon added,
        // after all text tags.
        if (item.type == "2") {
            val typeIconView = ImageView(context).apply {
                layoutParams = FlexboxLayout.LayoutParams(
                    context.resources.getDimensionPixelSize(R.dimen.tag_icon_size),
                    context.resources.getDimensionPixelSize(R.dimen.tag_icon_size)
                ).apply {
                    setMargins(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), 0, 0, context.resources.getDimensionPixelSize(R.dimen.tag_margin_bottom))
                }
                background = context.getDrawable(R.drawable.ic_type_tag)
            }
            container.addView(typeIconView)
        }

        // An item with no tags still gets one icon-sized view; INVISIBLE keeps its space in the
        // layout, so the tag row takes up room as if it held the type icon.
        if (container.childCount == 0) {
            val invisView = ImageView(context).apply {
                layoutParams = FlexboxLayout.LayoutParams(
                    context.resources.getDimensionPixelSize(R.dimen.tag_icon_size),
                    context.resources.getDimensionPixelSize(R.dimen.tag_icon_size)
                ).apply {
                    setMargins(context.resources.getDimensionPixelSize(R.dimen.tag_spacing), 0, 0, context.resources.getDimensionPixelSize(R.dimen.tag_margin_bottom))
                }
                background = context.getDrawable(R.drawable.ic_type_tag)
                visibility = View.INVISIBLE
            }
            container.addView(invisView)
        }

        // The label and the time are joined with a full-width colon.
        binding.tvCreateTime.text = context.getString(R.string.create_time) + "：" + item.createTime
        // Runs last so it sees the final tip text: blank after the else branch above, non-blank
        // after the unavailable or beta text.
        binding.tvTip.armdeviceInfo_e(binding.tvTip.text.isNotBlank())
    }
}
