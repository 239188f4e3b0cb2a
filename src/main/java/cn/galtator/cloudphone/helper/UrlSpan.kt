/*
 * Clickable text that opens url in WebViewFragment with its optional title, and draws in the
 * accent colour without underline.
 */
package cn.galtator.cloudphone.helper

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ColorUtils
import com.galtator.R

class UrlSpan(val url: String, val title: String? = null) : ClickableSpan() {

    override fun onClick(widget: View) {
        WebViewFragment.openUrl(widget.context, title, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link colour and underline first, and the next two lines
        // override both.
        super.updateDrawState(ds)
        ds.color = ColorUtils.getColor(R.color.colorAccent)
        ds.isUnderlineText = false
    }
}
