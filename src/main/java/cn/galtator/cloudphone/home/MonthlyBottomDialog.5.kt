package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.OpType
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import com.galtator.user.manager.UserManager
import com.galtator.utils.ex.parseColorOrNull
import com.britenia.ability.utils.StringUtils
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MonthlyBottomDialog : BaseBottomDialog() {

    private lateinit var binding: LayoutDialogMothlySubscriptBinding

    private lateinit var mCurShowCVM: CloudVM

    private var savedArguments: Bundle? = null

    private var bindLocked = false

    private var equipmentId: Int? = null

        private set

    private var operateInfo: EquipmentOperateInfo? = null

    private var imageVersionList: ImageVersionListResp? = null

    private var imageUpdateJob: Job? = null

    private var closeJob: Job? = null

    companion object {

        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            val dialog = MonthlyBottomDialog()
            val args = Bundle().apply {
                putInt("equipmentId", equipmentId)
                // Stored as null when no user is logged in.
                putString("accountId", UserManager.getUserInfo()?.userId)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * 点击按钮
     * 替换机型
     */
    private fun onReplaceClicked(view: View) {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return

        Reporter.fireV2(
            REvent.phone_action_click("replace", "menu")
        )

        Reporter.fire(
            REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "replace")
        )

        // The alert is built from the context before dismiss(), so it does not depend on this
        // sheet staying open. With no context, nothing is shown but the sheet still closes.
        val alertDialog = context?.let { ctx ->
            MessageAlertDialog(ctx)
                .title(buildDescription())
                .message(StringUtils.getString(R.string.k2))
                .negativeButton(R.string.Y4, null)
                .positiveButton(StringUtils.getString(R.string.armdevice_z)) { alert, clickedView ->
                    onDialogConfirm(alert, clickedView)
                }
        }
        alertDialog?.showAlert()
        dismiss()
    }

    private fun updateZoneChangeView() {
        if (!isBindingReady()) return

        val zoneChangeOperate = operateInfo
            ?.operateInfos
            ?.firstOrNull { item ->
                item?.opType == OpType.zoneChangeOpType::class.java.simpleName
            }

        // The background also requires a device that is not a Kyy pod. The end arrow depends on
        // canShow alone.
        binding.tvChangeZone.setBackgroundResource(
            if (zoneChangeOperate?.canShow == true &&
                !mCurShowCVM.isKyyPod
            ) {
                R.drawable.V0
            } else {
                0
            }
        )
        binding.tvChangeZone.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.i2,
            0,
            if (zoneChangeOperate?.canShow == true) {
                R.drawable.N2
            } else {
                0
            },
            0
        )
    }

    /**
     * 按操作类型的配置刷新对应操作项的提示、显示和点击
     */
    private fun bindOpenView(
        opType: OpType,         //操作类型
        tvTip: TextView,
        cl: ConstraintLayout,   //对应不同操作的布局
        iv: ImageView,
        url: String
    ) {
        if (!isBindingReady()) return

        // Entries are matched by the simple name of opType's runtime class. With no match, opInfo
        // is null, so the item is hidden and dimmed.
        val opInfo = operateInfo
            ?.operateInfos
            ?.firstOrNull { item ->
                item?.opType == opType.javaClass.simpleName
            }

        // A clickable entry shows opTip, and a non-clickable one shows clickToast. If no entry
        // matches, the tip text is null.
        val tipText = if (opInfo?.canClick == true) {
            opInfo.opTip
        } else {
            opInfo?.clickToast
        }
        tvTip.text = tipText

        //布局是否显示
        cl.armdeviceInfo_e(opInfo?.canShow == true)

        //是否可以点击
        iv.alpha = if (opInfo?.canClick == true) {
            1f
        } else {
            0.8f
        }

        //点击事件
        cl.armdevice_ad { view ->
            onOpTypeClick(opInfo, opType, url, view)
        }
    }

    /**
     * 绑定当前设备的配置问题
     */
    private fun bindDevice(cloudVm: CloudVM) {
        // While bindLocked is set, incoming devices are ignored and the current one stays bound.
        if (bindLocked) return
        // Evaluated before mCurShowCVM is replaced, so the check runs against the previously bound
        // device.
        val needLoadOperateInfo = !isOpInfoTarget()
        mCurShowCVM = cloudVm
        if (needLoadOperateInfo) {
            fetchOpInfo()
            loadVmStatus()
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            updateCloudVm(cloudVm)
            // Cancels any earlier ticker before a new one can start, so only one loop writes the
            // timer text.
            closeJob?.cancel()
            binding.tvDeviceName.text = mCurShowCVM.padName
            binding.tvDeviceName.setTextColor(
                parseColorOrNull(cloudVm.markColor)
                    ?: requireContext().getColor(R.color.n2)
            )
            //剩余时间
            val leftTime = (mCurShowCVM.signExpirationTimeTamp - System.currentTimeMillis())
            forwardLeftTime(leftTime)

            // supplierType is compared as a string. Only "6" shows the timer and stop controls.
            if (mCurShowCVM.supplierType == "6") {
                if (context != null) {
                    if (mCurShowCVM.status == 1) {
                        val startupTime = cloudVm.startupTime
                        if (startupTime != null) {
                            binding.tvTimingDeviceUseDuration.armdeviceInfo_d()
                            binding.tvStopTiming.armdeviceInfo_d()
                            closeJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                //每秒刷新已使用时长
                                while (isActive) {
                                    // Elapsed time since startupTime. For example, 3725 s shows as
                                    // 01:02:05. Hours are not wrapped at 24, so past 99 hours the
                                    // first field grows wider.
                                    val usedSeconds = (System.currentTimeMillis() - startupTime) / 1000
                                    binding.tvTimingDeviceUseDuration.text = "%02d:%02d:%02d".format(
                                        usedSeconds / 3600,
                                        usedSeconds % 3600 / 60,
                                        usedSeconds % 60
                                    )
                                    delay(1000)
                                }
                            }
                            binding.tvStopTiming.armdevice_ad {
                                refreshDialog()
                            }
                        } else {
                            binding.tvTimingDeviceUseDuration.visibility = View.GONE
                            binding.tvStopTiming.visibility = View.GONE
                        }
                    } else if (mCurShowCVM.status == 3) {
                        // INVISIBLE keeps the timer's space in the layout, while the other
                        // branches use GONE and collapse it.
                        binding.tvTimingDeviceUseDuration.visibility = View.INVISIBLE
                        binding.tvStopTiming.visibility = View.VISIBLE
                        binding.tvStopTiming.armdevice_ad {
                            refreshDialog()
                        }
                    } else {
                        binding.tvTimingDeviceUseDuration.visibility = View.GONE
                        binding.tvStopTiming.visibility = View.GONE
                    }
                } else {
                    binding.tvTimingDeviceUseDuration.visibility = View.GONE
                    binding.tvStopTiming.visibility = View.GONE
                }
            } else {
                binding.tvTimingDeviceUseDuration.visibility = View.GONE
                binding.tvStopTiming.visibility = View.GONE
            }
        }
    }

}
