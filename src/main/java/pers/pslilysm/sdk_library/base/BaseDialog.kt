/*
 * Wraps an AlertDialog as a UIComponent that borrows its inflater, context and activity launching
 * from a host component. The constructor builds the dialog from the root view of createBinding and
 * then calls onCreate(null). show() applies adjustLayoutParams to the window attributes and sets a
 * transparent background. Dismissal runs onDestroy, which releases the view when the subclass is
 * also a BaseView.
 */
package pers.pslilysm.sdk_library.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<VB : ViewBinding>(mBase: UIComponent<*>) : UIComponent<VB>, DialogInterface.OnDismissListener {

  var dialog: AlertDialog? = null

  val builder: AlertDialog.Builder

  val base: UIComponent<*>

  override val layoutInflater: LayoutInflater
    get() = base.layoutInflater

  override val context: Context
    get() = base.context

  override val lifecycle: Lifecycle
    get() = throw UnsupportedOperationException("dialog not have a lifecycle")

  init {
    this.base = mBase
    builder = AlertDialog.Builder(base.context)
      .setView(createBinding()!!.root)
      .setCancelable(true)
      .setOnDismissListener(this)
    onCreate(null)
  }

  /**
   * Called from show() with a copy of the shown window's attributes; any changes are written back
   * with setAttributes.
   */
  fun adjustLayoutParams(lp: WindowManager.LayoutParams) {

  }

  fun show() {
    // The dialog is built once and reused by later show() calls, so builder settings take effect
    // only at the first show.
    if (dialog == null) {
      dialog = builder.create()
    }
    dialog!!.show()
    val lp = WindowManager.LayoutParams()
    lp.copyFrom(dialog!!.getWindow()!!.getAttributes())
    adjustLayoutParams(lp)
    dialog!!.getWindow()!!.setAttributes(lp)
    dialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  fun dismiss() {
    dialog?.dismiss()
  }

  override fun onDismiss(dialog: DialogInterface) {
    onDestroy()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  fun showSoftInputDelayed(editText: EditText) {
    editText.postDelayed(Runnable {
      // 显示键盘
      editText.isFocusableInTouchMode = true
      editText.requestFocus()
      val imm = base.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
      imm.showSoftInput(editText, 1)
      //将光标移至文字末尾
      editText.setSelection(editText.text.length)
    }, 200)
  }

  fun hideSoftInput(editText: EditText) {
    val imm = base.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 1 is HIDE_IMPLICIT_ONLY, so the keyboard is hidden only if it was not shown explicitly.
    imm.hideSoftInputFromWindow(editText.windowToken, 1)
  }

  override fun startActivity(intent: Intent) {
    base.startActivity(intent)
  }

  override fun startActivityForResult(intent: Intent, requestCode: Int) {
    base.startActivityForResult(intent, requestCode)
  }

}
