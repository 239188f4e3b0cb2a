/*
 * Lets the user redeem an invite code from a WebView page. The flow starts when the page equal to
 * VmosHelper.getTargetUrl() finishes loading while VmosHelper.isPending is set: a coloured prompt
 * then replaces the toolbar's end group. Tapping the prompt opens a single-line input dialog, and
 * confirming sends the code through vmosHttpRequest on the main dispatcher. The tapped prompt view
 * is carried through the dialog and request so it can be removed on success. The dialog button is
 * disabled during the request and re-enabled on error. The handler also claims every URL that is
 * not http(s).
 */
package cn.galtator.cloudphone.webview.plugins

import android.view.View
import android.webkit.WebView
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.service.ResultReceiver
import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.ExchangeInviteCode
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.pro.view.Toolbar
import com.galtator.utils.text.colorText
import com.britenia.baseview.SingleLineInputDialog
import com.britenia.baseview.setPositiveButton
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 邀请码链接处理器。
 *
 * 拦截非 http(s) 链接；在目标页面加载完成后于工具栏显示兑换入口，
 * 弹出邀请码输入框并将用户输入的邀请码提交到服务端。
 */
class InviteCodeUrlHandler : WebViewFragment.UrlHandler {

    override fun shouldOverrideUrl(toolbar: Toolbar?, webView: WebView, url: String?): Boolean {
        // Null or empty URLs return true, so nothing is loaded for them.
        if (url.isNullOrEmpty()) return true
        return !url.lowercase(Locale.ROOT).startsWith("http")
    }

    /**
     * 页面加载完成时，如果是目标页面且满足条件则在工具栏显示兑换入口。
     */
    override fun onPageFinished(toolbar: Toolbar?, webView: WebView, url: String?) {
        if (url == VmosHelper.getTargetUrl() && VmosHelper.isPending) {
            // Clearing the end group first keeps repeated loads of the target page from stacking
            // several prompts.
            toolbar?.removeAllViews(Toolbar.GROUP_END)
            toolbar?.addTextView(
                Toolbar.GROUP_END,
                colorText(
                    toolbar.context.getString(R.string.invite_code_prompt),
                    toolbar.context.getColor(R.color.warning)
                ),
                listener = { buttonView ->
                showInviteCodeDialog(toolbar, buttonView)
            })
        }
    }

    companion object {
        /**
         * Title and hint share one string. The positive button forwards the dialog and its clicked
         * view to onInviteCodeConfirmed.
         */
        private fun showInviteCodeDialog(toolbar: Toolbar, buttonView: View?) {
            SingleLineInputDialog(toolbar.context)
                .setTitle(toolbar.context.getString(R.string.invite_code_title))
                .setHint(toolbar.context.getString(R.string.invite_code_title))
                .setPositiveButton(toolbar.context.getString(R.string.confirm)) { dialog, view ->
                    onInviteCodeConfirmed(toolbar, buttonView, dialog, view)
                }
                .show()
        }

        private fun onInviteCodeConfirmed(
            toolbar: Toolbar,
            buttonView: View?,
            dialog: BaseAlertDialogKt,
            view: View
        ) {
            // The cast relies on the dialog being the SingleLineInputDialog built in
            // showInviteCodeDialog.
            val inviteCode = (dialog as SingleLineInputDialog).editText.text.toString()

            // Empty input shows a toast and returns before the button is disabled. A code made
            // only of spaces still goes through.
            if (inviteCode.isEmpty()) {
                ToastUtils.showShort(view.context.getString(R.string.invite_code_empty))
                return
            }

            // The confirm button stays disabled while the request runs, which blocks repeat
            // submits. bindExchange's onError enables it again.
            view.isEnabled = false
            GlobalScope.launch(Dispatchers.Main) {
                // When vmosHttpRequest yields null, the coroutine stops here and the toolbar
                // prompt stays in place.
                vmosHttpRequest<BaseResponse> {
                    bindExchange(inviteCode, view)
                } ?: return@launch

                VmosHelper.setIsLoading(false)
                // Removing the view captured from the prompt's click makes the prompt disappear
                // after a successful exchange.
                toolbar.removeView(Toolbar.GROUP_END, buttonView!!)
                ToastUtils.showShort(MainApplication.instance.resources.getString(R.string.exchange_success))
            }
        }

        /**
         * Sets up the receiver: request supplies the exchange API call, and onError re-enables the
         * button and toasts the error.
         */
        private fun ResultReceiver<BaseResponse>.bindExchange(inviteCode: String, buttonView: View) {
            request {
                ServiceHolder.deviceApi()
                    .exchangeInviteCode(ExchangeInviteCode(inviteCode))
            }
            onError {
                buttonView.isEnabled = true
                ToastUtils.showShort(it.toString())
            }
        }
    }
}
