/*
 * A chainable alert dialog that fills title, message, warning, confirm and cancel text views from
 * one content layout and passes clicks to an OnMessageListener. Each constructor sets the same
 * layout and wires three click targets to listener callbacks. The listener is read when a click
 * happens, so it can be set after construction. Each text setter stores its value, writes it into
 * its view and hides that view when the text is null or empty. The listener interface also reads
 * and writes two KVPool flags, choosing the key by its multi argument.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import cn.galtator.cloudphone.helper.KVPool
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt

class MessageDialog : BaseAlertDialogKt {

    private var confirmText: String? = null

    private var cancelText: String? = null

    private var warning: String? = null

    private var message: String? = null

    private var title: String? = null

    private var listener: OnMessageListener? = null

    /**
     * All three constructors repeat the same layout and click setup, so a change to either must be
     * made in each one; while no listener is set, the clicks do nothing.
     */
    constructor(context: Context) : super(context) {
        setContentLayout(R.layout.o1)
        contentView?.findViewById<TextView>(R.id.Az)?.setOnClickListener {
            listener?.onCancel(this, it)
        }
        contentView?.findViewById<LinearLayoutCompat>(R.id.gh)?.setOnClickListener {
            listener?.onConfirm(this, it)
        }
        contentView?.findViewById<ImageView>(R.id.Zb)?.setOnClickListener {
            listener?.onClose(this, it)
        }
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId)  {
        setContentLayout(R.layout.o1)
        contentView?.findViewById<TextView>(R.id.Az)?.setOnClickListener {
            listener?.onCancel(this, it)
        }
        contentView?.findViewById<LinearLayoutCompat>(R.id.gh)?.setOnClickListener {
            listener?.onConfirm(this, it)
        }
        contentView?.findViewById<ImageView>(R.id.Zb)?.setOnClickListener {
            listener?.onClose(this, it)
        }
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        setContentLayout(R.layout.o1)
        contentView?.findViewById<TextView>(R.id.Az)?.setOnClickListener {
            listener?.onCancel(this, it)
        }
        contentView?.findViewById<LinearLayoutCompat>(R.id.gh)?.setOnClickListener {
            listener?.onConfirm(this, it)
        }
        contentView?.findViewById<ImageView>(R.id.Zb)?.setOnClickListener {
            listener?.onClose(this, it)
        }
    }

    fun setCancelText(cancelText: String?): MessageDialog {
        this.cancelText = cancelText
        val view = contentView?.findViewById<TextView>(R.id.Az)
        showText(cancelText, view)
        return this
    }

    /**
     * subConfirmText defaults to null, so setConfirmText("OK") shows "OK" in R.id.Bz and hides
     * R.id.Cz.
     */
    fun setConfirmText(confirmText: String?, subConfirmText: String? = null): MessageDialog {
        this.confirmText = confirmText
        showText(confirmText, contentView?.findViewById<TextView>(R.id.Bz))
        showText(subConfirmText, contentView?.findViewById<TextView>(R.id.Cz))
        return this
    }

    fun setMessage(message: String?): MessageDialog {
        this.message = message
        val view = contentView?.findViewById<TextView>(R.id.RC)
        showText(message, view)
        return this
    }

    fun setOnMessageListener(onMessageListener: OnMessageListener?): MessageDialog {
        this.listener = onMessageListener
        return this
    }

    fun setTitle(title: String?): MessageDialog {
        this.title = title
        val view = contentView?.findViewById<TextView>(R.id.fJ)
        showText(title, view)
        return this
    }

    fun setWarning(warning: String?): MessageDialog {
        this.warning = warning
        val view = contentView?.findViewById<TextView>(R.id.RK)
        showText(warning, view)
        return this
    }

    /** Shows [text] in [view], or hides the view when there is no text. */
    private fun showText(text: String?, view: TextView?) {
        // A failed view lookup makes every setter return quietly instead of throwing, and the
        // setter's field still keeps the value.
        view ?: return
        view.text = text
        // Both null and "" make isVisible false, which sets the view to GONE, so it takes no
        // layout space.
        view.isVisible = !text.isNullOrEmpty()
    }

    override fun dismiss() {
        // onDismiss runs after the base dismissal and on every dismiss() call, so a listener sees
        // each call.
        super.dismiss()
        listener?.onDismiss(this)
    }

    interface OnMessageListener {
        fun onDismiss(dialog: MessageDialog) {

        }

        /**
         * The default confirm closes the dialog through dismissDialog, so an override that skips
         * it leaves the dialog open.
         */
        fun onConfirm(dialog: MessageDialog, view: View?) {
            dialog.dismissDialog()
        }

        /**
         * Writes false under the key chosen by multi, the same key that shouldShowDoubleWarning
         * reads with that multi value.
         */
        fun disableDoubleWarning(multi:Boolean) {
            if (multi) {
                KVPool.set("double_waring_multi", false)
            } else {
                KVPool.set("double_waring_single", false)
            }
        }

        /**
         * true is passed to KVPool.get as the fallback for the chosen key.
         */
        fun shouldShowDoubleWarning(multi:Boolean):Boolean {
            return if (multi) {
                KVPool.get("double_waring_multi", true)
            } else {
                KVPool.get("double_waring_single", true)
            }
        }

        /**
         * Only onClose and onCancel have no default body, so every implementer must supply both.
         */
        fun onClose(dialog: MessageDialog, view: View?)
        fun onCancel(dialog: MessageDialog, view: View?)
    }
}
