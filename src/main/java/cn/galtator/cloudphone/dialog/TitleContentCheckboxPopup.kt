/*
 * Shows a centered popup with an optional title, content text, a warning checkbox and cancel and
 * confirm buttons. Each button passes the popup itself to its callback. The popup never dismisses
 * itself on either button, so the caller must dismiss it and can read the checkbox state through
 * binding.
 */
package cn.galtator.cloudphone.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.click
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.PopupTitleContentCheckboxBinding

@SuppressLint("ViewConstructor")
class TitleContentCheckboxPopup(
    context: Context,
    val titleText: String? = null,
    val contentText: String? = null,
    val warningText: String? = null,
    val warningChecked: Boolean = false,
    val cancelText: String? = context.resources.getString(R.string.cancel),
    val confirmText: String? = context.resources.getString(R.string.confirm),
    val onCancel: (TitleContentCheckboxPopup) -> Unit,
    val onConfirm: (TitleContentCheckboxPopup) -> Unit,
) : CenterPopupView(context) {

    /**
     * Public so callbacks can read cbWarning; it is set only once onCreate runs.
     */
    lateinit var binding: PopupTitleContentCheckboxBinding

    override fun onCreate() {
        super.onCreate()
        binding = PopupTitleContentCheckboxBinding.bind(popupImplView)
        // Each optional view first gets armdeviceInfo_e with whether its text is non-null, then
        // the text. Cancel and confirm default to string resources, so only an explicit null
        // changes their call.
        binding.tvTitle.armdeviceInfo_e(titleText != null)
        binding.tvTitle.text = titleText
        binding.footerText.text = contentText
        binding.cbWarning.armdeviceInfo_e(warningText != null)
        binding.cbWarning.text = warningText
        binding.cbWarning.isChecked = warningChecked
        binding.tvDialogCancel.armdeviceInfo_e(cancelText != null)
        binding.tvDialogCancel.text = cancelText
        binding.tvDialogConfirm.armdeviceInfo_e(confirmText != null)
        binding.tvDialogConfirm.text = confirmText

        binding.tvDialogCancel.click { onCancel(this) }

        binding.tvDialogConfirm.click { onConfirm(this) }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_title_content_checkbox
}
