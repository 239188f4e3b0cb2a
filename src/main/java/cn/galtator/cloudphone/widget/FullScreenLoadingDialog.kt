/*
 * Shows a full-screen loading popup that, when given a CloudVM, fills in the avatar image, pad
 * name and sub code once the popup content is created. The host is expected to call
 * handleBackPress for each back press. It forwards every accepted press to the host Activity and
 * keeps the time of the previous press in lastBackPressTime, so it can dismiss the popup when two
 * presses come close together.
 */
package cn.galtator.cloudphone.widget

import android.annotation.SuppressLint
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.lxj.xpopup.impl.FullScreenPopupView
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.DialogFullScreenLoadingPopupBinding
import com.galtator.utils.loadImage

@SuppressLint("ViewConstructor")
class FullScreenLoadingDialog(private val host: FragmentActivity, val cloudVM: CloudVM? = null) :
    FullScreenPopupView(host) {
    private val tag = FullScreenLoadingDialog::class.java.simpleName
    private lateinit var binding: DialogFullScreenLoadingPopupBinding
    override fun getImplLayoutId(): Int = R.layout.dialog_full_screen_loading_popup

    override fun onCreate() {
        super.onCreate()
        binding = DialogFullScreenLoadingPopupBinding.bind(popupImplView)
        cloudVM?.let {
            // The avatar is loaded only when a URL is present; otherwise ivModel keeps whatever
            // the layout gives it.
            it.androidVersionAvatar?.let { url -> binding.ivModel.loadImage(url, context = context) }
            binding.percentText.text = it.padName ?: ""
            binding.messageText.text =it.getSubCode()
        }
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Holds the elapsedRealtime of the last accepted press; it is null until the first one, so the
     * first press can never dismiss.
     */
    private var lastBackPressTime: Long? = null

    // A second back press within 2 seconds also dismisses the dialog
    fun handleBackPress(): Boolean{
        // Presses that arrive while the popup is detached or dismissing, or while the host is
        // finishing, destroyed or not resumed, are ignored but still reported as handled by
        // returning true.
        if (isAttachedToWindow && !isDismiss && !host.isFinishing && !host.isDestroyed
            && host.lifecycle.currentState.isAtLeast(
                Lifecycle.State.RESUMED)) {
            val currentTime = SystemClock.elapsedRealtime()
            // The previous value is copied before being overwritten. With presses at 10000 and
            // 11500 ms the gap is 1500, which is within 2000, so the popup dismisses; a press at
            // 12600 ms after 10000 would not.
            val lastBackPressTime = lastBackPressTime
            this.lastBackPressTime = currentTime
            host.onBackPressed()
            if (lastBackPressTime != null && currentTime - lastBackPressTime <= 2000) {
                dismiss()
            }
        }
        return true
    }

}
