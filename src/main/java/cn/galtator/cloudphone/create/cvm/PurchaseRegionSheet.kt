/*
 * Shows a bottom sheet where the user picks one purchase region from a three-column grid, plus the
 * header-sizing and height-limiting helpers it uses. showPurchaseRegionSheet builds the dialog,
 * sizes its header with applyHeaderLayout and fills a GoodCountryAdapter. Only once the dialog is
 * showing does it clear the sheet container's background and call limitSheetHeight.
 * limitSheetHeight keeps a global-layout listener on the window's decor view that resizes the
 * content on every layout pass until the content detaches. adjustTitleHeader is not called here;
 * it applies a more compact set of header sizes.
 */
package cn.galtator.cloudphone.create.cvm

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.create.adapter.create.GoodCountryAdapter
import cn.galtator.cloudphone.dialog.showForViewLifecycle
import cn.galtator.cloudphone.service.vo.RedundantConfigWithCountryStatus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galtator.R
import com.galtator.databinding.DialogPurchaseRegionsBinding
import com.galtator.databinding.ViewVmosSheetHeaderBinding
import kotlin.math.roundToInt

internal fun showPurchaseRegionSheet(
    trigger: View,
    lifecycleOwner: LifecycleOwner,
    regions: List<RedundantConfigWithCountryStatus>,
    selectedIndex: Int,
    select: (RedundantConfigWithCountryStatus) -> Unit,
) {
    // An empty list returns before any dialog is created, so neither the sheet nor the callback
    // ever appears.
    if (regions.isEmpty()) return

    val dialog = BottomSheetDialog(trigger.context)
    val binding = DialogPurchaseRegionsBinding.inflate(LayoutInflater.from(trigger.context))
    binding.purchaseRegionsHeader.applyHeaderLayout()
    binding.purchaseRegionsHeader.sheetTitle.setText(R.string.wr)
    binding.purchaseRegionsHeader.sheetClose.setOnClickListener { dialog.dismiss() }
    binding.purchaseRegionsList.layoutManager = GridLayoutManager(trigger.context, 3)
    binding.purchaseRegionsList.adapter = GoodCountryAdapter(true).apply {
        // toMutableList gives the adapter its own copy, so the adapter's edits do not reach the
        // caller's list; selectedIndex is passed through unchecked.
        setList(regions.toMutableList())
        setSelectedPosition(selectedIndex)
        setOnItemClickListener { _, _, position ->
            val item = getItem(position) ?: return@setOnItemClickListener
            // A null item at the tapped position is ignored; otherwise the sheet is dismissed
            // before select runs.
            dialog.dismiss()
            select(item)
        }
    }
    dialog.setContentView(binding.root)
    dialog.showForViewLifecycle(lifecycleOwner)
    // If the dialog is not showing, the styling and the height limit are skipped, so no listeners
    // are attached to a dialog that never appeared.
    if (!dialog.isShowing) return
    // Clear the sheet container's background once it has been laid out.
    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
        if (bottomSheet.isLaidOut && !bottomSheet.isLayoutRequested) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        } else {
            // The listener waits for the first layout pass and removes itself, so later passes
            // leave the background alone.
            bottomSheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    v?.setBackgroundColor(Color.TRANSPARENT)
                }
            })
        }
    }
    // 440dp is only the cap; the sheet ends up shorter when the visible window area is shorter.
    dialog.limitSheetHeight(binding.root, 440)
}

/**
 * Converts dp to pixels with rounding: at density 2.75 the 42dp handle width is 115.5, which
 * rounds to 116 px. The title's parent must be a ConstraintLayout, since it is cast without a
 * check.
 */
private fun ViewVmosSheetHeaderBinding.applyHeaderLayout() {
    val density = root.resources.displayMetrics.density
    val dp: (Int) -> Int = { value -> (value * density).roundToInt() }
    sheetHandleArea.updateLayoutParams {
        height = dp(20)
    }
    sheetHandle.updateLayoutParams {
        width = dp(42)
        height = dp(5)
    }
    (sheetTitle.parent as ConstraintLayout).apply {
        minHeight = dp(48)
        // Only the start and end padding change; the existing top and bottom padding are kept.
        setPaddingRelative(dp(12), paddingTop, dp(12), paddingBottom)
    }
    sheetTitle.includeFontPadding = false
    sheetTitle.setPadding(sheetTitle.paddingLeft, dp(6), sheetTitle.paddingRight, dp(6))
    sheetTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
        // This is the same 44dp as the close button width set below.
        marginStart = dp(44)
    }
    // The Typeface.create overload that takes a weight needs API 28, so older versions fall back
    // to the sans-serif-medium family.
    sheetTitle.typeface = if (Build.VERSION.SDK_INT >= 28) {
        Typeface.create(Typeface.DEFAULT, 600, false)
    } else {
        Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    sheetClose.updateLayoutParams {
        width = dp(44)
        height = dp(44)
    }
}

/**
 * Compact header: 42dp minimum height, 8dp vertical title padding and a 44x42dp close button. The
 * safe cast skips the minimum height instead of throwing when the title's parent is not a
 * ConstraintLayout.
 */
fun ViewVmosSheetHeaderBinding.adjustTitleHeader() {
    val density = root.resources.displayMetrics.density
    val dp: (Int) -> Int = { value -> (value * density).roundToInt() }
    (sheetTitle.parent as? ConstraintLayout)?.minHeight = dp(42)
    sheetTitle.includeFontPadding = false
    sheetTitle.setPadding(sheetTitle.paddingLeft, dp(8), sheetTitle.paddingRight, dp(8))
    sheetClose.updateLayoutParams {
        width = dp(44)
        height = dp(42)
    }
}

// Keeps the content no taller than maxHeightDp or the visible window area, whichever is smaller.
fun BottomSheetDialog.limitSheetHeight(content: View, maxHeightDp: Int) {
    // With no window, the decor lookup returns at once, so nothing is limited and the behavior is
    // left unchanged.
    window?.setLocationFlags()
    val decor = window?.decorView ?: return
    val visibleFrame = Rect()
    // toInt truncates: 440dp at density 2.625 is 1155 px, and at 2.75 it is 1210 px.
    val maxHeight = (maxHeightDp * content.resources.displayMetrics.density).toInt()
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        decor.getWindowVisibleDisplayFrame(visibleFrame)
        // Example: with a 1210 px cap and a 900 px visible frame while the keyboard is up, the
        // content gets 900 px; once the frame grows past 1210, the cap applies again.
        val availableHeight = minOf(maxHeight, visibleFrame.height())
        // A zero or negative frame height leaves the current height untouched rather than
        // collapsing the content.
        if (availableHeight <= 0) return@OnGlobalLayoutListener
        val layoutParams = content.layoutParams
        // Assigning layoutParams requests another layout, which fires this listener again; writing
        // only on a change stops that from looping.
        if (layoutParams.height != availableHeight) {
            layoutParams.height = availableHeight
            content.layoutParams = layoutParams
        }
    }
    decor.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    // The listener sits on the decor's observer, so it is removed when the content detaches; the
    // isAlive check avoids removing from a dead observer, which throws.
    content.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            if (decor.viewTreeObserver.isAlive) {
                decor.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
            v.removeOnAttachStateChangeListener(this)
        }
    })
    // Applies the limit right away instead of waiting for the next layout pass.
    layoutListener.onGlobalLayout()
    behavior.isDraggable = true
    // The expanded state opens the sheet at its full limited height rather than at a partial peek
    // height.
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}

// The sheet's window sits at the bottom of the screen, where the height limit above is measured.
private fun Window.setLocationFlags() {
    setGravity(Gravity.BOTTOM)
}
