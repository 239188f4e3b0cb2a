package cn.galtator.cloudphone.home

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.galtator.cloudphone.activity.ball.LiveStreamingDialog
import cn.galtator.cloudphone.dialog.MultiChooseDialog
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changeconfig.ChangeConfigActivity
import cn.galtator.cloudphone.home.repalcedevice.ReplaceDeviceActivity
import cn.galtator.cloudphone.home.rom.ImageUpdateActivity
import cn.galtator.cloudphone.home.rom.UpdateInExtra
import cn.galtator.cloudphone.mine.DataRestoreActivity
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.OpType
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ah
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import com.galtator.user.UserManager
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.Job

/**
 * Bottom sheet for a single cloud device, identified by equipmentId and tied to the account that
 * was signed in when it was created.
 */
class MonthlyBottomDialog : BaseBottomDialog() {

    companion object {
        /**
         * 创建实例
         * @param equipmentId 设备id
         */
        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            // The creating account's id is stored with the equipment id, so the observers in init
            // can close the sheet if a different user is signed in later. The id is null if no
            // user is signed in.
            return MonthlyBottomDialog()
                .apply {
                    val bundle = Bundle()
                    bundle.putInt("equipmentId", equipmentId)
                    bundle.putString("accountId", UserManager.userInfo?.userId)
                    arguments = bundle
                }
        }
    }

    private lateinit var binding: LayoutDialogMothlySubscriptBinding
    private lateinit var mCurShowCVM: CloudVM
    private var job: Job? = null
    private var savedArguments: Bundle? = null
    private var refreshJob: Job? = null
    private var selectedIndex: Int? = null
    private var operateInfo: EquipmentOperateInfo? = null
    private var imageVersionResp: ImageVersionListResp? = null
    private var closeJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On restore, arguments are replaced by the saved bundle. This works because
        // onSaveInstanceState copies every argument key into it, along with whatever the
        // superclass saved.
        if (savedInstanceState != null) {
            arguments = savedInstanceState
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedArguments = arguments
        outState.putAll(arguments)
    }

    override fun layoutId(): Int {
        return R.layout.layout_dialog_mothly_subscript
    }

    private var viewModel: MonthlyDialogViewModel? = null

    /**
     * Throws until initView has created the view model.
     */
    fun getViewModel(): MonthlyDialogViewModel {
        return viewModel!!
    }

    override fun initView() {
        binding = LayoutDialogMothlySubscriptBinding.bind(requireView())
        viewModel = ViewModelProvider(this)[MonthlyDialogViewModel::class.java]
        // getInt yields 0 if the key is absent.
        arguments?.let { bundle ->
            val equipmentId = bundle.getInt("equipmentId")
            viewModel?.updateCloudVm(equipmentId)
        }

        binding.imgDismiss.setOnClickListener {
            // Each menu handler returns early unless both isBindingReady and isOpInfoTarget hold.
            // mCurShowCVM is lateinit, so reading it before assignment throws.
            if (!isBindingReady() || !isOpInfoTarget()) return@setOnClickListener
            dismiss()
        }
        binding.rlPinJun.setOnClickListener {
            if (!isBindingReady() || !isOpInfoTarget()) return@setOnClickListener
            // A null or blank padCode makes this tap do nothing.
            mCurShowCVM.padCode?.takeIf { it.isNotBlank() }?.let {
                context?.let {
                    BackUpActivity.start(it, ArrayList<String>().apply {
                        add(mCurShowCVM.padCode!!)
                    })
                }
            }
        }
        binding.rlReSetApp.setOnClickListener {
            if (!isBindingReady() || !isOpInfoTarget()) return@setOnClickListener
            mCurShowCVM.padCode?.takeIf { it.isNotBlank() }?.let {
                context?.let {
                    DataRestoreActivity.start(it, ArrayList<String>().apply {
                        add(mCurShowCVM.padCode!!)
                    })
                }
            }
        }

        binding.rlSafeLive.setOnClickListener {
            if (!isBindingReady() || !isOpInfoTarget()) return@setOnClickListener
            // The sheet closes first. The live popup is built on the host activity, not on this
            // sheet.
            dismiss()
            Reporter.fireV2(REvent.phone_action_click("live", "menu"))
            XPopup.Builder(requireActivity())
                .armdevice_au(false)
                .armdevice_as(false)
                .armdevice_an(false)
                .asCustom(
                    LiveStreamingDialog(requireActivity(), 0)
                )
                .show()
        }
        // An empty listener on the root consumes taps on the sheet background.
        binding.root.setOnClickListener { }

    }

    override fun init() {
        initClickListener()

        viewModel?.cloudVmGroups?.observe(this) {
            // Without arguments, group updates are ignored entirely. The single-device observer
            // below still binds in that case.
            val bundle = this.arguments ?: return@observe
            val currentAccountId = bundle.getString("accountId")
            // A different signed-in account, including sign-out turning the id null, closes the
            // sheet instead of showing another user's device.
            if (currentAccountId != UserManager.userInfo?.userId) {
                releaseDialog()
                return@observe
            }
            val equipmentId = bundle.getInt("equipmentId")
            // Searches every group's pads and takes the first one whose equipmentId matches.
            val cloudVm = it.asSequence().flatMap { group ->
                group.userPads.asSequence()
            }.firstOrNull { cvm -> cvm.equipmentId == equipmentId }
            if (cloudVm == null) {
                //当前的设备不在列表中，释放弹窗
                releaseDialog()
            } else {
                bindDevice(cloudVm)
            }
        }

        viewModel?.updateCloudVm?.observe(this) {
            val bundle = this.arguments
            if (bundle != null) {
                val currentAccountId = bundle.getString("accountId")
                // The account check runs before the null check, so an account change closes the
                // sheet even on a null update.
                if (currentAccountId != UserManager.userInfo?.userId) {
                    releaseDialog()
                    return@observe
                }
            }
            if (it == null) return@observe
            // An update for a different device is dropped. With no arguments, any non-null device
            // is bound.
            if (bundle != null && bundle.getInt("equipmentId") != it.equipmentId) return@observe
            bindDevice(it)
        }

    }

    private fun onOperateItemClick(info: EquipmentOperateInfo.OperateInfo?, opType: OpType, url: String?) {
        // Only an explicit false blocks the action. A null info or a null canClick lets it
        // proceed.
        if (info != null && info.canClick == false) {
            ToastUtils.armdevice_ax(info.clickToast)
            return
        }
        Reporter.fireV2(REvent.phone_action_click("updownGrade", "menu"))
        if (opType is OpType.upOrDownConfig) {
            if (imageVersionResp?.hasNewVersion == true) {
                context?.let { context ->
                    val extras = ChangeConfigActivity.Extras(opType.equipmentId)
                    val intent = Intent(context, ChangeConfigActivity::class.java)
                    intent.putExtra("_extra_", extras)
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                // The sheet is dismissed even when context is null and nothing was started.
                dismiss()
            } else {
                context?.let { context ->
                    val extras = ChangeConfigActivity.Extras(opType.equipmentId)
                    val intent = Intent(context, ChangeConfigActivity::class.java)
                    intent.putExtra("_extra_", extras)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                dismiss()
            }
        } else if (opType is OpType.changeConfig) {
            context?.let { context ->
                val extras = ReplaceDeviceActivity.Extras(opType.equipmentId)
                val intent = Intent(context, ReplaceDeviceActivity::class.java)
                intent.putExtra("_extra_", extras)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            dismiss()
        } else {
            context?.let {
                WebViewFragment.start(it, url = url)
            }
            dismiss()
        }
    }

    private fun onUpdateRomClick(curShowCVM: CloudVM) {
        Reporter.fireV2(REvent.phone_action_click("upgradeRomImage", "menu"))
        context?.let { context ->
            val extra = UpdateInExtra(curShowCVM, null)
            val intent = Intent(context, ImageUpdateActivity::class.java)
            intent.putExtra("_extra_", extra)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        dismiss()
    }

    private fun onChangeIpChosen(cloudVm: CloudVM, pop: MultiChooseDialog, checked: Boolean) {
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(currentCloudVm()?.padCode, "changeIp"))
        getViewModel().changeIp(mutableListOf(cloudVm), checked)
        pop.dismiss()
        dismiss()
    }

    private fun onTipDialogConfirm(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun onTipDialogCancel(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun onResetChosen(padCode: String, retainEnvironment: Boolean) {
        resetDevice(padCode, retainEnvironment)
    }

    private fun onChangeProxyClick() {
        Reporter.fireV2(REvent.phone_action_click("changeProxy", "menu"))
        ChangeIpActivity.start(requireActivity(), mCurShowCVM.subCode)
    }

    private fun onTipClick() {
        context?.let {
            showTipDialog(it)
        }
    }

    private fun onUserInfoChanged(bean: UserInfoResponse.DataBean?) {
        val config = ConfigHelper.commonConfig
        if (config != null && bean != null) {
            // 剩余免费更换次数提示
            if (bean.replacementCount < (config.replacementFreecount ?: 0) && isBindingReady()) {
                binding.tvVmChangeCount.text = resources.getString(
                    R.string.w7, bean.replacementCount, config.replacementFreecount
                )
            }
        } else if (isBindingReady()) {
            binding.clVmChange.armdevice_ah()
            binding.clVmChange2.armdevice_ah()
        }
    }

    private fun onPhoneInfoClick() {
        if (!isBindingReady()) return
        // A null or blank padCode makes this tap do nothing.
        val padCode = mCurShowCVM.padCode?.takeIf { it.isNotBlank() } ?: return
        context?.let {
            PhoneInfoActivity.start(it, padCode)
        }
    }

    private fun showConfirmDialog(cloudVm: CloudVM) {
        val messageDialog = context?.let { MessageAlertDialog(it) }
        messageDialog
            ?.setTitle(resources.getString(R.string.B1))
            ?.setMessage(resources.getString(R.string.B1))
            ?.setNegativeButton(resources.getString(R.string.Y4)) { alertDialog, _ ->
                alertDialog.dismiss()
            }
            ?.setPositiveButton(resources.getString(R.string.b5)) { alertDialog, _ ->
                alertDialog.dismiss()
                // Confirming closes both the alert and this sheet.
                dismiss()
            }
        messageDialog?.show()
    }

    /**
     * Pending coroutines are cancelled on dismiss. Job.cancel on a finished job has no effect, so
     * closeJob is cancelled without a check.
     */
    override fun dismiss() {
        super.dismiss()
        if (job?.isActive == true) {
            job?.cancel()
        }
        if (refreshJob?.isActive == true) {
            refreshJob?.cancel()
        }
        closeJob?.cancel()
    }


}
