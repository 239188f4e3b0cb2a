/*
 * Binds each ImageManage record to one market list row. It fills the text fields, shows or hides
 * the unreleased tag, the illustration and the remark, formats the price, and rebuilds a row of
 * colored label chips. Taps on the collect icon, the install button and the remark are passed to
 * the one ItemClickListener set through setClickListener. If no listener is set, those taps do
 * nothing.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.ImageManage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.galtator.R
import com.galtator.utils.orDefault
import pers.pslilysm.sdk_library.util.DensityUtil
import java.math.BigDecimal
import java.math.RoundingMode

class MirrorMarketAdapter(val mContext: Context) : BaseQuickAdapter<ImageManage, BaseViewHolder>(R.layout.item_mirror_market) {
    
    interface ItemClickListener {
        fun onCollectClick(collect: Boolean, imageId: String)
        /**
         * The adapter passes installationPrice as downloadPrice and buyoutSellingPrice as price.
         */
        fun onInstallClick(imageId: String, downloadPrice: Int, price: Int)
        fun onRemarkClick(remark: String?)
    }

    private var clickListener: ItemClickListener? = null

    override fun convert(
        holder: BaseViewHolder,
        item: ImageManage
    ) {
        holder.setText(R.id.tv_version_name, item.versionName.orDefault())
        holder.getView<ImageView>(R.id.iv_collect).isSelected = item.isCollect
        // createTime is appended as it stands, so a null value is shown as the text "null".
        holder.setText(R.id.tv_create_time, mContext.resources.getString(R.string.create_time_prefix) + item.createTime)
        holder.setText(R.id.tv_image_illustrate, mContext.resources.getString(R.string.image_illustrate_prefix) + " " + item.imageIllustrate)
        holder.setGone(R.id.tv_image_illustrate, item.imageIllustrate.isNullOrEmpty())
        if (item.publishType == "released") {
            holder.setGone(R.id.unreleased_tag, true)
        } else {
            holder.setGone(R.id.unreleased_tag, false)
        }
        // This condition and the one guarding the price below are exact opposites, so tv_price is
        // set exactly once per bind: either to the self-private label or to the formatted price.
        if (item.isPrivateImage && item.isSelfPrivate) {
            holder.setText(R.id.tv_price, mContext.resources.getString(R.string.self_private_image))
        }
        holder.setGone(R.id.tv_remark, item.remark.isNullOrEmpty())
        if (!(item.isPrivateImage && item.isSelfPrivate)) {
            // installationPrice is stored in hundredths and shown with two decimals, rounded half
            // up. For example, 1999 becomes 19.99 and 5 becomes 0.05.
            holder.setText(R.id.tv_price, mContext.resources.getString(R.string.installation_price_format, item.installationPrice.toBigDecimal().divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP)))
        }
        holder.setText(R.id.tv_install_count, mContext.resources.getString(R.string.installation_count_prefix) + item.installationCountDisplay)
        holder.getView<ImageView>(R.id.iv_collect).setOnClickListener {
            // Sends the toggled value but leaves item.isCollect unchanged, so the icon's selected
            // state only changes when the row is bound again.
            clickListener?.onCollectClick(!item.isCollect, item.imageId)
        }
        holder.getView<TextView>(R.id.tv_install).setOnClickListener {
            clickListener?.onInstallClick(item.imageId, item.installationPrice, item.buyoutSellingPrice)
        }
        holder.getView<TextView>(R.id.tv_remark).setOnClickListener {
            clickListener?.onRemarkClick(item.remark)
        }
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.fl_labels)
        // Rows are recycled, so chips from the previously bound item must be cleared first, or
        // they would pile up.
        flexboxLayout.removeAllViews()

        // Only the exact string "1" gets the first type label. Any other value, null included,
        // gets the other label.
        val imageType = if (item.imageType == "1") mContext.resources.getString(R.string.image_type_1) else mContext.resources.getString(R.string.image_type_other)
        // One params object is shared by every chip. It leaves a 4dp gap to the right and below
        // each chip.
        val marginLayoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marginLayoutParams.setMargins(DensityUtil.dp2px(0f), DensityUtil.dp2px(0f), DensityUtil.dp2px(4f), DensityUtil.dp2px(4f))

        flexboxLayout.addView(createLabelView(imageType, R.drawable.bg_label_image_type, Color.parseColor("#1890ff")), marginLayoutParams)
        flexboxLayout.addView(createLabelView(item.romSdkName, R.drawable.bg_label_rom_sdk, Color.parseColor("#52c41a")), marginLayoutParams)
        val publishType = if (item.publishType == "released") {
            mContext.resources.getString(R.string.publish_released)
        } else {
            mContext.resources.getString(R.string.publish_unreleased)
        }
        flexboxLayout.addView(createLabelView(publishType, R.drawable.bg_label_publish_type, Color.parseColor("#fa8c16")), marginLayoutParams)
        if (!item.customDes.isNullOrEmpty()) {
            // Pieces are not trimmed, so "a,,b" adds an empty chip and " b" keeps its leading
            // space.
            item.customDes.split(",").forEach {
                flexboxLayout.addView(createLabelView(it, R.drawable.bg_label_custom_des, Color.parseColor("#722ed1")), marginLayoutParams)
            }
        }
    }

    /**
     * Builds one chip: the given background, an 11sp colored text and 8dp/1dp padding.
     */
    fun createLabelView(text: String, resId: Int, textColor: Int): TextView {
        return TextView(mContext).apply {
            this.text = text
            setBackgroundResource(resId)
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setPadding(DensityUtil.dp2px(8f), DensityUtil.dp2px(1f), DensityUtil.dp2px(8f), DensityUtil.dp2px(1f))
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setClickListener(click: ItemClickListener) {
        this.clickListener = click
    }

}
