/*
 * Builds a centred popup whose title, content, warning and two buttons come from constructor
 * texts, with a close icon as well. Each nullable text fills its view and also sets that view's
 * armdeviceInfo_e flag, so passing null is how a caller drops a part. Cancel and close dismiss the
 * popup. Confirm hands the popup itself to onConfirm, so the caller chooses when to dismiss.
 */
package cn.galtator.cloudphone.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.PopupTitleContentWarningCloseBinding

@SuppressLint("ViewConstructor")
class TitleContentWarningWithClosePopup(
    context: Context,
    val titleText: String? = null,
    val contentText: String? = null,
    val warningText: String? = null,
    val cancelText: String? = context.resources.getString(R.string.Y4),
    val confirmText: String? = context.resources.getString(R.string.b5),
    val firstClickConfirmTips: String? = null,
    val onConfirm: (TitleContentWarningWithClosePopup) -> Unit,
) : CenterPopupView(context) {
    lateinit var binding: PopupTitleContentWarningCloseBinding
    /**
     * This is set once the tip bubble has been shown, and nothing here clears it, so the tip
     * appears at most once for each popup instance.
     */
    private var firstConfirmShown = false

    override fun onCreate() {
        super.onCreate()
        // binding is public and lateinit, so reading it before onCreate has run throws.
        binding = PopupTitleContentWarningCloseBinding.bind(popupImplView)
        binding.tvTitle.armdeviceInfo_e(titleText != null)
        binding.tvTitle.text = titleText
        binding.primaryText.text = contentText
        binding.tvWarning.armdeviceInfo_e(warningText != null)
        binding.tvWarning.text = warningText
        binding.tvDialogCancel.armdeviceInfo_e(cancelText != null)
        binding.tvDialogCancel.text = cancelText
        binding.tvDialogConfirm.armdeviceInfo_e(confirmText != null)
        binding.tvDialogConfirm.text = confirmText

        binding.tvDialogCancel.armdevice_ad { dismiss() }
        binding.ivClose.armdevice_ad { dismiss() }
        binding.tvDialogConfirm.armdevice_ad {
            // The first confirm click only shows the tip bubble when a tip is set
            if (firstClickConfirmTips != null && !firstConfirmShown) {
                // The bubble is anchored to the confirm view, and onConfirm is not called on this
                // pass.
                XPopup.Builder(context)
                    .atView(binding.tvDialogConfirm)
                    .armdeviceInfo_a(true)
                    .asCustom(RedBubbleTipPopup(context, firstClickConfirmTips))
                    .show()
                firstConfirmShown = true
            } else {
                onConfirm(this)
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.r6
}
