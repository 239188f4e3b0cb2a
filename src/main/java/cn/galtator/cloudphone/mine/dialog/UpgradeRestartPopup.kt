/*
 * Centered dialog that offers upgrade-and-restart, direct restart or cancel. Each button passes
 * the popup and the checkbox state to its optional callback and then dismisses. onCreate binds the
 * layout and hides the title and cancel text when they are blank. It keeps the layout's default
 * button labels when no override text is given.
 */
package cn.galtator.cloudphone.mine.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.androidktx.core.throttleClick
import com.lxj.androidktx.core.visibleIf
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.PopupUpgradeRestartBinding

/**
 *  更新后 重启云机 弹窗
 */
@SuppressLint("ViewConstructor")
class UpgradeRestartPopup(
    context: Context,
    val title: String?,
    val content: String,
    val cancelText: String?,
    val upgradeRestartButtonText: String? = null,
    val directRestartButtonText: String? = null,
    val onUpgradeRestartClick: ((popup: UpgradeRestartPopup, isCheck: Boolean) -> Unit)? = null,
    val onDirectRestartClick: ((popup: UpgradeRestartPopup, isCheck: Boolean) -> Unit)? = null,
    val onCancelClick: ((popup: UpgradeRestartPopup, isCheck: Boolean) -> Unit)? = null
) : CenterPopupView(context) {
    /**
     * Assigned in onCreate; the click handlers read the checkbox state through it.
     */
    lateinit var binding: PopupUpgradeRestartBinding

    override fun onCreate() {
        super.onCreate()
        binding = PopupUpgradeRestartBinding.bind(popupImplView)
        // A null or blank title hides the row, e.g. a title of " " is set but not shown.
        binding.firstText.visibleIf(title.isNullOrBlank().not())
        binding.firstText.text = title
        binding.secondText.text = content
        binding.thirdText.visibleIf(cancelText.isNullOrBlank().not())
        binding.thirdText.text = cancelText
        binding.thirdText.throttleClick {
            // The callback runs before dismiss with the checkbox state read at click time; a null
            // callback still dismisses.
            onCancelClick?.invoke(this, binding.checkBox.isChecked)
            dismiss()
        }
        // A null override keeps the label from the layout, while an empty string would blank the
        // button.
        binding.fourthText.text = upgradeRestartButtonText ?: binding.fourthText.text
        binding.fourthText.throttleClick {
            onUpgradeRestartClick?.invoke(this, binding.checkBox.isChecked)
            dismiss()
        }
        binding.fifthText.text = directRestartButtonText ?: binding.fifthText.text
        binding.fifthText.throttleClick {
            onDirectRestartClick?.invoke(this, binding.checkBox.isChecked)
            dismiss()
        }
    }


    override fun getImplLayoutId() = R.layout.t6
}
