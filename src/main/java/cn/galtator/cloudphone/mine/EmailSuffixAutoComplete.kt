/*
 * Suggests full email addresses in a dropdown while an EditText is edited. After each change the
 * text is split at '@', and a fixed domain list, filtered by the typed domain prefix, fills a
 * ListPopupWindow. Picking an entry replaces the text and puts the cursor at the end. The popup
 * closes on focus loss or detach.
 */
package cn.galtator.cloudphone.mine

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.widget.ListPopupWindow

object EmailSuffixAutoComplete {
    private val domains = listOf(
        "gmail.com",
        "outlook.com",
        "hotmail.com",
        "yahoo.com",
        "icloud.com",
        "qq.com",
        "163.com"
    )

    /**
     * Each call builds its own suggestion list, adapter and popup, shared only by the listeners
     * registered below.
     */
    fun attach(editText: EditText) {
        val suggestions = mutableListOf<String>()
        val adapter = ArrayAdapter(
            editText.context,
            android.R.layout.simple_dropdown_item_1line,
            suggestions
        )
        val popup = ListPopupWindow(editText.context).apply {
            anchorView = editText
            // Non-modal, so the popup does not take all touch and key input away from the
            // EditText.
            isModal = false
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                val value = adapter.getItem(position) ?: return@setOnItemClickListener
                editText.setText(value)
                editText.setSelection(value.length)
                dismiss()
            }
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString()?.trim().orEmpty()
                val localPart = value.substringBefore('@')
                val typedDomain = value.substringAfter('@', "")
                // A blank local part, as in "@gm", or a second '@' closes the popup.
                if (localPart.isBlank() || value.count { it == '@' } > 1) {
                    popup.dismiss()
                    return
                }

                val nextSuggestions = domains
                    .filter { domain -> typedDomain.isBlank() || domain.startsWith(typedDomain, ignoreCase = true) }
                    .map { domain -> "$localPart@$domain" }
                    .filterNot { suggestion -> suggestion.equals(value, ignoreCase = true) }

                adapter.clear()
                adapter.addAll(nextSuggestions)
                adapter.notifyDataSetChanged()

                if (nextSuggestions.isNotEmpty() && editText.hasFocus()) {
                    // Deferred to a later main-thread pass. Focus and attachment are checked again
                    // because they may change before the runnable runs.
                    editText.post {
                        popup.width = editText.width
                        if (editText.isAttachedToWindow && editText.hasFocus()) {
                            popup.show()
                        }
                    }
                } else {
                    popup.dismiss()
                }
            }
        })

        // Replaces any focus listener already set on this EditText.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                popup.dismiss()
            }
        }

        editText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) = popup.dismiss()
        })
    }
}
