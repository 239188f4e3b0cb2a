/*
 * Hosts a screen for redeeming several activation codes at once, one code per line of the text
 * box, optionally restricted to chosen Android versions. Three radio buttons switch between
 * default, select and random modes, store the mode in sortMode and show or hide the version grid.
 * The version list loads asynchronously into androidVersions, and refreshVersionBoxes rebuilds one
 * checkbox per version with listeners that depend on the current mode. On submit the ticked
 * versions are read back from the grid, and the result leads either to a success toast and return
 * to the main screen, a result popup, or an error dialog.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.GridLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.ExchangeActiveCodeListRequest
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.databinding.FragmentMultiCodeBinding
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageDialogBuilder
import com.lxj.xpopup.XPopup
import cn.galtator.cloudphone.mine.dialog.ExchangeResultPopup
import kotlinx.coroutines.launch

/**
 * 多码兑换页（`FragmentMultiCodeBinding`）。
 */
class MultiCodeFragment : BaseCompatFragment<FragmentMultiCodeBinding>() {

    companion object {
        fun newInstance(): MultiCodeFragment {
            return MultiCodeFragment().apply { arguments = Bundle() }
        }
    }

    /**
     * Although initialised to SELECT, setUp overwrites it with DEFAULT, so the screen starts with
     * the version grid hidden.
     */
    private var sortMode: SortMode = SortMode.SELECT
    /**
     * Stays null until loading finishes; a failed or empty response turns it into an empty list,
     * so refreshVersionBoxes then adds no version boxes.
     */
    private var androidVersions: List<AndroidVersion>? = null

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMultiCodeBinding {
        return FragmentMultiCodeBinding.inflate(inflater, container, false)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        super.setUp(savedInstanceState)
        // Starts the load without awaiting it, so radio clicks can happen before androidVersions
        // is set and will then build no version boxes.
        mBinding.activeNowMulti.clickWithTrigger { onSubmitClick(it) }
        lifecycleScope.launch { loadExchangeAndroidVersions() }
        // Each mode handler unticks all three buttons in this list and then ticks its own, keeping
        // exactly one mode checked.
        val radios = listOf(mBinding.radioButton1, mBinding.radioButton3, mBinding.radioButton2)
        mBinding.radioButton1.setOnClickListener { onDefaultModeClick(radios, it) }
        mBinding.radioButton3.setOnClickListener { onSelectModeClick(radios, it) }
        mBinding.radioButton2.setOnClickListener { onRandomModeClick(radios, it) }
        mBinding.radioButton1.isChecked = true
        sortMode = SortMode.DEFAULT
        setVersionsVisible(false)
    }

    /**
     * Starts the main screen with argument 0, posts the BUY_CLOUD_VM_SUCCESS event and then
     * finishes the hosting activity, so this fragment is gone afterwards.
     */
    private fun goBack() {
        lifecycleScope.launch {
            MainActivity.start(ActivityUtils.getTopActivity(), 0)
            EventBus.getDefault().channel().post(MessageEvent("BUY_CLOUD_VM_SUCCESS"))
            requireActivity().finish()
        }
    }

    private fun onSubmitClick(view: View) {
        if (TextUtils.isEmpty(mBinding.editText.text)) {
            ToastUtils.showLong(resources.getString(com.galtator.R.string.Sn))
        } else {
            // In default mode the grid is hidden, so this is empty and the request carries an
            // empty version list instead of being rejected.
            val selected = getSelectedVersions()
            if (mBinding.gridLayout.visibility == View.VISIBLE && selected.isEmpty()) {
                ToastUtils.showLong(getString(com.galtator.R.string.co))
                return
            }
            // Trimming first drops leading and trailing blank lines, e.g. "A\nB\n" becomes "A\nB"
            // and splits into ["A", "B"]; blank lines in the middle still pass through as empty
            // codes.
            val list = mBinding.editText.text.trim().toString().split("\n")
            val request = ExchangeActiveCodeListRequest().also {
                it.activeCodeList = list.toMutableList()
                it.androidVersionList = selected.map { version -> version.version }.toMutableList()
            }
            lifecycleScope.launch {
                val result = request(false) {
                    it.exchangeActivationCodes(request)
                }
                if (result.isOk) {
                    val msg = result.data
                    // A successful call with no data counts as full success; non-empty data is
                    // shown in the popup and the screen stays open.
                    if (msg.isNullOrEmpty()) {
                        ToastUtils.showShort(getString(com.galtator.R.string.nx))
                        goBack()
                    } else {
                        XPopup.Builder(context)
                            .asCustom(ExchangeResultPopup(requireContext(), msg))
                            .show()
                    }
                } else {
                    // On failure labelFour is swapped for labelFive before the server message is
                    // shown in a dialog.
                    mBinding.labelFour.visibility = View.GONE
                    mBinding.labelFive.visibility = View.VISIBLE
                    MessageDialogBuilder(requireContext(), false)
                        .setTitle(com.galtator.R.drawable.u7)
                        .setMessage(result.msg)
                        .show()
                }
            }
        }
    }

    private fun onDefaultModeClick(radioButtons: List<RadioButton>, view: View) {
        radioButtons.forEach { it.isChecked = false }
        mBinding.radioButton1.isChecked = true
        sortMode = SortMode.DEFAULT
        setVersionsVisible(false)
    }

    private fun onSelectModeClick(radioButtons: List<RadioButton>, view: View) {
        radioButtons.forEach { it.isChecked = false }
        mBinding.radioButton3.isChecked = true
        sortMode = SortMode.SELECT
        setVersionsVisible(true)
        refreshVersionBoxes()
    }

    private fun onRandomModeClick(radioButtons: List<RadioButton>, view: View) {
        radioButtons.forEach { it.isChecked = false }
        mBinding.radioButton2.isChecked = true
        sortMode = SortMode.RANDOM
        setVersionsVisible(true)
        refreshVersionBoxes()
    }

    private fun getSelectedVersions(): List<AndroidVersion> {
        val result = ArrayList<AndroidVersion>()
        // Returns nothing while the grid is hidden, which is how default mode sends no version
        // restriction.
        if (mBinding.gridLayout.visibility != View.VISIBLE) return result
        for (i in 0 until mBinding.gridLayout.childCount) {
            val child = mBinding.gridLayout.getChildAt(i)
            if (child is AppCompatCheckBox && child.isChecked) {
                val tag = child.tag
                // Only checkboxes tagged with an AndroidVersion count, so any other checkbox in
                // the grid is skipped.
                if (tag is AndroidVersion) result.add(tag)
            }
        }
        return result
    }

    private suspend fun loadExchangeAndroidVersions() {
        val result = vmosHttpRequest {
            fetch { ServiceLocator.api().getAndroidVersion2() }
            onError { Log.e("SingleCodeFragment", it.toString()) }
        }
        // On any failure the grid is not refreshed, so boxes already shown stay as they were.
        if (result == null || !result.isOk || result.data == null) {
            androidVersions = arrayListOf()
        } else {
            // Refreshes even in default mode; the boxes are built but stay hidden until a mode
            // that shows the grid is chosen.
            androidVersions = result.data?.toMutableList()
            refreshVersionBoxes()
        }
    }

    private fun refreshVersionBoxes() {
        val childCount = mBinding.gridLayout.childCount
        if (childCount > 1) {
            // Keeps only the child at index 0 and removes the rest, e.g. with 4 children it
            // removes the 3 views at indices 1 to 3, so repeated mode switches do not pile up
            // boxes.
            mBinding.gridLayout.removeViews(1, childCount - 1)
        }
        val cbAll = mBinding.cbAll
        cbAll.visibility = if (sortMode == SortMode.RANDOM) View.VISIBLE else View.GONE
        // The all box always starts unticked, even when every version box is ticked by default.
        cbAll.isChecked = false
        val holders = ArrayList<AppCompatCheckBox>()
        val paddingStart = resources.getDimensionPixelSize(com.galtator.R.dimen.z0)
        androidVersions?.forEach { version ->
            val checkBox = AppCompatCheckBox(requireContext()).apply {
                text = version.version.toString()
                tag = version
                // A version is pre-ticked when defaultSelected is 0, and this is set before any
                // listener is attached, so the initial ticks fire no callbacks.
                isChecked = version.defaultSelected == 0
                buttonDrawable = if (sortMode == SortMode.RANDOM) {
                    ContextCompat.getDrawable(requireContext(), com.galtator.R.drawable.r9)
                } else {
                    ContextCompat.getDrawable(requireContext(), com.galtator.R.drawable.p9)
                }
                setPaddingRelative(paddingStart, 0, 0, 0)
                setTextColor(ColorUtils.getColor(com.galtator.R.color.Q))
                textSize = 14f
                val params = GridLayout.LayoutParams().apply {
                    marginStart = resources.getDimensionPixelSize(com.galtator.R.dimen.boxMarginStart)
                }
                layoutParams = params
            }
            mBinding.gridLayout.addView(checkBox)
            holders.add(checkBox)
        }
        // Random mode allows several versions with an all box kept in step; the other mode that
        // shows the grid treats the boxes as a single choice.
        if (sortMode == SortMode.RANDOM) {
            cbAll.setOnCheckedChangeListener { compoundButton, checked -> onAllCheckedChanged(cbAll, holders, compoundButton, checked) }
            holders.forEach { cb ->
                cb.setOnCheckedChangeListener { compoundButton, checked -> onItemCheckedChanged(cbAll, holders, compoundButton, checked) }
            }
        } else {
            holders.forEach { cb ->
                cb.setOnCheckedChangeListener { compoundButton, checked -> onSingleCheckChanged(holders, compoundButton, checked) }
            }
        }
    }

    private fun setVersionsVisible(show: Boolean) {
        mBinding.labelSix.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.gridLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onAllCheckedChanged(
        allCheckBox: CheckBox,
        checkBoxes: List<AppCompatCheckBox>,
        buttonView: CompoundButton,
        checked: Boolean
    ) {
        // Only a change from a pressed all box spreads to every version box, so when
        // onItemCheckedChanged unticks it programmatically the other boxes keep their state.
        if (!allCheckBox.isPressed) return
        checkBoxes.forEach { it.isChecked = checked }
    }

    private fun onItemCheckedChanged(
        allCheckBox: CheckBox,
        checkBoxes: List<AppCompatCheckBox>,
        buttonView: CompoundButton,
        checked: Boolean
    ) {
        // E.g. with three version boxes, unticking one sets the all box to false and ticking the
        // last unticked one sets it to true.
        allCheckBox.isChecked = checkBoxes.all { it.isChecked }
    }

    private fun onSingleCheckChanged(
        checkBoxes: List<AppCompatCheckBox>,
        buttonView: CompoundButton,
        checked: Boolean
    ) {
        // Unticking is ignored, so a user can clear the only ticked box; the clearing done below
        // also arrives here with checked false and stops.
        if (!checked) return
        if (!buttonView.isPressed) return
        // Clears every box and then re-ticks the pressed one, leaving only the tapped version
        // ticked even if several started ticked by default.
        checkBoxes.forEach { it.isChecked = false }
        buttonView.isChecked = true
    }
}
