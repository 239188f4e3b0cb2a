package cn.galtator.cloudphone.create.cvm

import android.view.View
import androidx.annotation.StringRes
import cn.galtator.cloudphone.dialog.HintPopup

/** Shows the purchase hint text in [popup] at the bottom of the screen, opened from [anchor]. */
fun showPurchaseHint(popup: HintPopup, anchor: View, @StringRes textRes: Int) {
    popup.showPopupWindow(anchor)
    popup.setText(anchor.context.getString(textRes))
}
