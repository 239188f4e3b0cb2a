package cn.galtator.cloudphone.widget

import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtator.databinding.ViewVmosSheetHeaderBinding

/** Header and window style shared by the bottom sheets of the proxy and e-mail screens. */
object SheetHelper {

    /** A header with no title: the handle and the close button only. */
    fun initHeader(header: ViewVmosSheetHeaderBinding) {
        header.sheetTitle.isVisible = false
    }

    /** Clears the container background and opens the sheet at full height. */
    fun applyStyle(sheet: BottomSheetDialogFragment) {
        sheet.clearSheetBackground()
        sheet.expand()
    }
}

/** Opens the sheet fully and skips the collapsed state, so a tall sheet is never half shown. */
fun BottomSheetDialogFragment.expand() {
    (dialog as? BottomSheetDialog)?.behavior?.apply {
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}
