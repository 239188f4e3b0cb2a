/*
 * Shows a dialog with two spinners, one for resolutions and one for DPIs, and passes the chosen
 * strings to onConfirm. show must run first, because it inflates the layout and assigns the
 * lateinit spinners that the two set methods fill. Each list goes through DropDownAdapter, which
 * greys out and disables the first entry in the drop-down. Confirm reads both selected items,
 * calls the callback and dismisses the dialog, while cancel only dismisses it. dismiss acts on the
 * most recently shown dialog, if there is one.
 */
package cn.galtator.cloudphone.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.galtator.R
import java.util.LinkedList

class ResolutionDialog(
    private val context: Context,
    private val resolutions: List<String>,
    private val dpis: List<String>,
    private val onConfirm: (String, String) -> Unit,
) {
    /**
     * This stays null until show runs. Each call to show replaces it.
     */
    private var dialog: Dialog? = null
    private lateinit var resolutionSpinner: Spinner
    private lateinit var dpiSpinner: Spinner

    fun show() {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.k1, null)
        dialog.setContentView(view)

        resolutionSpinner = view.findViewById(R.id.`as`)
        dpiSpinner = view.findViewById(R.id.Yr)

        val cancelButton = view.findViewById<Button>(R.id.o)
        val confirmButton = view.findViewById<Button>(R.id.p)

        // Copies of the constructor lists are handed to the adapters.
        val resolutionArray = LinkedList<String>(resolutions)
        val dpiArray = LinkedList<String>(dpis)

        // 设置分辨率Spinner
        setResolutionItems(resolutionArray)

        // 设置DPI Spinner
        setDpiItems(dpiArray)

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        confirmButton.setOnClickListener {
            val selectedResolution = resolutionSpinner.selectedItem.toString()
            val selectedDpi = dpiSpinner.selectedItem.toString()
            onConfirm(selectedResolution, selectedDpi)
            dialog.dismiss()
        }

        this.dialog = dialog
        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Calling this before show throws UninitializedPropertyAccessException, because the spinner is
     * not yet assigned.
     */
    fun setResolutionItems(items: List<String>) {
        val adapter = createAdapter(items)
        resolutionSpinner.adapter = adapter
        // Position 0 is selected even though it is disabled in the drop-down, so it stays shown
        // until the user picks another entry.
        resolutionSpinner.setSelection(0)
    }

    fun setDpiItems(items: List<String>) {
        val adapter = createAdapter(items)
        dpiSpinner.adapter = adapter
        dpiSpinner.setSelection(0)
    }

    private fun createAdapter(items: List<String>): ArrayAdapter<String> {
        val adapter = DropDownAdapter(items, context)
        // 设置下拉选项样式（可选）
        adapter.setDropDownViewResource(com.google.android.material.R.layout.H)
        return adapter
    }

    private class DropDownAdapter(items: List<String>, context: Context) : ArrayAdapter<String>(
        context, android.R.layout.simple_spinner_item, items
    ) {
        /**
         * Returning false for position 0 makes that row unclickable in the drop-down list.
         */
        override fun isEnabled(position: Int): Boolean {
            return position != 0
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The cast assumes the drop-down layout's root is a TextView. Any other root throws
            // ClassCastException.
            val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
            if (position == 0) {
                // 禁用状态文字颜色
                view.setTextColor(Color.GRAY)
            } else {
                // 正常状态文字颜色
                view.setTextColor(Color.BLACK)
            }
            return view
        }
    }
}
