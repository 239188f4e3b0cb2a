/*
 * Builds a tab of floating-ball settings whose switches and style images are tied to KVPool values
 * and to callbacks on BallElf.current(). onViewCreated fills in the name, sets three rows through
 * armdeviceInfo_e from whether the current VM is a ByteDance, Elf or local-storage pod, and
 * installs the listeners. onResume then reapplies the KVPool values to the four toggles through
 * setCheckedNoEvent on each resume. Every BallElf call is null-safe, so when current() returns
 * null those actions are skipped.
 */
package cn.galtator.cloudphone.activity.ball

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import com.galtator.databinding.DialogFloatBallTab2Binding

/**
 * 悬浮球系统设置
 */
class BallTab2Fragment : BaseBallTabFragment<DialogFloatBallTab2Binding>() {
    companion object {

        fun newInstance(): BallTab2Fragment {
            val args = Bundle()
            val frag = BallTab2Fragment().apply {
                // The Bundle is empty, and none of the code shown reads arguments.
                arguments = args
            }
            return frag
        }
    }

    /**
     * Passing false leaves attaching the root view to the fragment host.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFloatBallTab2Binding =
        DialogFloatBallTab2Binding.inflate(inflater, container, false)


    /**
     * Rereading KVPool on each resume shows values changed elsewhere while the fragment was
     * paused; toggle2 maps to local input and toggle1 to cloud input.
     */
    override fun onResume() {
        super.onResume()
        mBinding.toggle2.setCheckedNoEvent(KVPool.localInput)
        mBinding.toggle1.setCheckedNoEvent(KVPool.cloudInput)
        mBinding.toggle3.setCheckedNoEvent(KVPool.isPodClipboardToRealPhone)
        mBinding.toggle4.setCheckedNoEvent(KVPool.isShowNavbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 云机名称
        mBinding.tvName.text = BallElf.current()?.currentVm?.padName
        // The block calls actionCallback and then reopenPopupCallback with 0, in that order.
        mBinding.tvName.armdevice_ad {
            BallElf.current()?.actionCallback?.invoke()
            BallElf.current()?.reopenPopupCallback?.invoke(0)
        }

        // 软键盘
        mBinding.clCvmRendererSoftkeyboard.armdeviceInfo_e(
            BallElf.current()?.currentVm?.isByteDancePod == true
                    || BallElf.current()?.currentVm?.isElfPod == true
                    || BallElf.current()?.currentVm?.isLocalStorage == true
        )

        // 云键盘
        mBinding.clCvmRendererCloudkeyboard.armdeviceInfo_e(
            BallElf.current()?.currentVm?.isByteDancePod == true
                    || BallElf.current()?.currentVm?.isElfPod == true
                    || BallElf.current()?.currentVm?.isLocalStorage == true
        )
        // 实机键盘输入
        mBinding.toggle2.setOnCheckedChangeListener { _, isChecked ->
            BallElf.current()?.toggleLocalInput(requireContext(), isChecked, lifecycleScope)
        }
        // 云机键盘输入
        mBinding.toggle1.setOnCheckedChangeListener { _, isChecked ->
            BallElf.current()?.toggleCloudInput(requireContext(), isChecked, lifecycleScope)
        }

        // 云机剪贴板到本机
        mBinding.clClipboardToReal.armdeviceInfo_e(
            BallElf.current()?.currentVm?.isByteDancePod == true
                    || BallElf.current()?.currentVm?.isElfPod == true
                    || BallElf.current()?.currentVm?.isLocalStorage == true
        )

        // 云机剪贴板到本机
        mBinding.toggle3.setOnCheckedChangeListener { _, isChecked ->
            KVPool.isPodClipboardToRealPhone = isChecked

            // KVPool is written before the event is sent; padCode and supplierName are null when
            // there is no current VM, and toggleState is the string "true" or "false".
            Reporter.fire(
                REvent.ON_CLICK_RENDER_DRAWER_OP(
                    podCode = BallElf.current()?.currentVm?.padCode,
                    supplierName = BallElf.current()?.currentVm?.getSupplierName(),
                    vmOpName = "ClipboardToRealPhone",
                    toggleState = "$isChecked",
                )
            )
        }
        // 显示虚拟导航栏
        mBinding.toggle4.setOnCheckedChangeListener { _, isChecked ->
            KVPool.isShowNavbar = isChecked
            // The stored value and the value passed to the callback are the same isChecked.
            BallElf.current()?.navBarVisibilityCallback?.invoke(isChecked)
        }

        // 虚拟导航栏样式
        mBinding.ivNavbarStyle1.isSelected = KVPool.navbarStyle
        // Exactly one of the two style images starts selected: style1 when navbarStyle is true,
        // style2 otherwise.
        mBinding.ivNavbarStyle2.isSelected = KVPool.navbarStyle.not()

        // 复制云机码
        mBinding.copyId.armdevice_ad {
            // The report is sent before the sub code is copied.
            Reporter.fireV2(
                REvent.phone_action_click(
                    label = "copyPadCode",
                    fromx = "ball"
                )
            )

            // 复制
            ClipboardUtils.copyText(BallElf.current()?.currentVm?.getSubCode())
            // The toast appears after every copy attempt, whatever getSubCode returned.
            ToastUtils.showShort(R.string.v7)
        }

        // 虚拟导航栏样式1
        mBinding.ivNavbarStyle1.armdevice_ad {
            // Selection, stored style and callback are kept in step: style1 means true.
            mBinding.ivNavbarStyle1.isSelected = true
            mBinding.ivNavbarStyle2.isSelected = false
            KVPool.navbarStyle = true
            BallElf.current()?.backButtonSideCallback?.invoke(true)
        }

        // 虚拟导航栏样式2
        mBinding.ivNavbarStyle2.armdevice_ad {
            // Mirror of style1: style2 stores false and passes false to backButtonSideCallback.
            mBinding.ivNavbarStyle1.isSelected = false
            mBinding.ivNavbarStyle2.isSelected = true
            KVPool.navbarStyle = false
            BallElf.current()?.backButtonSideCallback?.invoke(false)
        }
    }

}
