/*
 * Lets the user renew several selected devices at once by entering one activation code per line,
 * paired with the devices by position. The device list comes from the hosting UseCodeActivity's
 * cvmList: each emission replaces equipments and rebuilds the list view through refreshList. The
 * activate button checks the input, then sends all codes and equipment ids in one request. If
 * every code is accepted, the app returns to the main screen; otherwise equipments is narrowed to
 * the devices whose codes came back. Tapping the count label opens the device picker with the ids
 * currently selected.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.home.RenewDeviceNewActivity
import cn.galtator.cloudphone.home.RenewParameters
import cn.galtator.cloudphone.mine.adapter.RenewPodsAdapter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.RenewActiveCodeRequest
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.FragmentMultiRenewBinding
import com.galtator.utils.popBack
import com.britenia.ability.foundation.message.eventbus.EventCenter
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageDialog
import kotlinx.coroutines.launch

class MultiCodeRenewFragment : BaseCompatFragment<FragmentMultiRenewBinding>() {

    /**
     * Selected devices. The nth entry pairs with the nth line of the code text, so their order
     * matters.
     */
    var equipments = listOf<DeviceItem>()
    /**
     * A new adapter is created on every refreshList call rather than reused.
     */
    lateinit var renewAdapter: RenewPodsAdapter

    /**
     * Starts the main screen with argument 0, posts the purchase-success event on the bus, then
     * pops this fragment.
     */
    private fun goBack() {
        lifecycleScope.launch {
            MainActivity.start(ActivityUtils.getTopActivity(), 0)
            EventCenter.getInstance()
                .getBus()
                .post(EventMessage("BUY_CLOUD_VM_SUCCESS"))
            popBack()
        }
    }
    private fun onActiveNowClick(view: View) {
        // Checks run in order: devices must be selected, the code text must not be blank, and the
        // counts must match.
        if (equipments.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.renew_no_device_toast))
            return
        }
        val activeCodeList = mBinding.etActiveCode.text
        if (TextUtils.isEmpty(activeCodeList.trim().toString())) {
            ToastUtils.showShort(resources.getString(R.string.renew_empty_code_toast))
            return
        }
        // Trimming first drops blank lines at the ends, so "A\nB\n" gives ["A","B"]. A blank line
        // in the middle, as in "A\n\nB", still gives an empty code that counts toward the size
        // check.
        val codeList = activeCodeList.trim().toString().split("\n")
        val cvmIdList = equipments.map { it.equipmentId }
        // one activation code per selected device
        if (codeList.size != cvmIdList.size) {
            ToastUtils.showShort(resources.getString(R.string.renew_code_count_mismatch))
            return
        }

        val request = RenewActiveCodeRequest().apply {
            this.activeCodeList = codeList
            equipmentPadList = cvmIdList
        }
        lifecycleScope.launch {
            val response = request(false) {
                renewActiveCodeList(request)
            }
            // On success, data holds the codes the server did not accept.
            if (response.isOk()) {
                val data = response.data
                // Null or empty data means every code was accepted.
                if (data.isNullOrEmpty()) {
                    ToastUtils.showShort(getString(R.string.renew_code_completed))
                    mBinding.labelThree.isVisible = false
                    mBinding.labelFour.isVisible = true
                    goBack()
                } else {
                    mBinding.labelThree.isVisible = true
                    mBinding.labelFour.isVisible = false
                    // Writes the returned codes back into the field, one per line with a trailing
                    // newline, so the user can retry them.
                    mBinding.etActiveCode.setText(data.joinToString("\n", "", "\n") { "${it.activeCode}" })
                    MessageDialog(requireContext(), false)
                        .setIcon(R.drawable.ic_renew_dialog)
                        .setMessage(getString(R.string.renew_code_returned))
                        .show()
                    // Keep only the devices whose codes came back, so they still pair by position.
                    val returnedCodes = data.map { "${it.activeCode}" }.toSet()
                    // Example: codes ["A","B","C"] for devices [d1,d2,d3], with "C" returned,
                    // leaves only d3. This relies on codeList still having one entry per device in
                    // equipments. Codes are compared after trimming.
                    equipments = equipments.filterIndexed { i, _ -> codeList[i].trim() in returnedCodes }
                    refreshList()
                }
            } else {
                // On failure the server's message is shown and the device list stays as it was.
                mBinding.labelThree.isVisible = false
                mBinding.labelFour.isVisible = true
                MessageDialog(requireContext(), false)
                    .setIcon(R.drawable.ic_renew_dialog)
                    .setMessage(response.msg)
                    .show()
            }
        }
    }

    /**
     * Switches between the list and an empty placeholder label, and updates the count label's text
     * and colour to match.
     */
    private fun refreshList() {
        renewAdapter = RenewPodsAdapter(requireActivity())
        if (equipments.isNotEmpty()) {
            mBinding.recyclerView.isVisible = true
            mBinding.labelTwo.isVisible = false
            mBinding.tvChooseNum.text = getString(R.string.renew_selected_count, equipments.size.toString())
            mBinding.tvChooseNum.setTextColor(resources.getColor(R.color.renew_selected_text))
            mBinding.recyclerView.adapter = renewAdapter
            renewAdapter.setList(equipments)
        } else {
            mBinding.recyclerView.isVisible = false
            mBinding.labelTwo.isVisible = true
            mBinding.tvChooseNum.text=getString(R.string.renew_select_devices)
            mBinding.tvChooseNum.setTextColor(resources.getColor(R.color.renew_unselected_text))
        }
    }
    /**
     * The cast requires the hosting activity to be UseCodeActivity. Observing with
     * viewLifecycleOwner stops updates once the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The device list comes from the activity's cvmList, not from this argument.
        arguments?.remove("cvm_list")
        (requireActivity() as UseCodeActivity)
            .cvmList.observe(viewLifecycleOwner) {
                equipments = it
                refreshList()
            }
    }

    /**
     * Called from setUp and wires the two click handlers.
     */
    fun initEvent() {
        mBinding.activeNowMulti.armdevice_ad { onActiveNowClick(it) }
        mBinding.tvChooseNum.armdevice_ad {
            // Opens the device picker with all-null renew parameters, passing the ids of the
            // devices currently selected.
            RenewDeviceNewActivity.start(requireContext(), RenewParameters(null, null, null, null, null), selectedEquipIds = equipments.map { it.equipmentId }.toIntArray())
        }
    }

    override fun setUp(savedInstanceState: Bundle?) {
        super.setUp(savedInstanceState)
        initEvent()
    }

    /**
     * Inflates without attaching to the container, since the fragment attaches the view itself.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMultiRenewBinding.inflate(inflater, container, false)
}
