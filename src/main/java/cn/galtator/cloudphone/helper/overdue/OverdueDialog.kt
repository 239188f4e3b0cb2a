/*
 * Builds an alert dialog from the overdue tip layout and fills its title, message and two action
 * views through chained setters. Each setter looks its view up by id in contentView(), so it
 * depends on the layout applied in the constructors, and hands the view with its text to
 * TextViewUtils.setTextOrHide. The button setters also attach a click listener that passes the
 * clicked view on to the caller's block. Setters may be called in any order, and calling one again
 * sets its text again.
 */
package cn.galtator.cloudphone.helper.overdue

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import cn.galtator.cloudphone.home.TextViewUtils

import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt

/**
 * 超时dialog的封装类
 */
class OverdueDialog : BaseAlertDialogKt {
    /**
     * Every constructor applies the same overdue tip layout.
     */
    constructor(context: Context) : super(context) {
        setDialogStyle(R.layout.dialog_overdue_tip)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setDialogStyle(R.layout.dialog_overdue_tip)
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(
        context,
        cancelable,
        cancelListener
    ) {
        setDialogStyle(R.layout.dialog_overdue_tip)
    }

    /**
     * Each setter returns this for chaining. If contentView() or the id lookup gives null, no
     * listener is set and TextViewUtils.setTextOrHide receives null as the view; null or empty
     * text hides the view.
     */
    fun setConfirmButton(confirmText: String?, block: (view: View) -> Unit): OverdueDialog {
        return this.also {
            // The confirm view is looked up as an AppCompatButton, while the cancel view is only a
            // TextView.
            this.contentView()?.findViewById<AppCompatButton>(R.id.btn_confirm)?.apply {
                this.setOnClickListener {
                    block(it)
                }
            }.let {
                // The listener is set before the text, whether or not the text then hides the
                // button.
                TextViewUtils.setTextOrHide(confirmText, it)
            }
        }
    }

    fun setMessage(message: String?): OverdueDialog {
        return this.also {
            // Unlike the button setters, nothing is attached here; only the text or visibility
            // changes.
            this.contentView()?.findViewById<TextView>(R.id.tv_message).let {
                TextViewUtils.setTextOrHide(message, it)
            }
        }
    }

    fun setTitle(title: String?): OverdueDialog {
        return this.also {
            this.contentView()?.findViewById<TextView>(R.id.tv_title).let {
                TextViewUtils.setTextOrHide(title, it)
            }
        }
    }

    fun setCancelButton(cancelText: String?, block: (view: View) -> Unit): OverdueDialog {
        return this.also {
            // The cancel view gets the same click handling as the confirm button, even though it
            // is a plain TextView.
            this.contentView()?.findViewById<TextView>(R.id.tv_cancel)?.apply {
                this.setOnClickListener {
                    block(it)
                }
            }.let {
                TextViewUtils.setTextOrHide(cancelText, it)
            }
        }
    }
}
