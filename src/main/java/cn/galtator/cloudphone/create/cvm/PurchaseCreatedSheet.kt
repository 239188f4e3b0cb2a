/*
 * Shows a bottom sheet after a purchase, saying whether the device has been created yet, with an
 * optional summary. showOrUpdate reuses the sheet already attached under its tag or creates one.
 * bindSummary keeps its values in the fragment arguments so onViewCreated can draw them again
 * after recreation. Close, confirm and cancel all go through dismissSheet, which opens
 * MainActivity and finishes the host.
 */
package cn.galtator.cloudphone.create.cvm

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtator.R
import com.galtator.databinding.SheetPurchaseCreatedBinding

class PurchaseCreatedSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_purchase_created, container, false)

    // Guards the return-to-home flow so it runs only once
    private var finishHandled = false

    /**
     * A back press or outside tap cancels the sheet, and routing it here makes it leave the screen
     * the same way the buttons do.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SheetPurchaseCreatedBinding.bind(view)
        binding.header.apply {
            adjustTitleHeader()
            sheetTitle.setText(R.string.purchase_success_title)
        }
        // Passing the stored flag back in is harmless because bindSummary ORs it with what is
        // already stored.
        bindSummary(
            arguments?.getString(PRODUCT_SUMMARY_KEY).orEmpty(),
            arguments?.getBoolean(DEVICE_CREATED_KEY) == true
        )
        binding.header.closeButton.setOnClickListener { dismissSheet() }
        binding.confirmButton.setOnClickListener { dismissSheet() }
    }

    private fun dismissSheet() {
        val host = activity ?: return
        // Several triggers can fire in quick succession, and the flag keeps MainActivity from
        // being started twice.
        if (finishHandled || host.isFinishing || host.isDestroyed) return
        finishHandled = true
        (host as? CvmActivity)?.releaseBillingState()
        MainActivity.start(host, 0)
        dismissAllowingStateLoss()
        host.finish()
    }

    fun bindSummary(summary: String, deviceCreated: Boolean) {
        // The created flag is sticky: once it is true it stays true, so bindSummary(s, false)
        // after a true call still shows the created title. With null arguments, nothing is stored.
        val created = deviceCreated || arguments?.getBoolean(DEVICE_CREATED_KEY) == true
        arguments?.putBoolean(DEVICE_CREATED_KEY, created)
        arguments?.putString(PRODUCT_SUMMARY_KEY, summary)
        // Before the view exists, only the arguments are updated, and onViewCreated draws them
        // later.
        view?.let { root ->
            SheetPurchaseCreatedBinding.bind(root).apply {
                titleText.setText(if (created) R.string.purchase_device_created_title else R.string.purchase_device_pending_title)
                messageText.text = summary
                messageText.isVisible = summary.isNotBlank()
            }
        }
    }

    companion object {
        const val PURCHASE_SHEET_TAG = "purchase_device_created"
        const val DEVICE_CREATED_KEY = "device_created"
        const val PRODUCT_SUMMARY_KEY = "product_summary"

        fun showOrUpdate(
            host: FragmentActivity,
            summary: String,
            deviceCreated: Boolean
        ): PurchaseCreatedSheet? {
            val fragmentManager = host.supportFragmentManager
            // FragmentManager throws if show commits after state is saved, so the call returns
            // null instead.
            if (host.isFinishing || host.isDestroyed || fragmentManager.isStateSaved) {
                return null
            }
            // Reusing the tagged sheet stops repeated calls from stacking several sheets.
            val existing = fragmentManager.findFragmentByTag(PURCHASE_SHEET_TAG) as? PurchaseCreatedSheet
            if (existing != null) {
                existing.bindSummary(summary, deviceCreated)
                return existing
            }
            return PurchaseCreatedSheet().apply {
                arguments = Bundle()
                bindSummary(summary, deviceCreated)
            }.also { sheet ->
                sheet.show(fragmentManager, PURCHASE_SHEET_TAG)
            }
        }
    }
}
