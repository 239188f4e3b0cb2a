/*
 * Shows the replacement options for one cloud device and submits a replacement task for the option
 * the user picks. setUp wires the title bar and an adapter with an empty view, then a coroutine
 * loads the replacement list for the equipment id from the launch extras. Tapping a row marks it
 * as the only selected one and reveals the replace button. The button opens a confirm dialog whose
 * wording depends on both provider types, posts the task and closes the screen on success. The
 * device's current configuration is rejected both on tap and on submit.
 */
package cn.galtator.cloudphone.home.repalcedevice

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.helper.getExtra
import cn.galtator.cloudphone.service.httpCall
import cn.galtator.cloudphone.service.vo.AddReplacementEquipmentTaskReq
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.visible
import com.galtator.databinding.ActivityReplaceDeviceBinding
import com.galtator.databinding.CommonEmptyViewBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class ReplaceDeviceActivity : FullScreenCompatActivity<ActivityReplaceDeviceBinding>() {

    /**
     * Lazy, so the intent is read only once the activity has one; if no extras arrive, a null id
     * is sent to the list request.
     */
    private val extras by lazy {
        getExtra<Extras>()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        setFullScreen(binding.root)

        binding.titleLayout.iconImage.clickWithTrigger { finish() }

        binding.titleLayout.titleText.text = "更换设备"

        val adapter = ReplaceAdapter()

        binding.deviceList.adapter = adapter

        val emptyView = CommonEmptyViewBinding.inflate(LayoutInflater.from(this))

        adapter.setEmptyView(emptyView.root)

        lifecycleScope.launch {
            val resp = httpCall {
                getReplacementEquipmentList(extras?.equipmentId)
            }
            // Returning early leaves the list empty, so the empty view shows, no row clicks are
            // bound and the replace button stays hidden.
            if (!resp.isOk() || resp.data == null || resp.data!!.equipmentId == null) return@launch
            binding.infoText1.text = resp.data!!.goodMonthName
            adapter.replacementListResp = resp.data
            adapter.setList(resp.data!!.replacementConfigVos)
            // The click handler closes over resp, so each tap is checked against the configId of
            // the device being replaced.
            adapter.itemBinder = { viewHolder, replacementConfigVo ->
                viewHolder.binding.root.clickWithTrigger(0L) {
                    //点击不是自己的云机版本
                    if (replacementConfigVo.configId == resp.data?.configId) {
                        ToastUtils.showShort("请选择其他云机版本")
                        return@clickWithTrigger
                    }
                    if (!replacementConfigVo.isSelected) {
                        // Setting every item's flag from an equality test keeps exactly one
                        // selection; tapping the already selected row skips this block.
                        adapter.data.forEach {
                            it.isSelected = it == replacementConfigVo
                        }
                        binding.replaceButton.visible()
                        // A full refresh is needed because both the old and the new selected rows
                        // change.
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            binding.replaceButton.clickWithTrigger {
                // With nothing selected the button does nothing.
                val configVo =
                    adapter.data.firstOrNull { it.isSelected } ?: return@clickWithTrigger

                //防止点击更换按钮时选择的云机是自己
                if (configVo.configId == resp.data?.configId) {
                    ToastUtils.showShort("请选择其他云机版本")
                    return@clickWithTrigger
                }


                // Only when both the current and the target provider type equal 1 does the
                // data-kept message show; for example, current 1 and target 2, or any null, gives
                // the wipe message.
                val msg: String =
                    if (resp.data?.serviceProviderType == 1 && configVo.serviceProviderType == 1) {
                        "更换设备后，有一定概率更换ip地址，数据将会全部保留，确认更换吗？"
                    } else {
                        "更换设备后，将清除全部数据并更换ip地址，确认更换吗？"
                    }

                DialogPacks.showConfirm(
                    context = this@ReplaceDeviceActivity,
                    content = msg
                ) { it.apply {
                    binding.dialogConfirm.clickWithTrigger {
                        // Launched in the activity's scope rather than the dialog's, so the
                        // request keeps running after dismiss() below.
                        this@ReplaceDeviceActivity.lifecycleScope.launch {
                            val result = httpCall {
                                addReplacementEquipmentTask(
                                    AddReplacementEquipmentTaskReq(
                                        equipmentIds = listOfNotNull(resp.data?.equipmentId),
                                        targetConfigId = configVo.configId
                                    )
                                )
                            }
                            // On failure nothing is shown here and the activity stays open.
                            if (result.isOk()) {
                                ToastUtils.showShort("更换成功")
                                finish()
                            }
                        }
                        dismiss()
                    }
                } }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityReplaceDeviceBinding {
        return ActivityReplaceDeviceBinding.inflate(layoutInflater)
    }

    /**
     * Carries the equipment id into this screen; both its field and the extras lookup may be null.
     */
    @Parcelize
    data class Extras(val equipmentId: String? = null) : Parcelable

}
