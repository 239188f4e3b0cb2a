/*
 * Builds a dropdown popup under a view that lists five filter labels, highlights the current one
 * and reports the tapped index and label to the caller. The label array drives both the menu rows
 * and the index lookups, so a row's position is the filter index everywhere. The popup closes when
 * an item is tapped or when the owner's lifecycle is destroyed. On every dismissal it unregisters
 * its lifecycle observer.
 */
package cn.galtator.cloudphone.home.renew

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galtator.R
import com.galtator.databinding.RenewFilterMenuBinding
import com.galtator.utils.ScreenUtils
import kotlin.math.roundToInt

/**
 * String resources in menu order; the position of each entry is the index that onSelect receives
 * and that filterLabelRes accepts.
 */
private val filterLabelIds =
    intArrayOf(
        R.string.vA,
        R.string.pc,
        R.string.qc,
        R.string.rc,
        R.string.sc
    )

/**
 * An index outside 0..4 throws ArrayIndexOutOfBoundsException.
 */
@StringRes
fun filterLabelRes(index: Int): Int = filterLabelIds[index]

/** The label of filter [index] (0..4), as the filter button shows it. */
fun Context.filterLabel(index: Int): String = getString(filterLabelRes(index))

fun View.showRenewalFilterMenu(
    owner: LifecycleOwner,
    selectedIndex: Int,
    onSelect: (index: Int, label: CharSequence) -> Unit
) {
    // A detached view has no window to anchor to, so nothing is shown.
    if (!isAttachedToWindow) return

    val inflater = LayoutInflater.from(context)
    val menuBinding = RenewFilterMenuBinding.inflate(inflater)
    val visibleFrame = Rect().also(this::getWindowVisibleDisplayFrame)
    // For example, at density 2.75 this gives 140 × 2.75 = 385 px.
    val minWidth = (140 * resources.displayMetrics.density).roundToInt()
    // At least 140dp wide, but never wider than the visible window frame
    val popupWidth = maxOf(width, minWidth).coerceAtMost(visibleFrame.width().coerceAtLeast(1))

    val popup =
        PopupWindow(menuBinding.root, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(menuBinding.root.background)
        }

    filterLabelIds.forEachIndexed { index, labelId ->
        val itemView =
            inflater.inflate(R.layout.A6, menuBinding.listContainer, false) as TextView
        itemView.setText(labelId)
        // With a selectedIndex outside 0..4, no row is highlighted.
        itemView.isSelected = index == selectedIndex
        itemView.setOnClickListener {
            // The popup is dismissed first, which also removes the lifecycle observer before the
            // caller reacts.
            popup.dismiss()
            onSelect(index, itemView.text)
        }
        menuBinding.listContainer.addView(itemView)
    }

    // Closes the popup when the screen's owner is destroyed, so the popup does not outlive its
    // window.
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            popup.dismiss()
        }
    }
    owner.lifecycle.addObserver(observer)
    // Runs on every dismissal path, so the owner's lifecycle no longer keeps a reference to the
    // closed popup.
    popup.setOnDismissListener { owner.lifecycle.removeObserver(observer) }
    // The popup is placed 4dp below the anchor and aligned to its end edge.
    popup.showAsDropDown(this, 0, ScreenUtils.dp(4), Gravity.END)
}
