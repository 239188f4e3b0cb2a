/*
 * Shows a modal ListPopupWindow of ServiceMenuOption rows anchored under a view and reports the
 * tapped index to onSelect. A BaseAdapter inflates or recycles each row, colours the text and
 * background by the selected flag, and loads non-blank icons with Glide. The popup closes itself
 * when the anchor leaves the window.
 */
package cn.galtator.cloudphone.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.galtator.R
import kotlin.math.roundToInt

fun View.showServiceOptions(
    options: List<ServiceMenuOption>,
    width: Int? = null,
    alignEnd: Boolean = true,
    centerText: Boolean = false,
    maxRows: Int? = null,
    onSelect: (Int) -> Unit,
) {
    // The call does nothing when the anchor is not attached to a window, has no window token, or
    // has no options to show.
    if (!isAttachedToWindow || windowToken == null || options.isEmpty()) return

    val density = resources.displayMetrics.density
    val popup = ListPopupWindow(context)
    popup.anchorView = this
    popup.isModal = true
    // The width is given in dp and converted to pixels. For example, 128 at density 2.0 gives 256
    // px. When it is null, the anchor's own pixel width is used. The result is then capped at the
    // root view's width.
    val desiredWidth = width?.let { (it * density).roundToInt() } ?: this.width
    popup.width = minOf(desiredWidth, rootView.width)
    // The height is fixed only when there are more options than maxRows. With maxRows 5 at density
    // 3.0 it is (5*44+10)*3 = 690 px. Otherwise the list wraps its content.
    if (maxRows != null && options.size > maxRows) {
        // Limit the list to maxRows rows of 44dp each
        popup.height = ((maxRows * 44 + 10) * density).roundToInt()
    }
    popup.setDropDownGravity(if (alignEnd) Gravity.END else Gravity.START)
    // This leaves a 4dp gap below the anchor.
    popup.verticalOffset = (4 * density).roundToInt()
    popup.setBackgroundDrawable(
        ContextCompat.getDrawable(context, R.drawable.bg_service_option_popup)
    )
    popup.setAdapter(object : BaseAdapter() {
        override fun getCount(): Int = options.size

        override fun getItem(position: Int): ServiceMenuOption = options[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Rows are reused when the list passes back a convertView, so every property is
            // reassigned on each bind.
            val view = convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.item_service_option, parent, false)
            val option = getItem(position)
            view.findViewById<TextView>(R.id.tv_option_label).apply {
                setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        if (option.selected) R.color.service_option_text_selected else R.color.service_option_text_normal
                    )
                )
                text = option.label
                // When centerText is set, the label is centred and the row gets 4dp start and end
                // padding, while its vertical padding is kept.
                if (centerText) {
                    gravity = Gravity.CENTER
                    val horizontalPadding = (4 * density).roundToInt()
                    view.setPaddingRelative(
                        horizontalPadding,
                        view.paddingTop,
                        horizontalPadding,
                        view.paddingBottom
                    )
                }
            }
            view.isSelected = option.selected
            view.setBackgroundResource(
                if (option.selected) R.drawable.bg_service_option_selected else android.R.color.transparent
            )
            val iconView = view.findViewById<ImageView>(R.id.iv_option_icon)
            // The icon is hidden when null or blank, and Glide loads it only when it is visible.
            iconView.visibility = if (option.icon.isNullOrBlank()) View.GONE else View.VISIBLE
            if (iconView.visibility == View.VISIBLE) {
                Glide.with(iconView).load(option.icon).into(iconView)
            }
            return view
        }
    })
    // The popup is dismissed before onSelect runs, so the callback sees it closed.
    popup.setOnItemClickListener { _, _, position, _ ->
        popup.dismiss()
        onSelect(position)
    }
    // This listener dismisses the popup if the anchor detaches. The dismiss listener removes it
    // again, so repeated calls do not pile listeners onto the anchor.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = Unit

        override fun onViewDetachedFromWindow(view: View) {
            popup.dismiss()
        }
    }.also { listener ->
        popup.setOnDismissListener { removeOnAttachStateChangeListener(listener) }
    })
    popup.show()
    // The list view is only available after show(), so divider removal must come after it.
    popup.listView?.apply {
        divider = ColorDrawable(Color.TRANSPARENT)
        dividerHeight = 0
    }
}
