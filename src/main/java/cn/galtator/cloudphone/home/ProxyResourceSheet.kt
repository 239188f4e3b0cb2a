/*
 * Bottom sheet that shows one proxy record as a delete confirmation, as a detail list with copy
 * and edit-remark actions, or as a remark editor built from the same views. Every button that
 * produces a result goes through dispatchAction, which runs dispatchResult inside runOnce and
 * passes the outcome to the parent FragmentManager as a fragment result before closing. The
 * editing flag and runOnce's executed flag are written to the saved-instance bundle and read back
 * in onCreate and onCreateView. This lets a recreated sheet reopen the editor, or close itself in
 * onStart if a result was already sent. The sheet is opened either through show with only an id
 * and name for deletion, or through newInstance with a full record.
 */
package cn.galtator.cloudphone.home

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import cn.galtator.cloudphone.service.vo.Record
import cn.galtator.cloudphone.widget.applyCompactHeader
import cn.galtator.cloudphone.widget.expand
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtator.R
import com.galtator.databinding.DialogProxyResourceBinding
import com.galtator.databinding.ItemProxyResourceFieldBinding
import com.galtator.user.UserFeatures
import com.galtator.utils.ProxyFormatter
import java.util.Date
import kotlin.math.roundToInt

class ProxyResourceSheet : BottomSheetDialogFragment() {

    /**
     * Only showRemarkEditor sets this and nothing clears it, so a recreated sheet comes back in
     * editor mode.
     */
    private var editingRemark = false
    /**
     * Replaced in onCreate, so the default instance only lasts until the fragment is created.
     */
    private var runOnce = RunOnce()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved bundle the comparison gives false, so a fresh sheet starts as not yet
        // delivered.
        runOnce = RunOnce(savedInstanceState?.getBoolean(KEY_RESULT_DELIVERED) == true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogProxyResourceBinding.inflate(inflater, container, false)
        // Null when the sheet was opened through show, which passes only an id and a name, and
        // also when the stored value is not a Record.
        val record = arguments?.getSerializable(KEY_PROXY) as? Record
        // Both factories set arguments, so requireArguments does not throw for sheets they build.
        val delete = requireArguments().getBoolean(KEY_DELETE)
        // Falls back to the host of the record, or to the name argument when no record was passed
        val proxyName = record?.proxyName?.ifBlank { null }
            ?: if (record != null) record.proxyHost else arguments?.getString("name").orEmpty()
        // Heights are in dp and scaled by density: at density 3, delete mode gets 780 px and
        // detail mode gets 1266 px.
        binding.root.minimumHeight = ((if (delete) 260 else 422) * resources.displayMetrics.density).roundToInt()
        binding.resourceHeader.applyCompactHeader(if (delete) R.string.proxy_delete_title else R.string.proxy_detail_title)
        binding.resourceHeader.closeButton.setOnClickListener { dismiss() }
        // Delete mode wins even when a record is present, and a non-delete sheet without a record
        // shows only the header and close button.
        if (delete) {
            binding.valueText.text = getString(R.string.proxy_delete_message, proxyName)
            binding.countText.setText(R.string.cancel)
            binding.countText.setOnClickListener { dismiss() }
            binding.actionButton.setText(R.string.proxy_delete_confirm)
            binding.actionButton.setBackgroundResource(android.R.color.transparent)
            binding.actionButton.setTextColor(requireContext().getColor(R.color.proxy_delete_text))
            // The record may be null here, in which case dispatchResult falls back to the proxy id
            // argument.
            binding.actionButton.setOnClickListener { dispatchAction(ACTION_DELETE, record) }
        } else if (record != null) {
            binding.valueText.textSize = 16f
            // The numeric weight 600 needs API 28, so older devices use the medium sans-serif
            // family instead.
            binding.valueText.typeface =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Typeface.create(Typeface.DEFAULT, 600, false)
                } else {
                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                }
            binding.valueText.text = proxyName
            val placeholder = getString(R.string.proxy_value_empty)
            // expireTime is treated as seconds and multiplied into milliseconds; zero or a
            // negative value shows the placeholder instead.
            val expireTime = record.expireTime
                .takeIf { it > 0 }
                ?.let { TimeUtils.date2String(Date(it * 1_000L), "yyyy-MM-dd HH:mm") }
                ?: placeholder
            // The checks run in order: an authorized record is labelled authorized even when it
            // has a shop id, a shop id of 0 means own, and anything else uses the shop name or the
            // unknown label.
            val groupValue = when {
                record.authed == true -> getString(R.string.proxy_source_authorized)
                record.proxyShopId == 0 -> getString(R.string.proxy_source_own)
                else -> record.shopName ?: getString(R.string.proxy_source_shop_unknown)
            }
            // Each pair becomes one inflated row, in this order. For status, blank parts are
            // dropped, so "A" and "" become "A", and two blanks give an empty string that the
            // placeholder then replaces.
            listOf(
                R.string.proxy_field_type to ProxyFormatter.formatType(record.proxyType),
                R.string.proxy_field_use_number to "${record.proxyUseNumber}${getString(R.string.proxy_use_number_unit)}",
                R.string.proxy_field_expire_time to expireTime,
                R.string.proxy_field_type_name to record.typeName,
                R.string.proxy_field_status to listOf(
                    record.proxyBuyStatus,
                    record.proxyLocation,
                ).filterNot(String?::isNullOrBlank).joinToString(" / "),
                R.string.proxy_field_source to groupValue,
                R.string.proxy_field_remark to record.description.orEmpty().ifBlank { getString(R.string.proxy_remark_empty) },
            ).forEach { (label, value) ->
                val item = ItemProxyResourceFieldBinding.inflate(inflater, binding.fieldContainer, false)
                item.labelText.setText(label)
                item.valueText.text = value.orEmpty().ifBlank { placeholder }
                binding.fieldContainer.addView(item.root)
            }
            binding.countText.setBackgroundResource(R.drawable.proxy_copy_button_background)
            binding.countText.setText(R.string.proxy_copy)
            binding.countText.setOnClickListener { dispatchAction(ACTION_COPY, record) }
            binding.actionButton.setText(R.string.proxy_edit_remark)
            // The edit button is hidden unless the feature flag is on and proxyBuyStatusId differs
            // from 2.
            binding.actionButton.isVisible = UserFeatures.isEnabled("proxy_ip_edit") && record.proxyBuyStatusId != 2
            binding.actionButton.setOnClickListener { showRemarkEditor(binding, record) }
            // The editor is reopened only when the button is still visible, so a feature flag that
            // changed across recreation cannot bring it back.
            if (savedInstanceState?.getBoolean(KEY_EDITING_REMARK) == true && binding.actionButton.isVisible) {
                showRemarkEditor(binding, record)
            }
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These two flags are what onCreate and onCreateView read back after recreation.
        outState.putBoolean(KEY_EDITING_REMARK, editingRemark)
        outState.putBoolean(KEY_RESULT_DELIVERED, runOnce.executed)
    }

    override fun onStart() {
        super.onStart()
        // A result delivered before recreation closes the sheet instead of showing it again
        if (runOnce.executed) dismissAllowingStateLoss() else expand()
    }

    fun dispatchAction(action: String, record: Record?, remark: String? = null) {
        // Clicks after detach, after state save or during removal are ignored, because dismiss
        // would throw once state is saved.
        if (!isAdded || parentFragmentManager.isStateSaved || isRemoving) return
        // The executed flag set here is saved in onSaveInstanceState and checked in onStart.
        runOnce.runOnce { dispatchResult(record, action, this, remark) }
    }

    /**
     * Switches the existing views into editor mode instead of inflating a new layout: the field
     * rows and copy button are hidden and the input is shown.
     */
    fun showRemarkEditor(binding: DialogProxyResourceBinding, record: Record) {
        editingRemark = true
        binding.root.minimumHeight = (260 * resources.displayMetrics.density).roundToInt()
        binding.resourceHeader.applyCompactHeader(R.string.proxy_edit_remark)
        binding.valueText.setText(R.string.proxy_field_remark)
        binding.valueText.textSize = 14f
        binding.valueText.typeface = Typeface.DEFAULT
        binding.fieldContainer.isVisible = false
        binding.countText.isVisible = false
        binding.remarkInput.isVisible = true
        binding.remarkInput.setText(record.description.orEmpty())
        // Places the cursor after the prefilled remark.
        binding.remarkInput.setSelection(binding.remarkInput.length())
        binding.actionButton.setText(R.string.proxy_remark_save)
        // Replaces the listener that opened the editor, so the same button now sends ACTION_EDIT
        // with the typed text.
        binding.actionButton.setOnClickListener {
            dispatchAction(ACTION_EDIT, record, binding.remarkInput.text.toString())
        }
    }

    companion object {
        private const val KEY_DELETE = "delete"
        private const val KEY_EDITING_REMARK = "editing_remark"
        private const val KEY_RESULT_DELIVERED = "result_delivered"
        const val KEY_PROXY_ID = "proxy_id"
        const val SHEET_TAG = "proxy_resource_sheet"
        const val RESULT_KEY = "proxy_resource_action"
        const val KEY_ACTION = "action"
        const val KEY_PROXY = "proxy"
        const val ACTION_DELETE = "delete"
        const val ACTION_COPY = "copy"
        const val ACTION_EDIT = "edit"
        const val KEY_REMARK = "remark"
        const val ACTION_REMOVE_PROXY = "remove_proxy"

        fun show(manager: FragmentManager, proxyId: Int, name: String) {
            // Returns early after state save or when a sheet with this tag exists. Because showNow
            // commits synchronously, a quick second call already finds the first sheet.
            if (manager.isStateSaved || manager.findFragmentByTag(SHEET_TAG) != null) return
            ProxyResourceSheet().apply {
                arguments = bundleOf(
                    KEY_DELETE to true,
                    KEY_PROXY_ID to proxyId,
                    "name" to name,
                )
            }.showNow(manager, SHEET_TAG)
        }

        /**
         * Sends one of two result keys depending on what the sheet holds, then closes the sheet.
         */
        private fun dispatchResult(
            record: Record?,
            action: String,
            sheet: ProxyResourceSheet,
            remark: String?,
        ) {
            when {
                // This branch covers a sheet from show, which has no record: only the id is sent,
                // under ACTION_REMOVE_PROXY.
                record == null && action == ACTION_DELETE && sheet.requireArguments().containsKey(KEY_PROXY_ID) -> {
                    sheet.parentFragmentManager.setFragmentResult(
                        ACTION_REMOVE_PROXY,
                        bundleOf(KEY_PROXY_ID to sheet.requireArguments().getInt(KEY_PROXY_ID)),
                    )
                }
                // Copy, edit and record-backed delete all use RESULT_KEY. The remark is null
                // except for edits.
                record != null -> {
                    sheet.parentFragmentManager.setFragmentResult(
                        RESULT_KEY,
                        bundleOf(
                            KEY_ACTION to action,
                            KEY_PROXY to record,
                            KEY_REMARK to remark,
                        ),
                    )
                }
            }
            // Runs even when neither branch matched, so the sheet always closes after a dispatch.
            sheet.dismiss()
        }

        /**
         * Unlike show, this does not check for an existing sheet. The caller shows it, and delete
         * chooses between confirmation and detail mode.
         */
        fun newInstance(record: Record, delete: Boolean): ProxyResourceSheet = ProxyResourceSheet().apply {
            arguments = bundleOf(
                KEY_PROXY to record,
                KEY_DELETE to delete,
            )
        }
    }
}
