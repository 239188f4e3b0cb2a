/*
 * Bottom sheet that shares a ShareVo through QQ, SMS, the clipboard or a system chooser. onCreate
 * binds the inflated layout from getImplLayoutId and wires each button through throttleClick, so
 * rapid repeated taps are throttled. The QQ, copy and SMS actions do nothing when shareUrl is null
 * or blank. QQ and SMS send shareVo.fullText, while copy puts only shareUrl on the clipboard.
 */
package cn.galtator.cloudphone.mine.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.throttleClick
import com.galtator.R
import com.galtator.databinding.DialogShareInvitationBinding
import kotlinx.coroutines.launch

/**
 * 分享 弹窗
 */
@SuppressLint("ViewConstructor")
class SharePopup(context: Context, private val shareVo: ShareVo) : BaseBottomPopupView(context) {
    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogShareInvitationBinding

    override fun onCreate() {
        super.onCreate()
        binding = DialogShareInvitationBinding.bind(popupImplView)
        binding.llOther.gone()

        binding.tvCancel.throttleClick {
            dismiss()
        }
        binding.shareQq.throttleClick {
            // A missing or blank url returns early, so neither an intent nor the not-installed
            // toast appears.
            if (shareVo.shareUrl.isNullOrBlank()) return@throttleClick
            // QQ's package is checked first; when it is absent a short toast is shown instead of
            // starting an activity.
            if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                val shareIntent = Intent()
                shareIntent.setAction(Intent.ACTION_SEND)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, shareVo.fullText
                )
                shareIntent.setType("text/plain")
                // setPackage limits the chooser to QQ's own activities that accept plain text.
                shareIntent.setPackage("com.tencent.mobileqq")
                ActivityUtils.startActivity(Intent.createChooser(shareIntent, ""))
            } else {
                ToastUtils.showShort(R.string.Yn)
            }
        }
        binding.shareWechatFriends.throttleClick {
            lifecycleScope.launch { }
        }
        binding.shareCopyLink.throttleClick {
            if (shareVo.shareUrl.isNullOrBlank()) return@throttleClick
            // Copies only the url, not the title and introduction that fullText adds.
            ClipboardUtils.copyText(shareVo.shareUrl)
            ToastUtils.showShort(R.string.u7)
        }
        binding.shareSms.throttleClick {
            if (shareVo.shareUrl.isNullOrBlank()) return@throttleClick
            // The smsto: URI carries no number, so the message opens with the body filled in and
            // no recipient.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
            intent.putExtra("sms_body", shareVo.fullText)
            ActivityUtils.startActivity(intent)
        }
        // Unlike the QQ, copy and SMS buttons, this one has no blank-url check, so it sends
        // fullText even when shareUrl is null.
        binding.llOther.throttleClick {
            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.setType("text/plain")
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareVo.fullText)
            ActivityUtils.startActivity(Intent.createChooser(shareIntent, "分享到"))
        }
    }

    override fun getImplLayoutId() = R.layout.l1
}
