/*
 * Lets the user pick cloud devices, accept the policy text, and transfer the picked devices using
 * the search field's text and an SMS code. The picker screen's result replaces viewModel.pages.
 * The collector in observe redraws the list, the caption and the action button from pages. The
 * action button leads to an optional confirm popup, then the SMS popup, whose code starts
 * viewModel.transfer. On success the fragment posts an event and finishes the host activity.
 */
package cn.galtator.cloudphone.mine.granttransfer.transfer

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
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.FragmentDeviceTransferBinding
import com.galtator.databinding.ItemDeviceGrantFooterExpandBinding
import com.galtator.databinding.ItemRenewEmptyBinding
import com.galtator.utils.appendClickableSpan
import com.galtator.utils.ex.createGroupManageIntent
import com.galtator.utils.ex.registerVmSelectLauncher
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.GridSpaceItemDecoration
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.helper.SpHelper
import cn.galtator.cloudphone.mine.dialog.ConfirmPopupCheckBox
import cn.galtator.cloudphone.mine.granttransfer.grant.GrantAdapter
import cn.galtator.cloudphone.webview.WebViewFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class DeviceTransferFragment : BaseCompatFragment<FragmentDeviceTransferBinding>() {

    /**
     * The launcher is created as a property initializer, so it is registered while the fragment is
     * being constructed, which the Activity Result API requires. The returned list replaces the
     * whole selection rather than merging with it, and the lambda ignores its first parameter.
     */
    private val vmSelectLauncher: ActivityResultLauncher<android.content.Intent> = registerVmSelectLauncher { _, vms ->
        viewModel.pages.value = vms
    }

    private val viewModel: TransferViewModel by viewModels()
    /**
     * Assigned in initView and used by observe, addFooter and toggleFooter, so initView must run
     * before anything touches it.
     */
    private lateinit var transferAdapter: GrantAdapter

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeviceTransferBinding {
        return FragmentDeviceTransferBinding.inflate(inflater, container, false)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        // This order matters: the collector started by observe uses transferAdapter and the bound
        // views that initView prepares.
        initView()
        observe()
    }

    private fun initView() {
        mBinding.topLayout.armdevice_ad { openGroupManageIntent() }

        transferAdapter = GrantAdapter(R.layout.item_device_grant)
        val emptyBinding = ItemRenewEmptyBinding.inflate(LayoutInflater.from(requireContext()))
        emptyBinding.textView.text = getString(R.string.empty_list)
        transferAdapter.setEmptyView(emptyBinding.root)
        mBinding.transferList.adapter = transferAdapter
        // The decoration gets 2 and two 8dp gaps, converted to pixels for the current screen
        // density.
        mBinding.transferList.addItemDecoration(
            GridSpaceItemDecoration(2, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f))
        )

        // 协议 SpannableStringBuilder
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.transfer_prefix))
        // The clickable policy span follows the prefix text inside the checkbox label; tapping it
        // opens a WebViewFragment titled with the same string.
        builder.appendClickableSpan(getString(R.string.privacy_policy),
            ColorUtils.getColor(R.color.colorPrimary),
            click = { _ ->
                WebViewFragment.start(requireContext(), getString(R.string.privacy_policy), "https://www.provider.example/tos/privacy-policy.html")
            })
        mBinding.selectAllCheckBox.text = SpannedString(builder)
        // Without LinkMovementMethod the span would not receive taps inside the checkbox text.
        mBinding.selectAllCheckBox.movementMethod = LinkMovementMethod.getInstance()
        // Ticking or unticking the box recomputes whether the action button is enabled.
        mBinding.selectAllCheckBox.setOnCheckedChangeListener { _, _ -> updateConfirmEnabled() }
        mBinding.searchView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateConfirmEnabled()
            }
        })
        mBinding.actionButton.armdevice_ad { showTransferConfirmPopup() }
    }

    private fun observe() {
        // launchWhenStarted suspends this collector while the fragment is below STARTED. Each
        // emission of pages, including the current value, redraws the list, caption and button
        // state.
        lifecycleScope.launchWhenStarted {
            viewModel.pages.collect { vms ->
                updateConfirmEnabled()
                // The list is capped at 10 rows plus an expand footer. With 15 devices, the footer
                // is added and rows 1 to 10 are shown; with exactly 10, there is no footer and all
                // 10 are shown. Removing footers first keeps at most one footer.
                if (vms.size > 10) {
                    transferAdapter.removeAllFooterView()
                    addFooter()
                    transferAdapter.setList(vms.take(10))
                } else {
                    transferAdapter.removeAllFooterView()
                    transferAdapter.setList(vms)
                }
                if (vms.isEmpty()) {
                    mBinding.captionText.text = getString(R.string.empty_list)
                    mBinding.captionText.setTextColor(ColorUtils.getColor(R.color.colorGray))
                } else {
                    // The caption shows the selection size, for example 3 for three picked
                    // devices, in the primary color.
                    mBinding.captionText.text = getString(R.string.selected_count, vms.size.toString())
                    mBinding.captionText.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
                }
            }
        }
    }

    private fun openGroupManageIntent() {
        val title = getString(R.string.group_manage_title)
        // The picker receives the ids currently in pages.
        val selectedIds = viewModel.pages.value.map { it.equipmentId }
        val hint = getString(R.string.group_manage_hint)
        // When createGroupManageIntent returns null, nothing is launched and the selection stays
        // unchanged.
        createGroupManageIntent(
            requireContext(),
            GroupManageParams(
                selectedCVMIdList = selectedIds,
                filterType = "9"
            )
        )?.let { vmSelectLauncher.launch(it) }
    }

    private fun updateConfirmEnabled() {
        // Both conditions are required: an empty selection or an unticked checkbox disables the
        // button.
        mBinding.actionButton.isEnabled = viewModel.pages.value.isNotEmpty() &&
                mBinding.selectAllCheckBox.isChecked
    }

    private fun showTransferConfirmPopup() {
        // onTransferConfirm writes this same key. It defaults to false, so the confirm popup
        // appears until the user confirms with its checkbox ticked.
        val isNoRemind = SpHelper.getInstance().getBoolean("device_transfer_popup_no_remind", false)
        if (isNoRemind) {
            showSmsVerifyDialog()
            return
        }

        val title = resources.getString(R.string.transfer_popup_title)
        val message = resources.getString(R.string.transfer_popup_message)
        DialogPacks.showConfirmCheckBox(
            context = requireContext(),
            title = title,
            content = message,
            onConfirm = this::onTransferConfirm
        )
    }

    private fun onTransferConfirm(popup: ConfirmPopupCheckBox, checked: Boolean) {
        // Stores the checkbox state: true skips the confirm popup on later taps, and false keeps
        // showing it.
        SpHelper.getInstance().putBoolean("device_transfer_popup_no_remind", checked)
        popup.dismiss()
        showSmsVerifyDialog()
    }

    /**
     * The popup closes itself before the transfer starts. Each code it delivers launches a
     * separate transfer coroutine.
     */
    fun showSmsVerifyDialog() {
        XPopup.Builder(requireContext())
            .asCustom(PhoneSmsVerifyPopup(requireContext(), { popup, code ->
                popup.dismiss()
                lifecycleScope.launch {
                    // The search field's current text and the SMS code go to transfer. catch shows
                    // the message of any upstream error as a toast, while every emitted value
                    // triggers the success toast, the event and finishing the activity.
                    viewModel.transfer(mBinding.searchView.inputText.toString(), code)
                        .catch {
                            ToastUtils.showShort(it.message)
                        }.collect {
                            ToastUtils.showShort(R.string.transfer_success)
                            EventBusManager.getInstance().eventBus.post(MessageEvent("createCvmSuccess"))
                            // activity is null-checked because the fragment may already be
                            // detached when the flow emits.
                            activity?.finish()
                        }
                }
            }))
            .show()
    }

    private fun addFooter() {
        val footerViewBinding = ItemDeviceGrantFooterExpandBinding.inflate(LayoutInflater.from(requireContext()))
        footerViewBinding.root.armdevice_ad {
            toggleFooter(footerViewBinding)
        }
        transferAdapter.addFooterView(footerViewBinding.root)
    }

    private fun toggleFooter(footerViewBinding: ItemDeviceGrantFooterExpandBinding) {
        // The icon's rotation serves as the expand state: 0 means collapsed. The first tap rotates
        // the icon to 180 and shows all of pages. The next tap reads 180, rotates back to 0 and
        // shows the first 10 again.
        if (footerViewBinding.icon.rotation == 0f) {
            footerViewBinding.text.text = getString(R.string.collapse_text)
            footerViewBinding.icon.animate().rotation(180f).start()
            transferAdapter.setList(viewModel.pages.value)
        } else {
            footerViewBinding.text.text = getString(R.string.expand_text)
            footerViewBinding.icon.animate().rotation(0f).start()
            transferAdapter.setList(viewModel.pages.value.take(10))
        }

    }

    companion object {
        /**
         * Takes no arguments; the fragment reads everything from its ViewModel and the picker.
         */
        fun newInstance(): DeviceTransferFragment = DeviceTransferFragment()
    }
}
