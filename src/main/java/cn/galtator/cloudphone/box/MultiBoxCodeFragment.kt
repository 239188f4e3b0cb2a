/*
 * Collects activation codes typed one per line, sends them together in one request and reacts to
 * the result. setUp connects the activeNowMulti button to onActiveNowClick. That method splits the
 * trimmed text on newlines and calls activateBoxes through httpCall inside lifecycleScope. It then
 * sets the visibility of textThree and textFour by outcome. Codes reported as failed are written
 * back into the input, and a full success goes to goBack, which starts MainActivity, posts an
 * event on the bus and finishes the host activity.
 */
package cn.galtator.cloudphone.box

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.service.httpCall
import cn.galtator.cloudphone.service.vo.BoxActiveCodeListRequest
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.FragmentMultiBoxCodeBinding
import com.britenia.ability.foundation.message.eventbus.EventBusHolder
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageDialog
import com.lxj.androidktx.core.armdevice_ad
import kotlinx.coroutines.launch

class MultiBoxCodeFragment : BaseCompatFragment<FragmentMultiBoxCodeBinding>() {

    companion object {
        /**
         * Gives the fragment an empty arguments Bundle, so arguments is non-null when it is
         * created this way.
         */
        fun newInstance(): MultiBoxCodeFragment = MultiBoxCodeFragment().apply {
            arguments = Bundle()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMultiBoxCodeBinding {
        // Passing false leaves adding the returned root view to the container to the fragment
        // framework.
        return FragmentMultiBoxCodeBinding.inflate(inflater, container, false)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        super.setUp(savedInstanceState)
        // The lambda passed to armdevice_ad hands its View on to onActiveNowClick.
        mBinding.activeNowMulti.armdevice_ad {
            onActiveNowClick(it)
        }
    }

    private fun onActiveNowClick(view: View) {
        // Empty or null input stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(mBinding.codeInput.text)) {
            ToastUtils.showShort(resources.getString(R.string.Sn))
        } else {
            // One activation code per line
            val codeText = mBinding.codeInput.text.trim().toString()
            // trim only removes outer whitespace, so "A\nB\n" becomes ["A", "B"].
            val codes = codeText.split("\n")
            var request = BoxActiveCodeListRequest()
            request.uuids = codes
            lifecycleScope.launch {
                // httpCall is called inside lifecycleScope, so the request is cancelled when the
                // fragment's lifecycle is destroyed.
                val result = httpCall(false) { activateBoxes(request) }
                if (result.isOk) {
                    val data = result.data
                    // A null data or an empty failCode list is handled as full success.
                    if (data != null && data.failCode.size != 0) {
                        mBinding.textThree.visibility = View.VISIBLE
                        mBinding.textFour.visibility = View.GONE
                        // Put the codes that failed back into the input
                        var strFail = ""
                        data.failCode.forEach {
                            // Failed codes X and Y give "X\nY\n", which keeps the one-per-line
                            // format so only those codes are resubmitted.
                            strFail += "${it.code}\n"
                        }
                        mBinding.codeInput.setText(strFail)
                        MessageDialog(requireContext(), false)
                            .setIcon(R.drawable.u7)
                            .setMessage(getString(R.string.mx))
                            .show()
                    } else {
                        mBinding.textThree.visibility = View.GONE
                        mBinding.textFour.visibility = View.VISIBLE
                        ToastUtils.showShort(getString(R.string.nx))
                        goBack()
                    }
                } else {
                    // On a request-level failure the server's msg is shown and the typed codes
                    // stay as they were.
                    mBinding.textThree.visibility = View.GONE
                    mBinding.textFour.visibility = View.VISIBLE
                    MessageDialog(requireContext(), false)
                        .setIcon(R.drawable.u7).setMessage(result.msg).show()
                }
            }
        }
    }

    private fun goBack() {
        lifecycleScope.launch {
            // MainActivity.start gets the current top activity as its first argument.
            val activity: Activity = ActivityUtils.getTopActivity()
            MainActivity.start(activity, 0)
            EventBusHolder.instance().bus().post(MessageEvent("BUY_CLOUD_VM_SUCCESS"))
            requireActivity().finish()
        }
    }
}
