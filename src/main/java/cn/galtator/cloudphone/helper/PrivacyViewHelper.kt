/*
 * Builds agreement text for a TextView. Each agreement title from a string resource becomes a
 * SpannableString with a colored click span over its whole length, and tapping it opens the given
 * URL in WebViewFragment. setAgreementText puts three such links into a template: the caller's
 * agreement, the user agreement and the privacy policy. It then makes the view react to taps, and
 * the two public shortcuts only supply fixed resource IDs and URLs.
 */
package cn.galtator.cloudphone.helper

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import cn.galtator.cloudphone.webview.WebViewFragment
import com.galtator.R
import com.galtator.utils.ClickSpanUtils
import com.britenia.ability.utils.ResourceUtils

object PrivacyViewHelper {

    /**
     * The span runs from 0 to the text's full length, so a tap anywhere on the title fires it. The
     * lambda keeps the plain title and url for the later click.
     */
    private fun buildLinkText(context: Context, @StringRes strId: Int, url: String): CharSequence {
        val text = context.getString(strId)
        val processedString = SpannableString.valueOf(text)
        val length = processedString.length
        val component = ClickSpanUtils.createLinkSpan(
            ResourceUtils.getColor(R.color.agreement_link),
            false
        ) { widget: View -> openLink(context, text, url, widget) }
        processedString.setSpan(component, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return processedString
    }

    private fun openLink(context: Context, title: String, url: String, widget: View) {
        WebViewFragment.start(
            context,
            title.replace("", "").replace("", ""),
            url
        )
    }

    /**
     * TextUtils.expandTemplate replaces ^1, ^2 and ^3 in agreement_template, in that order, with
     * the caller's link, the user agreement link and the privacy policy link. The spans of these
     * inserted values are kept.
     */
    fun setAgreementText(context: Context, view: TextView, @StringRes strId: Int, url: String) {
        val pText = buildLinkText(context, strId, url)
        val spanned = TextUtils.expandTemplate(
            context.getText(R.string.agreement_template),
            pText,
            buildLinkText(context, R.string.user_agreement, "https://www.provider.example/tos/user.html "),
            buildLinkText(context, R.string.privacy_policy, "https://www.provider.example/tos/privacy-policy.html")
        )
        view.text = spanned
        // LinkMovementMethod passes taps on the text to its click spans, and without it the links
        // would not respond.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setHintTextColor(ResourceUtils.getColor(R.color.agreement_hint))
    }

    fun setRechargeAgreement(context: Context, textView: TextView) {
        setAgreementText(
            context,
            textView,
            R.string.recharge_agreement,
            "https://api.provider.example/agreement/recharge_agreement.html"
        )
    }

    fun setCloudSpaceAgreement(context: Context, textView: TextView) {
        setAgreementText(
            context,
            textView,
            R.string.cloud_space_agreement,
            "https://api.provider.example/agreement/cloud_space_agreement.html "
        )
    }
}
