/*
 * Shows a centered confirmation popup whose title, message, two button labels and optional status
 * image come from the constructor. onCreate binds the layout returned by getImplLayoutId, fills
 * the views, and wires both buttons so that a click only dismisses the popup.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.BaseDialogConfirm2Binding

open class ConfirmPopup constructor(
    context: Context,
    val title: String?,
    val content: String,
    val cancel: String?,
    val confirm: String?,
    val img: Int? = 0,
) : CenterPopupView(context) {
    /**
     * Assigned in onCreate, so reading it before the popup has been created throws.
     */
    lateinit var binding: BaseDialogConfirm2Binding
    override fun onCreate() {
        super.onCreate()
        binding = BaseDialogConfirm2Binding.bind(popupImplView).also { it ->
            it.dialogTitle.armdeviceInfo_e(title.isNullOrBlank().not())
            it.dialogTitle.text = title
            it.fourthText.text = content
            it.dialogCancel.text = cancel
            it.dialogCancel.armdeviceInfo_e(cancel.isNullOrBlank().not())
            it.dialogCancel.armdevice_ad {
                dismiss()
            }
            it.dialogConfirm.text = confirm
            it.dialogConfirm.armdeviceInfo_e(confirm.isNullOrBlank().not())
            it.dialogConfirm.armdevice_ad {
                dismiss()
            }
            // 0 or null means no status icon
            if (img != null) {
                if (img != 0) {
                    it.ivStatus.armdeviceInfo_d()
                    it.ivStatus.setImageResource(img)
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.base_dialog_confirm2
    }
}
