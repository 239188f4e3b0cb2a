package cn.galtator.cloudphone.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.dialog.bindToLifecycle
import cn.galtator.cloudphone.service.ApiRequest
import cn.galtator.cloudphone.service.vo.EmailServiceRecord
import cn.galtator.cloudphone.service.vo.getEmailUseStatusString
import cn.galtator.cloudphone.widget.EmailStatusStyler
import cn.galtator.cloudphone.widget.SheetHelper
import cn.galtator.cloudphone.widget.applyCompactHeader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtator.R
import com.galtator.databinding.DialogEmailOrderDetailBinding
import com.galtator.databinding.ItemProxyResourceFieldBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Bottom sheet showing one email order, with copy actions and a code request. Closing is reported
 * to the parent fragment manager through RESULT_CLOSED.
 */
class EmailOrderDetailSheet : BottomSheetDialogFragment() {

    private var requestInFlight = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = DialogEmailOrderDetailBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogEmailOrderDetailBinding.bind(view)
        // With no record the view stays unpopulated and no listeners are attached.
        val record = arguments?.getParcelable<EmailServiceRecord>(ARG_RECORD) ?: return
        val context = view.context

        binding.detailHeader.applyCompactHeader(R.string.email_order_detail_title)
        binding.detailHeader.closeButton.setOnClickListener { closeSheet() }

        binding.emailText.text = record.email
        EmailStatusStyler.style(binding.statusBadge, record.emailStatus)
        binding.closeButton.setOnClickListener { copyToClipboard("Phone Number", record.email) }

        val code = record.emailCode.orEmpty()
        binding.statusText.text = code.ifEmpty { getString(R.string.email_code_empty) }
        if (code.isEmpty()) {
            binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.email_code_empty_text))
        }
        // Hidden when there is no code, so only the placeholder text is shown.
        binding.deviceNameText.isVisible = code.isNotEmpty()
        binding.deviceNameText.setOnClickListener {
            if (code.isNotEmpty()) {
                copyToClipboard("Verification Code", code)
            }
        }

        listOf(
            R.string.label_service_name to record.emailServiceName,
            R.string.label_email_type to if (record.businessType == 1) record.emailTypeName else "",
            R.string.label_price to "US$ ${record.goodPrice}",
            R.string.label_create_time to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                Date(record.createTime)
            ),
        ).forEach { (labelRes, value) ->
            val row = ItemProxyResourceFieldBinding.inflate(
                layoutInflater,
                binding.contentLayout,
                false,
            )
            row.labelText.setText(labelRes)
            row.valueText.text = value
            row.root.setPadding(
                0,
                (8 * resources.displayMetrics.density).roundToInt(),
                0,
                0,
            )
            binding.contentLayout.addView(row.root)
        }

        binding.emptyText.text = record.orderId
        binding.footerLayout.contentDescription = "${getString(R.string.label_order_id)} ${record.orderId}"
        binding.footerLayout.setOnClickListener { copyToClipboard("Order ID", record.orderId) }

        binding.openVerificationButton.setOnClickListener {
            VerificationServiceActivity.start(context)
        }
        // Status 1 labels the button with the request action; status 0 shows the status string
        // instead.
        binding.submitButton.isVisible = record.emailStatus < 2
        binding.submitButton.text = if (record.emailStatus == 1) {
            getString(R.string.request_code)
        } else {
            context.getEmailUseStatusString(record.emailStatus)
        }
        binding.submitButton.setOnClickListener {
            if (requestInFlight) return@setOnClickListener
            AlertDialog.Builder(context)
                .setTitle(R.string.request_code_confirm_title)
                .setMessage(R.string.request_code_confirm_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    requestCode(binding, record)
                }
                .create()
                .also { dialog -> dialog.bindToLifecycle(viewLifecycleOwner) }
        }
    }

    private fun requestCode(binding: DialogEmailOrderDetailBinding, record: EmailServiceRecord) {
        // Checked again because the confirm dialog can be accepted after a request has already
        // started.
        if (requestInFlight) return
        // Mirrors the visibility rule: only status 0 or 1 may request a code.
        if (record.emailStatus >= 2) return

        requestInFlight = true
        binding.submitButton.isEnabled = false
        binding.loadingProgress.isVisible = true

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Business type 1 orders use a separate endpoint
                val response = if (record.businessType == 1) {
                    ApiRequest.request(false) { it.getSmsCode(record.outOrderId) }
                } else {
                    ApiRequest.request(false) { it.getEmailCode(record.outOrderId) }
                }
                if (response.isOk()) {
                    closeSheet()
                } else {
                    Toast.makeText(context, R.string.request_failed, Toast.LENGTH_SHORT).show()
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation when the view lifecycle ends stops the coroutine,
                // instead of showing a toast from the generic handler below.
                throw e
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on success, failure and cancellation, so the button is always re-enabled
                // and the spinner hidden.
                requestInFlight = false
                binding.submitButton.isEnabled = true
                binding.loadingProgress.isGone = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        SheetHelper.applyStyle(this)
        dialog?.window?.setDimAmount(0.36f)
        val view = requireView()
        // 489dp converted to pixels, e.g. 489 × 2.75 density = 1344.75, rounded to 1345 px. A
        // content height of 0 (not laid out yet) means no cap.
        val targetHeight = (489 * resources.displayMetrics.density).roundToInt()
        val contentHeight = activity?.findViewById<View>(android.R.id.content)?.height ?: 0
        // Never ask for more than the visible content area
        view.minimumHeight = targetHeight.coerceAtMost(contentHeight.takeIf { it > 0 } ?: Int.MAX_VALUE)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (isAdded) {
            // Back press or an outside tap emits the same result as closeSheet, so the parent sees
            // one signal for every way of closing. isAdded guards parentFragmentManager, which
            // throws when detached.
            parentFragmentManager.setFragmentResult(RESULT_CLOSED, Bundle())
        }
    }

    private fun closeSheet() {
        if (!isAdded) return
        parentFragmentManager.setFragmentResult(RESULT_CLOSED, Bundle())
        // Allowing state loss because this can run from the coroutine after the response arrives,
        // possibly after state was saved.
        dismissAllowingStateLoss()
    }

    private fun copyToClipboard(label: String, text: String) {
        val context = requireContext()
        // A missing clipboard service skips both the copy and the toast.
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val TAG = "email_order_detail"
        private const val ARG_RECORD = "record"
        const val RESULT_CLOSED = "email_order_detail_closed"

        fun show(manager: FragmentManager, record: EmailServiceRecord) {
            // Nothing is shown once state is saved, since showNow would throw, or while a sheet
            // with this tag exists, so repeated taps never stack sheets.
            if (manager.isStateSaved || manager.findFragmentByTag(TAG) != null) return
            EmailOrderDetailSheet().apply {
                arguments = bundleOf(ARG_RECORD to record)
            }.showNow(manager, TAG)
        }
    }
}
