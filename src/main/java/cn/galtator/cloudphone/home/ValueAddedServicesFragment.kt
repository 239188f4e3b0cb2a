/*
 * Builds the value-added services screen: a top spacer sized from window insets, a service support
 * popup, a static IP row and an email verification row, then a background check for existing email
 * service orders. The static IP row and its tag menu both go through openProxyType, where a menu
 * position is used directly as the proxy type code. loadVerificationOrders runs after the rows are
 * set up, because it may add a second armdevice_ad block to the email row once orders are found.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.EmailServiceListActivity
import cn.galtator.cloudphone.activity.VerificationServiceActivity
import cn.galtator.cloudphone.dialog.ServiceMenuOption
import cn.galtator.cloudphone.dialog.showServiceOptions
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.widget.KfDialog
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.FragmentValueAddedServicesBinding
import com.galtator.user.UserConfig
import com.britenia.baseview.BaseCompatFragment
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * 云机界面 - 增值服务
 */
class ValueAddedServicesFragment : BaseCompatFragment<FragmentValueAddedServicesBinding>() {

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentValueAddedServicesBinding {
        return FragmentValueAddedServicesBinding.inflate(inflater, container, false)
    }

    /**
     * Requests page 1 with size 1 only to read the total count. The coroutine is tied to
     * viewLifecycleOwner, so it is cancelled when the fragment's view is destroyed.
     */
    private fun loadVerificationOrders() {
        showCommonLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val res = RequestHelper.request(showToast = false) {
                    it.getEmailServicePage(1, 1)
                }
                // 已有订单时点击进入邮箱服务列表
                if ((res.data?.total ?: 0) > 0) {
                    // When data or total is null, the total counts as 0, so no block is added and
                    // the row keeps the one set in onViewCreated.
                    mBinding.emailVerificationItem.root.armdevice_ad {
                        EmailServiceListActivity.start(requireContext())
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not swallowed by the catch-all below. Any
                // other failure is ignored, and the row stays as configured.
                throw e
            } catch (_: Exception) {
            } finally {
                // Runs on success, failure and cancellation, so the loading indicator shown above
                // is always paired with a dismiss.
                dismissLoading()
            }
        }
    }

    /**
     * Codes 0, 1 and 2 each fire their own event. Any other value fires no event but is still
     * passed to IpListActivity.
     */
    private fun openProxyType(proxyType: Int) {
        when (proxyType) {
            0 -> Reporter.fireV2(REvent.vmos_static_ip("static_ip_page_enter"))
            1 -> Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_page_enter"))
            2 -> Reporter.fireV2(REvent.vmos_move_ip("Move_ip_page_enter"))
        }
        IpListActivity.start(requireContext(), proxyType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 顶部占位高度取状态栏/刘海区域高度与 64dp 中的较大值
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.divider) { spacer, insets ->
            val spacerHeight = maxOf(
                insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()).top,
                (64 * resources.displayMetrics.density).roundToInt()
            )
            // Example: at density 3 with a 72px status bar, max(72, 192) gives 192px. The layout
            // params are updated only when the height changes, which avoids requesting a new
            // layout on every inset dispatch.
            if (spacer.layoutParams.height != spacerHeight) {
                spacer.updateLayoutParams { height = spacerHeight }
            }
            // The insets are returned unconsumed, so later views still receive them.
            insets
        }
        // Forces an inset dispatch, so the listener runs even if insets were applied before it was
        // attached.
        ViewCompat.requestApplyInsets(mBinding.divider)

        // 服务支持按钮
        mBinding.serviceSupport.armdevice_ad {
            // The popup height is 80% of the screen height, for example 1920px on a 2400px screen.
            XPopup.Builder(requireContext())
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdevice_ai(false)
                .armdevice_s(KfDialog(requireActivity())).armdevice_as()
        }

        // 静态IP
        mBinding.staticIpItem.apply {
            root.setBackgroundResource(R.drawable.bg_static_ip_item)
            icon.setImageResource(R.drawable.ic_static_ip)
            icon.setBackgroundResource(R.drawable.bg_static_ip_icon)
            description.setText(R.string.static_ip_description)
            title.setText(R.string.static_ip_title)
            serviceTag.setText(R.string.static_ip_tag)
            // Tapping the row always opens proxy type 0. Choosing a different type goes through
            // the tag menu.
            root.armdevice_ad { openProxyType(0) }
            serviceTag.setContentDescription(getString(R.string.static_ip_tag_content_description))
            serviceTag.armdevice_ad { showProxyTypeMenu() }
        }

        // 邮箱验证
        mBinding.emailVerificationItem.apply {
            root.setBackgroundResource(R.drawable.bg_email_verification_item)
            icon.setImageResource(R.drawable.ic_email_verification)
            icon.setBackgroundResource(R.drawable.bg_email_verification_icon)
            description.setText(R.string.email_verification_description)
            title.setText(R.string.email_verification_title)
            serviceTag.setText(R.string.email_verification_tag)
            // The row is hidden unless the config flag is enabled, but its handlers are attached
            // either way.
            root.isVisible = UserConfig.isEnabled("other_verification_code")
            root.armdevice_ad {
                Reporter.fireV2(REvent.vmos_email_verification("email_verification_page_enter"))
                VerificationServiceActivity.start(requireContext(), 0)
            }
        }

        loadVerificationOrders()
    }

    private fun showProxyTypeMenu() {
        // The list order must match the codes in openProxyType, because the chosen position is
        // passed through as the proxy type: 0 static, 1 dynamic, 2 move.
        val items = listOf(
            R.string.proxy_type_static,
            R.string.proxy_type_dynamic,
            R.string.proxy_type_move
        ).map { ServiceMenuOption(getString(it)) }
        mBinding.staticIpItem.serviceTag.showServiceOptions(items) { position ->
            openProxyType(position)
        }
    }

    companion object Tags {
        const val TAG = "ValueAddedServicesFragment"
    }
}
