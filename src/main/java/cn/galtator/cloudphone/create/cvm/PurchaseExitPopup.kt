/*
 * Centered popup that can show a summary of the current selection and passes the checkbox state to
 * one of two callbacks. When summary is null, the selection block is hidden; otherwise each
 * optional row shows only if its text is not blank. The top padding is replaced by
 * navigationInset, while the other sides keep their layout values.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isVisible
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.PopupPurchaseExitBinding

@SuppressLint("ViewConstructor")
internal class PurchaseExitPopup(
    context: Context,
    private val summary: PurchaseExitSummary?,
    private val navigationInset: Int,
    private val onContinue: (Boolean) -> Unit,
    private val onLeave: (Boolean) -> Unit
) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val binding = PopupPurchaseExitBinding.bind(popupImplView)
        binding.root.setPadding(
            binding.root.paddingLeft,
            navigationInset,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        binding.selection.isVisible = summary != null
        summary?.let { selection ->
            binding.option3TitleView.text = selection.title
            binding.deviceType.isVisible = !selection.deviceType.isNullOrBlank()
            binding.deviceTypeValueView.text = selection.deviceType
            binding.option4Layout.isVisible = !selection.system.isNullOrBlank()
            binding.option4TitleView.text = selection.system
            binding.option2Layout.isVisible = !selection.region.isNullOrBlank()
            binding.option2TitleView.text = selection.region
            // The total is set without a blank check, unlike the optional rows.
            binding.option1PriceView.text = selection.total
            binding.discount.isVisible = !selection.discount.isNullOrBlank()
            binding.discount.text = selection.discount
        }
        // Closing calls neither callback.
        binding.closeButton.armdevice_ad {
            this@PurchaseExitPopup.dismiss()
        }
        binding.confirmButtonView.armdevice_ad {
            // onContinue runs while the popup is still showing and dismiss follows; the leave
            // button below does the reverse.
            onContinue(binding.checkBox.isChecked)
            this@PurchaseExitPopup.dismiss()
        }
        binding.cancelButtonView.armdevice_ad {
            this@PurchaseExitPopup.dismiss()
            onLeave(binding.checkBox.isChecked)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_purchase_exit
}
