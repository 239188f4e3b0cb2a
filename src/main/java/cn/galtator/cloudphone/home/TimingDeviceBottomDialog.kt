package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogTimingDeviceBinding
import com.galtator.user.UserManager
import com.britenia.ability.utils.ColorUtils

class TimingDeviceBottomDialog : BaseBottomDialog() {

    companion object {
        const val TAG = "TimingDeviceBottomDialog"
        const val PAD_CODES_KEY = "pad_codes"
        fun newInstance(
            devices: List<CloudVM>
        ): TimingDeviceBottomDialog {
            return TimingDeviceBottomDialog().apply {
                arguments = Bundle().apply {
                    // Devices without a padCode are dropped, so this list can be shorter than
                    // devices or empty.
                    putStringArrayList(PAD_CODES_KEY, ArrayList(devices.mapNotNull { it.padCode }))
                    putString("accountId", UserManager.getUserInfo()?.userId)
                }
            }
        }
    }

    val viewModel: TimingStartupViewModel by viewModels()
    lateinit var binding: LayoutDialogTimingDeviceBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutDialogTimingDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // Dismiss when arguments are missing, the signed-in account differs from the one captured
        // at creation, or the view model reports completion, so a recreated dialog never reopens
        // for another user or a finished submission.
        if (arguments == null || arguments.getString("accountId") != UserManager.getUserInfo()?.userId ||
            viewModel.isCompleted()) {
            dismissSafely()
            return
        }
        (binding.root.parent as? FrameLayout)?.setBackgroundColor(ColorUtils.getColor(R.color.z0))
        // The view model outlives view recreation, so the button stays disabled while a submit is
        // still running.
        binding.tvSure.isEnabled = !viewModel.isSubmitting()
        // 监听提交结果
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            if (!viewModel.isTimingEnabled()) return@observe

            val accountId = arguments.getString("accountId")
            val currentAccountId = UserManager.getUserInfo()?.userId
            // Check the account again, because the user may have switched accounts while the
            // submit was in progress.
            if (accountId != currentAccountId) {
                dismissSafely()
                return@observe
            }

            val resultMsg = if (result.first) {
                getString(R.string.zl)
            } else {
                result.second
            }

            // 显示结果
            ToastUtils.showToast(requireContext(), resultMsg)

            val parent = parentFragment
            (parent as? BatchOperateBottomDialog)?.dismissAndRefresh()

            // 关闭弹窗
            dismissSafely()
        }

        // 点击确定
        binding.tvSure.clickWithTrigger {
            val padCodes = arguments.getStringArrayList(PAD_CODES_KEY) ?: emptyList()
            if (padCodes.isEmpty()
                || arguments.getString("accountId") != UserManager.getUserInfo()?.userId
            ) {
                ToastUtils.showToast(requireContext(), getString(R.string.A9))
                return@clickWithTrigger
            }
            // Disabled before submitting so repeated taps cannot send the same request twice.
            binding.tvSure.isEnabled = false
            viewModel.submit(padCodes)
        }
    }
}
