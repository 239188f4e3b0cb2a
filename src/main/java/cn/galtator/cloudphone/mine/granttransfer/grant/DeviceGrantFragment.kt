/*
 * Lets the user pick cloud devices, set a grant duration in days and hours, tick permission keys
 * and enter a target account, then submits the grant through GrantViewModel. The working state
 * lives in the view model's cloudVms and counts flows. Click handlers in setUp write to those
 * flows, and observeState collects them to redraw the device list, the labels and the confirm
 * button. A new device list always resets counts to zero. updateConfirmButton is called from the
 * checkbox, the account text watcher and the counts collector, so the submit gate is re-checked
 * whenever any of its inputs changes.
 */
package cn.galtator.cloudphone.mine.granttransfer.grant

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.dialog.DayHourChooseDialog
import cn.galtator.cloudphone.mine.granttransfer.GrantTransferActivity
import cn.galtator.cloudphone.service.vo.PermissionItem
import cn.galtator.cloudphone.webview.WebViewFragment

import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.galtator.R
import com.galtator.databinding.FragmentDeviceGrantBinding
import com.galtator.databinding.ItemDeviceGrantFooterExpandBinding
import com.galtator.databinding.ItemRenewEmptyBinding
import com.galtator.utils.appendClickable
import com.galtator.utils.ex.buildIntent
import com.galtator.utils.ex.registerCvmPicker
import com.britenia.ability.foundation.message.eventbus.Event
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.GridSpaceItemDecoration
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setPositiveButton

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class DeviceGrantFragment : BaseCompatFragment<FragmentDeviceGrantBinding>() {

    val viewModel: GrantViewModel by viewModels()

    /**
     * Registered as a field initializer, so it exists before the fragment starts. The picker's
     * result replaces cloudVms as a whole, and that change fires the cloudVms collector in
     * observeState.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerCvmPicker(this) { _, vmList -> viewModel.cloudVms.value = vmList }


    private lateinit var grantAdapter: GrantAdapter

    /**
     * Nullable because it is only created in setUp. Every use goes through a safe call, and
     * submission falls back to an empty key string when it is null.
     */
    private var permissionAdapter: GrantPermissionAdapter? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceGrantBinding {
        return FragmentDeviceGrantBinding.inflate(inflater, container, false)
    }

    override fun setUp(savedInstanceState: Bundle?) {

        // Each entry pairs a shown label with a key string. Only the adb entry uses a literal
        // label instead of a string resource.
        val permWebVmVo = listOf(
            PermissionItem(requireContext().resources.getString(R.string.perm_replace_pad), "replacePad"),
            PermissionItem(requireContext().resources.getString(R.string.perm_upload_file), "uploadFile"),
            PermissionItem(requireContext().resources.getString(R.string.perm_restart_pad), "restartPad"),
            PermissionItem(requireContext().resources.getString(R.string.perm_replacement), "replacement"),
            PermissionItem("adb", "adb"),
            PermissionItem(requireContext().resources.getString(R.string.perm_pad_reset), "padReset"),
            PermissionItem(requireContext().resources.getString(R.string.perm_live), "live")
        )

        // 选择设备
        mBinding.headerLayout.armdevice_ad {
            // The equipment ids of the devices already chosen go to the picker as
            // selectedCVMIdList. The filterType value "9" is forwarded as it stands.
            val deviceList = viewModel.cloudVms.value.map { it.equipmentId }
            val option = GroupManageParams(
                selectedCVMIdList = deviceList,
                filterType = "9",
            )
            val intent = buildIntent(requireContext(), option)
            // buildIntent can return null, and then the click does nothing.
            if (intent != null) {
                launcher.launch(intent)
            }
        }

        // 设备列表
        grantAdapter = GrantAdapter(R.layout.item_grant)
        val rootBinding = ItemRenewEmptyBinding.inflate(LayoutInflater.from(requireContext())).apply {
            textView.text = getString(R.string.empty)
        }

        // permission
        permissionAdapter = GrantPermissionAdapter()
        mBinding.deviceList.adapter = permissionAdapter
        mBinding.deviceList.layoutManager = GridLayoutManager(context, 3) // 这里是3列
        permissionAdapter?.setList(permWebVmVo)

        // The footer and the content area share one toggle. The content layout's selected state
        // acts as a select-all flag, and every permission item is set to match it before the whole
        // grid is redrawn. For example, starting from unselected, one tap selects all seven items
        // and a second tap clears all seven.
        mBinding.footerLayout.setOnClickListener {
            mBinding.contentLayout.isSelected = !mBinding.contentLayout.isSelected
            permissionAdapter?.data?.forEach {
                it.isSelect = mBinding.contentLayout.isSelected
            }
            permissionAdapter?.notifyDataSetChanged()
        }
        mBinding.contentLayout.setOnClickListener {
            mBinding.contentLayout.isSelected = !mBinding.contentLayout.isSelected
            permissionAdapter?.data?.forEach {
                it.isSelect = mBinding.contentLayout.isSelected
            }
            permissionAdapter?.notifyDataSetChanged()
        }

        // When no device is chosen, the device list shows the "empty" string.
        grantAdapter.setEmptyView(rootBinding.root)
        mBinding.grantList.adapter = grantAdapter
        mBinding.grantList.addItemDecoration(GridSpaceItemDecoration(2, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f)))
        // 授权时长
        mBinding.bodyLayout.armdevice_ad {
            val dialog = DayHourChooseDialog(requireContext())
            XPopup.Builder(requireContext()).setPopupCallback(object : SimpleCallback() {
                override fun armdevice_b(popupView: BasePopupView?) {
                    super.armdevice_b(popupView)
                    dialog.setTitle(getString(R.string.duration_title))
                    // The hour cap comes from the device with the earliest signExpirationTimeTamp:
                    // its remaining milliseconds are divided down to whole hours and truncated.
                    // For example, a device expiring 50.5 hours from now gives a cap of 50. With
                    // no devices, minByOrNull returns null and no cap is set.
                    viewModel.cloudVms.value.minByOrNull { it.signExpirationTimeTamp }?.apply {
                        dialog.setMaxHour(((signExpirationTimeTamp - System.currentTimeMillis()) / 1000 / 60 / 60).toInt())
                    }
                    // Opens the dialog on the day/hour pair currently held in counts.
                    viewModel.counts.value.apply {
                        dialog.selectDayHour(first, second)
                    }
                    // Confirming writes the chosen pair back to counts. The counts collector then
                    // refreshes the hint text and the confirm button.
                    dialog.onConfirm { day, hour ->
                        viewModel.counts.value = day to hour
                        false
                    }
                }
            }).asCustom(dialog).armdevice_as()
        }

        // 权限授权须知
        mBinding.agreeCheckBox.text = SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.grant_notice))
            appendClickable(getString(R.string.privacy_policy), ColorUtils.getColor(R.color.primary)) {
                WebViewFragment.start(requireContext(), getString(R.string.privacy_policy), "https://www.company.example/tos/privacy-policy.html")
            }
        })
        // Without LinkMovementMethod, the clickable span added above would not receive taps.
        mBinding.agreeCheckBox.movementMethod = LinkMovementMethod.getInstance()

        mBinding.agreeCheckBox.setOnCheckedChangeListener { _, _ ->
            updateConfirmButton()
        }

        // 被授权账户
        mBinding.inputView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only afterTextChanged does any work: it re-checks the confirm button after every
            // edit of the account field.
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })

        // 确定
        mBinding.confirmButton.armdevice_ad {
            val dialog = MessageAlertDialog(requireContext())
            dialog.setTitle(getString(R.string.confirm_title))
                .setMessage(getString(R.string.confirm_message))
                .setPositiveButton(R.string.confirm) { alertDialog, _ ->
                    lifecycleScope.launch {
                        showCommonLoading()
                        viewModel.grant(mBinding.inputView.inputText.toString(), permissionAdapter?.joinSelectedKeys() ?: "")
                            .catch { e ->
                                dismissLoading()
                                // On failure, loading is hidden and the exception message is
                                // shown. If that message is null or blank, the generic
                                // unknown-error string is shown instead.
                                armdevice_b(if (!e.message.isNullOrBlank()) e.message else getString(R.string.error_unknown))
                            }
                            .collect {
                                // For each emitted value: hide loading, report success, start
                                // MainActivity with 0, post a createCvmSuccess event, then finish
                                // the host activity.
                                dismissLoading()
                                armdevice_b(getString(R.string.success))
                                MainActivity.start(requireContext(), 0)
                                EventBus.getDefault().bus().post(Event("createCvmSuccess"))
                                activity?.finish()
                            }
                    }
                    alertDialog.dismiss()
                }
                .apply { autoDismiss = true }
            dialog.show()
        }


        observeState()
    }

    private fun observeState() {
        // launchWhenStarted suspends the collection while the fragment is below STARTED and
        // resumes it afterwards.
        lifecycleScope.launchWhenStarted {
            viewModel.cloudVms.collect {
                // Every new device list resets the duration to 0 days and 0 hours. The counts
                // collector turns that into the "none" hint and a disabled confirm button.
                viewModel.counts.value = 0 to 0
                // The list is capped at ten rows. With 12 devices, the first 10 are shown plus the
                // expand footer. With 10 or fewer, any footer is removed and the full list is
                // shown.
                if (it.size > 10) {
                    showExpandFooter()
                    grantAdapter.setList(it.take(10))
                } else {
                    grantAdapter.removeAllFooterView()
                    grantAdapter.setList(it)
                }
                // The name label shows the "empty" string in black when there are no devices,
                // otherwise the device count in the primary colour.
                if (it.isEmpty()) {
                    mBinding.nameText.text = getString(R.string.empty)
                    mBinding.nameText.setTextColor(ColorUtils.getColor(R.color.black))
                } else {
                    mBinding.nameText.text = getString(R.string.count_format, it.size.toString())
                    mBinding.nameText.setTextColor(ColorUtils.getColor(R.color.primary))
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.counts.collect {
                // The hint shows the duration if either part is non-zero. For example, 0 days 5
                // hours sums to 5 and shows the count hint, while 0 and 0 shows "none".
                if ((it.first + it.second) > 0) {
                    mBinding.hintText.text = getString(R.string.count_hint, it.first.toString(), it.second.toString())
                    mBinding.hintText.setTextColor(ColorUtils.getColor(R.color.primary))
                } else {
                    mBinding.hintText.text = getString(R.string.none)
                    mBinding.hintText.setTextColor(ColorUtils.getColor(R.color.black))
                }
                updateConfirmButton()
            }
        }
    }

    private fun showExpandFooter() {
        val footerView = ItemDeviceGrantFooterExpandBinding.inflate(LayoutInflater.from(requireContext()))
        footerView.root.armdevice_ad {
            // The icon's rotation doubles as the expand state: 0 means collapsed. A tap shows the
            // full cloudVms list and rotates the icon to 180; the next tap goes back to the first
            // ten and rotation 0. The lists are read from the view model at tap time, so they
            // reflect the current selection.
            if (footerView.icon.rotation == 0f) {
                footerView.text.text = getString(R.string.collapse)
                footerView.icon.animate().rotation(180f).start()
                grantAdapter.setList(viewModel.cloudVms.value)
            } else {
                footerView.text.text = getString(R.string.expand)
                footerView.icon.animate().rotation(0f).start()
                grantAdapter.setList(viewModel.cloudVms.value.take(10))
            }
        }
        grantAdapter.setFooterView(footerView.root)
    }

    private fun updateConfirmButton() {
        // Enabled only when at least one device is chosen, the notice box is checked, the
        // account field is not empty and the duration adds up to more than zero.
        mBinding.confirmButton.isEnabled = viewModel.cloudVms.value.isNotEmpty() &&
                mBinding.agreeCheckBox.isChecked &&
                !mBinding.inputView.editText.text.isNullOrEmpty() &&
                viewModel.counts.value.let { it.first + it.second > 0 }
    }

    companion object {

        /**
         * Returns a fresh fragment with no arguments attached.
         */
        fun newInstance(): DeviceGrantFragment {
            return DeviceGrantFragment()
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GrantTransferActivity::class.java))
        }
    }
}
