/*
 * Shows a positioned popup with a title and body that are looked up from string resource ids. The
 * static show helper builds and displays it in one call. onCreate binds the layout first, then
 * stores BarUtils' status-bar height in popupInfo.armdevice_aa, then resolves both texts.
 */
package cn.galtator.cloudphone.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PositionPopupView
import com.galtator.R
import com.galtator.databinding.PopupTopNotificationBinding

@SuppressLint("ViewConstructor")
class TopNotificationPopup(context: Context, @StringRes val title: Int, @StringRes val content: Int) :
    PositionPopupView(context) {
    private lateinit var binding: PopupTopNotificationBinding

    override fun onCreate() {
        super.onCreate()
        binding = PopupTopNotificationBinding.bind(popupImplView)
        // The height is read each time a popup is created, not once for the class.
        popupInfo.armdevice_aa = BarUtils.getStatusBarHeight()

        binding.tvTitle.text = resources.getString(title)
        binding.tvContent.text = resources.getString(content)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.s6
    }

    companion object {
        @JvmStatic
        fun show(context: Context, @StringRes title: Int, @StringRes content: Int) {
            // The context passed here both builds the popup and resolves its strings.
            XPopup.Builder(context)
                .asCustom(TopNotificationPopup(context, title, content))
                .show()
        }
    }
}
