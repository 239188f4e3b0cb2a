/*
 * Shows a full-screen popup that steps through a list of guide pictures, one per tap, and lets a
 * coroutine wait on it. Each companion function checks a one-time flag in KVPool and, if it is
 * unset, builds the popup through XPopup with a callback that resumes the suspended caller, then
 * records the flag. Inside the popup, armdevice_al binds the layout and draws the first picture,
 * and each tap on the image advances currentIndex until the list runs out.
 */
package cn.galtator.cloudphone.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.galtator.R
import com.galtator.databinding.PopupFullScreenGuideBinding
import cn.galtator.cloudphone.helper.KVPool
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("ViewConstructor")
class FullScreenGuidePopup(
    context: Context,
    val pictureResIds: List<Int>,
) : FullScreenPopupView(context) {

    /**
     * Assigned in armdevice_al; onGuideClick can only run after that, because the click handler is
     * attached in the same method.
     */
    lateinit var binding: PopupFullScreenGuideBinding

    /**
     * Index of the picture on screen; it starts at 0 because armdevice_al draws the first entry,
     * and onGuideClick pre-increments it.
     */
    var currentIndex: Int = 0

    companion object {
        /**
         * Resumes with Unit from the callback when armdevice_i fires, or with true at once if the
         * flag is already set, hence the Any result.
         */
        suspend fun showGrantGroupGuide(context: Context) = suspendCancellableCoroutine<Any> {
            if (!KVPool.isGrantGroupGuideShown()) {
                XPopup.Builder(context)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun armdevice_i(popupView: BasePopupView?) {
                            super.armdevice_i(popupView)
                            it.resume(Unit)
                        }
                    })
                    .asCustom(
                        FullScreenGuidePopup(
                            context,
                            listOf(R.drawable.grant_group_guide),
                        )
                    )
                    .armdevice_as()
                // The flag is written as soon as the show call returns, not when armdevice_i
                // fires, so the guide counts as shown even if the user never taps through it.
                KVPool.setGrantGroupGuideShown(true)
            } else {
                it.resume(true)
            }
        }

        /**
         * Same flow as showGrantGroupGuide, keyed on the transfer-group flag and picture.
         */
        suspend fun showTransferGroupGuide(context: Context)= suspendCancellableCoroutine<Any> {
            if (!KVPool.isTransferGroupGuideShown()) {
                XPopup.Builder(context)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun armdevice_i(popupView: BasePopupView?) {
                            super.armdevice_i(popupView)
                            it.resume(Unit)
                        }
                    })
                    .asCustom(
                        FullScreenGuidePopup(
                            context,
                            listOf(R.drawable.transfer_group_guide),
                        )
                    )
                    .armdevice_as()
                KVPool.setTransferGroupGuideShown(true)
            } else {
                it.resume(true)
            }
        }
    }

    override fun armdevice_al() {
        super.armdevice_al()
        binding = PopupFullScreenGuideBinding.bind(popupImplView)

        // An empty list leaves the image without a background, and the first tap then finds
        // nothing at index 1 and takes the else branch.
        pictureResIds.firstOrNull()?.let { binding.ivGuide.setBackgroundResource(it) }

        binding.ivGuide.clickWithTrigger {
            onGuideClick(it)
        }
    }

    // Shows the next picture, or closes the popup after the last one
    private fun onGuideClick(view: View) {
        // The pre-increment makes the lookup use the next index. With the single picture each
        // companion function passes, the first tap gives getOrNull(1) = null. With two pictures,
        // the first tap shows index 1 and the second finds index 2 null.
        val integer = pictureResIds.getOrNull(++currentIndex)
        if (integer != null) {
            binding.ivGuide.setBackgroundResource(integer)
        } else {
            armdevice_u()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_full_screen_guide
}
