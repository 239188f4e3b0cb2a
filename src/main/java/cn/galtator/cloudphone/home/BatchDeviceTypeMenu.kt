/*
 * Attaches a popup to the header text that offers two device types and reports the chosen one as a
 * boolean. Each time it opens, it marks as selected the option whose text matches the header. It
 * is dismissed when the lifecycle owner stops.
 */
package cn.galtator.cloudphone.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.databinding.MenuBatchDeviceTypeBinding
import com.galtator.utils.DisplayUtils

/** Device type dropdown under the header; reports whether the monthly option was picked. */
fun LayoutHomeFragmentBinding.bindBatchDeviceTypeMenu(owner: LifecycleOwner, onSelectMonthly: (Boolean) -> Unit) {
    val menu = MenuBatchDeviceTypeBinding.inflate(LayoutInflater.from(root.context))
    // The true argument makes the popup focusable, so it takes touches and back presses while
    // open.
    val popup = PopupWindow(menu.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        setBackgroundDrawable(menu.root.background)
        isOutsideTouchable = true
        elevation = DisplayUtils.dp(8).toFloat()
    }
    headerText.setOnClickListener {
        // Highlights the primary option only when the header shows exactly its text; any other
        // text selects the secondary.
        val isMonthly = headerText.text == menu.batchPrimaryTypeText.text
        menu.batchPrimaryTypeText.isSelected = isMonthly
        menu.batchSecondaryTypeText.isSelected = !isMonthly
        popup.showAsDropDown(headerText, 0, DisplayUtils.dp(4))
    }
    menu.batchPrimaryTypeText.setOnClickListener { popup.dismiss(); onSelectMonthly(true) }
    menu.batchSecondaryTypeText.setOnClickListener { popup.dismiss(); onSelectMonthly(false) }
    // Dismissing on stop keeps the popup from staying attached to a view that is no longer
    // visible.
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) = popup.dismiss()
    })
}
