/*
 * A message alert dialog that keeps the view with id v6 disabled for a set number of seconds after
 * showing, writing the remaining seconds into its label. setConfirmButton records the label as a
 * format pattern, and setCountdownTime sets the duration and an optional final label. onShow then
 * starts a CountDownTimer that rewrites the label on each tick and re-enables the view on finish.
 * Each constructor registers a dismiss listener that cancels the timer, so no tick outlives the
 * dialog.
 */
package com.britenia.baseview

import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt

open class CountdownMessageAlertDialog: MessageAlertDialog {
    constructor(context : Context) : super(context){
        setOnDismissListener {
            countDownTimer?.cancel()
        }
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setOnDismissListener {
            countDownTimer?.cancel()
        }
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener){
        setOnDismissListener {
            countDownTimer?.cancel()
        }
    }

    /**
     * A value of zero or less means no countdown, because onShow only acts when this is above 0.
     */
    private var countdownSeconds = 0

    private var buttonText: String? = null

    private var confirmButtonText : CharSequence? = null

    private var countDownTimer: CountDownTimer? = null

    fun setCountdownTime(timeSecond: Int, confirmButtonText : CharSequence? = null): CountdownMessageAlertDialog {
        countdownSeconds = timeSecond
        this.confirmButtonText = confirmButtonText
        return this
    }

    fun withCountdown(timeSecond: Int, confirmButtonText: CharSequence? = null): CountdownMessageAlertDialog =
        setCountdownTime(timeSecond, confirmButtonText)

    /**
     * Keeps the raw text so each tick can format it again with the current count.
     */
    override fun setConfirmButton(text: String?, listener: ((BaseAlertDialogKt, View) -> Unit)?): BaseConfirmAlertDialog {
        buttonText = text
        super.setConfirmButton(text, listener)
        return this
    }

    override fun onShow() {
        super.onShow()
        if (countdownSeconds > 0){
            val view = contentView?.findViewById<TextView>(R.id.v6)
            view?.isEnabled = false
            // The timer runs for countdownSeconds times 1000 ms and ticks once per second. For
            // example, 5 gives 5000 ms.
            countDownTimer = object : CountDownTimer((countdownSeconds * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Without a recorded pattern the ticks leave the label alone, and only
                    // onFinish re-enables the view.
                    buttonText ?: return
                    // Adding one second before the division makes the label start at the full
                    // count. With 4300 ms left, (4300 + 1000) / 1000 = 5.
                    val remaining = (millisUntilFinished + 1000) / 1000
                    if (view != null) {
                        // The pattern's first placeholder receives "(n)". A pattern with no
                        // placeholder shows no number.
                        val format = String.format(buttonText!!, "($remaining)")
                        view.text = format
                    }
                }

                override fun onFinish() {
                    if (view != null) {
                        // The final label is confirmButtonText when it is non-empty. Otherwise it
                        // is the pattern formatted with an empty argument, and otherwise the view
                        // keeps its current text.
                        val text = if (confirmButtonText.isNullOrEmpty()){
                            buttonText?.let { String.format(it, "") } ?: view.text
                        }else{
                            confirmButtonText
                        }
                        view.text = text
                    }
                    view?.isEnabled = true
                }

            }
            countDownTimer?.start()
        }
    }

}
