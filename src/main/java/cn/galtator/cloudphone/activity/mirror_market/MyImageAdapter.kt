/*
 * Binds each owned image item into a card with version, creation time, optional illustration, unit
 * price, device counts and a row of coloured tags rebuilt on every bind. Collect, buy and remark
 * taps go to the one ClickListener given through setClickListener, and taps before one is set do
 * nothing.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import cn.galtator.cloudphone.service.vo.MyImageListItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.galtator.R
import com.galtator.utils.StringUtils
import pers.pslilysm.sdk_library.util.DisplayUtils
import java.math.BigDecimal
import java.math.RoundingMode

class MyImageAdapter(
    val mContext: Context
) : BaseQuickAdapter<MyImageListItem, BaseViewHolder>(R.layout.X5, null) {

    /**
     * Stays null until setClickListener runs; handlers read it at tap time, so a listener set
     * after binding still gets taps.
     */
    private var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: MyImageListItem) {
        holder.setText(R.id.VC, StringUtils.safe(item.versionName))
        // The icon's selected state mirrors isCollect, and the tap sends its negation, so the
        // listener receives the requested new state.
        holder.getView<ImageView>(R.id.Hc).isSelected = item.isCollect
        holder.setText(R.id.EG, mContext.resources.getString(R.string.qs) + item.createTime)
        holder.setText(R.id.TC, mContext.resources.getString(R.string.Zi) + " " + item.imageIllustrate)
        holder.setGone(R.id.TC, item.imageIllustrate.isNullOrEmpty())
        // The illustration text and lK are both hidden when imageIllustrate is null or empty, so
        // the remark tap target disappears with it.
        holder.setGone(R.id.lK, item.imageIllustrate.isNullOrEmpty())
        // installationPrice is taken as hundredths: 1999 divided by 100 and rounded HALF_UP to two
        // places shows "US$19.99/台"; dividing by 100 always terminates, so the unscaled divide
        // does not throw.
        holder.setText(
            R.id.eF, "US$" + BigDecimal(item.installationPrice).divide(BigDecimal(100))
                .setScale(2, RoundingMode.HALF_UP) + "/台"
        )
        holder.setText(R.id.zB, mContext.resources.getString(R.string.hj) + item.equipmentCount + "台")

        holder.getView<ImageView>(R.id.Hc).setOnClickListener {
            clickListener?.onCollect(!item.isCollect, item.imageId)
        }
        holder.getView<TextView>(R.id.S).setOnClickListener {
            clickListener?.onBuy(item.imageId, item.installationPrice, item.buyoutSellingPrice)
        }
        holder.getView<TextView>(R.id.lK).setOnClickListener {
            clickListener?.onRemark(item.remark)
        }

        holder.setText(R.id.BB, mContext.resources.getString(R.string.Jg) + item.installationCountDisplay)
        var flexboxLayout = holder.getView<FlexboxLayout>(R.id.qa)
        // Views are recycled, so tags from the previously bound item are removed before this
        // item's tags are added.
        flexboxLayout.removeAllViews()
        // 添加新标签
        val typeText = if (item.imageType == "1")
            mContext.resources.getString(R.string.bj)
        else
            mContext.resources.getString(R.string.Yi)
        val layoutParam = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        // The 4dp right and bottom margins space the tags apart when the row wraps.
        layoutParam.setMargins(
            DisplayUtils.dp(0f),
            DisplayUtils.dp(0f),
            DisplayUtils.dp(4f),
            DisplayUtils.dp(4f)
        )
        flexboxLayout.addView(createTag(typeText, R.drawable.l7, Color.parseColor("#1890ff")), layoutParam)

        flexboxLayout.addView(
            createTag(item.romSdkName, R.drawable.i7, Color.parseColor("#52c41a")),
            layoutParam
        )
        // Only publishType "released" gets the kj text; every other value gets Ti.
        val publishStatusText =
            if (item.publishType == "released") {     // 已发布
                mContext.resources.getString(R.string.kj)
            } else {// 未发布
                mContext.resources.getString(R.string.Ti)
            }
        flexboxLayout.addView(
            createTag(publishStatusText, R.drawable.k7, Color.parseColor("#fa8c16")),
            layoutParam
        )

        val customDesText = item.customDes
        // customDes is split on commas, so "a,b" adds two purple tags; empty pieces are kept, so
        // "a,,b" also adds an empty tag.
        if (!customDesText.isNullOrEmpty()) {
            customDesText.split(",").forEach {
                flexboxLayout.addView(createTag(it, R.drawable.j7, Color.parseColor("#722ed1")), layoutParam)
            }
        }
    }


    /**
     * Builds a new 11sp tag with 8dp horizontal and 1dp vertical padding on every call.
     */
    fun createTag(text: String, @DrawableRes bgRes: Int, textColor: Int): TextView {
        return TextView(mContext).apply {
            setText(text)
            setBackgroundResource(bgRes)
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setPadding(
                DisplayUtils.dp(8f),
                DisplayUtils.dp(1f),
                DisplayUtils.dp(8f),
                DisplayUtils.dp(1f),
            )
        }
    }

    fun setClickListener(click: ClickListener) {
        clickListener = click
    }

    interface ClickListener {
        fun onCollect(collect: Boolean, imageId: String)
        fun onBuy(imageId: String, installationPrice: Int, buyoutSellingPrice: Int)
        fun onRemark(remark: String?)
    }


}
