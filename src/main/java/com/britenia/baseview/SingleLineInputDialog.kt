/*
 * Single-line text input dialog built on BaseConfirmAlertDialog. The init block inflates its
 * content layout, and every accessor reaches the EditText through the EditorView inside it. The
 * setters act on that EditText and return the dialog for chaining.
 */
package com.britenia.baseview

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.widget.EditText
import androidx.annotation.StringRes
import com.galtator.R
import com.galtator.pro.view.EditorView
import com.galtator.utils.removeWhere

class SingleLineInputDialog : BaseConfirmAlertDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?,
    ) : super(context, cancelable, cancelListener)

    /**
     * Looks the view up on every call; the !! throws if the content view or the EditorView is
     * missing.
     */
    fun editText(): EditText = contentView()?.findViewById<EditorView>(R.id.C6)!!.editText

    /**
     * JvmName keeps this property's getter from clashing on the JVM with getEditText() below.
     */
    @get:JvmName("editTextValue")
    val editText: EditText get() = editText()

    fun getEditText(): EditText = editText()

    override fun setTitle(title: String?): SingleLineInputDialog = apply { super.setTitle(title) }

    fun setInputText(text: CharSequence?): SingleLineInputDialog = setText(text)

    /**
     * 设置提示语
     */
    fun setHint(@StringRes text: Int): SingleLineInputDialog {
        editText().setHint(text)
        return this
    }

    fun setHint(text: CharSequence?): SingleLineInputDialog {
        editText().hint = text
        return this
    }

    /**
     * 设置输入最大值
     */
    fun setMaxLength(maxLength: Int): SingleLineInputDialog {
        // Drops any existing LengthFilter before adding the new one, so repeated calls keep a
        // single limit: 20 then 10 leaves only 10, while other filters stay.
        editText().apply {
            filters =
                (editText().filters?.toMutableList() ?: mutableListOf()).removeWhere { it is InputFilter.LengthFilter }
                    .also { list -> list.add(InputFilter.LengthFilter(maxLength)) }
                    .toTypedArray()
        }
        return this
    }

    /**
     * 设置默认文本
     */
    fun setText(text: CharSequence?): SingleLineInputDialog {
        editText().setText(text)
        return this
    }

    init {
        setContentLayout(R.layout.P)
    }
}
