/*
 * Binds a CloudGood into an inflated card with its name, its blurb, a price that is shown or
 * hidden, a diffed row of game icon URLs, up to three coupon labels built as TextViews during
 * binding, and a logo image. setData can be called again on the same view to rebind it. Each call
 * resets the coupon row and the icon list. A click on the root reports the most recently bound
 * good through callback.
 */
package cn.galtator.cloudphone.create.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.galtator.cloudphone.create.adapter.sub.GameIconAdapter
import cn.galtator.cloudphone.create.adapter.sub.StringItemCallback
import cn.galtator.cloudphone.service.vo.CloudGood
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import com.galtator.databinding.ItemCvmCloudPhoneBinding
import com.galtator.utils.ImageLoader
import com.galtator.utils.ViewUtils
import com.galtator.utils.ex.ExUtils

class CvmItemCloudPhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseCvmView(context, attrs, defStyleAttr) {

    interface Callback {
        fun onClick(cloudGood: CloudGood)
    }

    var callback: Callback? = null
    val binding: ItemCvmCloudPhoneBinding = ItemCvmCloudPhoneBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    /**
     * Created on the first bind and reused after that, so the diff callback compares each new URL
     * list against the previous one.
     */
    private val gameIconAdapter by lazy { 
        GameIconAdapter().apply {
            setDiffCallback(StringItemCallback())
        } 
    }

    fun setData(cloudGood: CloudGood) {
        binding.tvGoodName.text = cloudGood.goodName.toString()
        // The raw guidePrice text is written first. The ifParsed blocks then either replace it and
        // show the view, or hide the view.
        binding.tvPrice.text = cloudGood.guidePrice.toString()
        ExUtils.ifParsed(cloudGood.guidePrice, {
            binding.tvPrice.text = it.toString()
            ViewUtils.show(binding.tvPrice)
        }) {
            ViewUtils.hide(binding.tvPrice)
        }

        binding.tvGoodBlurb.text = cloudGood.goodBlurb.toString()
        binding.rvGameIcons.adapter = gameIconAdapter
        
        val recommendContent = cloudGood.recommendContent
        ExUtils.showRecommend(recommendContent, binding.tvCountLimit)

        
        // The URL list is always pushed; null or empty gameIcons push an empty list so icons
        // from a previously bound good are cleared.
        (cloudGood.gameIcons?.map { 
            it.url
        }?.toMutableList() ?: mutableListOf()).apply {
            gameIconAdapter.setDiffNewData(this)
        }
        // Cleared before labels are added, so rebinding does not stack labels left from an earlier
        // good.
        binding.llCouponTexts.removeAllViews()
        binding.llCouponTexts.setDividerPadding(SizeUtils.dp2px(4f))
        // At most three coupon labels are shown
        if (cloudGood.couponNames?.isNotEmpty() == true) {
            cloudGood.couponNames?.take(3).orEmpty().forEach { couponName ->
                val textView = TextView(context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Both marginEnd and setMargins give an 8dp trailing gap between labels. The
                // padding is 8dp horizontally and 4dp vertically.
                layoutParams.marginEnd = SizeUtils.dp2px(8f)
                textView.setPadding(
                    SizeUtils.dp2px(8f),
                    SizeUtils.dp2px(4f),
                    SizeUtils.dp2px(8f),
                    SizeUtils.dp2px(4f)
                )
                layoutParams.setMargins(
                    SizeUtils.dp2px(0f),
                    SizeUtils.dp2px(0f),
                    SizeUtils.dp2px(8f),
                    SizeUtils.dp2px(0f)
                )
                textView.layoutParams = layoutParams
                textView.textSize = 10f
                textView.setTextColor( ColorUtils.getColor(R.color.r2))
                textView.setBackgroundResource(R.drawable.Jb)
                textView.maxLines = 1
                textView.text = couponName
                binding.llCouponTexts.addView(textView)
            }
        }
        // Called with true only when couponNames holds at least one entry.
        binding.llCouponTexts
            .armdeviceInfo_e(!cloudGood.couponNames.isNullOrEmpty())
        ImageLoader.load(binding.ivMonthLogo, cloudGood.androidVersionAvatar, R.drawable.N0, R.drawable.N0)
        // The listener is replaced on each bind. callback is read at click time, so a callback set
        // after binding still receives the click with this good.
        binding.root.setOnClickListener {
            callback?.onClick(cloudGood)
        }
    }
}
