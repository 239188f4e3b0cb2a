/*
 * Runs a single activation-code redemption screen: the user types a code, queries it, and for
 * monthly codes picks devices up to the code's equipment limit and optionally Android versions
 * before submitting an exchange request. setUp wires every listener, starts loading the version
 * list and sets the mode radios to DEFAULT. onQueryClicked fills activeCodeInfo, which the
 * selection limits, the count labels and the submit handler all read. Each device check change
 * goes through refreshSelectionCount, which keeps the remaining count, confirmCheckBox and the
 * option group in step. Submit copies activeCodeInfo, the selected device ids and the first
 * checked version into exchangeRequest and leaves the screen on success.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.apiRequest
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeRequest
import cn.galtator.cloudphone.service.vo.GetGoodInfoByActiveCodeResponse

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.FragmentSingleCodeBinding
import com.galtator.utils.ViewUtils
import com.britenia.ability.foundation.message.eventbus.EventBusHelper
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.CommonDialog

import kotlinx.coroutines.launch

class SingleCodeFragment : BaseCompatFragment<FragmentSingleCodeBinding>() {

    /**
     * Replaced by each query, even a failed one; submit only proceeds while its activeCode equals
     * the trimmed input text.
     */
    var activeCodeInfo: GetGoodInfoByActiveCodeResponse? = null
    /**
     * Stays null until loading finishes and becomes an empty list on failure, so
     * buildVersionCheckBoxes then adds no boxes.
     */
    var androidVersions: List<AndroidVersion>? = null
    /**
     * A single instance reused across submits; every field is overwritten before each send.
     */
    private var exchangeRequest = ExchangeActiveCodeRequest()
    private val deviceAdapter by lazy { createDeviceAdapter() }
    /**
     * Decides the checkbox drawable and single- or multi-choice behaviour in
     * buildVersionCheckBoxes; set by the three radio buttons.
     */
    private var selectMode = SortMode.SELECT

    /**
     * Returns an empty list whenever the grid is hidden, so DEFAULT mode sends no version; only
     * children tagged with an AndroidVersion count.
     */
    private fun getCheckedVersions(): List<AndroidVersion> {
        val selected = mutableListOf<AndroidVersion>()
        if (mBinding.optionGrid.isVisible.not()) return selected
        for (i in 0 until mBinding.optionGrid.childCount) {
            val view = mBinding.optionGrid.getChildAt(i)
            if (view is AppCompatCheckBox && view.isChecked && view.tag is AndroidVersion) {
                selected.add(view.tag as AndroidVersion)
            }
        }
        return selected
    }

    /**
     * Opens MainActivity at index 0 and posts BUY_CLOUD_VM_SUCCESS only for a monthly code whose
     * activeVBeans() is not true; the activity finishes in every case.
     */
    private fun goBack() {
        lifecycleScope.launch {
            if (activeCodeInfo?.activeVBeans() != true && activeCodeInfo?.isMonthly() == true) {
                MainActivity.start(ActivityUtils.getTopActivity(), 0)
                EventBusHelper.get().bus().post(MessageEvent("BUY_CLOUD_VM_SUCCESS"))
            }
            requireActivity().finish()
        }
    }

    private suspend fun loadExchangeAndroidVersions() {
        val response = vmosHttpRequest {
            request { ApiClient.service.getAndroidVersion2() }
            onError { Log.e("SingleCodeFragment", it.toString()) }
        }
        // Any failure or null data leaves the existing boxes untouched and only resets the list.
        if (response?.isOk == true && response.data != null) {
            androidVersions = response.data?.toMutableList()
            buildVersionCheckBoxes()
        } else {
            androidVersions = mutableListOf()
        }
    }

    /**
     * Called after loading and on every switch to SELECT or RANDOM, so the boxes and their
     * listeners always match the current mode. The first child is kept: a grid with 4 children
     * loses 3 of them.
     */
    private fun buildVersionCheckBoxes() {
        // 移除除第一个选项外的所有复选框
        val childCount = mBinding.optionGrid.childCount
        if (childCount > 1) {
            mBinding.optionGrid.removeViews(1, childCount - 1)
        }

        val checkboxAll = mBinding.selectCheckBox
        val checkBoxList = mutableListOf<AppCompatCheckBox>()
        val startMargin = resources.getDimensionPixelSize(R.dimen.grid_padding_start)

        androidVersions?.forEach { version ->
            val checkBox = AppCompatCheckBox(requireContext()).apply {
                text = version.version.toString()
                tag = version
                // Boxes start checked when defaultSelected is 0.
                isChecked = version.defaultSelected == 0
                buttonDrawable = if (selectMode == SortMode.RANDOM) {
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkbox_random2)
                } else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkbox_default)
                }
                setPaddingRelative(startMargin, 0, 0, 0)
                setTextColor(ColorUtils.getColor(R.color.text_primary))
                textSize = 14f
                layoutParams = GridLayout.LayoutParams().apply {
                    marginStart = resources.getDimensionPixelSize(R.dimen.grid_margin_start)
                }
            }
            mBinding.optionGrid.addView(checkBox)
            checkBoxList.add(checkBox)
        }

        // 设置选择模式相关的监听器
        if (selectMode == SortMode.RANDOM) {
            // RANDOM allows several choices; the select-all box pushes its state only on a real
            // press, so the programmatic updates made by the version boxes don't loop back into
            // it.
            checkboxAll.setOnCheckedChangeListener { _, isChecked ->
                if (checkboxAll.isPressed) {
                    checkBoxList.forEach { it.isChecked = isChecked }
                }
            }
            checkBoxList.forEach { view ->
                view.setOnCheckedChangeListener { _, _ ->
                    checkboxAll.isChecked = checkBoxList.all { it.isChecked }
                }
            }
        } else {
            // Other modes act as single choice: a user press clears every box, then re-checks the
            // one pressed.
            checkBoxList.forEach { view ->
                view.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked && view.isPressed) {
                        checkBoxList.forEach { it.isChecked = false }
                        view.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * With equipmentNumber 3 and 1 device selected, the label reads "(2)" and confirmCheckBox is
     * checked; at 3 selected it is unchecked and the option group hides. If no code has been
     * queried, remaining is null and the checkbox is left alone.
     */
    private fun refreshSelectionCount() {
        val selectedCount = deviceAdapter.data.count { it.isSelected }
        val remaining = activeCodeInfo?.equipmentNumber?.minus(selectedCount)
        mBinding.labelText.text =
            resources.getString(R.string.selected_label) + "(" + remaining + ")"
        if (remaining != null) {
            mBinding.confirmCheckBox.isChecked = remaining > 0
        }
        mBinding.codeLabelText.text =
            resources.getString(R.string.selected_count) + "(" + selectedCount + "/" + activeCodeInfo?.equipmentNumber + ")"
        // Read before the update so the first appearance of the group can be detected.
        val optionGroupWasVisible = mBinding.optionGroup.isVisible
        mBinding.optionGroup.isVisible = mBinding.confirmCheckBox.isChecked
        // When the option group first appears, clicking radioOne resets the mode to DEFAULT and
        // hides the version panel; later selection changes keep the chosen mode.
        if (mBinding.confirmCheckBox.isChecked && !optionGroupWasVisible) {
            mBinding.firstRadioButton.callOnClick()
        }
    }

    private fun createDeviceAdapter(): SelectExchangeDeviceAdapter {
        return SelectExchangeDeviceAdapter()
    }

    /**
     * Clears everything, then selects the first equipmentNumber rows: with 5 devices and a limit
     * of 2, rows 0 and 1. No queried code selects nothing.
     */
    private fun onSelectAllClicked(v: View) {
        deviceAdapter.data.forEach { it.isSelected = false }
        deviceAdapter.data.take(activeCodeInfo?.equipmentNumber ?: 0)
            .forEach { it.isSelected = true }
        deviceAdapter.notifyDataSetChanged()
        refreshSelectionCount()
    }

    /**
     * Runs through the adapter's itemClickListener for each holder. A row click refuses to add a
     * device once the limit is reached and otherwise toggles the box, which fires the listener
     * below.
     */
    private fun bindDeviceHolder(holder: EquipmentVH, item: CloudVM) {
        // 处理设备项点击事件
        holder.binding.root.setOnClickListener {
            if (!holder.binding.selectBox.isChecked && deviceAdapter.data.count { it.isSelected } >= (activeCodeInfo?.equipmentNumber
                    ?: 0)
            ) {
                ToastUtils.showShort(R.string.max_select_reached)
            } else {
                holder.binding.selectBox.toggle()
            }
        }
        // 处理复选框选择变化事件
        holder.binding.selectBox.setOnCheckedChangeListener { cb, isChecked ->
            if (cb.isPressed && isChecked) {
                val currentSelectedCount = deviceAdapter.data.count { it.isSelected }
                if (currentSelectedCount >= (activeCodeInfo?.equipmentNumber ?: 0)) {
                    ToastUtils.showShort(R.string.max_select_reached)
                    cb.isChecked = false
                    return@setOnCheckedChangeListener
                }
            }
            item.isSelected = isChecked
            refreshSelectionCount()
        }
    }

    private fun onQueryClicked(v: View) {
        KeyboardUtils.hideSoftInput(requireActivity())
        // Blank input is ignored, so no request is sent.
        val code = mBinding.codeInput.editText.text.trim().toString()
        if (code.isBlank()) return

        lifecycleScope.launch {
            val response = apiRequest(showToast = false) {
                getGoodInfoByActiveCode(code)
            }

            // Stored even when the response is bad; a null type then hides every result view.
            activeCodeInfo = response.data
            updateActiveTypeViews(activeCodeInfo?.activeGoodType)

            if (response.isBad) {
                requireContext().run {
                    CommonDialog(this, false)
                        .title(R.drawable.ic_dialog_tip)
                        .message(response.msg)
                        .show()
                }
            } else {
                val responseData = response.data
                // Monthly codes reset the counts to 0/N and load the code's equipment list;
                // activeVBeans codes only show their name.
                if (responseData?.isMonthly() == true) {
                    mBinding.firstValueText.text = responseData.configName + " " + responseData.goodName
                    mBinding.statusText.text = resources.getString(
                        R.string.good_show_name, responseData.goodShowName
                    )
                    mBinding.noteText.text =
                        resources.getString(R.string.equipment_number_label) + responseData.equipmentNumber
                    mBinding.labelText.text =
                        (resources.getString(R.string.selected_label) + "(" + responseData.equipmentNumber + ")")
                    mBinding.codeLabelText.text = resources.getString(R.string.selected_count) + "(" + "0/" + activeCodeInfo?.equipmentNumber + ")"
                    deviceAdapter.setList(activeCodeInfo?.equipmentList)
                } else if (responseData?.activeVBeans() == true) {
                    mBinding.statusText.text = responseData.goodShowName
                }
            }
        }
    }

    override fun setUp(savedInstanceState: Bundle?) {
        super.setUp(savedInstanceState)
        mBinding.titleLayout.titleText.text = getString(R.string.single_code_title)
        // The query button is enabled only while the input holds non-whitespace text.
        mBinding.codeInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.actionText.isEnabled = !s.isNullOrBlank()
            }
        })

        // The key matches ARG_ACTIVATION_CODE. A "single_code_input" result replaces the code and
        // also writes it back into arguments, so a recreated view gets it again.
        mBinding.codeInput.setKeyword(arguments?.getString("activation_code"))
        parentFragmentManager.setFragmentResultListener("single_code_input", viewLifecycleOwner) { _, bundle ->
            val activationCode: String? = bundle.getString("activation_code")
            arguments?.putString("activation_code", activationCode)
            mBinding.codeInput.setKeyword(activationCode)
        }

        mBinding.itemList.adapter = deviceAdapter

        // Unchecking is refused while fewer than equipmentNumber devices are selected, and
        // checking is refused once the limit is met. Programmatic sets from refreshSelectionCount
        // pass through the same rules: with a limit of 3 and 1 selected, checking stays.
        mBinding.confirmCheckBox.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked.not()) {
                val currentSelectedCount = deviceAdapter.data.count { it.isSelected }
                if (currentSelectedCount < (activeCodeInfo?.equipmentNumber ?: 0)) {
                    ToastUtils.showShort(R.string.min_select_hint)
                    mBinding.confirmCheckBox.isChecked = true
                }
            }

            if (isChecked) {
                val currentSelectedCount = deviceAdapter.data.count { it.isSelected }
                if (currentSelectedCount >= (activeCodeInfo?.equipmentNumber ?: 0)) {
                    ToastUtils.showShort(R.string.max_select_hint)
                    mBinding.confirmCheckBox.isChecked = false
                }
            }
        }

        // Clears every selection, then refreshes the labels.
        mBinding.rightText.clickWithTrigger {
            deviceAdapter.data.forEach { it.isSelected = false }
            deviceAdapter.notifyDataSetChanged()
            refreshSelectionCount()
        }
        mBinding.leftText.clickWithTrigger {
            onSelectAllClicked(it)
        }

        deviceAdapter.itemClickListener = { vh, vm ->
            bindDeviceHolder(vh, vm)
        }

        mBinding.actionText.clickWithTrigger {
            onQueryClicked(it)
        }

        // 立即激活
        mBinding.submitText.clickWithTrigger {
            val code = mBinding.codeInput.editText.text.trim().toString()
            if (code.isBlank()) return@clickWithTrigger
            val codeInfo = activeCodeInfo ?: return@clickWithTrigger
            if (codeInfo.activeCode != code) {
                return@clickWithTrigger
            }
            val selectedVersions: List<AndroidVersion> = getCheckedVersions()
            // A visible grid means SELECT or RANDOM mode, where at least one version is required.
            if (mBinding.optionGrid.isVisible && selectedVersions.isEmpty()) {
                ToastUtils.showLong(getString(R.string.select_version_hint))
                return@clickWithTrigger

            }
            exchangeRequest.apply {
                // Selected ids are joined with commas, for example "12,15".
                renewEquipmentIds =
                    deviceAdapter.data.filter { it.isSelected }.map { it.equipmentId }
                        .joinToString(",")
                activeCodeId = codeInfo.activeCodeId
                activeCode = codeInfo.activeCode
                activeGoodType = codeInfo.activeGoodType

                goodId = codeInfo.goodId

                appChannel = codeInfo.appChannel
                goodTimeId = codeInfo.goodTimeId
                // Only the first checked version is sent, even when RANDOM mode has several
                // checked.
                androidVersion = selectedVersions.firstOrNull()?.version
            }

            lifecycleScope.launch {
                val response = apiRequest(showToast = false) {
                    exchangeActiveCode(exchangeRequest)
                }
                // Success shows a toast and calls goBack; failure shows the server message in a
                // dialog.
                if (response.isOk) {
                    ToastUtils.showShort(R.string.exchange_success)
                    goBack()
                } else {
                    requireContext().run {
                        CommonDialog(this, false).title(R.drawable.ic_dialog_tip)
                            .message(response.msg)
                            .show()
                    }
                }
            }
        }

        // Loads in parallel with the rest of setUp, so the grid may be rebuilt after the radios
        // below are set.
        lifecycleScope.launch {
            loadExchangeAndroidVersions()
        }

        // The radios are kept exclusive by hand: each click unchecks all three, then checks
        // itself.
        val radioList = listOf(mBinding.firstRadioButton, mBinding.thirdRadioButton, mBinding.secondRadioButton)

        // 处理radioOne点击事件
        mBinding.firstRadioButton.setOnClickListener {
            // 取消其他RadioButton的选中状态
            radioList.forEach { it.isChecked = false }
            // 选中当前RadioButton
            mBinding.firstRadioButton.isChecked = true
            selectMode = SortMode.DEFAULT
            setVersionPanelVisible(false)
        }

        // 处理radioThree点击事件
        mBinding.thirdRadioButton.setOnClickListener {
            // 取消其他RadioButton的选中状态
            radioList.forEach { it.isChecked = false }
            // 选中当前RadioButton
            mBinding.thirdRadioButton.isChecked = true
            selectMode = SortMode.SELECT
            setVersionPanelVisible(true)
            buildVersionCheckBoxes()
        }

        // 处理radioTwo点击事件
        mBinding.secondRadioButton.setOnClickListener {
            // 取消其他RadioButton的选中状态
            radioList.forEach { it.isChecked = false }
            // 选中当前RadioButton
            mBinding.secondRadioButton.isChecked = true
            selectMode = SortMode.RANDOM
            setVersionPanelVisible(true)
            buildVersionCheckBoxes()
        }
        // 设置默认选中状态
        mBinding.firstRadioButton.isChecked = true
        selectMode = SortMode.DEFAULT
        setVersionPanelVisible(false)
    }

    /**
     * getCheckedVersions depends on the grid visibility set here.
     */
    private fun setVersionPanelVisible(show: Boolean) {
        mBinding.detailText.isVisible = show
        mBinding.optionGrid.isVisible = show
    }

    /**
     * Null hides every result view, including submit. Type 1 shows all of them. Type 2 shows only
     * secondValueText, bottomLayout and submit. Any other value leaves visibility as it was.
     */
    private fun updateActiveTypeViews(activeGoodType: Int? = null) {
        if (activeGoodType == null) {
            ViewUtils.gone(mBinding.secondValueText)
            ViewUtils.gone(mBinding.bottomLayout)
            ViewUtils.gone(mBinding.firstValueText)
            ViewUtils.gone(mBinding.thirdValueText)
            ViewUtils.gone(mBinding.topLayout)
            ViewUtils.gone(mBinding.middleLayout)
            ViewUtils.gone(mBinding.submitText)
            return
        }

        when (activeGoodType) {
            1 -> {
                ViewUtils.show(mBinding.secondValueText)
                ViewUtils.show(mBinding.bottomLayout)
                ViewUtils.show(mBinding.firstValueText)
                ViewUtils.show(mBinding.thirdValueText)
                ViewUtils.show(mBinding.topLayout)
                ViewUtils.show(mBinding.middleLayout)
                ViewUtils.show(mBinding.submitText)
            }

            2 -> {
                ViewUtils.show(mBinding.secondValueText)
                ViewUtils.show(mBinding.bottomLayout)
                ViewUtils.gone(mBinding.firstValueText)
                ViewUtils.gone(mBinding.thirdValueText)
                ViewUtils.gone(mBinding.topLayout)
                ViewUtils.gone(mBinding.middleLayout)
                ViewUtils.show(mBinding.submitText)
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSingleCodeBinding {
        return FragmentSingleCodeBinding.inflate(inflater, container, false)
    }

    companion object {
        const val ARG_ACTIVATION_CODE = "activation_code"
        /**
         * A null code is stored as a null argument, so the input is set to null in setUp.
         */
        fun newInstance(activationCode: String? = null): SingleCodeFragment {
            val fragment = SingleCodeFragment()
            val args = Bundle()
            args.putString(ARG_ACTIVATION_CODE, activationCode)
            fragment.arguments = args
            return fragment
        }
    }
}
