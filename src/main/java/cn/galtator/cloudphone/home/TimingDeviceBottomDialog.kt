/*
 * Bottom dialog that shows the pad codes of the chosen cloud devices and, on confirm, passes them
 * to TimingStartupViewModel.start. newInstance stores the codes and the signed-in user id in the
 * arguments, so the dialog must be built through it. The view model's result LiveData ends the
 * flow with a toast, a refresh of a BatchOperateBottomDialog parent and dismissal. Setup, the
 * result observer and the click handler each recheck that the current user id still matches the
 * stored one, and dismiss or refuse if it does not.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogTimingDeviceBinding
import com.galtator.user.UserManager
import androidx.core.content.ContextCompat

class TimingDeviceBottomDialog : BaseBottomDialog() {

    companion object {
        const val TAG = "TimingDeviceBottomDialog"
        const val PAD_CODES_KEY = "pad_codes"
        fun newInstance(
            devices: List<CloudVM>
        ): TimingDeviceBottomDialog {
            return TimingDeviceBottomDialog().apply {
                arguments = Bundle().apply {
                    // Devices with a null padCode are dropped, so three devices with one missing
                    // code give two codes.
                    putStringArrayList(PAD_CODES_KEY, ArrayList(devices.mapNotNull { it.padCode }))
                    putString("accountId", UserManager.getUserInfo()?.userId)
                }
            }
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so its submission state and result
     * survive recreation of the view.
     */
    private val timingViewModel: TimingStartupViewModel by viewModels()
    lateinit var binding: LayoutDialogTimingDeviceBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutDialogTimingDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // Dismiss when arguments are missing, the signed-in account differs from the one captured
        // at creation, or a submission finished before this view existed, so a recreated dialog
        // never reopens for another user or a finished submission.
        if (arguments == null || arguments.getString("accountId") != UserManager.getUserInfo()?.userId ||
            (timingViewModel.isSubmittedAtInit && timingViewModel.result.value != null)) {
            dismissSafely()
            return
        }
        (binding.root.parent as? FrameLayout)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.z0))
        val padCodes = arguments.getStringArrayList(PAD_CODES_KEY) ?: arrayListOf()
        binding.timeText.text = padCodes.joinToString(", ")
        // After recreation the button stays disabled if a submission already went out.
        binding.tvSure.isEnabled = !timingViewModel.isSubmitted
        // 监听提交结果
        timingViewModel.result.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            val accountId = arguments.getString("accountId")
            val currentAccountId = UserManager.getUserInfo()?.userId
            if (accountId != currentAccountId) {
                dismissSafely()
                return@observe
            }

            // The result is a pair whose first value marks success; on failure its second value is
            // shown as the message.
            val resultMsg = if (result.first) {
                getString(R.string.zl)
            } else {
                result.second
            }

            // 显示结果
            ToastUtils.showShort(resultMsg)

            // Only a BatchOperateBottomDialog parent is refreshed; any other parent is left alone
            // before dismissal.
            val parent = parentFragment
            (parent as? BatchOperateBottomDialog)?.dismissAndRefresh()

            // 关闭弹窗
            dismissSafely()
        }

        // 点击确定
        binding.tvSure.setOnClickListener {
            // An empty list, from missing codes or all-null pad codes, is rejected here with a
            // toast.
            if (padCodes.isEmpty()
                || arguments.getString("accountId") != UserManager.getUserInfo()?.userId
            ) {
                ToastUtils.showShort(getString(R.string.A9))
                return@setOnClickListener
            }
            // Disabled before start so repeated taps cannot submit twice; nothing in this class
            // enables it again.
            binding.tvSure.isEnabled = false
            timingViewModel.start(padCodes)
        }
    }
}
