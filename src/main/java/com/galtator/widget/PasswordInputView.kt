/*
 * Adds a clear button and a show/hide toggle to an EditorView's text field. The clear button is
 * visible only while the field has text, and onTextChange runs after every edit. The toggle
 * switches the field between masked and plain text and keeps the selection. inputContent returns
 * the current text as a String.
 */
package com.galtator.widget

import android.content.Context
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.galtator.R
import com.galtator.pro.view.EditorView
import com.britenia.ability.base.SimpleTextWatcher

class PasswordInputView : EditorView, View.OnClickListener {
    private lateinit var clean: View
    var onTextChange: (() -> Unit)? = null
    val inputContent: String
        get() = inputText.toString()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onClick(v: View) {
        if (v.id == R.id.iv_clean) {
            // Clearing goes through the text watcher, which then hides this button and fires
            // onTextChange.
            editText.setText(null)
        } else if (v.id == R.id.iv_password_toggle) {
            // Saved here and restored after the switch so the cursor or selection stays where it
            // was.
            val ss = editText.selectionStart
            val se = editText.selectionEnd
            // A selected toggle means the text is currently shown, so this tap masks it again; the
            // flag is flipped only after the switch.
            if (v.isSelected) {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            editText.setSelection(ss, se)
            v.isSelected = !v.isSelected
        }
    }

    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                clean.visibility = VISIBLE
            } else {
                clean.visibility = GONE
            }
            onTextChange?.invoke()
        }
    }

    /**
     * textWatcher is declared above this block, so it is already initialized here. It is attached
     * last because it reads clean, which is assigned only after inflation.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_password_input, this, true)
        clean = findViewById(R.id.iv_clean)
        clean.setOnClickListener(this)
        findViewById<View>(R.id.iv_password_toggle).setOnClickListener(this)
        // The toggle starts unselected, which means masked: its first tap shows the text.
        editText.transformationMethod = PasswordTransformationMethod.getInstance()

        editText.addTextChangedListener(textWatcher)
    }
}
