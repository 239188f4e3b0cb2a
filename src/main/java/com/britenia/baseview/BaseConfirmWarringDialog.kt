/*
 * Gives the view with id v6 in the inherited message dialog content the T9 drawable background.
 * Each of the three constructors does this right after the superclass has set up the dialog, so
 * each creation path ends with the same look.
 */
package com.britenia.baseview

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import com.galtator.R

open class BaseConfirmWarringDialog : MessageAlertDialog {
    constructor(context: Context) : super(context) {
        contentView?.findViewById<TextView>(R.id.v6)?.setBackgroundResource(R.drawable.T9)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        contentView?.findViewById<TextView>(R.id.v6)?.setBackgroundResource(R.drawable.T9)
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        contentView?.findViewById<TextView>(R.id.v6)?.setBackgroundResource(R.drawable.T9)
    }
}
