/*
 * Builds and shows XPopup dialogs from one stateless object. Each show method assembles an
 * XPopup.Builder, applies builder options, wraps a popup class with string resources or caller
 * text, and calls show at once. Callers can first suspend in prepare so that a lifecycle host is
 * resumed before anything is shown. Caller lambdas reach the popups in two ways: they are passed
 * into the popup constructor, or they are held by a private SimpleCallback subclass that the
 * builder calls on its events. Nothing is kept between calls, and every popup is built anew from
 * its arguments.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import cn.galtator.cloudphone.constant.SystemConfigEnum
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.dialog.ConfirmPopupCheckBox
import cn.galtator.cloudphone.mine.dialog.UpgradeRestartPopup
import cn.galtator.cloudphone.service.request
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.galtator.app.R
import kotlin.math.roundToInt

object DialogPacks {

    /**
     * Suspends until the popups of this pack can be shown on [context]: a lifecycle-owning host
     * (activity) must be resumed; any other context is ready at once.
     */
    suspend fun prepare(context: Context) {
        (context as? LifecycleOwner)?.lifecycle?.withResumed { }
    }

    /**
     * The popup gets six strings, and the third and sixth are the same resource, zi. The lambda
     * runs onConfirm before dismissing, so the caller's work starts while the popup is still
     * showing.
     */
    fun showWarning(context: Context, onConfirm: () -> Unit) {
        XPopup.Builder(context)
            .armdeviceInfo_a(true)
            .armdevice_ao(false)
            .asCustom(
                TitleContentWarningWithClosePopup(
                    context,
                    context.resources.getString(R.string.sf),
                    context.resources.getString(R.string.Sl),
                    context.resources.getString(R.string.zi),
                    context.resources.getString(R.string.Y4),
                    context.resources.getString(R.string.W7),
                    context.resources.getString(R.string.zi),
                    { warningPopup ->
                        onConfirm()
                        warningPopup.dismiss()
                    }
                )
            )
            .show()
    }

    /**
     * This uses the same builder options and popup type as showWarning and differs only in the
     * string resources; here n2 fills both the third and sixth slots.
     */
    fun showSecondWarning(context: Context, onConfirm: () -> Unit) {
        XPopup.Builder(context)
            .armdeviceInfo_a(true)
            .armdevice_ao(false)
            .asCustom(
                TitleContentWarningWithClosePopup(
                    context,
                    context.resources.getString(R.string.i2),
                    context.resources.getString(R.string.o2),
                    context.resources.getString(R.string.n2),
                    context.resources.getString(R.string.Y4),
                    context.resources.getString(R.string.h2),
                    context.resources.getString(R.string.n2),
                    { warningPopup ->
                        onConfirm()
                        warningPopup.dismiss()
                    }
                )
            )
            .show()
    }

    /**
     * When title, confirmText and cancelText are omitted, they default to resources read from the
     * same context; passing null explicitly forwards null to ConfirmPopup. ConfirmCallback hands
     * the shown popup to onShow, which lets callers rebind its views, as showQQGroupDialog does.
     */
    fun showConfirm(
        context: Context,
        title: String? = context.resources.getString(R.string.zh),
        content: String,
        confirmText: String? = context.resources.getString(R.string.b5),
        cancelText: String? = context.resources.getString(R.string.Y4),
        destroyOnDismiss: Boolean = true,
        useCustomPopup: Boolean = false,
        onCancel: (() -> Unit)? = null,
        onShow: ((ConfirmPopup) -> Unit)? = null,
    ) {
        // With useCustomPopup, an anonymous subclass swaps in layout Q and fixes the width below.
        val popup: ConfirmPopup = if (useCustomPopup) {
            object : ConfirmPopup(context, title, content, cancel = cancelText, confirm = confirmText) {
                override fun getImplLayoutId(): Int = R.layout.Q

                override fun getMaxWidth(): Int = popupWidth

                /**
                 * The width is the smaller of 391dp and the screen width minus 36dp, and never
                 * below 1 px. For example, density 3 on a 1080 px screen gives min(1173, 972) =
                 * 972 px. getMaxWidth returns this same value, so the popup cannot grow past it.
                 */
                override fun getPopupWidth(): Int {
                    val displayMetrics = resources.displayMetrics
                    return minOf(
                        (391 * displayMetrics.density).roundToInt(),
                        displayMetrics.widthPixels - (36 * displayMetrics.density).roundToInt()
                    ).coerceAtLeast(1)
                }
            }
        } else {
            ConfirmPopup(context, title, content, cancel = cancelText, confirm = confirmText)
        }

        XPopup.Builder(context)
            .armdevice_au(destroyOnDismiss)
            .armdevice_ao(false)
            .setPopupCallback(ConfirmCallback(onShow, onCancel))
            .also { builder ->
                if (useCustomPopup) {
                    // Color m1 is applied to the builder only for the custom layout; the plain
                    // popup keeps the builder's default.
                    builder.b(context.getColor(R.color.m1))
                }
            }
            .asCustom(popup)
            .show()
    }

    /**
     * The same onCancel lambda goes both into the popup and into CheckBoxCallback, which calls it
     * with false from armdevice_f, so it can run from either path.
     */
    fun showConfirmCheckBox(
        context: Context,
        title: String? = context.resources.getString(R.string.zh),
        content: String,
        confirmText: String? = context.resources.getString(R.string.b5),
        cancelText: String? = context.resources.getString(R.string.Y4),
        onCancel: ((ConfirmPopupCheckBox, Boolean) -> Unit)? = null,
        onConfirm: ((ConfirmPopupCheckBox, Boolean) -> Unit)? = null,
    ) {
        XPopup.Builder(context)
            .setPopupCallback(CheckBoxCallback(onCancel))
            .asCustom(
                ConfirmPopupCheckBox(
                    context,
                    title,
                    content,
                    cancelText,
                    confirmText,
                    onCancel = onCancel,
                    onConfirmClick = onConfirm
                )
            )
            .show()
    }

    /**
     * Unlike showConfirm, this has no cancel hook and passes icon to the popup as img; icon
     * defaults to 0.
     */
    fun showConfirmPopup(
        context: Context,
        title: String? = context.resources.getString(R.string.zh),
        content: String,
        confirmText: String? = context.resources.getString(R.string.b5),
        cancelText: String? = context.resources.getString(R.string.Y4),
        icon: Int? = 0,
        destroyOnDismiss: Boolean = true,
        onShow: ((ConfirmPopup) -> Unit)? = null,
    ) {
        XPopup.Builder(context)
            .armdevice_au(destroyOnDismiss)
            .armdevice_ao(false)
            .setPopupCallback(ConfirmShowCallback(onShow))
            .asCustom(ConfirmPopup(context, title, content, cancel = cancelText, confirm = confirmText, img = icon))
            .show()
    }

    suspend fun showQQGroupDialog(context: Context) {
        val response = request(false) { cloudApiService ->
            cloudApiService.getSystemConfig(SystemConfigEnum.customer_service_group::class.java.simpleName)
        }
        // This falls back to a fixed group number when there is no response, no data or a null
        // configValue, so the dialog still appears.
        val qqGroup = response?.data?.configValue ?: "100000001"
        // The click event is reported only after the request has returned, right before the dialog
        // is built.
        Reporter.fire(REvent.ON_CLICK_MINE_CUSTOMER())
        showConfirm(
            context = context,
            title = "官方QQ群",
            content = "云手机精灵官方群\n群号：$qqGroup",
            confirmText = "复制群号",
            onShow = { popup ->
                popup.binding.dialogConfirm.clickWithTrigger {
                    ClipboardUtils.copyText(qqGroup)
                    ToastUtils.showShort(context.resources.getString(R.string.l7))
                    popup.dismiss()
                }
            }
        )
    }

    /**
     * onDismiss is handed both to the popup and to UpgradeCallback, which calls it with false from
     * armdevice_f.
     */
    fun showUpgradeRestart(
        context: Context,
        title: String? = context.resources.getString(R.string.zh),
        content: String,
        confirmText: String? = context.resources.getString(R.string.Y4),
        restartText: String? = null,
        laterText: String? = null,
        onConfirm: ((UpgradeRestartPopup, Boolean) -> Unit)? = null,
        onCancel: ((UpgradeRestartPopup, Boolean) -> Unit)? = null,
        onDismiss: ((UpgradeRestartPopup, Boolean) -> Unit)? = null,
    ) {
        XPopup.Builder(context)
            .setPopupCallback(UpgradeCallback(onDismiss))
            .asCustom(
                UpgradeRestartPopup(
                    context,
                    title,
                    content,
                    confirmText,
                    restartText,
                    laterText,
                    onConfirm, onCancel, onDismiss
                )
            )
            .show()
    }

    fun showUserSwitch(
        context: Context,
        anchorView: View,
        onAddAccount: () -> Unit,
    ) {
        // The popup is positioned relative to anchorView through atView.
        XPopup.Builder(context)
            .atView(anchorView)
            .asCustom(UserSwitchAttachPopup(context, onAddAccount))
            .show()
    }

    /**
     * The checkbox's initial state comes from KVPool at the time of each call, so it reflects
     * whatever value is stored when the popup is built.
     */
    fun showContentCheckbox(
        context: Context,
        contentText: String,
        confirmText: String = context.resources.getString(R.string.wh),
        onCancel: (TitleContentCheckboxPopup) -> Unit,
        onConfirm: (TitleContentCheckboxPopup) -> Unit,
    ) {
        XPopup.Builder(context)
            .armdeviceInfo_a(true)
            .asCustom(
                TitleContentCheckboxPopup(
                    context = context,
                    titleText = context.resources.getString(R.string.A8),
                    contentText = contentText,
                    warningText = context.resources.getString(R.string.M3),
                    warningChecked = KVPool.isBackupWhenShutdownNoticeChecked(),
                    cancelText = context.resources.getString(R.string.X8),
                    confirmText = confirmText,
                    onCancel = onCancel,
                    onConfirm = onConfirm
                )
            )
            .show()
    }

    /**
     * After the base call, armdevice_b is forwarded to the show listener, and armdevice_i is
     * forwarded to the cancel listener.
     */
    private class ConfirmCallback(
        private val showListener: ((ConfirmPopup) -> Unit)?,
        private val cancelListener: (() -> Unit)?,
    ) : SimpleCallback() {

        override fun armdevice_b(view: BasePopupView) {
            super.armdevice_b(view)
            // A popup of any other type is skipped without calling the listener.
            val popup = view as? ConfirmPopup ?: return
            showListener?.invoke(popup)
        }

        override fun armdevice_i(view: BasePopupView) {
            cancelListener?.invoke()
        }
    }

    /**
     * Only showConfirmCheckBox attaches this callback, so the view is always a
     * ConfirmPopupCheckBox there.
     */
    private class CheckBoxCallback(
        private val listener: ((ConfirmPopupCheckBox, Boolean) -> Unit)?,
    ) : SimpleCallback() {
        override fun armdevice_f(view: BasePopupView) {
            // The cast is a hard cast, so if this callback were attached to another popup type it
            // would throw ClassCastException.
            listener?.invoke(view as ConfirmPopupCheckBox, false)
        }
    }

    /**
     * This does the same show forwarding as ConfirmCallback but has no cancel listener;
     * showConfirmPopup uses it.
     */
    private class ConfirmShowCallback(
        private val showListener: ((ConfirmPopup) -> Unit)?,
    ) : SimpleCallback() {

        override fun armdevice_b(view: BasePopupView) {
            super.armdevice_b(view)
            val popup = view as? ConfirmPopup ?: return
            showListener?.invoke(popup)
        }
    }

    private class UpgradeCallback(
        private val dismissListener: ((UpgradeRestartPopup, Boolean) -> Unit)?,
    ) : SimpleCallback() {
        override fun armdevice_f(view: BasePopupView) {
            // As in CheckBoxCallback, this is a hard cast that relies on showUpgradeRestart being
            // the only place it is attached, and the flag passed is always false.
            dismissListener?.invoke(view as UpgradeRestartPopup, false)
        }
    }
}
