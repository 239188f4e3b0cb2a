package cn.galtator.cloudphone.helper

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.set
import androidx.core.text.toSpannable
import cn.galtator.cloudphone.webview.WebViewFragment
import com.galtator.R
import com.galtator.utils.clickableSpan
import com.britenia.ability.utils.resColor

/** The "purchase agreement" text of the buy sheets: its link part opens the agreement page. */
object ProtocolTextHelper {
    fun bindProtocolText(context: Context, textView: TextView) {
        val fullText = context.getString(R.string.purchase_agreement)
        val keyword = context.getString(R.string.purchase_agreement_link)
        val start = fullText.indexOf(keyword)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = fullText.toSpannable().apply {
            if (start >= 0) {
                this[start, start + keyword.length] = clickableSpan(resColor(R.color.agreement_link), false) {
                    WebViewFragment.start(
                        context,
                        context.getString(R.string.purchase_agreement_title),
                        "https://www.shop.example/tos/purchase.html",
                    )
                }
            }
        }
    }
}
