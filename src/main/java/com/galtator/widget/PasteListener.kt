package com.galtator.widget

import androidx.appcompat.widget.AppCompatEditText

/**
 * Receives text pasted into a [SingleDigitEditText]; returning true consumes it, so the default
 * paste does not run.
 */
interface PasteListener {
    fun onPaste(pastedText: String, sourceView: AppCompatEditText): Boolean
}
