/*
 * Bottom popup that fills a purchase layout from one storage goods entry and the given timestamp
 * ts, then compares the user's account balance with the price and disables the buy button when the
 * balance is short. itemListener runs before the popup fills its own fields, so anything it sets
 * on the shared binding can be overwritten by the later steps. It must be assigned before onCreate
 * runs to take effect.
 */
package cn.galtator.cloudphone.cloudspace

import android.content.Context
import android.graphics.Paint
import cn.galtator.cloudphone.helper.ProtocolTextHelper
import cn.galtator.cloudphone.service.vo.StorageGoodsResponse
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.blankj.utilcode.util.TimeUtils
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import com.galtator.databinding.DialogBuyCloudStorageBinding
import com.galtator.user.UserManager
import com.galtator.utils.ViewHelper
import com.galtator.utils.text.TextConverter

class CloudSpaceBuyPopup(
    context: Context,
    val bean: StorageGoodsResponse.DataBean,
    val ts: Long
) : BaseBottomPopupView(context) {

    private lateinit var binding: DialogBuyCloudStorageBinding

    var itemListener: ((CloudSpaceBuyPopup, DialogBuyCloudStorageBinding, StorageGoodsResponse.DataBean) -> Unit)? =
        null

    override fun onCreate() {
        super.onCreate()

        binding = DialogBuyCloudStorageBinding.bind(popupImplView)

        itemListener?.invoke(this, binding, bean)

        // parValue is parsed from its string form so it can be subtracted from the balance below.
        val parValue = TextConverter.toDouble(bean.parValue.toString())
        val useTime = bean.useTime

        binding.run {
            tvStorageName.setText(bean.storageName)
            ivBuyTip.armdeviceInfo_e(bean.subscriptTips.isNullOrBlank().not())
            ViewHelper.showTip(ivBuyTip, bean.subscriptTips)
            tvBuyPrice.setText(context.getString(R.string.od, bean.parValue.toString()))
            // The old price view is changed only when oldParValue is present.
            bean.oldParValue?.let { oldPrice ->
                tvBuyOldPrice.armdeviceInfo_d()
                // Assigning flags outright leaves the strike-through flag as the only flag on this
                // paint.
                tvBuyOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tvBuyOldPrice.setText(context.getString(R.string.od, oldPrice.toString()))
            }
            useTime?.let {
                // useTime is given in minutes
                tvExpireTime.setText(TimeUtils.millis2String(ts + it * 60 * 1000))
            }
            tvTotalPrice.setText(context.getString(R.string.od, bean.parValue.toString()))
            ProtocolTextHelper.bindProtocolText(context, tvBuyProtocol)
        }


        // Missing user info counts as a balance of 0. For example, a balance of 10 against a price
        // of 12.5 gives -2.5, which disables buying.
        if ((UserManager.getUserInfo()?.accountBalance ?: 0L) - parValue < 0) {
            binding.tvInsufficientBalance.armdeviceInfo_d()
            binding.btnBuy.isEnabled = false
        }
        binding.tvBalance.setText(
            context.getString(
                R.string.od,
                UserManager.getUserInfo()?.accountBalance.toString()
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.l0
    }
}
