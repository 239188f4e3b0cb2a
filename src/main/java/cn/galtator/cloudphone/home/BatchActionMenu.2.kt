package cn.galtator.cloudphone.home

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.updateLayoutParams
import cn.galtator.cloudphone.dialog.ConfirmPopup
import cn.galtator.cloudphone.dialog.DialogPacks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.UnitUtils
import com.galtator.utils.ex.isBatchRestartUnavailable
import kotlin.math.roundToInt

/**
 * While the confirm popup shows, the sheet is hidden and undimmed. Cancelling restores both;
 * confirming dismisses the sheet too.
 */
fun VmosModalBottomSheet.showBatchRestartUnavailable(devices: List<CloudVM>) {
    val context = requireContext()
    val sheetWindow = dialog?.window
    // Read before stylePopup sets the dim to 0, so cancelling can put it back.
    val originalDimAmount = sheetWindow?.attributes?.dimAmount
    val dialogView = dialog?.findViewById<View>(com.google.android.material.R.id.M)
    val title = getString(R.string.K5)
    val content = getString(R.string.IB, context.buildSelectionText(devices))
    DialogPacks.showConfirm(
        context,
        title,
        content,
        getString(R.string.oB),
        getString(R.string.JB),
        cancelable = true,
        onCancelled = { restoreSheetDim(dialogView, originalDimAmount, sheetWindow) },
        onShown = { popup ->
            stylePopup(dialogView, sheetWindow, context, this@showBatchRestartUnavailable, popup)
        },
    )
}

fun Context.buildSelectionText(devices: List<CloudVM>): String {
    // all() is true for an empty list, so zero devices selects aB with a count of 0.
    val restartUnavailable = devices.all { device -> device.isBatchRestartUnavailable() }
    val textRes = if (restartUnavailable) R.string.aB else R.string.eB
    return getString(textRes, devices.size)
}

private fun restoreSheetDim(
    dialogView: View?,
    originalDimAmount: Float?,
    sheetWindow: Window?,
) {
    dialogView?.alpha = 1f
    if (originalDimAmount != null && sheetWindow != null) {
        sheetWindow.setDimAmount(originalDimAmount)
    }
}

fun BottomSheetDialog.configureBottomSheet(host: Activity) {
    val visibleFrame = Rect()
    host.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
    val resources = host.resources
    // Portrait keeps a 69dp gap below the sheet, e.g. 69 × 2.75 density = 189.75, rounded to
    // 190px. Landscape keeps none.
    val bottomGap = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        (BOTTOM_GAP_DP * resources.displayMetrics.density).roundToInt()
    } else {
        0
    }
    val availableHeight = visibleFrame.height() - bottomGap
    // A small or unmeasured frame can give zero or less, so no height is passed then.
    if (availableHeight > 0) {
        behavior.f(availableHeight)
    }
    behavior.l(true)
    behavior.armdevice_c(3)
    window?.setDimAmount(SHEET_DIM_AMOUNT)
    window?.let { dialogWindow ->
        WindowCompat.getInsetsController(dialogWindow, dialogWindow.decorView).apply {
            isAppearanceLightStatusBars = host.shouldUseLightStatusBars()
        }
    }
}

private fun stylePopup(
    dialogView: View?,
    sheetWindow: Window?,
    context: android.content.Context,
    sheet: VmosModalBottomSheet,
    popup: ConfirmPopup,
) {
    // Hides the sheet and its dim so only the popup is visible. restoreSheetDim reverses this.
    dialogView?.alpha = 0f
    sheetWindow?.setDimAmount(0f)
    popup.binding.titleText.setTypeface(popup.binding.titleText.typeface, Typeface.BOLD)
    (popup.binding.tvContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
        topMargin += UnitUtils.dp(10).toInt()
    }.also { params ->
        popup.binding.tvContent.layoutParams = params
    }
    (popup.binding.confirmButton.parent as View).apply {
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += UnitUtils.dp(10).toInt()
        }
    }
    val confirmView = popup.binding.confirmButton
    confirmView.setBackgroundResource(R.drawable.Be)
    confirmView.setTextColor(context.getColor(R.color.o2))
    // Confirm also dismisses the bottom sheet; cancel leaves it open.
    confirmView.setOnClickListener {
        popup.title()
        sheet.dismiss()
    }
    popup.binding.cancelButton.setOnClickListener {
        popup.title()
    }
}

private const val SHEET_DIM_AMOUNT = 0.34f
private const val BOTTOM_GAP_DP = 69
