/*
 * Generic searchable picker. Each item is wrapped with its display name and code, listed in an
 * AlertDialog, and filtered live from a search field. The adapter and the text watcher share the
 * mutable filteredOptions, so rows and click positions always refer to the latest filter result.
 * Picking an entry dismisses the dialog and then calls onSelect with the wrapped item; the dialog
 * is returned unshown.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.galtator.R
import com.galtator.databinding.DialogProxyLocationPickerBinding
import com.galtator.databinding.ItemServiceMenuOptionBinding

internal fun <T> showLocationPicker(
    context: Context,
    @StringRes titleRes: Int,
    @StringRes hintRes: Int,
    items: List<T>,
    selected: T?,
    name: (T) -> String,
    code: (T) -> String,
    onSelect: (T) -> Unit,
): AlertDialog {
    val builder = AlertDialog.Builder(context)
    // Inflating with the builder's context gives the view the dialog's theme.
    val binding = DialogProxyLocationPickerBinding.inflate(LayoutInflater.from(builder.context))
    val options = items.map { item -> LocationOption(item, name(item), code(item)) }
    // Starts as the full list. An empty query also matches everything, because contains("") is
    // true.
    var filteredOptions = options
    val adapter = object : BaseAdapter() {
        override fun getCount(): Int = filteredOptions.size

        override fun getItem(position: Int): LocationOption<T> = filteredOptions[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are rebound, so every styled property is set again below to clear
            // state left from an earlier position.
            val itemBinding = convertView
                ?.let(ItemServiceMenuOptionBinding::bind)
                ?: ItemServiceMenuOptionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            val option = getItem(position)
            // Items are compared with ==, so items that are equal by value are all highlighted,
            // and a null selected highlights none of the non-null items.
            val isSelected = option.item == selected
            itemBinding.optionIcon.isVisible = false
            itemBinding.optionText.text = option.name
            itemBinding.optionText.setTextColor(
                parent.context.getColor(if (isSelected) R.color.textSelected else R.color.textNormal),
            )
            itemBinding.root.setBackgroundResource(if (isSelected) R.drawable.bgItemSelected else android.R.color.transparent)
            return itemBinding.root
        }
    }

    binding.proxyLocationSearch.setHint(hintRes)
    binding.locationList.emptyView = binding.emptyView
    binding.locationList.adapter = adapter
    binding.proxyLocationSearch.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Example: typing " au " gives the query "au", which keeps both an entry named
            // "Australia" and one with the code "AU", ignoring case.
            val query = s?.toString().orEmpty().trim()
            filteredOptions = options.filter { option ->
                option.name.contains(query, ignoreCase = true) ||
                    option.code.contains(query, ignoreCase = true)
            }
            adapter.notifyDataSetChanged()
            // Scrolls back to the top after each filter.
            binding.locationList.setSelection(0)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })

    val dialog = builder
        .setTitle(titleRes)
        .setView(binding.root)
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    // The keyboard starts hidden, and the window resizes when it opens.
    dialog.window?.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
    )

    binding.root.requestFocus()

    binding.locationList.setOnItemClickListener { _, _, position, _ ->
        val option = filteredOptions.getOrNull(position) ?: return@setOnItemClickListener
        dialog.dismiss()
        // The dialog is dismissed before the caller's code runs.
        onSelect(option.item)
    }
    return dialog
}
