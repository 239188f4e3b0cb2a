/*
 * Creates an ApplyNewModelDialog, shows it through an XPopup builder as a custom popup, and
 * attaches the caller's onSubmit handler from inside the popup callback's armdevice_b hook.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

fun showApplyNewModelDialog(
    context: Context,
    onSubmit: (List<String>) -> Unit
) {
    val dialog = ApplyNewModelDialog(context)
    XPopup.Builder(context)
        .setPopupCallback(object : SimpleCallback() {
            override fun armdevice_b(view: BasePopupView) {
                super.armdevice_b(view)
                // The submit listener is set only when armdevice_b fires, so onSubmit is not
                // attached before that callback runs.
                dialog.setSubmitListener(onSubmit)
            }
        })
        .asCustom(dialog)
        .armdevice_as()
}
