/*
 * Builds a purchase information dialog with a title, a content area that the caller fills, and one
 * button that dismisses it. Nothing is built unless the owner is at least STARTED. After the text
 * is set, fillContent gets the content layout and the dialog, and the dialog is tied to the
 * owner's lifecycle. The window is then dimmed from a color's alpha, given a capped width, and
 * shifted vertically after layout.
 */
package cn.galtator.cloudphone.create.cvm

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import cn.galtator.cloudphone.dialog.bindToLifecycle

import com.galtator.R
import com.galtator.databinding.DialogPurchaseInformationBinding

import kotlin.math.roundToInt

internal fun Window.setDimAmountFromAlpha() {
    val dimColor = context.getColor(R.color.dimColor)
    // Maps alpha 0..255 to a dim amount of 0..1, so alpha 128 gives about 0.5.
    setDimAmount(Color.alpha(dimColor) / 255f)
}

internal fun showPurchaseInformationDialog(
    context: Context,
    owner: LifecycleOwner,
    @StringRes titleRes: Int,
    @StringRes buttonTextRes: Int,
    highlightedButton: Boolean = false,
    fillContent: (LinearLayout, AlertDialog) -> Unit,
) {
    if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    val binding = DialogPurchaseInformationBinding.inflate(LayoutInflater.from(context))
    val dialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .create()

    binding.titleView.setText(titleRes)
    binding.confirmButton.setText(buttonTextRes)
    if (highlightedButton) {
        binding.confirmButton.setBackgroundResource(R.drawable.highlightBackground)
        binding.confirmButton.setTextColor(context.getColor(R.color.highlightTextColor))
    }
    binding.confirmButton.setOnClickListener { dialog.dismiss() }
    fillContent(binding.dialogContent, dialog)
    dialog.bindToLifecycle(owner)

    val density = context.resources.displayMetrics.density
    fun dp(value: Int): Int = (value * density).roundToInt()

    // 按系统栏上下内边距之差调整弹窗纵向偏移，且不超出可见区域。
    val host = context as? Activity
    val decor = host?.window?.decorView
    // A decor view that has not been laid out reports width 0, so the display width is used
    // instead.
    val screenWidth = (decor?.width?.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels)
    dialog.window?.apply {
        setDimAmountFromAlpha()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 320dp, capped at the screen width minus 24dp and kept at least 1px. At
        // density 2 on a 600px screen this is min(640, 552) = 552.
        setLayout(dp(320).coerceAtMost((screenWidth - dp(24)).coerceAtLeast(1)), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Skipped when the context is not an Activity or no root insets are available.
        decor?.let(ViewCompat::getRootWindowInsets)?.getInsets(WindowInsetsCompat.Type.systemBars())?.let { insets ->
            val apply = {
                val availableHeight = Rect().also(binding.root::getWindowVisibleDisplayFrame).height()
                val maxYOffset = ((availableHeight - binding.root.height) / 2).coerceAtLeast(0)
                val params = attributes
                params.y = ((insets.bottom - insets.top) / 2).coerceIn(-maxYOffset, maxYOffset)
                attributes = params
            }
            // Heights are valid only after layout, so the offset is applied now if layout has
            // settled, otherwise on the next layout pass.
            if (binding.root.isLaidOut && !binding.root.isLayoutRequested) apply() else binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener is removed first so the offset is applied once, not on every
                    // later layout change.
                    view.removeOnLayoutChangeListener(this)
                    apply()
                }
            })
        }
    }
}
