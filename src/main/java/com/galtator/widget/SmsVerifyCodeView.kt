/*
 * Adds an SMS code send button with a resend countdown to an EditorView input. The countdown is
 * stored as one absolute end time on the elapsedRealtime clock rather than as a remaining count.
 * This lets updateCountdown recompute the label from the clock on each tick, after reattachment or
 * after state restore. A main-thread Handler drives the ticks only while the view is attached.
 * startCountdown sets the end time and resetSendButton clears it. A countdownEndsAt of 0 means
 * idle, and the click listener, save and restore code all check for it.
 */
package com.galtator.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.galtator.R
import com.galtator.pro.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmsVerifyCodeView : EditorView {
    /**
     * This is 0 when idle; otherwise it holds the elapsedRealtime millisecond at which the button
     * becomes enabled again.
     */
    private var countdownEndsAt = 0L
    /**
     * The handler is bound to the main looper, so ticks and calls reposted from other threads
     * touch the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val tickRunnable = Runnable { updateCountdown() }
    private val sendButton: TextView

    /**
     * Each constructor inflates the same layout into this view and styles the inherited editText
     * the same way.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.view_sms_verify_code, this, true)
        sendButton = findViewById(R.id.tv_send_sms)
        editText.setHint(R.string.sms_code_hint)
        editText.setTextColor(ResourcesCompat.getColor(resources, R.color.input_text, this.context.theme))
        editText.setHintTextColor(ResourcesCompat.getColor(resources, R.color.input_hint, this.context.theme))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.view_sms_verify_code, this, true)
        sendButton = findViewById(R.id.tv_send_sms)
        editText.setHint(R.string.sms_code_hint)
        editText.setTextColor(ResourcesCompat.getColor(resources, R.color.input_text, this.context.theme))
        editText.setHintTextColor(ResourcesCompat.getColor(resources, R.color.input_hint, this.context.theme))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(this.context).inflate(R.layout.view_sms_verify_code, this, true)
        sendButton = findViewById(R.id.tv_send_sms)
        editText.setHint(R.string.sms_code_hint)
        editText.setTextColor(ResourcesCompat.getColor(resources, R.color.input_text, this.context.theme))
        editText.setHintTextColor(ResourcesCompat.getColor(resources, R.color.input_hint, this.context.theme))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes ticks that onDetachedFromWindow cancelled; if the end time has already passed,
        // updateCountdown resets the button instead.
        if (countdownEndsAt != 0L) {
            updateCountdown()
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tickRunnable)
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The key check tells this view's own Bundle apart from a parent state that was saved
        // while no countdown was running.
        if (state is Bundle && state.containsKey(KEY_ENDS_AT)) {
            super.onRestoreInstanceState(state.getParcelable(KEY_PARENT))
            val endsAt = state.getLong(KEY_ENDS_AT)
            val remaining = endsAt - SystemClock.elapsedRealtime()
            // Only resume a countdown that is still running and not longer than a full period.
            countdownEndsAt =
                if (1L <= remaining && remaining < COUNTDOWN_SECONDS * TICK_INTERVAL_MS + 1) {
                    endsAt
                } else {
                    0L
                }
            updateCountdown()
            return
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parent = super.onSaveInstanceState()
        // An idle view saves only the parent state, so on restore the key check fails and the
        // state goes straight to super.
        return if (countdownEndsAt == 0L) {
            parent
        } else {
            Bundle().apply {
                putParcelable(KEY_PARENT, parent)
                putLong(KEY_ENDS_AT, countdownEndsAt)
            }
        }
    }

    fun setOnSendSmsClickListener(listener: View.OnClickListener) {
        sendButton.setOnClickListener(listener)
    }

    fun setOnSendSmsClickListener(
        coroutineScope: CoroutineScope,
        listener: suspend (View) -> Unit,
    ) {
        // The button is disabled before the suspend work starts, so repeated taps cannot launch
        // overlapping sends.
        sendButton.setOnClickListener { view ->
            sendButton.isEnabled = false
            coroutineScope.launch(Dispatchers.Main) {
                try {
                    listener(view)
                } finally {
                    // The finally block runs on success, failure or cancellation and enables the
                    // button again unless the listener started a countdown. In that case the
                    // countdown owns the enabled state. An exception still propagates to the
                    // scope.
                    if (countdownEndsAt == 0L) {
                        sendButton.isEnabled = true
                    }
                }
            }
        }
    }

    fun startCountdown() {
        // Off the main thread the call is reposted to the main handler and returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { startCountdown() }
            return
        }
        val now = SystemClock.elapsedRealtime()
        // A countdown that is still running is not restarted, so repeated calls keep the original
        // end time.
        if (countdownEndsAt > now) {
            return
        }
        // 60 × 1,000 ms puts the end time 60,000 ms from now.
        countdownEndsAt = now + COUNTDOWN_SECONDS * TICK_INTERVAL_MS
        updateCountdown()
    }

    fun resetSendButton() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { resetSendButton() }
            return
        }
        handler.removeCallbacks(tickRunnable)
        countdownEndsAt = 0L
        sendButton.isEnabled = true
        sendButton.setText(R.string.sms_send_code)
    }

    private fun updateCountdown() {
        // Removing the pending tick first keeps at most one tick queued, because this method runs
        // from attach, restore and start as well as from the tick itself.
        handler.removeCallbacks(tickRunnable)
        val remaining = countdownEndsAt - SystemClock.elapsedRealtime()
        if (remaining <= 0L) {
            resetSendButton()
            return
        }
        // Subtracting 1 makes exact second boundaries round down. For example, 59,500 ms left
        // gives 59,499 / 1000 = 59 and a 500 ms delay; 60,000 ms shows 59 and waits 1,000 ms; the
        // last second shows 0.
        val seconds = (remaining - 1) / 1000
        sendButton.isEnabled = false
        sendButton.text = context.getString(R.string.sms_resend_countdown, seconds.toInt())
        // While the view is detached no tick is posted; onAttachedToWindow picks the countdown up
        // again from the stored end time.
        if (isAttachedToWindow) {
            // Next tick lands where the displayed second changes.
            val delayMs = remaining - seconds * 1000
            handler.postDelayed(tickRunnable, delayMs)
        }
    }

    companion object {
        private const val COUNTDOWN_SECONDS = 60
        private const val TICK_INTERVAL_MS = 1_000L
        private const val KEY_ENDS_AT = "countdownEndsAt"
        private const val KEY_PARENT = "parent"
    }
}
