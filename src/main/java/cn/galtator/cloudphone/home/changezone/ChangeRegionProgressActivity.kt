/*
 * Runs a region change for a batch of devices and shows its progress. The launcher passes the
 * devices and target country as parcelable extras, and a tap on the footer turns them into pending
 * DeviceChangeState entries that go to ChangeRegionViewModel. From then on the activity reacts to
 * the view model's LiveData by switching layouts, progress bars, an error banner and two lists. It
 * can retry one failed device or all of them. Leaving while the job runs needs confirmation.
 */
package cn.galtator.cloudphone.home.changezone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.ConfirmPopup
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import com.galtator.R
import com.galtator.databinding.ActivityChangeRegionProgressBinding
import com.britenia.baseview.FullScreenCompatActivity

/**
 * The binding generic ties this screen to its layout, and inflateBinding supplies that binding.
 */
class ChangeRegionProgressActivity : FullScreenCompatActivity<ActivityChangeRegionProgressBinding>() {

    /**
     * The view model is scoped to this activity, so its state survives configuration changes.
     */
    val viewModel: ChangeRegionViewModel by viewModels()
    /**
     * Both adapters are assigned in initAdapters, and initView calls it before observeViewModel,
     * so observers can safely submit to them.
     */
    lateinit var inProgressFailedAdapter: InProgressFailedAdapter
    lateinit var failedAdapter: FailedAdapter

    enum class DeviceStatus {
        PENDING,
        IN_PROGRESS,
        SUCCESS,
        FAILED
    }

    /**
     * status and failReason are mutable so an entry can move through phases, and originalIndex
     * keeps the device's position in extras.devices.
     */
    data class DeviceChangeState(
        val device: RenewEquipmentList,
        var status: DeviceStatus,
        var failReason: String? = null,
        val originalIndex: Int,
    )

    val extras by lazy {
        /**
         * Reads the same "extras" key that the companion start writes, and throws if the activity
         * was launched without it.
         */
        intent.getParcelableExtra<ChangeRegionProgressExtras>("extras")!!
    }

    /**
     * The adapters must exist before observation begins, because LiveData that already holds a
     * value delivers it as soon as it is observed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        setupToolbar()
        initAdapters()
        bindClickListeners()
        observeViewModel()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityChangeRegionProgressBinding {
        return ActivityChangeRegionProgressBinding.inflate(inflater)
    }

    fun setupToolbar() {
        binding.titleLayout.backButton.setOnClickListener(::onCloseClick)
        // System back goes through the title back button, so it gets the same exit confirmation
        // while the job runs.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.titleLayout.backButton.callOnClick()
            }
        })
        binding.titleLayout.titleText.text = getString(R.string.change_region_progress_title)
        binding.statusText.text = getString(R.string.change_region_device_count, extras.devices.size)
        binding.hintText.text = extras.targetCountry.armCountryMsg
    }

    fun initAdapters() {
        inProgressFailedAdapter = InProgressFailedAdapter()
        binding.deviceList.layoutManager = LinearLayoutManager(this)
        binding.deviceList.adapter = inProgressFailedAdapter

        // Each row's retry action retries only that device.
        failedAdapter = FailedAdapter { deviceState ->
            retryDevice(deviceState)
        }
        binding.regionList.layoutManager = LinearLayoutManager(this)
        binding.regionList.adapter = failedAdapter
    }

    private fun bindClickListeners() {
        // The footer starts the change, the content area closes the screen, and the status area
        // retries every failed device.
        binding.footerLayout.setOnClickListener(::onStartClick)
        binding.contentLayout.setOnClickListener(::onBackClick)
        binding.statusLayout.setOnClickListener(::onRetryAllClick)
    }

    private fun observeViewModel() {
        viewModel.state.observe(this) { updateState(it) }
        viewModel.progressText.observe(this) { updateMessage(it) }
        viewModel.progressPercent.observe(this) { updateProgress(it) }
        viewModel.errorBanner.observe(this) { updateErrorBanner(it) }
        viewModel.failedDevices.observe(this) { submitInProgress(it) }
        viewModel.summary.observe(this) { updateCounts(it) }
        viewModel.retryDevices.observe(this) { updateFailedList(it) }
    }

    private fun updateState(phase: ChangeRegionViewModel.RegionChangeState) {
        // Each layout belongs to one phase, except that statusLayout also stays visible after
        // completion while some devices failed. A phase other than these three hides all of them.
        binding.footerLayout.visibility = if (phase == ChangeRegionViewModel.RegionChangeState.PREPARATION) View.VISIBLE else View.GONE
        // For example, COMPLETED with summary.failed = 2 shows the retry area, while a summary
        // that is still null counts as 0 failures and hides it.
        binding.statusLayout.visibility = if (phase == ChangeRegionViewModel.RegionChangeState.IN_PROGRESS ||
            (phase == ChangeRegionViewModel.RegionChangeState.COMPLETED && (viewModel.summary.value?.failed ?: 0) > 0)) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (phase == ChangeRegionViewModel.RegionChangeState.COMPLETED) View.VISIBLE else View.GONE
    }

    /**
     * The same progress message is shown in both text views.
     */
    private fun updateMessage(message: String) {
        binding.sizeText.text = message
        binding.percentText.text = message
    }

    /**
     * Both bars are given the same value.
     */
    private fun updateProgress(progress: Int) {
        binding.progressBar.progress = progress
        binding.secondaryProgressBar.progress = progress
    }

    /**
     * A null banner hides the whole progress item, so a cleared error removes it.
     */
    private fun updateErrorBanner(banner: ChangeRegionViewModel.FailureBanner?) {
        if (banner != null) {
            binding.progressItem.root.visibility = View.VISIBLE
            // For example, a banner with doneCount 3 and totalCount 5 fills both numbers into the
            // failed-progress string.
            binding.progressItem.textFirst.text = getString(R.string.change_region_failed_progress, banner.doneCount, banner.totalCount)
            binding.progressItem.textSecond.text = getString(R.string.change_region_fail_reason, banner.reason)
            binding.progressItem.textThird.text = getString(R.string.change_region_retry)
            binding.progressItem.textFourth.visibility = View.GONE
        } else {
            binding.progressItem.root.visibility = View.GONE
        }
    }

    private fun submitInProgress(devices: List<DeviceChangeState>) {
        inProgressFailedAdapter.submitList(devices)
    }

    private fun updateCounts(summary: ChangeRegionViewModel.CompletionSummary) {
        binding.speedText.text = getString(R.string.change_region_total_count, summary.total)
        binding.timeText.text = getString(R.string.change_region_result_count, summary.success, summary.failed)
        // updateState also sets statusLayout visibility, so whichever of the two observers fires
        // last decides whether it is shown.
        binding.statusLayout.visibility = if (summary.failed > 0) View.VISIBLE else View.GONE
    }

    private fun updateFailedList(devices: List<DeviceChangeState>) {
        failedAdapter.submitList(devices)
        // An empty retry list hides the failed list entirely.
        binding.regionList.visibility = if (devices.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun retryDevice(state: DeviceChangeState) {
        // A single-device retry passes false, while retry-all passes true.
        viewModel.retryFailed(listOf(state), false)
    }

    private fun onCloseClick(view: View) {
        // Only IN_PROGRESS asks for confirmation. Any other state, including null before the job
        // starts, closes the screen at once.
        if (viewModel.state.value == ChangeRegionViewModel.RegionChangeState.IN_PROGRESS) {
            DialogPacks.showConfirm(
                context = this,
                title = getString(R.string.change_region_exit_title),
                content = getString(R.string.change_region_exit_content),
                confirmText = getString(R.string.change_region_exit_confirm),
                cancelText = getString(R.string.change_region_exit_cancel),
                onShow = { popup -> bindPopup(popup) },
            )
        } else {
            finish()
        }
    }

    private fun bindPopup(popup: ConfirmPopup) {
        // The popup's buttons get their listeners here from onShow, so confirm closes the screen
        // and cancel only dismisses the popup.
        popup.binding.dialogConfirm.setOnClickListener { onConfirmExit(popup, it) }
        popup.binding.dialogCancel.setOnClickListener { onCancelPopup(popup, it) }
    }

    private fun onConfirmExit(popup: ConfirmPopup, view: View) {
        popup.dismiss()
        finish()
    }

    private fun onCancelPopup(popup: ConfirmPopup, view: View) {
        popup.dismiss()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRetryAllClick(view: View) {
        // Uses the current retry list, the same one shown in regionList, and does nothing when it
        // is null or empty.
        val failedDevices = viewModel.retryDevices.value
        if (!failedDevices.isNullOrEmpty()) {
            viewModel.retryFailed(failedDevices, true)
        }
    }

    private fun onStartClick(view: View) {
        // Every device starts as pending and remembers its position in the selection
        val devices = extras.devices.mapIndexed { index, device ->
            DeviceChangeState(
                device = device,
                status = DeviceStatus.PENDING,
                originalIndex = index,
            )
        }
        // The target country comes unchanged from the launch extras.
        viewModel.start(devices, extras.targetCountry)
    }

    companion object {
        /**
         * Launching through this helper keeps the extras key in step with the lazy reader above.
         */
        fun start(context: Context, extras: ChangeRegionProgressExtras) {
            val intent = Intent(context, ChangeRegionProgressActivity::class.java)
            intent.putExtra("extras", extras)
            context.startActivity(intent)
        }
    }
}
