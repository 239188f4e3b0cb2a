/*
 * Wraps an EditorView input with a clear button that empties the field. Each constructor inflates
 * the same layout, routes the button's clicks to this view and registers clearWatcher. The watcher
 * shows the button only while the text is not empty. Clearing the text fires the watcher again,
 * which hides the button.
 */
package com.galtator.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.galtator.R
import com.galtator.pro.view.EditorView
import com.britenia.ability.base.SimpleTextWatcher

class TextInputView : EditorView, View.OnClickListener {
    /**
     * Every constructor assigns this from the inflated layout before the watcher can run.
     */
    private val clearButton: View

    constructor(context: Context) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.view_text_input, this, true)
        clearButton = findViewById(R.id.iv_clear)
        clearButton.setOnClickListener(this)
        // clearWatcher is declared further down, but Kotlin runs property initializers before any
        // secondary constructor body, so it is already set here.
        editText.addTextChangedListener(clearWatcher)
        editText.setTextColor(ContextCompat.getColor(this.context, R.color.input_text))
        editText.setHintTextColor(ContextCompat.getColor(this.context, R.color.input_hint))
    }

    override fun onClick(v: View) {
        // The id check limits the handler to the clear button, even if this view is also set as
        // the listener of another view.
        if (v.id == R.id.iv_clear) {
            // An EditText turns null into empty text, which triggers afterTextChanged and hides
            // the button.
            editText.text = null
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.view_text_input, this, true)
        clearButton = findViewById(R.id.iv_clear)
        clearButton.setOnClickListener(this)
        editText.addTextChangedListener(clearWatcher)
        editText.setTextColor(ContextCompat.getColor(this.context, R.color.input_text))
        editText.setHintTextColor(ContextCompat.getColor(this.context, R.color.input_hint))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(this.context).inflate(R.layout.view_text_input, this, true)
        clearButton = findViewById(R.id.iv_clear)
        clearButton.setOnClickListener(this)
        editText.addTextChangedListener(clearWatcher)
        editText.setTextColor(ContextCompat.getColor(this.context, R.color.input_text))
        editText.setHintTextColor(ContextCompat.getColor(this.context, R.color.input_hint))
    }

    private val clearWatcher =
        object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Visibility changes only on text changes, so before the first edit the button
                // keeps whatever state it started with.
                clearButton.visibility = if (s.isNotEmpty()) VISIBLE else GONE
            }
        }
}
