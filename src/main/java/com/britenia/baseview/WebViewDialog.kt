/*
 * Confirm dialog that shows a web page above an optional checkbox and confirm button. init
 * inflates the layout, caps its frame at half the screen height, configures the WebView and
 * attaches WebViewDialogClient. The other methods look views up in that layout and return the
 * dialog for chaining, and the confirm listener gets the checkbox state read at click time.
 */
package com.britenia.baseview

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ScreenUtils
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.widget.MaxHeightFrameLayout
import com.britenia.ability.base.SafeClickListener

open class WebViewDialog : BaseConfirmAlertDialog {
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context, cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
    ) : super(context, cancelable, cancelListener)

    /**
     * Assigned once in init; the !! there throws if the layout lacks the view.
     */
    val webView: WebView

    init {
        setContentLayout(R.layout.U)
        // Half the screen height, so a 1920 px screen gives a 960 px cap; toInt drops any
        // fraction.
        contentView()?.findViewById<MaxHeightFrameLayout>(R.id.hj)!!.setMaxHeight((ScreenUtils.getScreenHeight() * 0.5).toInt())
        webView = contentView()?.findViewById<WebView>(R.id.zM)!!
        val settings = webView.settings
        // Wide viewport together with overview mode fits pages laid out wider than the view into
        // its width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.saveFormData = true
        settings.domStorageEnabled = true
        settings.saveFormData = true
        settings.setSupportZoom(false)
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webViewClient = WebViewDialogClient()
    }

    /**
     * 设置复选框文本
     */
    fun setCheckBoxText(@StringRes text: Int): WebViewDialog {
        return setCheckBoxText(context.getString(text))
    }

    /**
     * 设置复选框文本
     */
    fun setCheckBoxText(text: CharSequence?): WebViewDialog {
        // Null or empty text hides the checkbox; if the checkbox is absent, the safe call skips
        // everything.
        contentView()?.findViewById<CheckBox>(R.id.B6)?.apply {
            if (text.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                this.text = text
            }
        }
        return this
    }

    fun setConfirmClickListener(
        @StringRes text: Int = 0, listener: ((
            dialog: BaseAlertDialogKt,
            button: View,
            isCheck: Boolean,
        ) -> Unit)?,
    ): WebViewDialog {
        // 0 means no text, which hides the button; any other id is resolved to its string.
        return setConfirmClickListener(if (text == 0) null else context.getString(text), listener)
    }

    fun setConfirmClickListener(
        text: String? = null, listener: ((
            dialog: BaseAlertDialogKt,
            button: View,
            isCheck: Boolean,
        ) -> Unit)?,
    ): WebViewDialog {
        // Null text hides the button even when a listener is given, and a null listener removes
        // the previous one.
        contentView()?.findViewById<TextView>(R.id.v6)?.apply {
            if (text != null) {
                setText(text)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            if (listener == null) {
                setOnClickListener(null)
            } else {
                setOnClickListener(object : SafeClickListener() {
                    override fun onSafeClick(view: View?) {
                        // The checkbox is read at click time, so the listener gets its current
                        // state; the !! throws if the content view or checkbox is gone.
                        listener.invoke(
                            this@WebViewDialog,
                            view!!,
                            contentView()?.findViewById<CheckBox>(R.id.B6)!!.isChecked
                        )
                    }
                })
            }
        }
        return this
    }

    /**
     * Links tapped in the loaded page are then handled by WebViewDialogClient.
     */
    fun loadUrl(webViewUrl: String): WebViewDialog {
        webView.loadUrl(webViewUrl)
        return this
    }
}
