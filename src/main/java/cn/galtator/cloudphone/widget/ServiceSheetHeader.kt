/*
 * Restyles the sheet header binding and clears a bottom sheet's container background.
 * applyCompactHeader sets the title text, a 52dp minimum row height, a vertically centered title
 * and a 44dp close button. setupServiceSheetHeader calls it first and then overrides several of
 * those values, so the order of its steps decides the final sizes. Pixel values are dp times the
 * display density, rounded.
 */
package cn.galtator.cloudphone.widget

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtator.R
import com.galtator.databinding.ViewVmosSheetHeaderBinding
import kotlin.math.roundToInt

/** Clears the background of the sheet's container view. */
fun BottomSheetDialogFragment.clearSheetBackground() {
    // Does nothing if the dialog does not exist yet or the container view is not found.
    dialog
        ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        ?.setBackgroundColor(Color.TRANSPARENT)
}

fun ViewVmosSheetHeaderBinding.setupServiceSheetHeader() {
    applyCompactHeader(R.string.service_sheet_title)
    val density = root.resources.displayMetrics.density
    sheetHandleArea.layoutParams = sheetHandleArea.layoutParams.apply {
        height = (24 * density).roundToInt()
    }
    (sheetTitle.parent as ConstraintLayout).minHeight = (44 * density).roundToInt()
    val paddingVertical = (6 * density).roundToInt()
    sheetTitle.setPaddingRelative(
        sheetTitle.paddingStart,
        paddingVertical,
        sheetTitle.paddingEnd,
        paddingVertical,
    )
    // The 6dp value is reused as the start margin, replacing applyCompactHeader's 8dp.
    sheetTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
        marginStart = paddingVertical
    }
    sheetClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
        marginEnd = (4 * density).roundToInt()
    }
}

fun ViewVmosSheetHeaderBinding.applyCompactHeader(@StringRes titleRes: Int) {
    val density = root.resources.displayMetrics.density
    (sheetTitle.parent as? ConstraintLayout)?.minHeight = (52 * density).roundToInt()
    // Top padding is copied from bottom padding, so the title gets equal space above and below.
    sheetTitle.setPaddingRelative(
        sheetTitle.paddingStart,
        sheetTitle.paddingBottom,
        sheetTitle.paddingEnd,
        sheetTitle.paddingBottom,
    )
    sheetTitle.includeFontPadding = false
    sheetTitle.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    sheetTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
        marginStart = (8 * density).roundToInt()
    }
    sheetTitle.setText(titleRes)
    sheetClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
        val buttonSize = (44 * density).roundToInt()
        height = buttonSize
        width = buttonSize
        marginEnd = (2 * density).roundToInt()
    }
}
