/*
 * Shows the outcome of a proxy renewal or order request from within a dialog fragment. doWalletPay
 * clears the order on the fragment's renewal request and sends it through parallelRequest. When
 * the result is not null, it switches to the main thread and calls showWalletPayResult. Both
 * result methods dismiss the shared loading popup first. They then show either a non-cancelable
 * message dialog, whose two buttons each close the host activity, or ProxyFailureSheet with the
 * action kind and the server message.
 */
package cn.galtator.cloudphone.home

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.parallelRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IpBuyDialog : DialogFragment() {

    /**
     * Dismisses the dialog, then finishes the host activity only while the fragment is still
     * attached; a detached fragment has a null activity, so finish is skipped.
     */
    private fun onPositiveClick(fragment: IpBuyDialog, kt: BaseAlertDialogKt, view: View) {
        kt.dismiss()
        val requireActivity: FragmentActivity? = fragment.activity
        if (requireActivity != null) {
            requireActivity.finish()
        }
    }

    /**
     * Does the same as onPositiveClick, so either button ends the host screen.
     */
    private fun onNegativeClick(fragment: IpBuyDialog, kt: BaseAlertDialogKt, view: View) {
        kt.dismiss()
        val requireActivity: FragmentActivity? = fragment.activity
        if (requireActivity != null) {
            requireActivity.finish()
        }
    }

    private fun showWalletPayResult(v: BaseResponseV2<Unit>, fragment: IpBuyDialog) {
        if (v.isOk) {
            fragment.loadingPopup.dismiss()
            val dialog = MessageAlertDialog(fragment.requireContext())
            // Because setCancelable(false) is applied, back press or an outside tap cannot close
            // this dialog; only the two buttons can.
            dialog.setTitle(fragment.resources.getString(R.string.Es))
                .setMessage(fragment.resources.getString(R.string.Es) + "!")
                .setPositiveButton(
                    fragment.resources.getString(R.string.z1),
                    { kt, view -> onPositiveClick(fragment, kt, view);  })
                .setNegativeButton(
                    fragment.resources.getString(R.string.G6),
                    { kt, view -> onNegativeClick(fragment, kt, view) }).setCancelable(false)
            dialog.show()
        } else {
            fragment.loadingPopup.dismiss()
            // A detached fragment passes a null fragment manager through as is; RENEW marks the
            // failure as a renewal.
            ProxyFailureSheet.show(fragment.activity?.supportFragmentManager, DeviceAction.RENEW, v.msg)
        }
    }

    /**
     * Follows the same flow as showWalletPayResult but with its own title and message strings, and
     * it reports failures as ORDER.
     */
    private fun showOrderResult(v: BaseResponseV2<String>, fragment: IpBuyDialog) {
        if (v.isOk) {
            fragment.loadingPopup.dismiss()
            val dialog = MessageAlertDialog(fragment.requireContext())
            dialog.setTitle(fragment.resources.getString(R.string.ch))
                .setMessage(fragment.resources.getString(R.string.m1) + "!")
                .setPositiveButton(
                    fragment.resources.getString(R.string.z1),
                    { kt, view -> onPositiveClick(fragment, kt, view);  })
                .setNegativeButton(
                    fragment.resources.getString(R.string.G6),
                    { kt, view -> onNegativeClick(fragment, kt, view) }).setCancelable(false)
            dialog.show()
        } else {
            fragment.loadingPopup.dismiss()
            ProxyFailureSheet.show(fragment.activity?.supportFragmentManager, DeviceAction.ORDER, v.msg)
        }
    }

    // Renews the proxy order; failures are shown in the failure sheet, results on the main thread.
    private suspend fun doWalletPay(fragment: IpBuyDialog) {
        // With no renewal request, nothing is sent and the loading popup is left untouched.
        val req = fragment.renewReq ?: return
        // Clearing order mutates the fragment's own request object, so the change persists after
        // this call.
        req.order = null
        val v =
            parallelRequest {
                request { ApiClient.cloudService.createRenewProxyOrder2(req) }
                collect {
                    ProxyFailureSheet.show(fragment.activity?.supportFragmentManager, DeviceAction.RENEW, it.msg)

                    // This block may run off the main thread, so the popup dismissal is switched
                    // to Main.
                    withContext(Dispatchers.Main) {
                        fragment.loadingPopup.dismiss()
                    }
                }
            }
        // A null result skips the result dialog; in that case the collect block is what dismissed
        // the popup.
        if (v == null) {
            return;
        }
        // The result UI touches views and fragment managers, so it runs on Main.
        withContext(Dispatchers.Main) {
            showWalletPayResult(v, fragment)
        }
    }
}
