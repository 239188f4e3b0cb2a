/*
 * Shows a modal dialog that asks for a code of up to six digits and suspends the caller until the
 * dialog closes, returning the entered code or null. The button, keyboard-action and dismiss
 * handlers all share the coroutine's continuation. On a valid submit, submitCode resumes it with
 * the code and then dismisses, so the dismiss listener's isActive check turns its resume(null)
 * into a no-op. Coroutine cancellation closes the dialog on the main thread, and applyMessage
 * switches the message line and the field's selected state on or off together.
 */
@file:JvmName("TwoFactorCodeDialogKt")

package cn.galtator.cloudphone.mine

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.galtator.R
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resumes with the code after a valid submit, or with null when the dialog closes any other way:
 * the cancel button, back, or cancellation of the coroutine.
 */
@Suppress("DEPRECATION")
suspend fun Context.requestTwoFactorCode(defaultMessage: String?): String? = suspendCancellableCoroutine { cont ->
    val dialog = AppCompatDialog(this, R.style.ad)
    val view = LayoutInflater.from(dialog.context).inflate(R.layout.r1, null)
    val editText = view.findViewById<EditText>(R.id.aL).apply {
        // Digits only, at most six characters
        keyListener = DigitsKeyListener.getInstance("0123456789")
        filters = arrayOf(InputFilter.LengthFilter(6))
        imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING
        // Keeps the typed code out of the view's saved instance state.
        isSaveEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }
    val btnOk = view.findViewById<TextView>(R.id.bL)
    val btnCancel = view.findViewById<TextView>(R.id.ZK)
    val tvMessage = view.findViewById<TextView>(R.id.dL)
    // Starts disabled because the field is empty, and afterTextChanged recomputes it on every
    // edit; that same callback also clears any error message shown earlier.
    btnOk.isEnabled = false
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            btnOk.isEnabled = CodeValidator.isValid(s?.toString() ?: "")
            applyMessage(tvMessage, editText, null)
        }
    })
    btnOk.setOnClickListener { submitCode(editText, dialog, cont, tvMessage) }
    btnCancel.setOnClickListener { dialog.dismiss() }
    editText.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCode(editText, dialog, cont, tvMessage)
            true
        } else {
            false
        }
    }
    dialog.setContentView(view)
    dialog.setCanceledOnTouchOutside(false)
    dialog.setOnDismissListener {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(editText.windowToken, 0)
        editText.text?.clear()
        // After submitCode has resumed with the code, the continuation is no longer active, so it
        // is never resumed twice.
        if (cont.isActive) cont.resume(null)
    }
    dialog.setOnShowListener {
        // The coroutine may be cancelled between show() and this callback; if so, the dialog
        // closes without being laid out.
        if (!cont.isActive) {
            dialog.dismiss()
            return@setOnShowListener
        }
        val metrics = resources.displayMetrics
        // For example, at density 2.0 a 1080 px wide screen gives min(720, 984) = 720 px, while a
        // 600 px screen gives min(720, 504) = 504 px.
        val width = minOf(360f * metrics.density, metrics.widthPixels - 48f * metrics.density).toInt()
        dialog.window?.apply {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        applyMessage(tvMessage, editText, defaultMessage)
        editText.requestFocus()
        // Deferred to the view's message queue, so the state is checked again in case the dialog
        // closed or the coroutine was cancelled in the meantime.
        editText.post {
            if (dialog.isShowing && cont.isActive) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
    // The cancellation handler can run on any thread, so the dismiss is posted to the main looper.
    cont.invokeOnCancellation { Handler(Looper.getMainLooper()).post { dialog.dismiss() } }
    if (cont.isActive) dialog.show()
}

private fun applyMessage(tvMessage: TextView, editText: EditText, message: String?) {
    tvMessage.text = message ?: ""
    // A null or blank message hides the line, and the field's selected state follows whether a
    // message is shown.
    if (message.isNullOrBlank()) {
        tvMessage.visibility = View.GONE
        editText.isSelected = false
    } else {
        tvMessage.visibility = View.VISIBLE
        editText.isSelected = true
    }
}

private fun submitCode(
    editText: EditText,
    dialog: AppCompatDialog,
    cont: CancellableContinuation<String?>,
    tvMessage: TextView
) {
    val code = editText.text.toString()
    // The Done key reaches this even while the OK button is disabled, so an invalid code shows the
    // error text and leaves the dialog open.
    if (!CodeValidator.isValid(code)) {
        applyMessage(tvMessage, editText, dialog.context.getString(R.string.ei))
        return
    }
    // The code is resumed before dismiss, so the dismiss listener finds the continuation inactive;
    // this also ignores repeated taps.
    if (cont.isActive) {
        cont.resume(code)
        dialog.dismiss()
    }
}
