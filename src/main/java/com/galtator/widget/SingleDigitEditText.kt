/*
 * Lets a host intercept clipboard pastes into this edit text. The paste menu action reads the
 * first clip item as text and passes it, together with this view, to pasteListener before the
 * default paste runs.
 */
package com.galtator.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet

class SingleDigitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : androidx.appcompat.widget.AppCompatEditText(context, attrs, defStyleAttr) {
    var pasteListener: PasteListener? = null
    override fun onTextContextMenuItem(id: Int): Boolean {
        // Only paste is intercepted; every other menu action goes straight to the default
        // handling.
        if (id == android.R.id.paste) {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clipData =
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                    clipboardManager.primaryClip
                } else {
                    null
                }
            val firstItem =
                if (clipData != null && clipData.itemCount > 0) {
                    clipData.getItemAt(0)
                } else {
                    null
                }
            // A missing or empty clip, or a first item without text, leaves pasteText null, and
            // the call falls through to the normal paste.
            val pasteText = firstItem?.text?.toString()
            // A listener that returns true consumes the paste; false, or no listener, lets the
            // default handling insert the clipboard content.
            if (pasteText != null && pasteListener?.onPaste(pasteText, this) == true) {
                return true
            }
        }
        return super.onTextContextMenuItem(id)
    }
}
