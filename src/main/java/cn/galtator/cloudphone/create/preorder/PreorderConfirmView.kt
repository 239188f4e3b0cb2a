/*
 * Centered confirmation popup that colors two phrases inside a statement text and keeps its
 * confirm button disabled through a countdown before the user can accept. onCreate builds the
 * colored text and launches the countdown on a MainScope. The button's click runs confirmBlock and
 * then dismisses. dismiss cancels the countdown job and the scope before closing.
 */
package cn.galtator.cloudphone.create.preorder

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreorderConfirmView(context: Context, val confirmBlock: () -> Unit) : CenterPopupView(context) {

    /**
     * Created lazily, on the first launch in onCreate.
     */
    private val mainScope by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MainScope() }

    private var countdownJob: Job? = null

    override fun getImplLayoutId(): Int = R.layout.a1

    @SuppressLint("StringFormatMatches")
    override fun onCreate() {
        super.onCreate()
        val textTextView = findViewById<TextView?>(R.id.ED)
        textTextView?.let { textView: TextView ->
            val statementText = textView.resources.getString(R.string.Ko)
            val serviceLaw = textView.resources.getString(R.string.Oo)
            val privacy = textView.resources.getString(R.string.Po)
            // Both phrases must occur in the statement text; indexOf yields -1 otherwise, and
            // setSpan rejects a negative start.
            val serviceLawStartIndex = statementText.indexOf(serviceLaw)
            val privacyStartIndex = statementText.indexOf(privacy)
            val spanText: SpannableString = SpannableString.valueOf(statementText)
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase from taking the
            // color.
            spanText.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.p)), serviceLawStartIndex, serviceLawStartIndex + serviceLaw.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanText.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.p)), privacyStartIndex, privacyStartIndex + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spanText
        }

        val confirmButton = findViewById<Button?>(R.id.C)
        confirmButton?.let { button: Button ->
            // The confirm button stays disabled during a 5-second countdown
            countdownJob = mainScope.launch {
                button.isEnabled = false
                // The index runs from 0 to 4, so the label shows 5, 4, 3, 2, 1 with one second
                // each before the button is enabled again.
                repeat(5) {
                    button.text = resources.getString(R.string.Uc, 5 - it)
                    delay(1000)
                }
                button.isEnabled = true
                button.text = resources.getString(R.string.cg)
            }
            // The listener is attached straight away, but clicks have no effect while the
            // countdown keeps the button disabled.
            button.setOnClickListener {
                confirmBlock.invoke()
                dismiss()
            }
        }
    }

    override fun dismiss() {
        // The job is cancelled on its own first, then the scope, which also stops anything else
        // launched in it.
        countdownJob?.cancel()
        mainScope.cancel()
        super.dismiss()
    }
}
