/*
 * Collects a custom-image request (description, attachments, contact info, contact type and target
 * devices) and submits it through the service `request` helper. Attachments come back from
 * `UploadActivity` through `uploadLauncher` and go into `FeedbackAttachmentsViewModel`. Its
 * observed state drives `renderAttachments`, which redraws the list and toggles the retry, attach
 * and submit controls. Device codes arrive through the EventBus subscription tagged
 * "SELECT_DEVICE_LIST". `pageType` from the launching intent picks the title and whether the
 * contact channels show, and is also sent as the request's `type`.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vo.SubmitCustomImageRequest
import cn.galtator.cloudphone.upload.FeedbackAttachment
import cn.galtator.cloudphone.upload.UploadActivity
import cn.galtator.cloudphone.upload.UploadExtras
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.galtator.R
import com.galtator.databinding.ActivityApplyCustomImageBinding
import com.galtator.databinding.ItemFeedbackAttachmentBinding
import com.galtator.utils.ViewUtils
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventSubscriber
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.launch

class ApplyCustomImageActivity :
    FullScreenCompatActivity<ActivityApplyCustomImageBinding>(), EventSubscriber {
    private val viewModel: FeedbackAttachmentsViewModel by viewModels()
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. Only a RESULT_OK result whose
     * "feedback_attachments" list is present and non-empty is added; cancelled or empty results
     * change nothing.
     */
    private val uploadLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val attachments =
                    result.data?.getParcelableArrayListExtra<FeedbackAttachment>(
                        "feedback_attachments"
                    )

                if (!attachments.isNullOrEmpty()) {
                    viewModel.addAttachments(attachments)
                }
            }
        }
    /**
     * Contact type sent as `contactType`: 1 for the `linearLayout6` row, 2 for the `linearLayout9`
     * row.
     */
    private var requestType: Int = 1
    /**
     * Device codes sent as `padCodes`; they are replaced wholesale whenever a device-list event
     * arrives.
     */
    var selectedDevices: MutableList<String> = mutableListOf()
    private var pageType: Int = 1
    /**
     * Binds this activity as subscriber for the device-list tag; `onDestroy` unregisters it so
     * events stop reaching a destroyed activity.
     */
    private val eventRegistration = EventBus.builder()
        .bind(this)
        .tag("SELECT_DEVICE_LIST")
        .build()

    companion object {
        // `pageType` defaults to 1, which shows the contact-channel section; any other value hides
        // it.
        fun start(context: Context, pageType: Int = 1) {
            val intent = Intent(context, ApplyCustomImageActivity::class.java)
            intent.putExtra("pageType", pageType)
            context.startActivity(intent)
        }
    }

    /**
     * Handles the comma-joined device string posted by the device picker: "A,B" becomes ["A","B"]
     * in `selectedDevices`, and the raw string is shown in `textView10`.
     */
    override fun onEventMessage(eventMessage: EventMessage?) {
        if (eventMessage == null) {
            return
        }
        when (eventMessage.tag) {
            "SELECT_DEVICE_LIST" -> {
                // 获取传递的列表数据
                val deviceList = eventMessage.getString("selectDeviceList")
                if (deviceList != null) {
                    selectedDevices.clear()
                    selectedDevices.addAll(deviceList.split(","))
                }
                binding.textView10.text = deviceList
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setFullScreenContent(binding.root)
        // Observing first lets every later state change, including attachments returned by the
        // upload screen, re-render the list.
        viewModel.state.observe(this) { renderAttachments(it) }
        binding.feedbackAttachmentRetry.setOnClickListener {
            viewModel.retry()
        }
        // Only the value 1 counts as the apply page; every other value falls into the submit
        // branch.
        pageType = intent.getIntExtra("pageType", 1)
        if (pageType == 1) {
            binding.titleLayout.titleText.text = resources.getString(R.string.apply_custom_image_title)
            ViewUtils.show(binding.orLabel)
            ViewUtils.show(binding.emailLayout)
            ViewUtils.show(binding.wechatLayout)
            ViewUtils.show(binding.telegramLayout)
            ViewUtils.show(binding.description)
        } else {
            ViewUtils.hide(binding.orLabel)
            ViewUtils.hide(binding.emailLayout)
            ViewUtils.hide(binding.wechatLayout)
            ViewUtils.hide(binding.telegramLayout)
            ViewUtils.hide(binding.description)
            binding.titleLayout.titleText.text = resources.getString(R.string.submit_custom_image_title)
        }
        binding.titleLayout.backButton.setOnClickListener {
            finish()
        }
        // Matches the initial `requestType` of 1 so the UI and the value sent agree before any
        // tap.
        binding.imageView2.isSelected = true
        binding.constraintLayout1.setOnClickListener {
            SelectDeviceActivity.start(this)
        }

        binding.emailLayout.setOnClickListener {
            ClipboardUtils.copyText("contact@mail.example")
            ToastUtils.showShort(R.string.copied_to_clipboard)
        }

        binding.wechatLayout.setOnClickListener {
            QrCodeDialog(this).show()
        }

        binding.telegramLayout.setOnClickListener {
            openUrl(this, "https://t.me/example_contact")
        }

        binding.linearLayout6.setOnClickListener {
            requestType = 1

            binding.imageView2.isSelected = true
            binding.imageView3.isSelected = false
        }
        // The icons forward to their rows so `requestType` and the selection state are set in one
        // place only.
        binding.imageView2.setOnClickListener {
            binding.linearLayout6.performClick()
        }
        binding.linearLayout9.setOnClickListener {
            requestType = 2

            binding.imageView2.isSelected = false
            binding.imageView3.isSelected = true
        }
        binding.imageView3.setOnClickListener {
            binding.linearLayout9.performClick()
        }
        binding.closeButton.setOnClickListener {
            finish()
        }
        // Checks run in order (description, uploaded attachments, contact), and the first failure
        // shows a toast and stops before any network call.
        binding.button1.setOnClickListener {
            val description = binding.editText2.text.toString()
            if (description.isEmpty()) {
                ToastUtils.showShort("问题描述不能为空,请输入")
                return@setOnClickListener
            }
            val currentAttachments = viewModel.state.value?.files.orEmpty()
            // Keeps only non-blank download URLs: files with URLs "a", null and "c" give "a,c", so
            // files that have not finished uploading are left out of the request.
            val fileUrls = currentAttachments
                .mapNotNull { it.downloadUrl?.takeIf(String::isNotBlank) }
                .joinToString(",")

            if (fileUrls.isEmpty()) {
                ToastUtils.showShort("上传附件不能为空,请上传")
                return@setOnClickListener
            }
            val contactInfo = binding.editText1.text.toString()
            if (contactInfo.isEmpty()) {
                ToastUtils.showShort("联系方式不能为空,请填写")
                return@setOnClickListener
            }

            // Runs in `lifecycleScope`, so the call is cancelled if the activity is destroyed. A
            // success result closes the screen; otherwise the server message is shown and the form
            // stays filled.
            lifecycleScope.launch {
                val result = cn.galtator.cloudphone.service.request {
                    submitCustomImage(
                        SubmitCustomImageRequest(
                            attachmentUrl = fileUrls,
                            contactAccount = contactInfo,
                            contactType = requestType,
                            padCodes = selectedDevices.toList(),
                            riskDescription = description,
                            type = pageType
                        )
                    )
                }
                if (result.isOk()) {
                    finish()
                } else {
                    ToastUtils.showShort(result.msg)
                }
            }
        }

        // Without the storage permission, a rationale dialog is shown first and the upload opens
        // only if every requested permission is granted; a denial does nothing.
        binding.linearLayout4.setOnClickListener {
            if (!XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                showPermissionRationale(this, "android.permission.MANAGE_EXTERNAL_STORAGE") {
                    XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request { _, allGranted ->
                        if (allGranted) {
                            launchUpload()
                        }
                    }
                }
            } else {
                launchUpload()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventRegistration.unregister()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityApplyCustomImageBinding {
        return ActivityApplyCustomImageBinding.inflate(inflater)
    }

    private fun launchUpload() {
        // The permission callback can arrive after the activity began closing, and launching then
        // would be pointless.
        if (isFinishing || isDestroyed) {
            return
        }

        // The chosen files come back through `uploadLauncher`.
        uploadLauncher.launch(
            UploadActivity.createIntent(
                this,
                extras = UploadExtras(tabIndex = 2, returnFeedbackAttachments = true),
            ),
        )
    }

    /**
     * Catches failures from `startActivity`, such as no app able to handle ACTION_VIEW, and only
     * prints them, so the tap never crashes the screen.
     */
    private fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The positive button runs the supplied action; the negative button just dismisses, so nothing
     * further happens.
     */
    private fun showPermissionRationale(context: Context, permission: String, onPositiveButtonClick: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(resources.getString(R.string.permission_request_title))
            .setMessage(R.string.permission_request_message)
            .setPositiveButton(resources.getString(R.string.permission_request_confirm)) { _, _ ->
                onPositiveButtonClick()
            }
            .setNegativeButton(resources.getString(R.string.permission_request_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Rebuilds the whole list on each state emission; clearing first prevents duplicate rows.
     */
    private fun renderAttachments(state: FeedbackAttachmentsViewModel.State) {
        binding.linearLayout3.removeAllViews()
        state.files.forEach { attachment ->
            val itemBinding = ItemFeedbackAttachmentBinding.inflate(layoutInflater, binding.linearLayout3, true)

            // Falls back to the file name from the path, so "/x/y/photo.png" displays as
            // "photo.png".
            val displayName = attachment.name.ifBlank {
                java.io.File(attachment.path).name
            }

            itemBinding.textView.text = displayName

            // Only attachment types 3 and 6 get a thumbnail preview
            val shouldShowThumbnail =
                attachment.type == 3 ||
                    attachment.type == 6

            if (shouldShowThumbnail) {
                Glide.with(this)
                    .load(java.io.File(attachment.path))
                    .placeholder(R.drawable.attachment_placeholder)
                    .centerCrop()
                    .into(itemBinding.imageView)
            }
        }

        // The status shows while any file lacks a download URL. Its text reads uploading or failed
        // depending on `state.uploading`. For example, two files with one missing URL and
        // `uploading` false show the failed text plus the retry button.
        val hasMissingDownloadUrl = state.files.any { it.downloadUrl.isNullOrBlank() }
        binding.feedbackAttachmentStatus.visibility = if (hasMissingDownloadUrl) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.feedbackAttachmentStatus.setText(
            if (state.uploading) R.string.attachment_uploading else R.string.attachment_upload_failed,
        )

        binding.feedbackAttachmentRetry.visibility = if (hasMissingDownloadUrl && !state.uploading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Disabling attach and submit during an upload stops a submission from sending an
        // incomplete URL list and blocks overlapping uploads.
        binding.linearLayout4.isEnabled = !state.uploading
        binding.button1.isEnabled = !state.uploading
    }
}
